package com.melmerio.l2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native part of the terminal's contact EMV kernel: a Robolectric shadow of
 * {@link EMV}. The amounts set go to the tags {@link Common} answers (9F02, 9F03), and the
 * completion follows the issuer's answer. Its other natives answer 0 (instrumented).
 */
@Implements(EMV.class)
public class ShadowEMV {

    @Implementation
    protected static void SetTradeAmt_Api(byte[] amount, byte[] otherAmount) {
        Common.SetTLV_Api(0x9F02, amount, amount.length);
        Common.SetTLV_Api(0x9F03, otherAmount, otherAmount.length);
    }

    /** 0 when the issuer approved (Result 0), -9 (declined) otherwise. */
    @Implementation
    protected static int Complete_Api(byte result, byte[] script71, byte[] script72, int scriptLen71,
                                      byte[] iccRspData, int iccRspLen, byte[] issuerAuthData, int issAuthLen) {
        return result == 0 ? 0 : -9;
    }
}
