/*
 * Shared contract for encoders: encode returns an EncodeResult carrying either the encrypted bytes
 * or an error code and message.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

public interface Encoder {

    EncodeResult encode(byte[] plainText);

    /**
     * The private constructor leaves only the two factory methods. successful sets code 0 with
     * message "Ok"; error sets a null result, so callers check getCode or test for a null result.
     */
    class EncodeResult extends AbstractResultWithError<byte[], ErrorWithCodeAndMessage> {

        private EncodeResult(byte[] data, ErrorWithCodeAndMessage error) {
            super(data, error);
        }

        public static EncodeResult successful(byte[] data) {
            return new EncodeResult(data, new ErrorWithCodeAndMessage("Ok", 0));
        }

        public static EncodeResult error(int ErrorCode, String message) {
            return new EncodeResult(null, new ErrorWithCodeAndMessage(message, ErrorCode));
        }

        public int getCode() {
            return getError().getCode();
        }

        public String getMessage() {
            return getError().getMessage();
        }

        @Override
        public byte[] getResult() {
            return result;
        }
    }
}
