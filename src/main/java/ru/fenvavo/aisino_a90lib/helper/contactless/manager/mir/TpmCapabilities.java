/*
 * Holds sixteen TPM capability flags as an immutable value, together with the hex string
 * ByteUtils.booleanToHex derives from them. Instances come only from the nested Builder, since the
 * constructor is private. The Builder has setters for eight named flags, while the reserved flags
 * and fifthBitFirstByte keep their false defaults. The hex string is computed once in the
 * constructor, so getHexString returns the same text for the life of the object.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class TpmCapabilities {

    private final boolean onlinePinAllowed; // Online PIN support
    private final boolean signatureAllowed; // Signature support
    private final boolean cdCvmAllowed; // CDCVM support
    private final boolean fifthBitFirstByte; // Reserved for use

    private final boolean contactMode; // Contact  interface support
    private final boolean offlineOnly; // Tap on terminal results in online authorization request
    private final boolean delayedAuthorization; // Delayed authorization support
    private final boolean atm; // ATM
    private final boolean unableToGoOnline; // Unable to go online

    private final boolean seventhBitSecondByte; // Reserved for use
    private final boolean sixthBitSecondByte;// Reserved for use
    private final boolean fifthBitSecondByte;// Reserved for use
    private final boolean fourthBitSecondByte;// Reserved for use
    private final boolean thirdBitSecondByte;// Reserved for use
    private final boolean secondBitSecondByte;// Reserved for use
    private final boolean fisrtBitSecondByte;// Reserved for use


    /**
     * Cached booleanToHex result; because every flag field is final, it cannot drift from the
     * flags it was built from.
     */
    private final String hexString;

    /**
     * Copies each builder field into the final fields first, because the hex computation below
     * reads those just-assigned fields.
     */
    private TpmCapabilities(Builder builder) {
        this.onlinePinAllowed = builder.onlinePinAllowed;
        this.signatureAllowed = builder.signatureAllowed;
        this.cdCvmAllowed = builder.cdCvmAllowed;
        this.fifthBitFirstByte = builder.fifthBitFirstByte;
        this.contactMode = builder.contactMode;
        this.offlineOnly = builder.offlineOnly;
        this.delayedAuthorization = builder.delayedAuthorization;
        this.atm = builder.atm;
        this.unableToGoOnline = builder.unableToGoOnline;
        this.seventhBitSecondByte = builder.seventhBitSecondByte;
        this.sixthBitSecondByte = builder.sixthBitSecondByte;
        this.fifthBitSecondByte = builder.fifthBitSecondByte;
        this.fourthBitSecondByte = builder.fourthBitSecondByte;
        this.thirdBitSecondByte = builder.thirdBitSecondByte;
        this.secondBitSecondByte = builder.secondBitSecondByte;
        this.fisrtBitSecondByte = builder.fisrtBitSecondByte;


        // The flags are passed in this argument order, so reordering the list changes the produced
        // hex string even when no flag value changes.
        this.hexString = ByteUtils.booleanToHex(onlinePinAllowed, signatureAllowed, cdCvmAllowed,
                fifthBitFirstByte, contactMode, offlineOnly, delayedAuthorization, atm,
                unableToGoOnline, seventhBitSecondByte, sixthBitSecondByte, fifthBitSecondByte,
                fourthBitSecondByte, thirdBitSecondByte, secondBitSecondByte, fifthBitFirstByte);
    }

    /**
     * Getters exist only for the eight named flags; the reserved ones are reachable only through
     * the hex string.
     */
    public boolean isOnlinePinAllowed() {
        return onlinePinAllowed;
    }

    public boolean isSignatureAllowed() {
        return signatureAllowed;
    }

    public boolean isCdCvmAllowed() {
        return cdCvmAllowed;
    }

    public boolean isContactMode() {
        return contactMode;
    }

    public boolean isOfflineOnly() {
        return offlineOnly;
    }

    public boolean isDelayedAuthorization() {
        return delayedAuthorization;
    }

    public boolean isAtm() {
        return atm;
    }

    public boolean isUnableToGoOnline() {
        return unableToGoOnline;
    }

    public String getHexString() {
        return hexString;
    }

    /**
     * Mutable builder whose setters return this for chaining. Each build call creates a new
     * TpmCapabilities from the builder's current values, so later setter calls do not change
     * instances already built.
     */
    public static class Builder {
        /**
         * onlinePinAllowed starts false while signature, CDCVM, contact mode and delayed
         * authorization start true, so new Builder().build() sets exactly those four of the eight
         * named flags.
         */
        private boolean onlinePinAllowed = false;
        private boolean signatureAllowed = true;
        private boolean cdCvmAllowed = true;
        private boolean fifthBitFirstByte = false;
        private boolean contactMode = true;
        private boolean offlineOnly = false;
        private boolean delayedAuthorization = true;
        private boolean atm = false;
        private boolean unableToGoOnline = false;
        /**
         * The reserved flags have no setter, so they are false in every built instance.
         */
        private boolean seventhBitSecondByte = false; // Reserved for use
        private boolean sixthBitSecondByte = false;// Reserved for use
        private boolean fifthBitSecondByte = false;// Reserved for use
        private boolean fourthBitSecondByte = false;// Reserved for use
        private boolean thirdBitSecondByte = false;// Reserved for use
        private boolean secondBitSecondByte = false;// Reserved for use
        private boolean fisrtBitSecondByte = false;// Reserved for use

        public Builder onlinePinAllowed(boolean onlinePinAllowed) {
            this.onlinePinAllowed = onlinePinAllowed;
            return this;
        }

        public Builder signatureAllowed(boolean signatureAllowed) {
            this.signatureAllowed = signatureAllowed;
            return this;
        }

        public Builder cdCvmAllowed(boolean cdCvmAllowed) {
            this.cdCvmAllowed = cdCvmAllowed;
            return this;
        }

        public Builder contactMode(boolean contactMode) {
            this.contactMode = contactMode;
            return this;
        }

        public Builder offlineOnly(boolean offlineOnly) {
            this.offlineOnly = offlineOnly;
            return this;
        }

        public Builder delayedAuthorization(boolean delayedAuthorization) {
            this.delayedAuthorization = delayedAuthorization;
            return this;
        }

        public Builder atm(boolean atm) {
            this.atm = atm;
            return this;
        }

        public Builder unableToGoOnline(boolean unableToGoOnline) {
            this.unableToGoOnline = unableToGoOnline;
            return this;
        }

        public TpmCapabilities build() {
            return new TpmCapabilities(this);
        }
    }

}
