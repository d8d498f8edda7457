/*
 * Loads a three-level key chain through the controller, checks the session key, computes a MAC and
 * prints it. Commands are issued back to back, and their results arrive through one object that
 * implements every callback and queues them in finish order. The run then reads them back in the
 * order the commands were issued. Each key is given encrypted under the key written before it, so
 * the layer, master and session writes must keep their order.
 */
package starts;

import android.content.Context;

import com.example.pppoo.printeraisinodemo.controller.AisinoPrinterFlowController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;

/**
 * The library as a program uses it, on the stand-in terminal: init, load the keys (TLK, the MAC
 * master key under it, the MAC session key under that), check the session key's KCV, compute a
 * MAC and print it on a receipt line. Run: mvn -q test -Dtest=starts.LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    private static final String TLK = "0123456789ABCDEFFEDCBA9876543210";
    private static final String MAC_MASTER_KEY_UNDER_TLK = "13B10EC57E299927026CB3ADFD9E7AB8";
    private static final String MAC_SESSION_KEY_UNDER_MASTER = "6260E7C6A3E3376E21B427EF79471763";
    /**
     * The value checkKcv compares against; the answer read back is whether it matches.
     */
    private static final String MAC_SESSION_KEY_KCV = "FB0975";

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        AisinoController controller = new AisinoController();
        controller.init(null, context, new Configuration.Builder().build());

        Answers answers = new Answers();
        // All three writes report to the same Answers, and their results are read back as the
        // first three queue entries.
        controller.writeLayerKey(new LayerKeyDto(new KeyData(TLK, null)), answers);
        controller.writeMasterKey(new MasterKeyDto(new KeyData(MAC_MASTER_KEY_UNDER_TLK, null), MasterKeyType.AK), answers);
        controller.writeSessionKey(new SessionKeyDto(new KeyData(MAC_SESSION_KEY_UNDER_MASTER, null), SessionKeyType.AK), answers);
        // Given the session key as written under the master key, with both key types set to AK to
        // match the writes above.
        controller.checkKcv(answers, new CheckKcvData(MAC_SESSION_KEY_KCV, SessionKeyType.AK, MAC_SESSION_KEY_UNDER_MASTER, MasterKeyType.AK));
        controller.calculateMac(answers, new MacCalculationData("4E6F77206973207468652074696D6520666F7220616C6C20"));
        // The reads assume the commands finish in the order they were issued. An error appears as
        // a CommandError in its place, and a timeout appears as null.
        System.out.println("Keys loaded: " + answers.next() + ", " + answers.next() + ", " + answers.next());
        System.out.println("KCV " + MAC_SESSION_KEY_KCV + " matches: " + answers.next());
        Object mac = answers.next();
        System.out.println("MAC: " + mac);

        // Printing uses its own controller on the same context and runs init, prepare, buffer the
        // line, print and end, in that order.
        AisinoPrinterFlowController printer = new AisinoPrinterFlowController(context);
        printer.init();
        printer.preparePrint();
        printer.addToBuffer("MAC " + mac, true, false);
        printer.startPrint();
        printer.endPrinting();
    }

    /** The handlers' answers, in the order the commands finish. */
    private static class Answers implements LoadKeysCallbackHandler, CheckKcvCallbackHandler, MacCalculationDataCallbackHandler {

        private final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        /**
         * Blocks for up to 30 seconds and returns null if nothing arrived, so a stalled command
         * prints null instead of hanging the run.
         */
        Object next() throws InterruptedException {
            return queue.poll(30, TimeUnit.SECONDS);
        }

        @Override
        public void onKeysLoaded() {
            queue.add("loaded");
        }

        @Override
        public void onKcvChecked(CheckKcvCommandResultData result) {
            queue.add(result.isKcvCorrect());
        }

        @Override
        public void onMacCalculated(MacCalculationCommandResultData result) {
            queue.add(result.getMacCalculationResult());
        }

        @Override
        public void onError(CommandError error) {
            // Errors go on the same queue as results, so the reader sees each one in the slot of
            // the answer it replaces.
            queue.add(error);
        }
    }
}
