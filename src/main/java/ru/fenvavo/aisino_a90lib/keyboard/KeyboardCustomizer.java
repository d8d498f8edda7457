/*
 * Pushes the settings held in a KeyboardCustomizerData onto the PedApi PIN pad in one pass: style,
 * amount, colours, text sizes, fonts and whether the button positions are fixed.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;

/**
 * this class helps to customize PIN PAD before opening it
 */
public class KeyboardCustomizer
{
    /**
     * this method customizes PIN PAD through PedApi calls
     *
     * @param data - data to customize the screen
     */
    public void customize(KeyboardCustomizerData data)
    {
        // ---------------
        // PIN PAD styles
        // ---------------
        PedApi.PEDSetPinBoardStyle_Api(data.getVirtualPinPadStyle());
        PedApi.PEDSetDispAmt_Api(data.getFormattedAmountForKeyboard());
        // The card number line is always set to an empty string.
        PedApi.setCardNo("");
        PedApi.setTitleBackGroundColor(data.getTitleBackGroundColor());
        PedApi.setBottomBtnText(data.getBottomButtonsText());
        PedApi.setTextColor(data.getMessageTextColor());
        PedApi.setTextSize(data.getMessageTextSize());

        // Each font is passed on only when it is set; a null font is skipped.
        if (data.getMessageTextFont() != null)
        {
            PedApi.setTextFont(data.getMessageTextFont());
        }

        PedApi.setAmountColor(data.getAmountTextColor());
        PedApi.setAmountSize(data.getAmountTextSize());

        if (data.getAmountTextFont() != null)
        {
            PedApi.setAmountFont(data.getAmountTextFont());
        }

        PedApi.setNumColor(data.getKeyboardNumbersTextColor());
        PedApi.setNumSize(data.getKeyboardNumbersTextSize());

        if (data.getKeyboardNumbersTextFont() != null)
        {
            PedApi.setNumFont(data.getKeyboardNumbersTextFont());
        }

        // Bottom button colour, size and font are applied only for the GREY_RED style.
        if (data.getVirtualPinPadStyle() == KeyboardStyle.GREY_RED.getCode())
        {
            PedApi.setBottomTextColor(data.getBottomButtonsTextColor());
            PedApi.setBottomTextSize(data.getBottomButtonsTextSize());

            if (data.getBottomButtonsTextFont() != null)
            {
                PedApi.setBottomFont(data.getBottomButtonsTextFont());
            }
        }

        PedApi.setPinBoardFixed(data.isFixedVirtualPinPadButtons());
    }
}
