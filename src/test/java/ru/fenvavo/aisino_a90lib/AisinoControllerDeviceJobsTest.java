/*
 * Drives AisinoController's key loading, check value, custom key cipher, MAC, version, serial
 * number, barcode, APK install and uninstall, and PIN pad listener calls under Robolectric. A test
 * that needs keys loads them first: the layer key, then every master key, then every session key.
 * Answers acts as every callback handler at once and queues each answer or CommandError, so a test
 * makes a controller call and then takes the next answer within 30 seconds. Errors are checked by
 * the prefix of CommandError's toString.
 */
package ru.fenvavo.aisino_a90lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import standin.Terminal;

/**
 * The key, crypto, device-information, barcode and APK jobs of AisinoController on the stand-in
 * terminal. Expected values were computed with openssl (des-ede ECB; X9.19 as DES-CBC with the
 * key's left half, 3DES on the last block).
 */
@RunWith(RobolectricTestRunner.class)
public class AisinoControllerDeviceJobsTest {

    /**
     * The layer key in the clear. loadKeys writes it first, and the master keys are enciphered
     * under it.
     */
    private static final String TLK = "0123456789ABCDEFFEDCBA9876543210";
    /** Master key 404142434445464748494A4B4C4D4E4F enciphered under the TLK. */
    private static final String MASTER_UNDER_TLK = "13893F6EAD67582CCD80D02A960E2FFF";
    /** Session key 00112233445566778899AABBCCDDEEFF (check value FB0975) enciphered under the master key. */
    private static final String SESSION_UNDER_MASTER = "6260E7C6A3E3376E21B427EF79471763";
    /** Custom key FEDCBA98765432100123456789ABCDEF enciphered under the master key. */
    private static final String CUSTOM_UNDER_MASTER = "E0C8AA582DAB10BAFF3E0B17BD60FE2C";

    /**
     * JUnit makes a new instance for each test, so every test gets its own controller and its own
     * answer queue.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AisinoController controller = new AisinoController();
    private final Answers answers = new Answers();

    @Before
    public void init() {
        // No receiver is given here; every call below passes Answers as its handler instead.
        controller.init(null, context, new Configuration.Builder().build());
    }

    @After
    public void clearSettings() {
        // Cleared after every test so a barcode set in one test cannot reach
        // scanBarcodeWithNoneShownTimesOut, which needs the setting unset.
        System.clearProperty(Terminal.BARCODE);
    }

    @Test
    public void keysLoadAndTheirCheckValueIsVerified() throws Exception {
        loadKeys();
        // The same enciphered session key is checked twice, once against its real check value and
        // once against zeros, so both outcomes of the comparison arrive as Booleans in call order.
        controller.checkKcv(answers, new CheckKcvData("FB0975", SessionKeyType.AK, SESSION_UNDER_MASTER, MasterKeyType.AK));
        assertEquals(true, answers.next());
        controller.checkKcv(answers, new CheckKcvData("000000", SessionKeyType.AK, SESSION_UNDER_MASTER, MasterKeyType.AK));
        assertEquals(false, answers.next());
    }

    @Test
    public void customKeyEnciphersAndMacs() throws Exception {
        loadKeys();
        // One 8-byte block of data gives back one 8-byte block, 16 hex digits. The MAC call over
        // 16 bytes gives 8 hex digits.
        controller.encryptByCustomKey(answers, new EncryptByCustomSessionKeyData("1122334455667788", CUSTOM_UNDER_MASTER, EncryptionByCustomKeyAlgorithm.TRIPLE_DES, MasterKeyType.PK));
        assertEquals("ECAA54F11CEDC517", answers.next());
        controller.encryptByCustomKey(answers, new EncryptByCustomSessionKeyData("11223344556677888877665544332211", CUSTOM_UNDER_MASTER, EncryptionByCustomKeyAlgorithm.MAC, MasterKeyType.PK));
        assertEquals("FE1967B9", answers.next());
    }

    @Test
    public void customKeyThePedRefusesIsABadKey() throws Exception {
        loadKeys();
        // A five-byte key matches no DES key length, so the controller is expected to answer with
        // a CommandError of code -1 and description BadKey.
        controller.encryptByCustomKey(answers, new EncryptByCustomSessionKeyData("1122334455667788", "0102030405", EncryptionByCustomKeyAlgorithm.TRIPLE_DES, MasterKeyType.PK));
        assertTrue(answers.next().toString().startsWith("Code: -1 Description: BadKey"));
    }

    @Test
    public void macIsComputedWithTheSessionMacKey() throws Exception {
        loadKeys();
        // 24 bytes make three whole 8-byte blocks, MACed with the session MAC key loaded above.
        // The answer is 8 hex digits.
        controller.calculateMac(answers, new MacCalculationData("4E6F77206973207468652074696D6520666F7220616C6C20"));
        assertEquals("A0636991", answers.next());
    }

    @Test
    public void versionAndSerialNumberOfTheTerminal() throws Exception {
        controller.getVersion(answers);
        // The whole result object is queued so its fields can be read. getVersionNumber must be 5,
        // and the CORE entry must start with 02030100.
        GetVersionCommandResultData version = (GetVersionCommandResultData) answers.next();
        assertEquals(5, version.getVersionNumber());
        assertTrue(version.getVersionMap().get(ReaderVersion.CORE).getVersion().startsWith("02030100"));
        controller.getSerialNumber(answers);
        // The trailing space in the match comes from the " Info: " part of the result's toString,
        // so it pins down the whole serial number.
        assertTrue(answers.next().toString().contains("SerialNumber: SI00000001 "));
    }

    @Test
    public void scanBarcodeGivesTheBarcodeShown() throws Exception {
        // The Terminal.BARCODE setting is the barcode the scanner reports, and the answer must
        // carry that same text.
        System.setProperty(Terminal.BARCODE, "4601234567893");
        controller.scanBarcode(answers, scanData());
        assertEquals("4601234567893", answers.next());
    }

    @Test
    public void scanBarcodeWithNoneShownTimesOut() throws Exception {
        controller.scanBarcode(answers, scanData());
        // With no barcode set, the scan ends in a CommandError of code -6, Scan timeout.
        assertTrue(answers.next().toString().startsWith("Code: -6 Description: Scan timeout"));
    }

    @Test
    public void apkInstallsFromAnExistingFileAndUninstalls() throws Exception {
        File apk = new File(context.getFilesDir(), "update.apk");
        // createNewFile returning true shows the empty file was created fresh for this test.
        assertTrue(apk.createNewFile());
        controller.installApk(answers, apk.getPath(), "com.example.update");
        assertEquals("installed", answers.next());
        // A path that does not exist must be answered with a CommandError of code -1.
        controller.installApk(answers, new File(context.getFilesDir(), "missing.apk").getPath(), "com.example.update");
        assertTrue(answers.next().toString().startsWith("Code: -1 "));
        controller.uninstallApk(answers, "com.example.update");
        // Uninstalling by package name is expected to succeed after the install above.
        assertEquals("uninstalled", answers.next());
    }

    @Test
    public void pinpadClickListenerHandsTheActivityToTheTerminal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is registered on the built and set-up activity. The last SystemApi log line
        // must end with that activity's toString, which shows the activity was passed through.
        controller.addPinpadClickListener(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SystemApi");
        assertTrue(logs.get(logs.size() - 1).msg.endsWith("context " + activity));
    }

    private void loadKeys() throws InterruptedException {
        // Each write waits for its "loaded" answer before the next one. The master keys are
        // enciphered under the layer key and the session keys under the master key, so the keys go
        // in from the top layer down.
        controller.writeLayerKey(new LayerKeyDto(new KeyData(TLK, null)), answers);
        assertEquals("loaded", answers.next());
        // All master key types get the same enciphered key and all session key types the same
        // session key, so a test may use any type.
        for (MasterKeyType type : MasterKeyType.values()) {
            controller.writeMasterKey(new MasterKeyDto(new KeyData(MASTER_UNDER_TLK, null), type), answers);
            assertEquals("loaded", answers.next());
        }
        for (SessionKeyType type : SessionKeyType.values()) {
            controller.writeSessionKey(new SessionKeyDto(new KeyData(SESSION_UNDER_MASTER, null), type), answers);
            assertEquals("loaded", answers.next());
        }
    }

    private static ScanBarcodeData scanData() {
        return new ScanBarcodeData.Builder().scanBarcodeCustomization(new ScanBarcodeCustomizationData.Builder().build()).build();
    }

    /** Every handler's answer (or error), in the order they come. */
    private static class Answers implements LoadKeysCallbackHandler, CheckKcvCallbackHandler, MacCalculationDataCallbackHandler,
            EncryptByCustomSessionKeyCallbackHandler, GetVersionCallbackHandler, GetSerialNumberCallbackHandler,
            ScanBarcodeHandler, InstallApkCallbackHandler, UninstallApkCallbackHandler {

        /**
         * The queue is unbounded and thread-safe, so callbacks may arrive on any thread and stay
         * in arrival order until next takes them.
         */
        private final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        Object next() throws InterruptedException {
            // poll waits up to 30 seconds and returns null on timeout, which fails the test with
            // "no answer" instead of hanging.
            Object answer = queue.poll(30, TimeUnit.SECONDS);
            assertNotNull("no answer", answer);
            return answer;
        }

        @Override
        public void onError(CommandError error) {
            // The error object itself is queued, so tests match on its toString, which carries the
            // code that has no getter.
            queue.add(error);
        }

        @Override
        public void onKeysLoaded() {
            queue.add("loaded");
        }

        @Override
        public void onKcvChecked(CheckKcvCommandResultData result) {
            // Queued as a Boolean, which the tests compare with true or false.
            queue.add(result.isKcvCorrect());
        }

        @Override
        public void onMacCalculated(MacCalculationCommandResultData result) {
            queue.add(result.getMacCalculationResult());
        }

        @Override
        public void onDataEncrypted(EncryptByCustomSessionKeyCommandResultData result) {
            queue.add(result.getEncryptedData());
        }

        @Override
        public void onGetVersionSuccess(GetVersionCommandResultData result) {
            // Whole results are queued where the test reads several fields.
            queue.add(result);
        }

        @Override
        public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData result) {
            queue.add(result);
        }

        @Override
        public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData result) {
            queue.add(result.getBarCodeResult());
        }

        @Override
        public void onApkInstalled() {
            queue.add("installed");
        }

        @Override
        public void onApkUninstalled() {
            queue.add("uninstalled");
        }
    }
}
