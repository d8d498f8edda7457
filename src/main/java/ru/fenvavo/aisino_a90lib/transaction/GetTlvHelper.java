/*
 * Reads and tidies EMV tag values for the current card. getTag and formatTag pick the contactless
 * or contact helper by interaction type, while the byte and string methods trim PAN values at the
 * first non-digit and leave other tags unchanged or only convert them from BCD.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvHelper {
    private ContactlessHelper contactlessHelper;
    private ContactHelper contactHelper;

    public GetTlvHelper(ContactlessHelper contactlessHelper, ContactHelper contactHelper) {
        this.contactlessHelper = contactlessHelper;
        this.contactHelper = contactHelper;
    }

    /**
     * Both contactless types go to the contactless helper; every other interaction type goes to
     * the contact helper.
     */
    public TlvTagResults getTag(BaseEmvTag tag, CardInteractionType cardInteractionType) {
        TlvTagResults results;
        switch (cardInteractionType) {
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                results = contactlessHelper.getTag(tag);
                break;
            default:
                results = contactHelper.getTag(tag);
                break;
        }
        return results;
    }

    /**
     * Only contactless reads get extra formatting; for any other type the value is returned as
     * given and data is not used.
     */
    public String formatTag(BaseEmvTag tag, String value, ContactlessData data, CardInteractionType cardInteractionType) {
        String result = "";
        switch (cardInteractionType) {
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                result = contactlessHelper.formatTag(tag, value, data);
                break;
            default:
                result = value;
                break;
        }

        return result;
    }

    /**
     * Only PAN bytes are changed; other tags come back as the same array.
     */
    public byte[] formatTagByte(BaseEmvTag tag, byte[] value) {
        switch (tag) {
            case PAN:
                value = formatBytePan(value);
                break;
        }
        return value;
    }

    /**
     * A PAN is converted from BCD and then cut at the first non-digit; other tags are only
     * converted.
     */
    public String getTagStringValue(BaseEmvTag tag, byte[] value) {
        switch (tag) {
            case PAN:
                return formatStringPan(value);
        }
        return CommonConvert.bcdToASCString(value);
    }

    public String correctTagStringValue(BaseEmvTag tag, String value) {
        switch (tag) {
            case PAN:
                return formatStringPan(value);
        }
        return value;
    }



    /**
     * Finds the first byte whose low nibble is above 9 and cuts there, so {0x12, 0x34, 0x5F} is
     * cut at index 2. High nibbles are not checked, and with no such byte the input array itself
     * is returned.
     */
    private byte[] formatBytePan(byte[] pan) {
        byte[] result = pan;
        for (int i = 0; i < pan.length; i++) {
            if ((pan[i] & 0x0F) > 9) {
                result = ByteUtils.cutByteArray(pan, i);
                break;
            }
        }
        return result;
    }

    private String formatStringPan(byte[] pan) {
        return formatStringPan(CommonConvert.bcdToASCString(pan));
    }

    /**
     * Keeps the leading run of decimal digits, so "1234F" gives "1234" and a string of digits only
     * comes back unchanged.
     */
    private String formatStringPan(String pan) {
        final String stringOfPermittedSymbols = "1234567890";
        String result = pan;
        for (int i = 0; i < pan.length(); i++) {
            if (stringOfPermittedSymbols.indexOf(pan.charAt(i)) < 0) {
                result = pan.substring(0, i);
                break;
            }
        }

        return result;
    }
}
