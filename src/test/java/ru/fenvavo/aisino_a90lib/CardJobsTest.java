/*
 * Drives AisinoController's card reading, payment, completion, TLV, AID and CA key calls under
 * Robolectric. Each card is presented by setting Terminal system properties before the read. One
 * dynamic proxy acts as every callback handler: it queues each call as its method name and first
 * argument and answers synchronization requests itself, and next checks that the expected call
 * arrived within 30 seconds. Each test starts from cleaned data with the default AIDs loaded, and
 * every card setting is cleared afterwards so no card carries over into the next test.
 */
package ru.fenvavo.aisino_a90lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.fenvavo.aisino_common.AisinoCallbackReceiver;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.aisinolibrary.defaults.AidDefault;
import ru.fenvavo.aisinolibrary.defaults.DefaultPublicKey;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import standin.Terminal;

/**
 * The card jobs of AisinoController on the stand-in terminal: its readers give the card of the
 * terminal.* settings, its kernels take a tapped card by the applications loaded into them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    private static final String PAN = "4761739001010010";
    /**
     * Track 1 with the name TEST/CARD between the two '^'. Every swipe sets it together with the
     * track 2 under test.
     */
    private static final String TRACK1 = "B4761739001010010^TEST/CARD^30121010000000000000";
    /**
     * Track 2 in stripe form: the PAN, '=', expiry 3012, service code 101, then discretionary
     * data.
     */
    private static final String TRACK2 = "4761739001010010=30121010000000000000";
    /** Service code 201: the card prefers its chip. */
    private static final String TRACK2_CHIP = "4761739001010010=30122010000000000000";
    /** 4F AID, 5A PAN, 57 track 2 (expiry 2512), 5F20 name CHIP/TEST, 9F26 cryptogram, 9F27 80. */
    private static final String CHIP = "4F07A00000000310105A08476173900101001057114761739001010010D2512201123456789F"
            + "5F2009434849502F544553549F260811223344556677889F270180";
    /** 5A PAN, 57 track 2, 5F20 name VISA/TEST. */
    private static final String VISA = "5A08476173900101001057114761739001010010D2512201123456789F5F2009564953412F54455354";
    private static final String MASTERCARD = "5A08541333008901001257115413330089010012D2612201000000000F";
    /** 5A PAN, 57 track 2; 8E CVM list (no amounts) whose first rule is an online PIN (42). */
    private static final String MASTERCARD_ONLINE_PIN = MASTERCARD + "8E0C000000000000000042031F03";
    /** Two applications (61: 4F, 50 MC CREDIT; 61: 4F, 50 MAESTRO DEBIT) before 5A and 57. */
    private static final String TWO_APPLICATIONS = "61144F07A000000004101050094D4320435245444954"
            + "61184F07A0000000043060500D4D41455354524F204445424954" + MASTERCARD;
    private static final String MIR = "5A08220000000000000457112200000000000004D2712201000000000F";
    /** Keys as in AisinoControllerDeviceJobsTest: each session key (PIN, MAC, data) is 00112233445566778899AABBCCDDEEFF. */
    private static final String TLK = "0123456789ABCDEFFEDCBA9876543210";
    private static final String MASTER_UNDER_TLK = "13893F6EAD67582CCD80D02A960E2FFF";
    private static final String SESSION_UNDER_MASTER = "6260E7C6A3E3376E21B427EF79471763";

    /**
     * The proxy fills this from whichever thread calls it, and next drains it in order.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    /** The index the cardholder picks when offered the card's applications. */
    private volatile int chosenApplication;
    /** Every handler of the jobs: records each call as {method name, first argument}. */
    private final AisinoCallbackReceiver receiver = (AisinoCallbackReceiver) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AisinoCallbackReceiver.class, GetTlvCallbackHandler.class},
            (proxy, method, args) -> {
                // Object methods are answered directly and never recorded: equals is identity,
                // hashCode is 0 and toString is "receiver". Logging or comparing the proxy
                // therefore adds no events.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "receiver";
                }
                // A Synchronization as the first argument means the controller is waiting for a
                // reply. It is released at once with null, and the call is not queued.
                if (args != null && args[0] instanceof SynchronizeUtils.Synchronization) {
                    ((SynchronizeUtils.Synchronization<?>) args[0]).unlockAndReturnValue(null);
                } else {
                    // A Synchronization as the second argument is the application choice. It is
                    // released with chosenApplication, and the call is still queued with its first
                    // argument, the offered list.
                    if (args != null && args.length > 1 && args[1] instanceof SynchronizeUtils.Synchronization) {
                        ((SynchronizeUtils.Synchronization<Integer>) args[1]).unlockAndReturnValue(chosenApplication);
                    }
                    // A call without arguments is queued with null as its argument.
                    events.add(new Object[]{method.getName(), args == null ? null : args[0]});
                }
                // Null is the only return value, so every handler method the proxy serves must
                // return void or an object type; a primitive return would make the proxy throw.
                return null;
            });
    private final AisinoController controller = new AisinoController();

    @Before
    public void init() throws InterruptedException {
        // cleanData followed by loadAids gives each test the same starting state, whatever an
        // earlier test left behind.
        controller.init(receiver, RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        controller.cleanData();
        loadAids();
    }

    @After
    public void takeCardAway() {
        // Clears every card setting. Tests also call this between reads to take one card away
        // before presenting another.
        for (String setting : new String[]{Terminal.SWIPE_TRACK1, Terminal.SWIPE_TRACK2, Terminal.CHIP_TLV, Terminal.CHIP_MUTE,
                Terminal.TAP_AID, Terminal.TAP_TLV, Terminal.MIFARE_UID, Terminal.PIN}) {
            System.clearProperty(setting);
        }
    }

    @Test
    public void aidsDecideWhetherAKernelTakesATappedCard() throws InterruptedException {
        // With no AIDs loaded, no kernel accepts the tapped card, so the read fails with code -4.
        // After loadAids the same tap succeeds.
        controller.clearAids(receiver);
        next("onAidsCleaned");
        tap("A0000000031010", VISA);
        assertError("-4", readCard(5000, "onError"));
        loadAids();
        assertEquals(PAN, this.<ReadCardResultData>readCard(5000, "onReadCardSuccess").getClearPan());
    }

    @Test
    public void publicKeysLoadAndAnInconsistentOneIsRefused() throws InterruptedException {
        controller.clearPublicKeys(receiver);
        next("onPublicKeyCleaned");
        PublicKey key = new DefaultPublicKey().getPublicKey().get(0);
        // The key's own generated checksum is loaded first and accepted. Forty zero hex digits do
        // not match the key, so the same key is then refused with code -1.
        controller.addPublicKey(key.checkSum(key.generateCheckSum()), receiver);
        next("onPublicKeyLoaded");
        controller.addPublicKey(key.checkSum("0000000000000000000000000000000000000000"), receiver);
        assertError("-1", next("onError"));
    }

    @Test
    public void swipeGivesPanAndEncryptedTracks() throws InterruptedException {
        swipe(TRACK2);
        ReadCardResultData read = readCard(5000, "onReadCardSuccess");
        assertEquals(CardInteractionType.MAGNETIC_STRIPE, read.getCardInteractionType());
        assertEquals(PAN, read.getClearPan());
        // The returned track 2 has 'D' where the stripe had '=', so the match covers the PAN, the
        // separator, expiry 3012 and service code 101.
        assertTrue(read.getTrackData().getTrack2(), read.getTrackData().getTrack2().startsWith(PAN + "D3012101"));
        // "%track1?;track2?" (80 bytes, whole 8-byte blocks) enciphered.
        assertEquals(160, read.getTrackData().getEncryptedTrack().length());
    }

    @Test
    public void swipePaymentEnciphersTheTypedPinAndHashesTheTrack() throws InterruptedException {
        // Keys are loaded first because the typed PIN is enciphered under the PIN session key.
        loadKeys();
        swipe(TRACK2);
        readCard(5000, "onReadCardSuccess");
        System.setProperty(Terminal.PIN, "1234");
        // The PIN is set only after the read, so only the payment uses it. Only the first 16 hex
        // digits of the PIN block, one 8-byte block, are compared.
        PaymentCommandResultData paid = pay();
        // ISO 9564 format 0 block 041223C6FFEFEFFE (PIN 1234, PAN 4761739001010010) under the PIN key.
        assertEquals("63AC03D4BF6ECEA3", paid.getPinBlock().substring(0, 16));
        assertNotNull(paid.getEncryptedHashesContainer().getMac());
    }

    @Test
    public void swipeOfAChipCardAsksForTheChipAndTheReadContinuesWithIt() throws InterruptedException {
        swipe(TRACK2_CHIP);
        // Service code 201 ends the swipe with a chip request instead of a result.
        readCard(5000, "onMagneticWithChipPreferable");
        // The swipe settings are cleared and the chip data is set, so readCardContinue, given
        // fresh read data, can find only the chip.
        takeCardAway();
        System.setProperty(Terminal.CHIP_TLV, CHIP);
        controller.readCardContinue(receiver, readCardData(5000));
        assertEquals(CardInteractionType.EMV, this.<ReadCardResultData>next("onReadCardSuccess").getCardInteractionType());
    }

    @Test
    public void chipCardGivesThePanOfItsTags() throws InterruptedException {
        System.setProperty(Terminal.CHIP_TLV, CHIP);
        ReadCardResultData read = readCard(5000, "onReadCardSuccess");
        assertEquals(CardInteractionType.EMV, read.getCardInteractionType());
        assertEquals(PAN, read.getClearPan());
    }

    @Test
    public void chipThatDoesNotAnswerFallsBack() throws InterruptedException {
        System.setProperty(Terminal.CHIP_MUTE, "true");
        readCard(5000, "onFallback");
    }

    @Test
    public void tappedCardsGoToTheirOwnKernelsAndAnUnknownOneToNone() throws InterruptedException {
        // Each row is {AID, tags, expected PAN, kernel name}. The kernel name is the word that
        // kernelThatTookTheCard cuts from the manager's log line.
        String[][] cards = {{"A0000000031010", VISA, "4761739001010010", "Paywave"},
                {"A0000000041010", MASTERCARD, "5413330089010012", "Paypass"}, {"A0000006581010", MIR, "2200000000000004", "Mir"}};
        for (String[] card : cards) {
            tap(card[0], card[1]);
            ReadCardResultData read = readCard(5000, "onReadCardSuccess");
            assertEquals(CardInteractionType.CONTACTLESS_EMV, read.getCardInteractionType());
            assertEquals(card[2], read.getClearPan());
            assertEquals(card[3], kernelThatTookTheCard());
        }
        // This AID is expected to find no kernel, so the read fails with code -4, just as with no
        // AIDs at all.
        tap("A0000009991010", VISA);
        assertError("-4", readCard(5000, "onError"));
    }

    @Test
    public void mifareCardGivesItsUid() throws InterruptedException {
        System.setProperty(Terminal.MIFARE_UID, "04A1B2C3D4E5F6");
        ReadCardResultData read = readCard(5000, "onReadCardSuccess");
        assertEquals(CardInteractionType.MIFARE, read.getCardInteractionType());
        // startsWith lets the result carry more than the seven-byte UID that was set.
        assertTrue(read.getMifareData().getCardUid().startsWith("04A1B2C3D4E5F6"));
    }

    @Test
    public void noCardEndsInTheTimeoutError() throws InterruptedException {
        // With no card set and a 1000 ms timeout, the read ends in an error of code -1.
        assertError("-1", readCard(1000, "onError"));
    }

    @Test
    public void cardDataOfASwipeAndOfAChip() throws InterruptedException {
        swipe(TRACK2);
        controller.getCardData(receiver, new GetCardData.Builder().timeout(5000).build());
        GetCardDataResult swiped = next("onGetCardDataSuccess");
        // The PAN comes back masked, keeping 476173 at the front and 0010 at the end with zeros
        // between. A swipe is expected to give no cardholder name.
        assertEquals("4761730000000010 3012 null", swiped.getPan() + " " + swiped.getExpDate() + " " + swiped.getCardHolderName());
        takeCardAway();
        System.setProperty(Terminal.CHIP_TLV, CHIP);
        controller.getCardData(receiver, new GetCardData.Builder().timeout(5000).build());
        GetCardDataResult chip = next("onGetCardDataSuccess");
        // The chip read gives the same masked PAN, but with expiry 2512 and the name taken from
        // its tags.
        assertEquals("4761730000000010 2512 CHIP/TEST", chip.getPan() + " " + chip.getExpDate() + " " + chip.getCardHolderName());
    }

    @Test
    public void chipPaymentThenItsTags() throws InterruptedException {
        System.setProperty(Terminal.CHIP_TLV, CHIP);
        readCard(5000, "onReadCardSuccess");
        PaymentCommandResultData paid = pay();
        assertEquals(CardInteractionType.EMV, paid.getCardInteractionType());
        // The cast works because the proxy implements GetTlvCallbackHandler as well as
        // AisinoCallbackReceiver.
        controller.getTlv((GetTlvCallbackHandler) receiver);
        Map<BaseEmvTag, String> tags = this.<GetTlvCommandResultData>next("onGetTlvSuccess").getTlv();
        assertEquals("4761730000000010", tags.get(BaseEmvTag.PAN));
        assertEquals("1122334455667788", tags.get(BaseEmvTag.ApplicationCryptogram));
        // The amount 10000 from readCardData appears here as 12 digits.
        assertEquals("000000010000", tags.get(BaseEmvTag.AmountAuthorizedNumeric));
        assertTrue(tags.get(BaseEmvTag.Track2EquivalentData).startsWith(PAN + "D2512"));
        // Tag 57 as TLV (19 bytes, whole 8-byte blocks) enciphered.
        assertEquals(48, tags.get(BaseEmvTag.EncryptedTrack2Data).length());
    }

    @Test
    public void tapPaymentWithoutCardholderVerification() throws InterruptedException {
        tap("A0000000041010", MASTERCARD);
        readCard(5000, "onReadCardSuccess");
        PaymentCommandResultData paid = pay();
        assertEquals(CardInteractionType.CONTACTLESS_EMV, paid.getCardInteractionType());
        assertEquals(ContactlessCvm.NoCvm, paid.getContactlessCvm());
    }

    @Test
    public void completionFollowsTheHostsAnswer() throws InterruptedException {
        System.setProperty(Terminal.CHIP_TLV, CHIP);
        readCard(5000, "onReadCardSuccess");
        pay();
        // The same payment is completed twice, first with an approving and then with a denying
        // host answer, and each must map to its own CompleteType.
        assertEquals(CompleteType.APPROVED, complete(HostResponse.ONLINE_APPROVE).getCompleteType());
        assertEquals(CompleteType.DECLINED, complete(HostResponse.ONLINE_DENIAL).getCompleteType());
    }

    /** The chip card's CVM list asks for an online PIN: the typed one is enciphered, none typed is an error. */
    @Test
    public void chipCardAskingForAnOnlinePinPaysWithThePinBlock() throws InterruptedException {
        loadKeys();
        System.setProperty(Terminal.CHIP_TLV, MASTERCARD_ONLINE_PIN);
        System.setProperty(Terminal.PIN, "2468");
        readCard(5000, "onReadCardSuccess");
        PaymentCommandResultData paid = pay();
        // ISO 9564 format 0 block 04245BCFF76FEFFE (PIN 2468, PAN 5413330089010012) under the PIN key.
        assertEquals("717F9580663B2A0A", paid.getPinBlock().substring(0, 16));
        assertTrue(paid.isNeedOnline());
        // Without a PIN, the same card is read again and the payment is started directly, since no
        // onPaymentSuccess will come, only an error.
        System.clearProperty(Terminal.PIN);
        readCard(5000, "onReadCardSuccess");
        startPayment();
        next("onError");
    }

    @Test
    public void cardWithTwoApplicationsLetsTheCardholderChoose() throws InterruptedException {
        System.setProperty(Terminal.CHIP_TLV, TWO_APPLICATIONS);
        // Index 1 picks the second offered application, MAESTRO DEBIT, whose AID the tags must
        // then show.
        chosenApplication = 1;
        // Called directly rather than through readCard, because the application prompt arrives
        // before the read result.
        controller.readCard(receiver, readCardData(5000));
        List<ApplicationId> offered = next("onPromptApplicationSelection");
        assertEquals("MC CREDIT", offered.get(0).getLabel());
        assertEquals("MAESTRO DEBIT", offered.get(1).getLabel());
        next("onReadCardSuccess");
        controller.getTlv((GetTlvCallbackHandler) receiver);
        Map<BaseEmvTag, String> tags = this.<GetTlvCommandResultData>next("onGetTlvSuccess").getTlv();
        assertEquals("A0000000043060", tags.get(BaseEmvTag.ApplicationIdentifier));
    }

    /** The CVM that the PayWave kernel gives reaches the payment result. */
    @Test
    public void tappedVisaCardsCvmReachesThePaymentResult() throws InterruptedException {
        // A 9F6C tag is appended to the VISA card's tags, and the payment result must then report
        // Signature.
        tap("A0000000031010", VISA + "9F6C024000");
        readCard(5000, "onReadCardSuccess");
        assertEquals(ContactlessCvm.Signature, pay().getContactlessCvm());
    }

    /**
     * Clears the AID list, then adds every default AID, waiting for each acknowledgement before
     * adding the next.
     */
    private void loadAids() throws InterruptedException {
        controller.clearAids(receiver);
        next("onAidsCleaned");
        for (ApplicationId aid : new AidDefault().getAids()) {
            controller.addAid(aid, receiver);
            next("onAidLoaded");
        }
    }

    /**
     * Uses the same key order as AisinoControllerDeviceJobsTest, with the proxy as handler, so
     * each write answers with onKeysLoaded.
     */
    private void loadKeys() throws InterruptedException {
        controller.writeLayerKey(new LayerKeyDto(new KeyData(TLK, null)), receiver);
        next("onKeysLoaded");
        for (MasterKeyType type : MasterKeyType.values()) {
            controller.writeMasterKey(new MasterKeyDto(new KeyData(MASTER_UNDER_TLK, null), type), receiver);
            next("onKeysLoaded");
        }
        for (SessionKeyType type : SessionKeyType.values()) {
            controller.writeSessionKey(new SessionKeyDto(new KeyData(SESSION_UNDER_MASTER, null), type), receiver);
            next("onKeysLoaded");
        }
    }

    private static void swipe(String track2) {
        // Track 1 is always TRACK1; only track 2 varies between swipes.
        System.setProperty(Terminal.SWIPE_TRACK1, TRACK1);
        System.setProperty(Terminal.SWIPE_TRACK2, track2);
    }

    private static void tap(String aid, String tags) {
        System.setProperty(Terminal.TAP_AID, aid);
        System.setProperty(Terminal.TAP_TLV, tags);
    }

    /**
     * The type parameter lets the caller take either a success result or a CommandError from the
     * same helper.
     */
    private <T> T readCard(int timeout, String expected) throws InterruptedException {
        controller.readCard(receiver, readCardData(timeout));
        return next(expected);
    }

    private PaymentCommandResultData pay() throws InterruptedException {
        startPayment();
        return next("onPaymentSuccess");
    }

    private void startPayment() {
        // The parser result demands an online PIN, and the status callback is ignored.
        ParserResultData parsed = new ParserResultData();
        parsed.setRequiredOnlinePin(true);
        controller.startTransaction(new CommonTransactionData.Builder(new EmvParamDataExternal(), TransactionType.GOODS, null, PAN)
                .setParserResultData(parsed).setCurrencyCode("0643").setCurrencyExponent("2").setCountryCode("0643").build(),
                receiver, status -> { });
    }

    private CompleteTransactionCommandResultData complete(HostResponse response) throws InterruptedException {
        // The response code is "00" for every host answer, so only the HostResponse differs
        // between completions.
        controller.completeTransaction(new PaymentCompleteTransactionData.Builder(response, null).setRspCode("00").build(), receiver);
        return next("onTransactionCompleted");
    }

    private static ReadCardData readCardData(int timeout) {
        // Sets amount 10000 with exponent 2, MAC data from a default builder, and the timeout the
        // caller gives.
        return new ReadCardData.Builder(new EmvParamDataExternal(), TransactionType.GOODS).setAmount(10000).setCurrencyCode("0643")
                .setCurrencyExponent("2").setCountryCode("0643").setCapabilities("60E8C8").setTimeout(timeout)
                .setMacData(new MacData.Builder().build()).setExternalTerminalId("T0000001").build();
    }

    /** The manager whose kernel selected the last tapped card, from the log of ContactlessHelper. */
    private static String kernelThatTookTheCard() {
        // Log lines pile up over the taps of one test, so the last matching line wins. A line such
        // as "checkApplication a.b.ContactlessPaywaveManager@1a2b Code: 0" yields "Paywave", and
        // no matching line leaves null.
        String taken = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (log.msg.startsWith("checkApplication") && log.msg.endsWith("Code: 0")) {
                taken = log.msg.replaceAll(".*\\.Contactless(\\w+)Manager@.*", "$1");
            }
        }
        return taken;
    }

    private static void assertError(String code, Object error) {
        // The leading space lets " Code: " match at the very start of the text. The trailing space
        // stops code -1 from matching "Code: -10 ".
        assertTrue(String.valueOf(error), (" " + error).contains(" Code: " + code + " "));
    }

    @SuppressWarnings("unchecked")
    private <T> T next(String expected) throws InterruptedException {
        // Waits up to 30 seconds; if no event arrives, the test fails with "no" followed by the
        // expected name.
        Object[] event = events.poll(30, TimeUnit.SECONDS);
        assertNotNull("no " + expected, event);
        // Name and argument are compared together so a wrong event shows both in the failure
        // message. The argument part is the same on both sides, so only the name can differ.
        assertEquals(expected + " " + event[1], event[0] + " " + event[1]);
        return (T) event[1];
    }
}
