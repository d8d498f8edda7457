/*
 * Immutable-by-API settings for drawing the virtual PIN pad screen. There are colours, fonts and
 * text sizes for the amount, message, keypad digits and bottom buttons, plus a style number, the
 * amount text, the title background colour and the bottom button labels. Instances are built
 * through the nested Builder. Its constructor takes the four values every pad needs, and chained
 * methods fill in the optional styling. The object exposes getters only, so its fields are fixed
 * once built, apart from the shared button label array.
 */
package ru.fenvavo.aisino_a90lib.data;

public class KeyboardCustomizerData {

    /**
     * The first four fields are always supplied through the Builder constructor. The rest are
     * optional.
     */
    private int virtualPinPadStyle;
    private String formattedAmountForKeyboard;
    private String titleBackGroundColor;
    private String[] bottomButtonsText;
    /**
     * Sizes are boxed Integers so that an unset size stays null instead of becoming 0.
     */
    private Integer amountTextSize;
    private String amountTextColor;
    private String amountTextFont;
    private Integer messageTextSize;
    private String messageTextColor;
    private String messageTextFont;
    private Integer keyboardNumbersTextSize;
    private String keyboardNumbersTextColor;
    private String keyboardNumbersTextFont;
    private Integer bottomButtonsTextSize;
    private String bottomButtonsTextColor;
    private String bottomButtonsTextFont;
    private boolean fixedVirtualPinPadButtons;


    /**
     * Copies each Builder field by plain assignment. The bottom button label array is therefore
     * the same instance the builder holds, not a copy.
     */
    public KeyboardCustomizerData(Builder builder) {
        virtualPinPadStyle = builder.virtualPinPadStyle;
        formattedAmountForKeyboard = builder.formattedAmountForKeyboard;
        titleBackGroundColor = builder.titleBackGroundColor;
        bottomButtonsText = builder.bottomButtonsText;
        amountTextSize = builder.amountTextSize;
        amountTextColor = builder.amountTextColor;
        amountTextFont = builder.amountTextFont;
        messageTextSize = builder.messageTextSize;
        messageTextColor = builder.messageTextColor;
        messageTextFont = builder.messageTextFont;
        keyboardNumbersTextSize = builder.keyboardNumbersTextSize;
        keyboardNumbersTextColor = builder.keyboardNumbersTextColor;
        keyboardNumbersTextFont = builder.keyboardNumbersTextFont;
        bottomButtonsTextSize = builder.bottomButtonsTextSize;
        bottomButtonsTextColor = builder.bottomButtonsTextColor;
        bottomButtonsTextFont = builder.bottomButtonsTextFont;
        fixedVirtualPinPadButtons = builder.fixedVirtualPinPadButtons;
    }

    public int getVirtualPinPadStyle() {
        return virtualPinPadStyle;
    }

    public String getFormattedAmountForKeyboard() {
        return formattedAmountForKeyboard;
    }

    public String getTitleBackGroundColor() {
        return titleBackGroundColor;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes what this object
     * reports.
     */
    public String[] getBottomButtonsText() {
        return bottomButtonsText;
    }

    public Integer getAmountTextSize() {
        return amountTextSize;
    }

    public String getAmountTextColor() {
        return amountTextColor;
    }

    public String getAmountTextFont() {
        return amountTextFont;
    }

    public Integer getKeyboardNumbersTextSize() {
        return keyboardNumbersTextSize;
    }

    public String getKeyboardNumbersTextColor() {
        return keyboardNumbersTextColor;
    }

    public String getKeyboardNumbersTextFont() {
        return keyboardNumbersTextFont;
    }

    public Integer getBottomButtonsTextSize() {
        return bottomButtonsTextSize;
    }

    public String getBottomButtonsTextColor() {
        return bottomButtonsTextColor;
    }

    public String getBottomButtonsTextFont() {
        return bottomButtonsTextFont;
    }

    public Integer getMessageTextSize() {
        return messageTextSize;
    }

    public String getMessageTextColor() {
        return messageTextColor;
    }

    public String getMessageTextFont() {
        return messageTextFont;
    }

    public boolean isFixedVirtualPinPadButtons() {
        return fixedVirtualPinPadButtons;
    }

    /**
     * Collects the pad settings before build. Each optional setter stores its value and returns
     * the builder for chaining. Calling a setter twice keeps the later value. Optional fields
     * never set stay null, or false for the fixed-buttons flag.
     */
    public static class Builder {
        private int virtualPinPadStyle;
        private String formattedAmountForKeyboard;
        private String titleBackGroundColor;
        private String[] bottomButtonsText;
        private Integer amountTextSize;
        private String amountTextColor;
        private String amountTextFont;
        private Integer messageTextSize;
        private String messageTextColor;
        private String messageTextFont;
        private Integer keyboardNumbersTextSize;
        private String keyboardNumbersTextColor;
        private String keyboardNumbersTextFont;
        private Integer bottomButtonsTextSize;
        private String bottomButtonsTextColor;
        private String bottomButtonsTextFont;
        /**
         * Buttons are not fixed unless fixedVirtualPinPadButtons(true) is called.
         */
        private boolean fixedVirtualPinPadButtons = false;

        /**
         * The style number, formatted amount, title colour and button labels are required here
         * rather than through setters, so no instance can be built without them. None of them is
         * checked for null.
         */
        public Builder(int virtualPinPadStyle, String formattedAmountForKeyboard, String titleBackGroundColor, String[] bottomButtonsText) {
            this.virtualPinPadStyle = virtualPinPadStyle;
            this.formattedAmountForKeyboard = formattedAmountForKeyboard;
            this.titleBackGroundColor = titleBackGroundColor;
            this.bottomButtonsText = bottomButtonsText;
        }

        public Builder fixedVirtualPinPadButtons(boolean fixedVirtualPinPadButtons) {
            this.fixedVirtualPinPadButtons = fixedVirtualPinPadButtons;
            return this;
        }

        /**
         * Passing null restores the unset state for this size.
         */
        public Builder amountTextSize(Integer amountTextSize) {
            this.amountTextSize = amountTextSize;
            return this;
        }

        public Builder amountTextColor(String amountTextColor) {
            this.amountTextColor = amountTextColor;
            return this;
        }

        public Builder amountTextFont(String amountTextFont) {
            this.amountTextFont = amountTextFont;
            return this;
        }

        public Builder messageTextSize(Integer messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder messageTextColor(String messageTextColor) {
            this.messageTextColor = messageTextColor;
            return this;
        }

        public Builder messageTextFont(String messageTextFont) {
            this.messageTextFont = messageTextFont;
            return this;
        }

        public Builder keyboardNumbersTextSize(Integer keyboardNumbersTextSize) {
            this.keyboardNumbersTextSize = keyboardNumbersTextSize;
            return this;
        }

        public Builder keyboardNumbersTextColor(String keyboardNumbersTextColor) {
            this.keyboardNumbersTextColor = keyboardNumbersTextColor;
            return this;
        }

        public Builder keyboardNumbersTextFont(String keyboardNumbersTextFont) {
            this.keyboardNumbersTextFont = keyboardNumbersTextFont;
            return this;
        }


        public Builder bottomButtonsTextSize(Integer bottomButtonsTextSize) {
            this.bottomButtonsTextSize = bottomButtonsTextSize;
            return this;
        }

        public Builder bottomButtonsTextColor(String bottomButtonsTextColor) {
            this.bottomButtonsTextColor = bottomButtonsTextColor;
            return this;
        }

        public Builder bottomButtonsTextFont(String bottomButtonsTextFont) {
            this.bottomButtonsTextFont = bottomButtonsTextFont;
            return this;
        }

        /**
         * build can be called more than once. Each call yields a separate object, but all of them
         * share the builder's button label array.
         */
        public KeyboardCustomizerData build() {
            return new KeyboardCustomizerData(this);
        }
    }
}
