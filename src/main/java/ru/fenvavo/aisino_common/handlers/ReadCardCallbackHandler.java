/*
 * Card read handler combining status events, application selection prompts and a
 * ReadCardResultData on success.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;

public interface ReadCardCallbackHandler extends CardStatusCallbackHandler, ApplicationSelectionCallback  {

    void onReadCardSuccess(ReadCardResultData readCardResult);

}
