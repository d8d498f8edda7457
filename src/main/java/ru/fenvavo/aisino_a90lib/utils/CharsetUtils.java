/*
 * Decodes a byte array under every charset the runtime offers, either to find a charset whose
 * result equals an expected string or to return every decoding keyed by its charset.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class CharsetUtils {

    public static String getCorrectEncodingByResult(String res, byte[] For) {
        String correntEncoding = "No matches";
        Map<String, Charset> charsets = Charset.availableCharsets();
        for (Charset charset : charsets.values()) {
            // availableCharsets is ordered by canonical name, so the first match in that order is
            // returned; "No matches" is returned when no decoding equals res.
            if (res.equals(new String(For, charset)))
                return charset.name();
        }
        return correntEncoding;
    }

    public static Map<Charset, String> getAllEncoding(byte[] For) {
        Map<Charset, String> result = new HashMap<>();
        Map<String, Charset> charsets = Charset.availableCharsets();
        for (Charset charset : charsets.values()) {
            result.put(charset, new String(For, charset));
        }
        return result;
    }

}
