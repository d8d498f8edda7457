/*
 * Parses raw track 1 and track 2 strings into Track1 and Track2, and tells whether a service code
 * asks for the chip. Both parsers end in split, which strips trailing padding and leading
 * non-digits, finds the first separator after the PAN, and cuts the four-digit expiry and
 * three-digit service code that follow it. The class keeps no state.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.enums.ServiceCodeResult;

/**
 * Разбор магнитных дорожек 1 и 2 (ISO 7813). Дорожка, которую не удалось разобрать, даёт null.
 */
public class TrackHelper {

    private static final int MAX_PAN_LENGTH = 19;

    /**
     * Format B ("%B PAN ^ NAME ^ YYMM SSS discretionary ?"), or the reader's form with '=' as the
     * separator and no name.
     */
    public Track1 initTrack1(String track1) {
        if (track1 == null) return null;
        String name = null;
        // The limit of 3 keeps any later '^' inside the discretionary part. With fewer than two
        // '^' the name stays null and the string reaches split unchanged. Example:
        // "%B4111^DOE/J^2512201ABC?" gives the name DOE/J and the string "%B4111^2512201ABC?".
        String[] parts = track1.split("\\^", 3);
        if (parts.length == 3) {
            name = parts[1].trim();
            track1 = parts[0] + "^" + parts[2];
        }
        String[] fields = split(track1, "^=", "[?\\x00]+$");
        return fields == null ? null : new Track1(fields[0], name, fields[1], fields[2], fields[3]);
    }

    /**
     * "PAN = YYMM SSS ..." as read from the stripe, or the hex of tag 57 with 'D' as the separator
     * and 'F' padding.
     */
    public Track2 initTrack2(String track2) {
        String[] fields = split(track2, "=D", "[?F\\x00]+$");
        return fields == null ? null : new Track2(fields[0], fields[1], fields[2]);
    }

    /**
     * True when the first service code digit asks for the chip (2 or 6).
     */
    public boolean isNeedChip(String serviceCode) {
        if (serviceCode == null || serviceCode.isEmpty()) return false;
        ServiceCodeResult result = ServiceCodeResult.getByCode(1, serviceCode.charAt(0) - '0');
        return result == ServiceCodeResult.InternationalUseChipIfFeasible
                || result == ServiceCodeResult.NationalOnlyExceptUnderBilateralAgreementUseChipIfFeasible;
    }

    /**
     * Cuts the tail, then the start sentinel and format code, and gives {pan, expDate, serviceCode, rest}.
     */
    private static String[] split(String track, String separators, String tail) {
        if (track == null) return null;
        String data = track.replaceAll(tail, "").replaceFirst("^[^0-9]+", "");
        int separator = 0;
        while (separator < data.length() && separators.indexOf(data.charAt(separator)) < 0) separator++;
        // If no separator is found, separator ends at the data length and the length test fails. A
        // PAN of zero or of more than 19 characters also gives null.
        if (separator == 0 || separator > MAX_PAN_LENGTH || data.length() < separator + 8) return null;
        // For "4111^2512201ABC" the separator is at index 4, which gives PAN 4111, expiry 2512,
        // service code 201 and rest ABC.
        return new String[]{data.substring(0, separator), data.substring(separator + 1, separator + 5),
                data.substring(separator + 5, separator + 8), data.substring(separator + 8)};
    }
}
