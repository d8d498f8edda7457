/*
 * Writes EMV tag values to the card kernel. Each map entry's hex value is converted to bytes and
 * passed, together with its tag number parsed from hex, to either the contactless or the contact
 * helper, chosen by the interaction type.
 */
package ru.fenvavo.aisino_a90lib.api;

import com.melmerio.utils.CommonConvert;

import java.util.Map;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SetTagUtils {
    public int writeTlv(Map<BaseEmvTag, String> map, CardInteractionType cardInteractionType) {
        // This is overwritten for each entry, so the method returns the status of the last tag
        // written in map iteration order; an empty map returns 0.
        int result = 0;
        for (Map.Entry<BaseEmvTag, String> entry : map.entrySet()) {
            byte[] tlv = CommonConvert.hexStringToByte(entry.getValue());

            int len = tlv.length;
            switch (cardInteractionType) {
                case CONTACTLESS_EMV:
                case CONTACTLESS_TRACK:
                    result = new ContactlessHelper().setTag(ByteUtils.hexToInt(entry.getKey().getTagNumber()), tlv, len);
                    break;
                case EMV:
                default:
                    result = new ContactHelper().setTag(ByteUtils.hexToInt(entry.getKey().getTagNumber()), tlv, len);
                    break;
            }
        }
        return result;
    }
}
