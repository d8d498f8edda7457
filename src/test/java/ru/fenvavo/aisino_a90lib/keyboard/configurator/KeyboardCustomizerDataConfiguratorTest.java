/*
 * Tests the configurator that KeyboardCustomizerDataConfiguratorFactory picks for given
 * AdditionalData, checking which values come back when the settings leave fields out. One case
 * passes settings without button texts, and the other passes no settings at all.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

/** The PIN keypad's settings as the caller answers them. */
public class KeyboardCustomizerDataConfiguratorTest {

    @Test
    public void bottomButtonsKeepTheirDefaultTextsWhenTheSettingsGiveNone() {
        HashMap<String, Object> settings = new HashMap<>();
        // The settings give a style and a title colour but no button texts, so the three default
        // texts are expected in order.
        settings.put("VirtualPinPadStyle", 7);
        settings.put("TitleBackGroundColor", "#112233");
        AdditionalData additionalData = new AdditionalData(settings);
        String[] texts = new KeyboardCustomizerDataConfiguratorFactory().createKeyboardCustomizerDataConfigurator(additionalData)
                .configureData(additionalData, "100.00").getBottomButtonsText();
        assertArrayEquals(new String[]{"Cancel", "Clear", "Done"}, texts);
    }

    @Test
    public void withoutSettingsTheTitleBackgroundAndButtonsAreTheStylesOwn() {
        // The cast gives the null argument the AdditionalData type when it is passed to the
        // factory.
        KeyboardCustomizerData data = new KeyboardCustomizerDataConfiguratorFactory()
                .createKeyboardCustomizerDataConfigurator((AdditionalData) null).configureData(null, "100.00");
        // With no settings, the title background comes back as "#DB3F34" and the buttons keep the
        // same defaults as above.
        assertEquals("#DB3F34", data.getTitleBackGroundColor());
        assertArrayEquals(new String[]{"Cancel", "Clear", "Done"}, data.getBottomButtonsText());
    }
}
