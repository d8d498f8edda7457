/*
 * Makes the host's two calls in order and waits after each for the matching callback that the
 * shadow records. It fails if a callback does not arrive within WAIT_MS.
 */
package starts;

import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.quaralix.M4AisinaHelper;
import ru.quaralix.ShadowM4AisinaHelperJavaNatives;

/**
 * The native host app's part, under Robolectric: starts M4AisinaHelper with the app's context,
 * waits for initFinished, then starts a card read for the amount given by -Damount while the
 * stand-in terminal presents the card the terminal.* settings name, and waits for sendPayFinished
 * or sendPayError. The host's side of the natives is ShadowM4AisinaHelperJavaNatives.
 * Run: mvn -q test -Dtest=starts.HostStart -Damount=100
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {

    private static final long WAIT_MS = 300_000;

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        M4AisinaHelper.initController(RuntimeEnvironment.getApplication());
        await("initFinished");
        // The amount is passed as given, so without -Damount it is null. The returned flag is not
        // checked.
        M4AisinaHelper.startReadCard(System.getProperty("amount"));
        // The prefix sendPay is matched by sendPayFinished and sendPayError alike, so either one
        // ends the run.
        await("sendPay");
    }

    private static void await(String call) throws InterruptedException {
        List<String> calls = ShadowM4AisinaHelperJavaNatives.calls;
        for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Scans the whole list on every pass, which works because this run makes only one init
            // and one read.
            for (String c : calls) {
                if (c.startsWith(call)) {
                    return;
                }
            }
        }
        fail("no " + call + " within " + WAIT_MS + " ms");
    }
}
