package standin;

import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * Stand-in helper: the card presented to the terminal, as the stand-in readers and kernels see it,
 * from the settings of {@link Terminal}.
 */
public final class Card {

    private Card() {
    }

    /** A hex setting as bytes, or null when it is not set. */
    public static byte[] hex(String setting) {
        String value = Terminal.get(setting);
        return value == null ? null : HexFormat.of().parseHex(value);
    }

    /** True when a chip card is inserted: one with tags, or one that does not answer. */
    public static boolean inserted() {
        return Terminal.get(Terminal.CHIP_TLV) != null || "true".equals(Terminal.get(Terminal.CHIP_MUTE));
    }

    /**
     * The tags of a card setting (BER-TLV, {@link Terminal#CHIP_TLV} or {@link Terminal#TAP_TLV}) by
     * tag number; a template's tags are listed as well as the template. Empty when not set.
     */
    public static Map<Integer, byte[]> tags(String setting) {
        Map<Integer, byte[]> tags = new HashMap<>();
        byte[] tlv = hex(setting);
        if (tlv != null) {
            parse(tlv, 0, tlv.length, tags);
        }
        return tags;
    }

    private static void parse(byte[] tlv, int from, int to, Map<Integer, byte[]> tags) {
        int i = from;
        while (i < to) {
            boolean constructed = (tlv[i] & 0x20) != 0;
            int tag = tlv[i] & 0xFF;
            if ((tlv[i++] & 0x1F) == 0x1F) {
                do {
                    tag = tag << 8 | tlv[i] & 0xFF;
                } while ((tlv[i++] & 0x80) != 0);
            }
            int length = tlv[i++] & 0xFF;
            if (length > 0x80) {
                int bytes = length & 0x7F;
                length = 0;
                while (bytes-- > 0) {
                    length = length << 8 | tlv[i++] & 0xFF;
                }
            }
            byte[] value = new byte[length];
            System.arraycopy(tlv, i, value, 0, length);
            tags.put(tag, value);
            if (constructed) {
                parse(tlv, i, i + length, tags);
            }
            i += length;
        }
    }
}
