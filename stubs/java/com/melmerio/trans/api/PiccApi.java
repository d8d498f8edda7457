package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

import standin.Card;
import standin.Terminal;

/**
 * Stand-in for the terminal SDK's contactless reader. The card tapped is the one of the settings:
 * a payment card ({@link Terminal#TAP_AID}, its tags in {@link Terminal#TAP_TLV}, which the kernels
 * read) or a Mifare card ({@link Terminal#MIFARE_UID}).
 */
public class PiccApi {

    /** PiccCheck_Api mode that looks for a Mifare card. */
    private static final int MIFARE = 109;
    private static final int NO_CARD = 1;

    public static int PiccOpen_Api() {
        return 0;
    }

    public static void PiccClose_Api() {
    }

    /** 0 when the card looked for is there: with mode 109 a Mifare card, its UID into serialNo; else a payment card. */
    public static int PiccCheck_Api(int mode, byte[] cardType, byte[] serialNo) {
        if (mode != MIFARE) {
            return Card.hex(Terminal.TAP_AID) == null ? NO_CARD : 0;
        }
        byte[] uid = Card.hex(Terminal.MIFARE_UID);
        if (uid == null) {
            return NO_CARD;
        }
        System.arraycopy(uid, 0, serialNo, 0, uid.length);
        return 0;
    }

    /** 0 once no card is on the reader. */
    public static int PiccRemove_Api() {
        return Card.hex(Terminal.TAP_AID) == null && Card.hex(Terminal.MIFARE_UID) == null ? 0 : NO_CARD;
    }

    /** The stand-in card keeps no files: a tapped card answers every command 6D00 (not supported). */
    public static void PiccIsoCommand_Api(ApduSend send, ApduResp resp) {
        boolean answers = Card.hex(Terminal.TAP_AID) != null;
        resp.readCardDataOk = (byte) (answers ? 1 : 0);
        resp.lenOut = 0;
        resp.sWA = (byte) (answers ? 0x6D : 0);
        resp.sWB = 0;
    }
}
