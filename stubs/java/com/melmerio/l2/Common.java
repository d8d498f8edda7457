package com.melmerio.l2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Card;
import standin.Kernel;
import standin.Terminal;

/**
 * Stand-in for the terminal SDK's common L2 kernel. It keeps the terminal parameters, the CA public
 * keys and the tags set, and answers a tag from those and from the card on the interface last
 * chosen with SetIcCardType_Api (the inserted chip card or the tapped card, see {@link Terminal}).
 */
public class Common {

    /** Tag not found. */
    private static final int NOT_FOUND = -14;
    /** No tapped card answers the PPSE selection. */
    private static final int NO_CARD = -21;

    private static final Map<Integer, byte[]> tagsSet = new ConcurrentHashMap<>();
    private static final List<EMV_CAPK> capks = new CopyOnWriteArrayList<>();
    private static volatile COMMON_TERMINAL_PARAM param;
    private static volatile CommonCB callback;
    private static volatile int cardType;

    public static void Init_Api() {
    }

    public static void setCallback(CommonCB cb) {
        callback = cb;
    }

    /** 1, 2: the contact card; 3, 4: the tapped card. */
    public static int SetIcCardType_Api(byte type, byte reserved) {
        cardType = type;
        return 0;
    }

    public static void ClearCapk_Api() {
        capks.clear();
    }

    /** Keeps the key, in place of one with the same RID and index. */
    public static int AddCapk_Api(EMV_CAPK capk) {
        EMV_CAPK kept = new EMV_CAPK();
        Kernel.copy(capk, kept);
        capks.removeIf(k -> Arrays.equals(k.RID, kept.RID) && k.KeyID == kept.KeyID);
        capks.add(kept);
        return 0;
    }

    /** The tapped card answers with its AID in the directory of the PPSE. */
    public static int SelectPPSE_Api(COMMON_PPSE_STATUS status) {
        byte[] aid = Card.hex(Terminal.TAP_AID);
        if (aid == null) {
            status.retCode = NO_CARD;
            return NO_CARD;
        }
        byte[] fci = tlv(0x6F, concat(tlv(0x84, "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)),
                tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, aid))))));
        System.arraycopy(fci, 0, status.FCITemplate, 0, fci.length);
        status.SW[0] = (byte) 0x90;
        status.SW[1] = 0x00;
        status.retCode = 0;
        return 0;
    }

    public static void GetParam_Api(COMMON_TERMINAL_PARAM out) {
        if (param != null) Kernel.copy(param, out);
    }

    public static void SetParam_Api(COMMON_TERMINAL_PARAM in) {
        COMMON_TERMINAL_PARAM kept = new COMMON_TERMINAL_PARAM();
        Kernel.copy(in, kept);
        param = kept;
    }

    public static int GetTLV_Api(int tag, byte[] value, int[] len) {
        byte[] found = tagsSet.get(tag);
        if (found == null) found = terminalTag(tag);
        if (found == null && cardType != 0) {
            found = Card.tags(cardType >= 3 ? Terminal.TAP_TLV : Terminal.CHIP_TLV).get(tag);
        }
        if (found == null) {
            len[0] = 0;
            return NOT_FOUND;
        }
        System.arraycopy(found, 0, value, 0, found.length);
        len[0] = found.length;
        return 0;
    }

    public static int SetTLV_Api(int tag, byte[] value, int len) {
        tagsSet.put(tag, Arrays.copyOf(value, len));
        return 0;
    }

    /** Tags the terminal knows: its parameters, and the date and time from the callback. */
    private static byte[] terminalTag(int tag) {
        if ((tag == 0x9A || tag == 0x9F21) && callback != null) {
            byte[] now = new byte[6];
            callback.GetDateTime(now);
            return tag == 0x9A ? Arrays.copyOf(now, 3) : Arrays.copyOfRange(now, 3, 6);
        }
        COMMON_TERMINAL_PARAM p = param;
        if (p == null) return null;
        switch (tag) {
            case 0x9C: return new byte[]{p.TransType};
            case 0x9F35: return new byte[]{p.TerminalType};
            case 0x5F36: return new byte[]{p.TransCurrExp};
            case 0x9F3D: return new byte[]{p.ReferCurrExp};
            case 0x9F16: return p.MerchId;
            case 0x9F4E: return new String(p.MerchName, StandardCharsets.US_ASCII).trim().getBytes(StandardCharsets.US_ASCII);
            case 0x9F1C: return p.TermId;
            case 0x9F1A: return p.CountryCode;
            case 0x5F2A: return p.TransCurrCode;
            case 0x9F3C: return p.ReferCurrCode;
            default: return null;
        }
    }

    private static byte[] tlv(int tag, byte[] value) {
        byte[] tagBytes = tag > 0xFF ? new byte[]{(byte) (tag >> 8), (byte) tag} : new byte[]{(byte) tag};
        return concat(tagBytes, new byte[]{(byte) value.length}, value);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
