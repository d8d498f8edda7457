package com.melmerio.trans.api;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.Terminal;

/**
 * Stand-in for the terminal SDK's magnetic stripe reader. The card swiped is the one of the
 * settings {@link Terminal#SWIPE_TRACK1} and {@link Terminal#SWIPE_TRACK2}; it is read once each
 * time the reader is opened. The reader gives each track in the 4-bit code (a character's ASCII
 * code less 0x30, so '=' is D), two characters a byte, an odd count padded with F, as
 * length-prefixed fields: track 1, track 2, then the PAN (ASCII, from track 2). The 4-bit code
 * cannot carry the name of a track 1 in format B (B PAN ^ NAME ^ data), so the reader gives such a
 * track as PAN = data.
 */
public class MagCardApi {

    private static final int NO_SWIPE = 0x00;
    private static final int SWIPED = 0x31;
    /** A track holds a character the 4-bit code has not (only 0-9 : ; < = > ? have one). */
    private static final int SWIPED_WITH_ERROR = 0x37;

    private static volatile boolean open;

    public static void MagOpen_Api() {
        open = true;
    }

    public static void MagClose_Api() {
        open = false;
    }

    /** No swipe is kept while the reader is closed, so there is none to flush. */
    public static void MagReset_Api() {
    }

    public static int MagRead_Api(byte[] track, byte[] len) {
        String track1 = Terminal.get(Terminal.SWIPE_TRACK1);
        String track2 = Terminal.get(Terminal.SWIPE_TRACK2);
        if (!open || track1 == null && track2 == null) {
            return NO_SWIPE;
        }
        open = false;
        String[] format = track1 == null ? new String[0] : track1.split("\\^", 3);
        byte[] t1 = pack(format.length == 3 && format[0].startsWith("B") ? format[0].substring(1) + "=" + format[2] : track1);
        byte[] t2 = pack(track2);
        if (t1 == null || t2 == null) {
            return SWIPED_WITH_ERROR;
        }
        String pan = track2 == null ? "" : track2.split("=")[0];
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] field : new byte[][]{t1, t2, pan.getBytes(StandardCharsets.US_ASCII)}) {
            data.write(field.length);
            data.write(field, 0, field.length);
        }
        byte[] read = data.toByteArray();
        System.arraycopy(read, 0, track, 0, read.length);
        len[0] = (byte) read.length;
        len[1] = (byte) (read.length >> 8);
        return SWIPED;
    }

    /** The track in 4-bit code; empty for no track, null when a character has no code. */
    private static byte[] pack(String text) {
        if (text == null) return new byte[0];
        byte[] packed = new byte[(text.length() + 1) / 2];
        for (int i = 0; i < text.length(); i++) {
            int code = text.charAt(i) - 0x30;
            if (code < 0 || code > 0x0F) return null;
            packed[i / 2] |= i % 2 == 0 ? code << 4 : code;
        }
        if (text.length() % 2 != 0) packed[packed.length - 1] |= 0x0F;
        return packed;
    }
}
