/*
 * Completion data for a payment after the host has replied. The Builder requires a HostResponse
 * and the EMV parameters. The response code, auth code, issuer authentication data and script are
 * optional and stay null when not set. build() hands the builder to the private constructor, which
 * passes the EMV parameters up to CompleteTransactionData and copies the rest. The built object
 * has no setters.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.HostResponse;

public class PaymentCompleteTransactionData extends CompleteTransactionData {
    private HostResponse hostResponseCode;
    private String rspCode;
    private String authCode;
    private String iAuthData;
    private String script;

    /**
     * Private, so instances can only come from Builder.build(). The EMV parameters go to the
     * parent constructor first, as Java requires.
     */
    private PaymentCompleteTransactionData(Builder builder) {
        super(builder.emvParams);
        hostResponseCode = builder.hostResponseCode;
        rspCode = builder.rspCode;
        authCode = builder.authCode;
        iAuthData = builder.iAuthData;
        script = builder.script;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getScript() {
        return script;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public static class Builder {
        private HostResponse hostResponseCode;
        private EmvParamDataExternal emvParams;
        private String rspCode;
        private String authCode;
        private String iAuthData;
        private String script;

        /**
         * The two arguments every completion needs are taken here rather than through setters, so
         * a builder cannot exist without them.
         */
        public Builder(HostResponse hostResponseCode, EmvParamDataExternal emvParams) {
            this.hostResponseCode = hostResponseCode;
            this.emvParams = emvParams;
        }

        public Builder setRspCode(String rspCode) {
            this.rspCode = rspCode;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setiAuthData(String iAuthData) {
            this.iAuthData = iAuthData;
            return this;
        }

        public Builder setScript(String script) {
            this.script = script;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several objects.
         */
        public PaymentCompleteTransactionData build() {
            return new PaymentCompleteTransactionData(this);
        }
    }


}
