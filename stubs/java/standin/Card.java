package standin;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Stand-in helper: the card presented to the terminal, as the stand-in readers and kernels see it,
 * from the settings of {@link Terminal}.
 */
public final class Card {

    /**
     * The AID of the application the contact kernel selected on the inserted card, when the card
     * holds several; the card's own 4F answers otherwise. Set at each application selection.
     */
    public static volatile byte[] selected;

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
        String tlv = Terminal.get(setting);
        if (tlv != null) {
            parse(tlv, tags);
        }
        if (setting.equals(Terminal.CHIP_TLV) && selected != null) tags.put(0x4F, selected);
        return tags;
    }

    /** Hands on to the project's TLV parser, then parses each template's value the same way. */
    private static void parse(String tlv, Map<Integer, byte[]> tags) {
        try {
            for (Map.Entry<String, String> tag : TagUtils.parseWithUniqueTags(tlv).entrySet()) {
                tags.put(Integer.parseInt(tag.getKey(), 16), HexFormat.of().parseHex(tag.getValue()));
                if ((Integer.parseInt(tag.getKey().substring(0, 2), 16) & 0x20) != 0) {
                    parse(tag.getValue(), tags);
                }
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not BER-TLV: " + tlv, e);
        }
    }
}
