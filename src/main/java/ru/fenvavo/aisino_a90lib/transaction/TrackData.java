package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.utils.CommonConvert;

/**
 *  Класс информации всех дорожках карты
 */
public class TrackData {
    private int errorCode;
    /**
     * These 128-byte buffers are replaced by whatever the constructor receives, so the given
     * lengths, not the array sizes, tell how much is valid.
     */
    private byte[] track1 = new byte[128];
    private byte[] track2 = new byte[128];
    private byte[] track3 = new byte[128];
    private byte track1Len;
    private byte track2Len;
    private byte track3Len;
    private final int dataLength = 128;
    /**
     * 128 * 2 + 8 = 264 bytes: room for the data as two characters per byte plus 8 extra.
     */
    private final int encryptedDataLength = dataLength * 2 + 8;

    /**
     * Default buffer; setMaskedPan replaces it with the caller's array rather than copying into
     * it.
     */
    private byte[] maskedPan = new byte[20];
    private byte[] encryptedTrack = new byte[encryptedDataLength];

    /**
     * Конструктор
     * @param errorCode - код ошибки
     * @param pan - номер карты
     * @param track1 - данные первой дорожки
     * @param track2 - данные второй дорожки
     * @param panLen - длина номера карты
     * @param track1Len - длина первой дорожки
     * @param track2Len - длина второй дорожки
     */
    public TrackData(int errorCode, byte[] pan, byte[] track1, byte[] track2, byte panLen, byte track1Len, byte track2Len) {
        this.errorCode = errorCode;
        this.maskedPan = pan;
        this.track1 = track1;
        this.track2 = track2;
        this.track1Len = track1Len;
        this.track2Len = track2Len;
    }

    public void setMaskedPan(byte[] maskedPan) {
        this.maskedPan = maskedPan;
    }

    public byte[] getEncryptedTrack() {
        return encryptedTrack;
    }

    public void setEncryptedTrack(byte[] encryptedTrack) {
        this.encryptedTrack = encryptedTrack;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte getTrack1Len() {
        return track1Len;
    }

    public byte getTrack2Len() {
        return track2Len;
    }

    public byte getTrack3Len() {
        return track3Len;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte[] getMaskedPan() {
        return maskedPan;
    }

    /**
     * Вывод всех дорожек карты
     * @return строка дорожек карты
     */
    @Override
    public String toString() {
        // Prints the whole buffers, ignoring the track lengths, so trailing unused bytes show up
        // too.
        return String.format(" Track1: %s Track2: %s Track3: %s", CommonConvert.bcdToASCString(track1),
                CommonConvert.bcdToASCString(track2), CommonConvert.bcdToASCString(track3));
    }
}
