/*
 * Builds and parses BER-TLV written as hex text. The four collection overloads of buildTLV adapt
 * their entries through a SimpleTagProvider into the generic iterator version, which concatenates
 * buildTLVForTag output. Parsing walks the string with getTagEdge and getTagValueLength, each
 * returning a PositionUpdateValue with the next offset, and hands every SimpleTag to an
 * ElementAppender that fills a list or a map. All offsets are in hex characters, two per byte.
 */
package ru.fenvavo.utils.emv.taglib.utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.EmvTagValue;
import ru.fenvavo.utils.emv.taglib.SimpleTag;
import ru.fenvavo.utils.emv.taglib.SimpleTagProvider;

public class TagUtils {

    /**
     * A null list gives null, and so does an empty one, through the generic overload.
     */
    public static String buildTLV(List<SimpleTag> tags) {
        if (tags == null) return null;
        return TagUtils.buildTLV(tags.iterator(), new SimpleTagProvider<SimpleTag>() {
            @Override
            public SimpleTag provide(SimpleTag element) {
                return new SimpleTag(element.getKey(), element.getValue());
            }
        });
    }

    public static String buildTLV(Map<String, String> tags) {
        if (tags == null) return null;
        return TagUtils.buildTLV(tags.entrySet().iterator(), new SimpleTagProvider<Map.Entry<String, String>>() {
            @Override
            public SimpleTag provide(Map.Entry<String, String> element) {
                return new SimpleTag(element.getKey(), element.getValue());
            }
        });
    }

    public static String buildTLVFromEmvTags(List<EmvTagValue> tags) {
        if (tags == null) return null;
        return TagUtils.buildTLV(tags.iterator(), new SimpleTagProvider<EmvTagValue>() {
            @Override
            public SimpleTag provide(EmvTagValue element) {
                return new SimpleTag(element.getKey().getTagNumber(), element.getValue());
            }
        });
    }

    public static String buildTLVFromEmvTags(Map<BaseEmvTag, String> tags) {
        if (tags == null) return null;
        return TagUtils.buildTLV(tags.entrySet().iterator(), new SimpleTagProvider<Map.Entry<BaseEmvTag, String>>() {
            @Override
            public SimpleTag provide(Map.Entry<BaseEmvTag, String> element) {
                return new SimpleTag(element.getKey().getTagNumber(), element.getValue());
            }
        });
    }

    /**
     * Null or empty input returns null rather than an empty string. The provider is called twice
     * per element, once for the key and once for the value.
     */
    public static <Element> String buildTLV(Iterator<Element> iterator, SimpleTagProvider<Element> tagProvider) {
        if (iterator == null || !iterator.hasNext()) return null;
        StringBuilder buffer = new StringBuilder();
        while (iterator.hasNext()) {
            Element element = iterator.next();
            buffer.append(buildTLVForTag(tagProvider.provide(element).getKey(), tagProvider.provide(element).getValue()));
        }
        return buffer.toString();
    }

    /**
     * An odd-length value gets a leading "0", and the byte length is then encoded. Under 128 it is
     * a single byte, e.g. 5 bytes as "05" (10 as lowercase "0a"). Otherwise it is 0x80 plus the
     * count of length bytes, followed by the length, e.g. 200 bytes as "81C8" and 300 as "82012C".
     */
    public static String buildTLVForTag(String tag, String value) {
        StringBuilder buffer = new StringBuilder();
        long valueLength;
        String lengthHex;
        int j;

        if (value.length() % 2 != 0) {
            value = "0" + value;
        }

        valueLength = value.length() / 2;

        if (valueLength < 128) {
            buffer.append(tag);
            buffer.append(lpad(Long.toHexString(valueLength), 2, '0'));
            buffer.append(value);
        } else {
            lengthHex = LongUtils.longHexZeroPad(valueLength);
            j = lengthHex.length() / 2;
            buffer.append(tag)
                    .append(Long.toHexString(128 + j))
                    .append(lengthHex.toUpperCase())
                    .append(value);
        }
        return buffer.toString();
    }

    /**
     * Left-pads to length, e.g. ("a", 2, '0') gives "0a"; a longer source is cut to its first
     * characters. Short-form lengths never exceed two hex digits.
     */
    public static String lpad(String source, int length, char padChar) {
        if (length < 0) {
            throw new IllegalArgumentException("Length can't be negative");
        }
        if (length - source.length() < 0) {
            return source.substring(0, length);
        }
        return StringUtils.repeat(padChar, length - source.length()).concat(source);
    }

    /**
     * Unrecognized tags all map to Unknown and collapse into one entry, as does the same tag
     * written in different letter case. Which value survives then depends on HashMap iteration
     * order.
     */
    public static Map<BaseEmvTag, String> parseEmvWithUniqueEmvTags(String tlv) throws ParseException {
        if (tlv == null) return null;
        Map<BaseEmvTag, String> tlvStructure = new HashMap<>();
        for (Map.Entry<String, String> tag : parseWithUniqueTags(tlv).entrySet()) {
            BaseEmvTag t = BaseEmvTag.getByTagNumber(tag.getKey());
            if (t != null) {
                tlvStructure.put(t, tag.getValue());
            }
        }
        return tlvStructure;
    }

    /**
     * Keeps every tag in input order, duplicates included; unrecognized tags appear as Unknown
     * entries.
     */
    public static List<EmvTagValue> parseWithNotUniqueEmvTags(String tlv) throws ParseException {
        if (tlv == null) {
            return null;
        }
        List<EmvTagValue> tlvStructure = new ArrayList<>();
        for (SimpleTag tag : parseWithNotUniqueTags(tlv)) {
            BaseEmvTag t = BaseEmvTag.getByTagNumber(tag.getKey());
            if (t != null) {
                tlvStructure.add(new EmvTagValue(t, tag.getValue()));
            }
        }
        return tlvStructure;
    }

    /**
     * For "9F0206000000001000": the tag "9F02" ends at 4, and length byte 06 means 12 characters
     * starting at 6, so i becomes 18 and the value is "000000001000". The loop test ignores a
     * single trailing character.
     */
    private static void parseTags(String tlv, ElementAppender<SimpleTag> appender) throws ParseException {
        if (tlv == null) return;
        int i = 0;
        try {
            while (i < (tlv.length() - 1)) {
                PositionUpdateValue<String> tag = getTagEdge(i, tlv);
                PositionUpdateValue<Integer> valueLength = getTagValueLength(tag.getNewPosition(), tlv);
                // i moves before the slice, so when the declared length runs past the end, the
                // ParseException offset is this computed end, not the tag start.
                i = valueLength.getNewPosition() + valueLength.getValue();

                String tlvValue = tlv.substring(valueLength.getNewPosition(), i);
                appender.append(new SimpleTag(tag.getValue(), tlvValue));
            }
        } catch (Exception e) {
            // Bad hex digits and slices past the end both surface here as ParseException.
            throw new ParseException(e.getMessage(), i);
        }
    }

    public static List<SimpleTag> parseWithNotUniqueTags(String tlv) throws ParseException {
        if (tlv == null) return null;
        final List<SimpleTag> result = new ArrayList<>();
        TagUtils.parseTags(tlv, new ElementAppender<SimpleTag>() {
            @Override
            public void append(SimpleTag element) {
                result.add(element);
            }
        });
        return result;
    }

    /**
     * A repeated tag keeps only its last value.
     */
    public static Map<String, String> parseWithUniqueTags(String tlv) throws ParseException {
        if (tlv == null) return null;
        final Map<String, String> result = new HashMap<>();
        TagUtils.parseTags(tlv, new ElementAppender<SimpleTag>() {
            @Override
            public void append(SimpleTag element) {
                if (element != null) {
                    result.put(element.getKey(), element.getValue());
                }
            }
        });
        return result;
    }


    /**
     * Returns the value length in hex characters and the offset after the length field. With bit 8
     * clear, the byte is the length itself. Otherwise its low bits count the length bytes that
     * follow, e.g. "820100" gives 256 bytes, 512 characters, and next offset i+6. A bare 0x80
     * leaves an empty number, which fails to parse.
     */
    private static PositionUpdateValue<Integer> getTagValueLength(int i, String tlv) throws ParseException {
        byte lengthFirstByte = readByte(i, tlv);
        if ((lengthFirstByte & 0x80) == 0) {
            return new PositionUpdateValue<>(IntegerUtils.byteToInt(lengthFirstByte) * 2, i + 2);
        }

        int len = IntegerUtils.byteToInt(lengthFirstByte) - 128;
        return new PositionUpdateValue<>(Integer.parseInt(tlv.substring(i + 2, i + 2 + len * 2), 16) * 2, i + 2 + len * 2);
    }

    /**
     * Returns the tag text in the input's letter case, with the offset after it. Continuation
     * bytes are taken until one has bit 8 clear, e.g. "9F02" stops after 02.
     */
    private static PositionUpdateValue<String> getTagEdge(int i, String tlv) throws ParseException {
        byte tagFirstByte = readByte(i, tlv);
        // low five bits all set: the tag continues in the following bytes
        if ((tagFirstByte & 0x1F) != 0x1F) {
            return new PositionUpdateValue<>(tlv.substring(i, i + 2), i + 2);
        }

        byte tagNextByte;
        int j = i + 2;
        do {
            tagNextByte = readByte(j, tlv);
            j += 2;
        } while ((tagNextByte & 0x80) != 0);

        return new PositionUpdateValue<>(tlv.substring(i, j), j);
    }

    /**
     * The first check catches a read at or past the end, the second a lone final digit. A non-hex
     * pair makes parseInt throw NumberFormatException.
     */
    private static byte readByte(int i, String tlv) throws ParseException {
        if (tlv.length() < (i + 1))
            throw new ParseException("Wrong data format", i);
        if (tlv.length() < i + 2)
            throw new ParseException("Hex value can't be odd", i);

        return (byte) Integer.parseInt(tlv.substring(i, i + 2), 16);
    }

    /**
     * Receives each parsed tag so that parseTags can fill either a list or a map.
     */
    interface ElementAppender<Element> {

        void append(Element element);

    }

    /**
     * Pairs a parsed result with the offset just past it in the hex string.
     */
    private static class PositionUpdateValue<Value> {

        private final Value value;
        private int newPosition;

        public PositionUpdateValue(Value value, int newPosition) {
            this.value = value;
            this.newPosition = newPosition;
        }

        public Value getValue() {
            return value;
        }

        public int getNewPosition() {
            return newPosition;
        }

    }

}
