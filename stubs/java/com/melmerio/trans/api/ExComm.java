package com.melmerio.trans.api;

/**
 * Stand-in for the terminal SDK's ExComm, the link to an external PIN pad over a serial port. The
 * frames go out through the registered IRs232Oper; no PIN pad is attached, so no reply comes
 * (NO_ANSWER).
 */
public class ExComm {

    /** The SDK's code for a reply that did not come (as PinpadApi.PPGetScanfEx_Api gives). */
    private static final int NO_ANSWER = 0x03;
    private static volatile IRs232Oper rs232Oper;

    /** The serial transport ExComm sends and receives through. */
    public interface IRs232Oper {
        int portSends(byte[] data, int length);

        int portRecvs(byte[] data, int length);

        int portSetBaud(int baudRate, int dataBits, int parity, int stopBits);
    }

    public static void setRs232Oper(IRs232Oper oper) {
        rs232Oper = oper;
    }

    /** The frame is the payload as it is; returns its length. */
    public static int MakeRs232SendPack(int command, byte[] buf, int len) {
        return len;
    }

    public static int Rs232Write(byte[] frame, int len) {
        IRs232Oper oper = rs232Oper;
        return oper == null ? NO_ANSWER : oper.portSends(frame, len);
    }

    public static int Rs232Read(int command, byte[] reply, byte[] replyLen, int timeout) {
        return NO_ANSWER;
    }

    public static int SigPadCommand(int sendSize, byte[] send, byte[] reply, int replySize) {
        return NO_ANSWER;
    }

    public static int PPPortSetBaud(int port, int baudRate, int parity, int dataBits) {
        return Rs232Api.PortSetBaud_Api(port, baudRate, dataBits, parity, 1);
    }
}
