package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

/**
 * Stand-in for the terminal SDK's external contactless reader: the same tapped card as
 * {@link PiccApi}, to which it hands on.
 */
public class PiccExApi {

    public static int PiccOpenEx_Api() {
        return PiccApi.PiccOpen_Api();
    }

    public static void PiccCloseEx_Api() {
        PiccApi.PiccClose_Api();
    }

    public static int PiccCheckEx_Api(int mode, byte[] cardType, byte[] serialNo) {
        return PiccApi.PiccCheck_Api(mode, cardType, serialNo);
    }

    public static void PiccIsoCommandEx_Api(ApduSend send, ApduResp resp) {
        PiccApi.PiccIsoCommand_Api(send, resp);
    }
}
