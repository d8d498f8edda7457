/*
 * Holds the completion type and completion action reported when a transaction finishes, as two
 * enum values fixed at construction and printed together with the log text.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;

public class CompleteTransactionCommandResultData extends CommandResultData {

    protected CompleteType completeType;
    protected CompleteAction completeAction;

    public CompleteTransactionCommandResultData(CompleteType completeType, CompleteAction completeAction){
        this.completeType = completeType;
        this.completeAction = completeAction;
    }

    public CompleteType getCompleteType() {
        return completeType;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }

    @Override
    public String toString() {
        // Calls name() on both enums, so a null type or action throws NullPointerException here
        // rather than printing "null".
        return String.format("CompleteType: %s CompleteAction %s Info: %s", completeType.name(), completeAction.name(), infoLogString);
    }
}
