/*
 * Starts the app through AppStart and performs its tap under Robolectric. The test passes only if
 * some log line under tag TW ends with "dataOut :abc111", the data read back.
 */
package com.example.a90apiservicestest;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import starts.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tapReadsBackWhatTheSecurityMemoryWasGiven() throws Exception {
        AppStart.launchAndTap();
        assertTrue(ShadowLog.getLogsForTag("TW").stream().anyMatch(log -> log.msg.endsWith("dataOut :abc111")));
    }
}
