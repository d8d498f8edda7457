/*
 * Holds sixteen string settings for a barcode scan view (title bar, description, sum, scanner size
 * and next button) as one immutable object. Callers chain setters on the nested Builder, where
 * each setter stores one value and returns the same builder, then call build() to copy every
 * builder field into the final fields of a new instance. Nothing is validated, parsed or
 * defaulted, so colors, sizes, dimensions and the show-next-button flag stay raw strings, and any
 * value never set stays null.
 */
package ru.fenvavo.aisino_common.data;

/**
 * All fields are final and are set once in the constructor, so an instance cannot change after it
 * is built.
 */
public class ScanBarcodeCustomizationData {
    private final String titleBarText;
    private final String descriptionText;
    private final String descriptionColor;
    private final String descriptionSize;
    private final String titleBarColor;
    private final String titleTextColor;
    private final String titleTextSize;
    private final String scannerWidth;
    private final String scannerHeight;
    private final String summText;
    private final String summColor;
    private final String summSize;
    private final String nextButtonText;
    private final String nextButtonTextColor;
    private final String nextButtonTextSize;
    private final String showNextButton;

    /**
     * Several builder fields have different names from the fields they fill (descText to
     * descriptionText, titleColor to titleBarColor, scanWidth to scannerWidth). Any rename must
     * keep both sides matched, or a value is silently dropped. Strings are immutable, so later
     * builder calls do not affect an instance already built.
     */
    public ScanBarcodeCustomizationData(Builder builder) {
        this.titleBarText = builder.titleBarText;
        this.descriptionText = builder.descText;
        this.descriptionColor = builder.descColor;
        this.descriptionSize = builder.descSize;
        this.titleBarColor = builder.titleColor;
        this.titleTextColor = builder.titleTextColor;
        this.titleTextSize = builder.titleTextSize;
        this.scannerWidth = builder.scanWidth;
        this.scannerHeight = builder.scanHeight;
        this.summText = builder.summText;
        this.summColor = builder.summColor;
        this.summSize = builder.summSize;
        this.nextButtonText = builder.nextButtonText;
        this.nextButtonTextColor = builder.nextButtonTextColor;
        this.nextButtonTextSize = builder.nextButtonTextSize;
        this.showNextButton = builder.showNextButton;
    }

    /**
     * Each setter overwrites the previous value, so calling one twice keeps only the last
     * argument. The builder can be reused: each build() call takes an independent snapshot of its
     * current state.
     */
    public static class Builder {
        private String titleBarText;
        private String descText;
        private String descColor;
        private String descSize;
        private String titleColor;
        private String titleTextColor;
        private String titleTextSize;
        private String scanWidth;
        private String scanHeight;
        private String summText;
        private String summColor;
        private String summSize;
        private String nextButtonText;
        private String nextButtonTextColor;
        private String nextButtonTextSize;
        private String showNextButton;

        /**
         * The flag is taken as a String rather than a boolean and is stored unparsed; readers must
         * interpret it themselves.
         */
        public Builder showNextButton(String nextButton) {
            this.showNextButton = nextButton;
            return this;
        }

        public Builder nextButtonTextColor(String nextButtonTextColor) {
            this.nextButtonTextColor = nextButtonTextColor;
            return this;
        }

        public Builder nextButtonTextSize(String nextButtonTextSize) {
            this.nextButtonTextSize = nextButtonTextSize;
            return this;
        }

        public Builder nextButtonText(String nextButtonText) {
            this.nextButtonText = nextButtonText;
            return this;
        }

        public Builder summText(String summText) {
            this.summText = summText;
            return this;
        }

        public Builder summSize(String summSize) {
            this.summSize = summSize;
            return this;
        }

        public Builder summColor(String summColor) {
            this.summColor = summColor;
            return this;
        }

        /**
         * The width and height set here are read back through getScannerWidth and
         * getScannerHeight.
         */
        public Builder scanWidth(String scanWidth) {
            this.scanWidth = scanWidth;
            return this;
        }

        public Builder scanHeight(String scanHeight) {
            this.scanHeight = scanHeight;
            return this;
        }

        public Builder titleTextSize(String titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * This sets the value returned by getTitleBarColor, not getTitleTextColor, which has its
         * own setter.
         */
        public Builder titleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        public Builder descriptionText(String descriptionText) {
            this.descText = descriptionText;
            return this;
        }

        /**
         * Stored in descSize and read back through getDescriptionSize. The setter name and the
         * getter name differ.
         */
        public Builder descriptionTextSize(String descriptionTextSize) {
            this.descSize = descriptionTextSize;
            return this;
        }

        /**
         * Stored in descColor and read back through getDescriptionColor.
         */
        public Builder descriptionTextColor(String descriptionTextColor) {
            this.descColor = descriptionTextColor;
            return this;
        }

        /**
         * Equivalent to calling the public constructor with this builder.
         */
        public ScanBarcodeCustomizationData build() {
            return new ScanBarcodeCustomizationData(this);
        }
    }

    /**
     * Like every getter here, this returns null when the builder never set the value.
     */
    public String getTitleBarText() {
        return titleBarText;
    }

    /**
     * Returns the same raw string that was passed to showNextButton, for example "true" or null.
     */
    public String getShowNextButton() {
        return showNextButton;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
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

    public String getSummText() {
        return summText;
    }

    public String getSummSize() {
        return summSize;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getScannerHeight() {
        return scannerHeight;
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

    public String getDescriptionText() {
        return descriptionText;
    }
}
