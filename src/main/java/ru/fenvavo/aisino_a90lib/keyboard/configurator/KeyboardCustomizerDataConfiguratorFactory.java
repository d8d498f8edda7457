/*
 * Picks the configurator for a keyboard style: grey-red gets its own class, and red-white and
 * every other style get the red-white one.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

public class KeyboardCustomizerDataConfiguratorFactory {

    public KeyboardCustomizerDataConfigurator createKeyboardCustomizerDataConfigurator(KeyboardStyle keyboardStyle) {
        switch (keyboardStyle) {
            case RED_WHITE:
                return new RedWhiteKeyboardCustomizerDataConfigurator();
            case GREY_RED:
                return new GreyRedKeyboardCustomizerDataConfigurator();
            default:
                return new RedWhiteKeyboardCustomizerDataConfigurator();
        }
    }

    /**
     * Reads the style code from the "VirtualPinPadStyle" entry of the keyboard configuration map,
     * which must hold an Integer for the cast to succeed; with no additional data at all,
     * red-white is used.
     */
    public KeyboardCustomizerDataConfigurator createKeyboardCustomizerDataConfigurator(AdditionalData additionalData) {
        return this.createKeyboardCustomizerDataConfigurator(
                additionalData != null ?
                        KeyboardStyle.getByCode(
                                (Integer) additionalData.getVirtualKeyboardConfigurationData().get("VirtualPinPadStyle")) :
                        KeyboardStyle.RED_WHITE);
    }
}
