/*
 * Card data handler combining status events, application selection prompts and a GetCardDataResult
 * on success.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetCardDataResult;

public interface GetCardDataCallbackHandler extends CardStatusCallbackHandler, ApplicationSelectionCallback  {

    void onGetCardDataSuccess(GetCardDataResult getCardDataResult);

}
