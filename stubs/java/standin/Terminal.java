package standin;

/**
 * Stand-in for the person at the terminal: what is presented to the stand-in devices of the
 * terminal SDK (stubs/) comes from Java system properties, read at the moment a device asks.
 * An unset or empty property means nothing is presented.
 */
public final class Terminal {
    /** Track 1 and track 2 of a swiped card (text as on the stripe, no sentinels). */
    public static final String SWIPE_TRACK1 = "terminal.swipe.track1";
    public static final String SWIPE_TRACK2 = "terminal.swipe.track2";
    /** An inserted chip card: its EMV tags as concatenated BER-TLV hex. */
    public static final String CHIP_TLV = "terminal.chip.tlv";
    /** "true": a chip card is inserted but does not answer. */
    public static final String CHIP_MUTE = "terminal.chip.mute";
    /** A tapped card: its AID (hex) and its EMV tags as concatenated BER-TLV hex. */
    public static final String TAP_AID = "terminal.tap.aid";
    public static final String TAP_TLV = "terminal.tap.tlv";
    /** A tapped Mifare card: its UID (hex). */
    public static final String MIFARE_UID = "terminal.mifare.uid";
    /** The PIN typed on the keypad (digits). */
    public static final String PIN = "terminal.pin";
    /**
     * Working keys the PED already holds (loaded there beforehand, e.g. by the bank's key loading):
     * slot=key pairs, the key in hex, comma-separated, e.g. "1=00112233445566778899AABBCCDDEEFF".
     */
    public static final String PED_KEYS = "terminal.ped.keys";
    /** The barcode shown to the scanner (text). */
    public static final String BARCODE = "terminal.barcode";
    /** The key pressed (its key code, decimal). */
    public static final String KEY = "terminal.key";

    private Terminal() {
    }

    /** The setting's value, or null when it is unset or empty. */
    public static String get(String name) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? null : value;
    }
}
