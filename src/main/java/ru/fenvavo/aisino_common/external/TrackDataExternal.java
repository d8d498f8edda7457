/*
 * Holder for card track strings, filled only through the four-argument constructor since there are
 * no setters; the no-argument constructor leaves every field null.
 */
package ru.fenvavo.aisino_common.external;

/**
 * Provides access to the three track data strings and the encrypted track data read from the card.
 */
public class TrackDataExternal {

    private String track1;

    private String track2;

    private String track3;

    private String encryptedTrack;

    public TrackDataExternal() {
    }

    public TrackDataExternal(String track1, String track2, String track3, String encryptedTrack) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.encryptedTrack = encryptedTrack;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    @Override
    public String toString() {
        // Prints only track1 and encryptedTrack, each after a newline; track2 and track3 are not
        // shown.
        return String.format("\nTrack1: %s \nEncryptedTrack: %s", track1, encryptedTrack);
    }
}
