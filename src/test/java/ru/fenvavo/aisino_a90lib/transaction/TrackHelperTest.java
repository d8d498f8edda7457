/*
 * Checks that TrackHelper splits magnetic track 1 and track 2 data into their fields, and that it
 * decides from a service code whether the chip should be used.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;

public class TrackHelperTest {

    private final TrackHelper trackHelper = new TrackHelper();

    @Test
    public void track2WithEqualsSignOrWithD() {
        // As swiped, with sentinels and the reader's NUL padding; and as the hex of tag 57.
        for (String track : new String[]{";4761739001010119=25122011143804400000?\0\0\0", "4761739001010119D25122011143804400000F"}) {
            // In both forms the PAN runs up to the separator ('=' or 'D'). The next seven digits
            // split into expiry 2512 and then service code 201. Sentinels, NUL padding and the
            // trailing F must not leak into any field.
            Track2 track2 = trackHelper.initTrack2(track);
            assertEquals("4761739001010119", track2.getPan());
            assertEquals("2512", track2.getExpDate());
            assertEquals("201", track2.getServiceCode());
        }
    }

    @Test
    public void track1FormatB() {
        Track1 track1 = trackHelper.initTrack1("%B4761739001010119^CARDHOLDER/VISA   ^2512201114380000?");
        assertEquals("4761739001010119", track1.getPan());
        assertEquals("CARDHOLDER/VISA", track1.getName());
        assertEquals("2512", track1.getExpDate());
        assertEquals("201", track1.getServiceCode());
        // The name's padding spaces are trimmed. Discretionary data is what follows the expiry and
        // service code, 114380000, without the '?' end sentinel.
        assertEquals("114380000", track1.getDiscretionaryData());
    }

    @Test
    public void serviceCodeStartingWith2PrefersTheChip() {
        assertTrue(trackHelper.isNeedChip("201"));
        // Only the service code's first digit differs here: 2 asks for the chip and 1 does not.
        assertFalse(trackHelper.isNeedChip("101"));
    }
}
