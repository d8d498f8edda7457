/*
 * Checks that the boot broadcast starts WaitService and that the service stops itself, through
 * AppStart.boot, which returns true only when the service stopped itself within its wait.
 */
package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import starts.AppStart;

@RunWith(RobolectricTestRunner.class)
public class WaitServiceTest {

    @Test
    public void bootStartsWaitServiceWhichStopsOnceTheSdkServiceRuns() throws Exception {
        assertTrue(AppStart.boot(RuntimeEnvironment.getApplication()));
    }
}
