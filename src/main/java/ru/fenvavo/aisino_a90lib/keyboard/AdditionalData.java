/*
 * Wraps the client's map of virtual PIN keyboard settings. The getter returns the same HashMap
 * that was passed in, so a change made through it is seen by every holder, and a null map stays
 * null.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

import java.util.HashMap;

/**
 * Дополнительные настройки виртуальной клавиатуры ввода пина, переданные клиентом
 * (ключи "VirtualPinPadStyle", "PatternForAmountAndCurrency" и др.).
 */
public class AdditionalData {

    private final HashMap<String, Object> virtualKeyboardConfigurationData;

    public AdditionalData(HashMap<String, Object> virtualKeyboardConfigurationData) {
        this.virtualKeyboardConfigurationData = virtualKeyboardConfigurationData;
    }

    public HashMap<String, Object> getVirtualKeyboardConfigurationData() {
        return virtualKeyboardConfigurationData;
    }
}
