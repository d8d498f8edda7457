/*
 * Copies a barcode-scan request into a flat immutable object. It holds the customized flag, the
 * pinpad flag and sixteen appearance settings for the scan screen: title bar, description, scanner
 * frame size, scanned-data area and next-page button. The constructor reads each setting from the
 * request's customization data one by one, and the getters return them unchanged. Every appearance
 * value is stored as a String, including sizes, colors and whether the next button is shown. No
 * parsing or validation happens here.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ScanBarcodeData;

/**
 * Данные для сканирования баркода
 */
public class ScanBarcodeCommandData extends CommandData {

    /**
     * Включена ли настройка внешнего вида сканирования
     */
    private final boolean customized;

    /**
     * Заголовок окна
     */
    private final String titleBarText;

    /**
     * Текст описания
     */
    private final String descriptionText;

    /**
     * Цвет текста описания
     */
    private final String descriptionColor;

    /**
     * Размер текста описания
     */
    private final String descriptionSize;

    /**
     * Цвет заголовка
     */
    private final String titleBarColor;

    /**
     * Цвет текста заголовка
     */
    private final String titleTextColor;

    /**
     * Размер текта заголовка
     */
    private final String titleTextSize;

    /**
     * Ширина сканера
     */
    private final String scannerWidth;

    /**
     * Высота сканера
     */
    private final String scannerHeight;

    /**
     * Заголовок области отсканированных данных
     */
    private final String summText;

    /**
     * Размер текста области отсканированных данных
     */
    private final String summSize;

    /**
     * Цвет текста области отсканированных данных
     */
    private final String summColor;

    /**
     * Текст кнопки перехода на следующую страницу
     */
    private final String nextButtonText;

    /**
     * Размер текста кнопки перехода на следующую страницу
     */
    private final String nextButtonTextSize;

    /**
     * Цвет текста кнопки перехода на следующую страницу
     */
    private final String nextButtonTextColor;

    /**
     * Отображать ли кнопку перехода на следующую страницу
     */
    private final String showNextButton;

    /**
     * Возвращать PINPAD
     */
    private final boolean pinpad;

    public String getTitleBarText() {
        return titleBarText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleTextSize() {
        return titleTextSize;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getScannerHeight() {
        return scannerHeight;
    }

    public String getSummText() {
        return summText;
    }

    public String getSummSize() {
        return summSize;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getNextButtonTextSize() {
        return nextButtonTextSize;
    }

    public String getNextButtonTextColor() {
        return nextButtonTextColor;
    }

    /**
     * Returns the show-button setting as the raw string from the customization data, not as a
     * boolean, so callers must interpret the text themselves.
     */
    public String getShowNextButton() {
        return showNextButton;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    /**
     * Reports the flag copied from the request. The appearance getters return their copied values
     * whether or not this is true.
     */
    public boolean isCustomized() {
        return customized;
    }

    /**
     * scanBarcodeData and its customization data must both be non-null. Every assignment calls
     * getScanBarcodeCustomizationData and dereferences the result, so a null at either level
     * throws NullPointerException.
     */
    public ScanBarcodeCommandData(ScanBarcodeData scanBarcodeData, boolean pinpad) {
        this.pinpad = pinpad;
        // The customization values below are copied even when customized is false, so an
        // uncustomized request still carries whatever the customization object holds.
        this.customized = scanBarcodeData.isCustomized();
        this.titleBarText = scanBarcodeData.getScanBarcodeCustomizationData().getTitleBarText();
        this.descriptionText = scanBarcodeData.getScanBarcodeCustomizationData().getDescriptionText();
        this.descriptionColor = scanBarcodeData.getScanBarcodeCustomizationData().getDescriptionColor();
        this.descriptionSize = scanBarcodeData.getScanBarcodeCustomizationData().getDescriptionSize();
        this.titleBarColor = scanBarcodeData.getScanBarcodeCustomizationData().getTitleBarColor();
        this.titleTextColor = scanBarcodeData.getScanBarcodeCustomizationData().getTitleTextColor();
        this.titleTextSize = scanBarcodeData.getScanBarcodeCustomizationData().getTitleTextSize();
        // Scanner width and height stay strings here, with no unit or numeric check.
        this.scannerWidth = scanBarcodeData.getScanBarcodeCustomizationData().getScannerWidth();
        this.scannerHeight = scanBarcodeData.getScanBarcodeCustomizationData().getScannerHeight();
        this.summText = scanBarcodeData.getScanBarcodeCustomizationData().getSummText();
        this.summSize = scanBarcodeData.getScanBarcodeCustomizationData().getSummSize();
        this.summColor = scanBarcodeData.getScanBarcodeCustomizationData().getSummColor();
        this.nextButtonText = scanBarcodeData.getScanBarcodeCustomizationData().getNextButtonText();
        this.nextButtonTextSize = scanBarcodeData.getScanBarcodeCustomizationData().getNextButtonTextSize();
        this.nextButtonTextColor = scanBarcodeData.getScanBarcodeCustomizationData().getNextButtonTextColor();
        this.showNextButton = scanBarcodeData.getScanBarcodeCustomizationData().getShowNextButton();
    }

    @Override
    public String toString() {
        // Only the two flags are logged; none of the sixteen appearance strings appear in the
        // output.
        return String.format("Customized: %s, pinpad: %s",
                customized,
                pinpad);
    }
}
