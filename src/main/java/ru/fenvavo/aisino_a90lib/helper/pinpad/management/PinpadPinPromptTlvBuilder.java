/*
 * Builds the hex TLV string that configures the pinpad's PIN prompt. Tag 01 holds the timeout, tag
 * 02 the fixed value 01, and tag 03 the hint as one line of text. The hint is cut to the line
 * length, encoded in the pinpad charset and framed with a line byte and an alignment byte.
 * TagUtils then joins the tags in that order.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import com.melmerio.utils.CommonConvert;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.utils.emv.taglib.SimpleTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class PinpadPinPromptTlvBuilder {

    private enum PinpadPinConfigurationDataTag {
        Timeout("01"),
        PasswordLineNumber("02"),
        Message("03");

        PinpadPinConfigurationDataTag(String tagNumber) {
            this.tagNumber = tagNumber;
        }

        private String tagNumber;

        public String getTagNumber() {
            return tagNumber;
        }
    }

    /**
     * Byte placed after the message text; only Left is used here.
     */
    private enum PinpadAlign {
        Left((byte) 0x04),
        Center((byte) 0x08),
        Right((byte) 0x10);

        PinpadAlign(byte code) {
            this.code = code;
        }

        private byte code;

        public byte getCode() {
            return code;
        }
    }

    /**
     * Counts characters, not encoded bytes.
     */
    private final int maxSymbols;

    public PinpadPinPromptTlvBuilder() {
        this.maxSymbols = 15;
    }

    /**
     * Construct pinpad prompt
     *
     * @param timeout timeout in seconds
     * @param hint    hint for user
     * @return formatted setup tlv
     */
    public String build(int timeout, final String hint, String errorMessage) {
        // The timeout in seconds as given, hex-encoded by ByteUtils for tag 01.
        String timeoutTagValue = ByteUtils.intToTlvHex(timeout);

        String tlvBuf = TagUtils.buildTLV(new ArrayList<SimpleTag>() {{
            add(new SimpleTag(PinpadPinConfigurationDataTag.Timeout.getTagNumber(), timeoutTagValue));
            add(new SimpleTag(PinpadPinConfigurationDataTag.PasswordLineNumber.getTagNumber(), "01"));
            // The hint is cut to maxSymbols, so 20 characters become 15. Its value is the line
            // byte, 0x00, the text bytes in the pinpad encoding, then the align byte.
            add(new SimpleTag(PinpadPinConfigurationDataTag.Message.getTagNumber(),formatPinpadMessageTag(makeFullLineMessage(hint, maxSymbols), (byte) 1, PinpadAlign.Left.getCode())));
        }});

        return tlvBuf;
    }

    private String formatPinpadMessageTag(String message, byte lineNumber, byte align) {
        byte[] messageBytes;
        try {
            // Falls back to the platform default charset if the CommonConvert charset is
            // unsupported.
            messageBytes = message.getBytes(CommonConvert.getEncoding());
        } catch (UnsupportedEncodingException e) {
            messageBytes = message.getBytes();
        }
        return (ByteUtils.bytesToHexString(ByteUtils.concat(new byte[]{lineNumber, 0x00}, messageBytes, new byte[]{align})));
    }

    /**
     * Null throws IllegalArgumentException. A message of lineLength characters or more is cut to
     * exactly lineLength; a shorter one is returned unpadded, so "Enter PIN" stays 9 characters.
     */
    private String makeFullLineMessage(String message, int lineLength) {
        if (message == null) {
            throw new IllegalArgumentException("Message mustn't be null");
        }

        if (message.length() >= lineLength) {
            return message.substring(0, lineLength);
        }

        return message;
    }

    private String convertToPinpadEncoding(String message) {
        try {
            return new String(message.getBytes(), CommonConvert.getEncoding());
        } catch (UnsupportedEncodingException e) { /*NOP*/ }
        return message;
    }
}
