package com.melmerio.l2;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ru.fenvavo.utils.emv.taglib.SimpleTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;
import standin.Card;
import standin.Terminal;

/**
 * Stand-in for the native part of the terminal's contact EMV kernel: a Robolectric shadow of
 * {@link EMV}. The amounts set go to the tags {@link Common} answers (9F02, 9F03), and the
 * completion follows the issuer's answer. As the kernel does, it calls back into Java with the
 * inserted card's tags: EMV.WaitAppSel when the card holds several applications, and
 * EMV.GetHolderPwd when the card's first cardholder verification rule asks for a PIN. Its other
 * natives answer 0 (instrumented).
 */
@Implements(EMV.class)
public class ShadowEMV {

    /** The length of one application label's block handed to EMV.WaitAppSel. */
    private static final int LABEL_BLOCK = 33;
    /** The kernel's answer for an application choice that is none of those offered (user cancel). */
    private static final int USER_CANCEL = -5;
    /** The kernel's answer when the cardholder bypassed the PIN. */
    private static final int NO_PIN = -12;

    @Implementation
    protected static void SetTradeAmt_Api(byte[] amount, byte[] otherAmount) {
        Common.SetTLV_Api(0x9F02, amount, amount.length);
        Common.SetTLV_Api(0x9F03, otherAmount, otherAmount.length);
    }

    /** 0 when the issuer approved (Result 0), -9 (declined) otherwise. */
    @Implementation
    protected static int Complete_Api(byte result, byte[] script71, byte[] script72, int scriptLen71,
                                      byte[] iccRspData, int iccRspLen, byte[] issuerAuthData, int issAuthLen) {
        // An EMV kernel sends the issuer authentication data and the 71 and 72 scripts to the
        // card, and the card's second GENERATE AC decides the outcome; this stub ignores all of
        // these and follows result alone.
        return result == 0 ? 0 : -9;
    }

    /**
     * A card with two or more applications (61 templates): their labels (50) go to EMV.WaitAppSel,
     * and the index it returns picks the application whose AID (4F) the kernel then answers.
     */
    @Implementation
    protected static int SelectApp_Api(int transAppType, int appSelectType) throws ReflectiveOperationException {
        Card.selected = null;
        List<Map<String, String>> applications = applications();
        if (applications.size() < 2) return 0;
        byte[] labels = new byte[applications.size() * LABEL_BLOCK];
        for (int i = 0; i < applications.size(); i++) {
            byte[] label = HexFormat.of().parseHex(applications.get(i).get("50"));
            System.arraycopy(label, 0, labels, i * LABEL_BLOCK, Math.min(label.length, LABEL_BLOCK - 1));
        }
        Method waitAppSel = EMV.class.getDeclaredMethod("WaitAppSel", int.class, byte[].class, int.class);
        waitAppSel.setAccessible(true);
        int index = (int) waitAppSel.invoke(null, 60, labels, applications.size());
        if (index < 0 || index >= applications.size()) return USER_CANCEL;
        Card.selected = HexFormat.of().parseHex(applications.get(index).get("4F"));
        return 0;
    }

    /**
     * The card's first CV rule in 8E: an online PIN (02) asks EMV.GetHolderPwd with no buffer, an
     * offline one (01, 03, 04, 05) with a buffer and the tries left (9F17, else 3). 0 when the PIN
     * was given or bypassed, the callback's code otherwise; 0 with no callback for any other rule.
     */
    @Implementation
    protected static int VerifyCardholder_Api() {
        Map<Integer, byte[]> card = Card.tags(Terminal.CHIP_TLV);
        byte[] cvmList = card.get(0x8E);
        if (cvmList == null || cvmList.length < 10) return 0;
        // Only the first CV rule is used here, and its condition byte and its "apply succeeding
        // rule" bit (40) are ignored; an EMV kernel instead checks each rule's condition and moves
        // on through the list when a rule fails.
        int method = cvmList[8] & 0x3F;
        int result;
        if (method == 0x02) {
            result = EMV.GetHolderPwd(0, 0, null);
        } else if (method >= 0x01 && method <= 0x05) {
            byte[] triesLeft = card.get(0x9F17);
            result = EMV.GetHolderPwd(0, triesLeft == null ? 3 : triesLeft[0], new byte[16]);
        } else {
            return 0;
        }
        return result == NO_PIN ? 0 : result;
    }

    /** The inserted card's application templates (61), each as its tags. */
    private static List<Map<String, String>> applications() {
        List<Map<String, String>> applications = new ArrayList<>();
        String tlv = Terminal.get(Terminal.CHIP_TLV);
        if (tlv == null) return applications;
        try {
            for (SimpleTag tag : TagUtils.parseWithNotUniqueTags(tlv)) {
                if (tag.getKey().equals("61")) applications.add(TagUtils.parseWithUniqueTags(tag.getValue()));
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not BER-TLV: " + tlv, e);
        }
        return applications;
    }
}
