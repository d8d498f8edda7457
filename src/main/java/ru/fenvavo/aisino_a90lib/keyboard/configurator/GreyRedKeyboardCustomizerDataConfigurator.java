/*
 * Builds the grey-red keyboard customization by reading the virtual keyboard map from the
 * additional data, if there is any. It passes that map, with this style's defaults, to the base
 * class helpers, which must all run after createBuilder because they fill the same builder before
 * build is called.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

public class GreyRedKeyboardCustomizerDataConfigurator extends KeyboardCustomizerDataConfigurator {

    private final int style = KeyboardStyle.GREY_RED.getCode();

    @Override
    public KeyboardCustomizerData configureData(AdditionalData additionalData, String amount) {
        HashMap<String, Object> configurationData = null;
        if (additionalData != null) {
            configurationData = additionalData.getVirtualKeyboardConfigurationData();
        }

        KeyboardCustomizerData.Builder builder = createBuilder(configurationData, style, "#909090", amount);
        setTitleTextStyle(builder, configurationData, 32, "#000000");
        setAmountTextStyle(builder, configurationData, 32, "#000000");
        setDigitsTextStyle(builder, configurationData, 32, "#000000");
        // Unlike the red-white style, bottom button text size and color are set here too, with 20
        // and the given color as defaults.
        setBottomButtonsTextStyle(builder, configurationData, 20, "#FF3f3f3f");
        setFixedPinpadDigits(builder, configurationData);

        return builder.build();
    }
}
