/*
 * Builds the display settings for a PIN-entry keyboard by reading values from a string-keyed
 * configuration map and falling back to defaults from the caller or the dictionary. createBuilder
 * starts a KeyboardCustomizerData.Builder from the style, the amount formatted through an optional
 * pattern, the title background colour and the bottom-button texts. The other protected helpers
 * take that builder and set further fields on it: text size, colour and font for title, amount,
 * digits and bottom buttons, plus the fixed-pinpad flag. createBuilder therefore has to run before
 * them. Subclasses produce the finished data in configureData.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.formatter.CustomStringFormatter;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

public abstract class KeyboardCustomizerDataConfigurator {

    /**
     * Each constant holds the literal key looked up in the configuration map. Several keys differ
     * from the constant names, for example TitleTextSize reads "messageTextSize". Changing a code
     * string changes which map entry is read, while renaming a constant does not.
     */
    protected enum PinKeyboardParameter {
        PatternForAmountAndCurrency("PatternForAmountAndCurrency"),
        TitleBackgroundColor("TitleBackGroundColor"),
        BottomButtonsTexts("setBottomBtnText"),
        TitleTextSize("messageTextSize"),
        TitleTextColor("messageTextColor"),
        TitleTextFont("messageTextFont"),
        AmountTextSize("amountTextSize"),
        AmountTextColor("amountTextColor"),
        AmountTextFont("amountTextFont"),
        DigitsTextSize("keyboardNumbersTextSize"),
        DigitsTextColor("keyboardNumbersTextColor"),
        DigitsTextFont("keyboardNumbersTextFont"),
        BottomButtonsTextColor("bottomButtonsTextColor"),
        BottomButtonsTextFont("bottomButtonsTextFont"),
        BottomButtonsTextSize("bottomButtonsTextSize"),
        FixVirtualPinPadButtons("fixedVirtualPinPadButtons");

        private final String code;

        PinKeyboardParameter(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Returns an array exactly as long as the dictionary's default button list, split on single
     * spaces, with its leading entries replaced by the given texts. Example: defaults "A B C" and
     * buttons ["X"] give ["X", "B", "C"]; five given buttons keep only the first three; an empty
     * array leaves the defaults unchanged.
     */
    protected String[] prepareButtons(String[] buttons) {

        String[] defaultButtons = DictionaryHolder.getString(MessageAisino.AisinoA90DefaultBottomButtonsText).split(" ");

        // Copying the smaller of the two lengths stops arraycopy from running past the end of
        // either array.
        System.arraycopy(buttons, 0, defaultButtons, 0, buttons.length < defaultButtons.length ? buttons.length : defaultButtons.length);

        return defaultButtons;
    }

    /**
     * When configurationData is null, the pattern stays null, the title background colour stays as
     * passed in, and the bottom buttons become the dictionary defaults.
     */
    protected KeyboardCustomizerData.Builder createBuilder(
            HashMap<String, Object> configurationData,
            int style,
            String titleBackgroundColor,
            String amount) {
        String pattern = null;
        String[] bottomButtonsTexts = new String[0];

        if (configurationData != null) {
            // When the map is present but has no pattern entry, the fallback is an empty string
            // rather than null.
            pattern = RefactorUtils.getValueOrDefault(RefactorUtils.getGetterFromMap(configurationData,
                    PinKeyboardParameter.PatternForAmountAndCurrency.getCode()), "");

            titleBackgroundColor = RefactorUtils.getValueOrDefault(RefactorUtils.getGetterFromMap(configurationData,
                    PinKeyboardParameter.TitleBackgroundColor.getCode()), titleBackgroundColor);

            bottomButtonsTexts = RefactorUtils.getValueOrDefault(RefactorUtils.getGetterFromMap(configurationData,
                    PinKeyboardParameter.BottomButtonsTexts.getCode()), new String[0]);
        }
        // Applied on both paths, so the builder always gets one text per default button, even when
        // the map supplied none.
        bottomButtonsTexts = prepareButtons(bottomButtonsTexts);
        // The amount goes through the pattern before it reaches the builder, so the builder holds
        // the formatted display string, not the raw amount.
        return new KeyboardCustomizerData.Builder(style,
                new CustomStringFormatter().format(pattern,
                        amount),
                titleBackgroundColor,
                bottomButtonsTexts);
    }

    /**
     * Size and colour get the caller's defaults when the map lacks them. The font call takes no
     * fallback argument. Unlike createBuilder, this method does not check the map for null before
     * reading it.
     */
    protected void setTitleTextStyle(KeyboardCustomizerData.Builder builder,
                                     HashMap<String, Object> configurationData,
                                     int defaultTitleTextSize,
                                     String defaultTitleTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::messageTextSize,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.TitleTextSize.getCode()),
                defaultTitleTextSize);

        RefactorUtils.setIfNotNullGetOrDefault(builder::messageTextColor,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.TitleTextColor.getCode()),
                defaultTitleTextColor);

        RefactorUtils.setIfNotNullGet(builder::messageTextFont,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.TitleTextFont.getCode()));
    }

    /**
     * Same scheme as the title style: size and colour have defaults and the font has none, using
     * the amount keys.
     */
    protected void setAmountTextStyle(KeyboardCustomizerData.Builder builder,
                                      HashMap<String, Object> configurationData,
                                      int defaultAmountTextSize,
                                      String defaultAmountTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::amountTextSize,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.AmountTextSize.getCode()),
                defaultAmountTextSize);

        RefactorUtils.setIfNotNullGetOrDefault(builder::amountTextColor,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.AmountTextColor.getCode()),
                defaultAmountTextColor);

        RefactorUtils.setIfNotNullGet(builder::amountTextFont,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.AmountTextFont.getCode()));
    }

    /**
     * Same scheme, applied to the keypad digit labels.
     */
    protected void setDigitsTextStyle(KeyboardCustomizerData.Builder builder,
                                      HashMap<String, Object> configurationData,
                                      int defaultDigitsTextSize,
                                      String defaultDigitsTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::keyboardNumbersTextSize,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.DigitsTextSize.getCode()),
                defaultDigitsTextSize);

        RefactorUtils.setIfNotNullGetOrDefault(builder::keyboardNumbersTextColor,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.DigitsTextColor.getCode()),
                defaultDigitsTextColor);

        RefactorUtils.setIfNotNullGet(builder::keyboardNumbersTextFont,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.DigitsTextFont.getCode()));
    }

    /**
     * Same scheme, applied to the bottom-button labels. The texts themselves are set in
     * createBuilder.
     */
    protected void setBottomButtonsTextStyle(KeyboardCustomizerData.Builder builder,
                                             HashMap<String, Object> configurationData,
                                             int defaultBottomButtonsTextSize,
                                             String defaultBottomButtonsTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::bottomButtonsTextSize,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.BottomButtonsTextSize.getCode()),
                defaultBottomButtonsTextSize);

        RefactorUtils.setIfNotNullGetOrDefault(builder::bottomButtonsTextColor,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.BottomButtonsTextColor.getCode()),
                defaultBottomButtonsTextColor);

        RefactorUtils.setIfNotNullGet(builder::bottomButtonsTextFont,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.BottomButtonsTextFont.getCode()));
    }

    /**
     * The fixed-pinpad flag falls back to false when the map has no entry for it.
     */
    protected void setFixedPinpadDigits(KeyboardCustomizerData.Builder builder,
                                        HashMap<String, Object> configurationData) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::fixedVirtualPinPadButtons,
                RefactorUtils.getGetterFromMap(configurationData, PinKeyboardParameter.FixVirtualPinPadButtons.getCode()),
                false);
    }

    /**
     * Subclasses build the finished customisation from the extra data and the amount, using the
     * helpers above on one builder.
     */
    public abstract KeyboardCustomizerData configureData(AdditionalData additionalData, String amount);
}
