/*
 * Holds a command error's code, description and error type code, all fixed at construction. The
 * code has no getter, so callers read it from toString. That text starts with "Code: ", then the
 * code and a space, as in "Code: -6 Description: Scan timeout ErrorType: ...".
 */
package ru.fenvavo.aisino_common.errors;

/**
 * Ошибка выполнения команды: код, описание и код типа ошибки (ErrorType.getCode()).
 */
public class CommandError {

    private final String code;

    private final String description;

    private final String errorType;

    public CommandError(String code, String description, String errorType) {
        this.code = code;
        this.description = description;
        this.errorType = errorType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Код типа ошибки, для ErrorType.getByCode.
     */
    public String getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return String.format("Code: %s Description: %s ErrorType: %s", code, description, errorType);
    }
}
