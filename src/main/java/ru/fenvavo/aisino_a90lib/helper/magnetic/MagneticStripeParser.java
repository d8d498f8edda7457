/*
 * Parses a pinpad magnetic card response into a TrackData of PAN, track 1, track 2, their lengths
 * and an error code. The input holds three length-prefixed fields in order: track 1, track 2, PAN.
 * Each field is one length byte followed by that many bytes. Track bytes are expanded to two
 * characters per byte through bytesToHexString, and a trailing '?' is removed. getTrackData is the
 * entry point and throws when the resulting error code is nonzero.
 */
package ru.fenvavo.aisino_a90lib.helper.magnetic;

import com.melmerio.utils.ByteUtils;

import ru.fenvavo.aisino_a90lib.transaction.TrackData;

/**
 * Разбор магнитной дорожки
 */
public class MagneticStripeParser {
    /**
     * fillTrackData uses code 1 for truncated or out-of-range input. A zero track 1 length gives
     * code 0 with empty buffers, so that case passes without an exception.
     */
    public TrackData getTrackData(byte[] pinpadData) throws MagneticStripeParseException {
        TrackData trackData = fillTrackData(pinpadData);
        if (trackData.getErrorCode() != 0) {
            throw new MagneticStripeParseException(trackData.getErrorCode(),"Bad track");
        }
        return trackData;
    }

    /**
     * Takes the PAN from the start of track1 when the '=' sits at index 13 to 19. Otherwise it
     * takes it from track2, skipping the first two characters, when the '=' sits at 15 to 21; an
     * '=' at 18 copies 16 characters. It returns 12 when the separator is outside those ranges,
     * and 0 with pan untouched when both tracks are empty.
     */
    private int getCardFromTrack(byte[] pan, byte[] track1, byte[] track2) {
        if (ByteUtils.strlen(track1) != 0) {
            int i;
            for (i = 0; track1[i] != '='; i++) {
                if (i > 19) {
                    return 12;
                }
            }
            if (i < 13 || i > 19) {
                return 12;
            }

            ByteUtils.memcpy(pan, track1, i);
            pan[i] = 0;
        } else if (ByteUtils.strlen(track2) != 0) {
            int i;
            for (i = 0; track2[i] != '='; i++) {
                if (i > 21) {
                    return 12;
                }
            }
            if (i < 15 || i > 21) {
                return 12;
            }
            int length = i - 2;
            ByteUtils.memcpy(pan, 0, track2, 2 , length);
            pan[length] = 0;
        }

        return 0;
    }

    private TrackData fillTrackData(byte[] pinpadData) {
        // Fixed 128-byte buffers; every returned TrackData holds these same arrays, filled or not.
        byte[] panTack1 = new byte[128];
        byte[] trackBuffer1 = new byte[128];
        byte[] trackBuffer2 = new byte[128];
        byte[] track1 = new byte[128];
        byte[] track2 = new byte[128];
        byte[] pan = new byte[128];
        byte track1Length = 0;
        byte track2Length = 0;
        byte panLength = 0;

        // hasField checks each length byte before it is used as a copy length, so a truncated
        // field yields error 1 instead of reading past the array.
        if (!hasField(pinpadData, 0)) {
            return new TrackData(1, pan, track1, track2, (byte)0, (byte)0, (byte)0);
        }

        // A zero track 1 length ends parsing here with code 0, even if track 2 or PAN fields
        // follow.
        if (pinpadData[0] != 0) {
            int offset = 0;
            ByteUtils.memcpy(trackBuffer1, offset, pinpadData, 1, pinpadData[0]);
            byte byteLenTrack1 = pinpadData[0];
            // offset now points at the track 2 length byte; a track 1 length of 20 puts it at 21.
            offset += pinpadData[0] + 1;
            byte byteLenTrack2 = 0;
            if (!hasField(pinpadData, offset)) {
                return new TrackData(1, pan, track1, track2, (byte)0, (byte)0, (byte)0);
            }
            if (pinpadData[offset] != 0) {
                ByteUtils.memcpy(trackBuffer2, 0, pinpadData, offset + 1, pinpadData[offset]);
                byteLenTrack2 = pinpadData[offset];
                offset += pinpadData[offset];
            }

            // Steps past the track 2 length byte and lands on the PAN length byte: with lengths 20
            // and 19 that is 21 + 19 + 1 = 41.
            offset++;

            byte byteLenPan = 0;
            if (!hasField(pinpadData, offset)) {
                return new TrackData(1, pan, track1, track2, (byte)0, (byte)0, (byte)0);
            }
            if (pinpadData[offset] != 0) {
                ByteUtils.memcpy(panTack1, 0, pinpadData, offset + 1, pinpadData[offset]);
                byte byteLenPanTrack1 = pinpadData[offset];
                byteLenPan = pinpadData[offset];
            }

            // The PAN is copied as raw bytes, not hex-expanded, with the length byte as given.
            if (byteLenPan != 0) {
                ByteUtils.memcpy(pan, panTack1, byteLenPan);
                panLength = byteLenPan;
            }

            if (byteLenTrack1 != 0) {
                // Each source byte becomes two characters and a terminating 0 must still fit in
                // 128 bytes, so lengths of 64 or more are rejected.
                if (byteLenTrack1 * 2 >= track1.length) {
                    return new TrackData(1, pan, track1, track2, panLength, (byte)0, (byte)0);
                }
                int leng = (byte) (byteLenTrack1 * 2);
                ByteUtils.memcpy(track1,
                        ru.fenvavo.aisino_a90lib.utils.ByteUtils.stringToBytes(ru.fenvavo.aisino_a90lib.utils.ByteUtils.bytesToHexString(trackBuffer1)),
                        leng);
                // Replaces each 'D' with '='; strlen stops at the first 0 byte.
                for (int i = 0; i < ByteUtils.strlen(track1); i++) {

                    if (track1[i] == 'D') {
                        track1[i] = '=';
                    }

                }
                // Only 22 to 38 characters are accepted, meaning source lengths of 11 to 19 bytes,
                // and anything else returns error 1. A trailing '?' is cut by shortening leng
                // before the terminating 0 is written.
                if (leng >=22 && leng <=38) {
                    if (track1[ByteUtils.strlen(track1)-1] == '?') {
                        leng--;
                    }
                    track1[leng] = 0;
                } else {
                    return new TrackData(1, pan, track1, track2, panLength, (byte)leng, (byte)0);
                }
                track1Length = (byte)leng;
            }
            if (byteLenTrack2 != 0) {
                // Same buffer check as track 1, but no minimum or maximum character count is
                // enforced for track 2.
                if (byteLenTrack2 * 2 >= track2.length) {
                    return new TrackData(1, pan, track1, track2, panLength, track1Length, (byte)0);
                }
                int leng = (byte) (byteLenTrack2 * 2);
                ByteUtils.memcpy(track2,
                        ru.fenvavo.aisino_a90lib.utils.ByteUtils.stringToBytes(ru.fenvavo.aisino_a90lib.utils.ByteUtils.bytesToHexString(trackBuffer2)),
                        leng);
                if (track2[ByteUtils.strlen(track2)-1] == '?') {
                    leng--;
                    leng = (byte) leng;
                }
                track2[leng] = 0;
                track2Length=(byte)leng;
            }
        } else {
            // Reached when the track 1 length byte is 0: no data, but no error code either.
            return new TrackData(0, pan, track1, track2, (byte)0, (byte)0, (byte)0);
        }

        return new TrackData(0, pan, track1, track2, panLength, track1Length, track2Length);
    }

    /**
     * True only when offset lies inside the array, the length byte is non-negative, and the whole
     * field fits. In a 10-byte array, length 8 at offset 1 fits (1 + 1 + 8 = 10), but length 9
     * does not.
     */
    private static boolean hasField(byte[] data, int offset) {
        if (offset < 0 || offset >= data.length) {
            return false;
        }
        int length = data[offset];
        return length >= 0 && offset + 1 + length <= data.length;
    }
}
