/*
 * Pairs an optional ScanBarcodeCustomizationData with a customized flag, both fixed once the
 * nested Builder's build() runs. The two values are independent: the flag is not derived from
 * whether customization data is present. An unset builder therefore yields customized == false and
 * null customization data.
 */
package ru.fenvavo.aisino_common.data;

public class ScanBarcodeData {
    private final ScanBarcodeCustomizationData scanBarcodeCustomizationData;
    private final boolean customized;

    public ScanBarcodeData(Builder builder) {
        this.scanBarcodeCustomizationData = builder.scanBarcodeCustomizationData;
        this.customized = builder.customized;
    }

    public static class Builder {
        private ScanBarcodeCustomizationData scanBarcodeCustomizationData;
        private boolean customized;

        public Builder customized(boolean customized) {
            this.customized = customized;
            return this;
        }

        /**
         * Accepts null and performs no check. Setting this does not switch the customized flag on.
         */
        public Builder scanBarcodeCustomization(ScanBarcodeCustomizationData scanBarcodeCustomizationData) {
            this.scanBarcodeCustomizationData = scanBarcodeCustomizationData;
            return this;
        }

        public ScanBarcodeData build() {
            return new ScanBarcodeData(this);
        }
    }

    public ScanBarcodeCustomizationData getScanBarcodeCustomizationData() {
        return scanBarcodeCustomizationData;
    }

    /**
     * Returns only the flag given to the builder, false by default.
     */
    public boolean isCustomized() {
        return customized;
    }
}
