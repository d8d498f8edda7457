/*
 * Drives the library's native-facing entry points as the host does, first initController and then
 * startReadCard, and checks the host calls that come back. The shadow records those calls as
 * strings into one list shared by all tests. Card data, PIN and keys are fed through system
 * properties named by Terminal's constants, so each test sets them before reading and the
 * after-hook clears them. The list only grows, so each test notes its size first and searches only
 * the later entries.
 */
package ru.quaralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisinolibrary.defaults.AidDefault;
import standin.Terminal;

/** The native host's calls into M4AisinaHelper, answered through ShadowM4AisinaHelperJavaNatives. */
@RunWith(RobolectricTestRunner.class)
public class M4AisinaHelperTest {

    private static final List<String> calls = ShadowM4AisinaHelperJavaNatives.calls;
    /** What the library logged while the host's init ran (it logs each command it is handed). */
    private static List<String> initLog;

    @After
    public void takeCardAway() {
        // Without this a later test would still find a card and a PIN, and the no-card test could
        // not reach sendPayError.
        System.clearProperty(Terminal.SWIPE_TRACK1);
        System.clearProperty(Terminal.SWIPE_TRACK2);
        System.clearProperty(Terminal.PIN);
        System.clearProperty(Terminal.PED_KEYS);
    }

    @Test
    public void initControllerHandsEveryAidToTheLibraryThenCallsInitFinished() throws InterruptedException {
        init();
        for (ApplicationId aid : new AidDefault().getAids()) {
            assertTrue(aid.toString(), initLog.contains("Aid: " + aid));
        }
        assertEquals(1, Collections.frequency(calls, "initFinished()"));
    }

    @Test
    public void swipedCardWithPinEndsInSendPayFinishedWithTagsAndDate() throws InterruptedException {
        init();
        System.setProperty(Terminal.SWIPE_TRACK1, "B4000000000000002^TEST/CARD^30121010000000000000");
        System.setProperty(Terminal.SWIPE_TRACK2, "4000000000000002=30121010000000000000");
        System.setProperty(Terminal.PIN, "1234");
        System.setProperty(Terminal.PED_KEYS, "1=00112233445566778899AABBCCDDEEFF");
        int from = calls.size();
        assertTrue(M4AisinaHelper.startReadCard("100"));
        String call = await(from, "sendPay");
        // The payment result must carry the 9F33 entry shown among its quoted tags, followed by a
        // date and time in year-month-dayThour:minute:second form.
        assertTrue(call, call.matches("sendPayFinished\\(\\{.*\"9F33\":\"60E8C8\".*}, \\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d.*\\)"));
    }

    @Test
    public void noCardEndsInSendPayError() throws InterruptedException {
        init();
        int from = calls.size();
        assertTrue(M4AisinaHelper.startReadCard("100"));
        // The prefix sendPay matches both outcomes, so the check for sendPayError( decides which
        // one arrived.
        assertTrue(await(from, "sendPay").startsWith("sendPayError("));
    }

    private static void init() throws InterruptedException {
        // initController runs only on the first call. Later calls reuse the first run's log and
        // calls, which is why each test searches only from its own starting size.
        if (initLog == null) {
            M4AisinaHelper.initController(RuntimeEnvironment.getApplication());
            await(0, "initFinished");
            // Read right after initFinished, so the log holds everything logged up to the end of
            // init.
            initLog = ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
        }
    }

    private static String await(int from, String call) throws InterruptedException {
        // Polls every 100 ms for up to 180 s and returns the first call, at or after index from,
        // that starts with the prefix.
        for (long end = System.currentTimeMillis() + 180_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (String c : calls.subList(from, calls.size())) {
                if (c.startsWith(call)) {
                    return c;
                }
            }
        }
        fail("no " + call);
        return null;
    }
}
