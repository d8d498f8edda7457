/*
 * Builds the red-white keyboard customization the same way as the grey-red configurator: it reads
 * the map from the additional data when there is any, then fills one builder with the red-white
 * defaults before building it.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

public class RedWhiteKeyboardCustomizerDataConfigurator extends KeyboardCustomizerDataConfigurator {

    private final int style = KeyboardStyle.RED_WHITE.getCode();

    @Override
    public KeyboardCustomizerData configureData(AdditionalData additionalData, String amount) {
        HashMap<String, Object> configurationData = null;
        if (additionalData != null) {
            configurationData = additionalData.getVirtualKeyboardConfigurationData();
        }

        KeyboardCustomizerData.Builder builder = createBuilder(configurationData, style, "#DB3F34", amount);
        setTitleTextStyle(builder, configurationData, 20, "#FFFFFF");
        setAmountTextStyle(builder, configurationData, 48, "#0080FF");
        setDigitsTextStyle(builder, configurationData, 32, "#000000");
        // No bottom button text style is set for this style, so setBottomButtonsTextStyle is
        // skipped and only the fixed-digits flag follows.
        setFixedPinpadDigits(builder, configurationData);

        return builder.build();
    }
}
