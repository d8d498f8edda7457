/*
 * Serves the chip reader from Card.inserted() and from Terminal's CHIP_TLV and CHIP_MUTE entries,
 * through one shared instance that holds one handler of each kind; every slot argument is ignored.
 * A reset or a command succeeds only when CHIP_TLV is set and CHIP_MUTE is not "true", and a
 * command then answers status 6D00 with no data. Every memory-card call returns 1, and every
 * fingerprint and fiscal call returns -1, false or null without writing to its output arrays.
 */
package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.api.struct.Apdu;

import standin.Card;
import standin.Terminal;

/**
 * Stand-in for the terminal SDK's client of its device service: the chip card reader (the card
 * inserted, see {@link Terminal#CHIP_TLV} and {@link Terminal#CHIP_MUTE}), and the fingerprint and
 * fiscal modules, which this terminal has not: each of their calls answers that the module is
 * absent.
 */
public class SdkApi {

    /** The answer of a module that is absent. */
    private static final int NO_MODULE = -1;

    private static final SdkApi instance = new SdkApi();
    private final IcHandler icHandler = new IcHandler();
    private final FingerHandler fingerHandler = new FingerHandler();
    private final FiscalHandler fiscalHandler = new FiscalHandler();

    public static SdkApi getInstance() {
        return instance;
    }

    public IcHandler getIcHandler() {
        return icHandler;
    }

    public FingerHandler getFingerHandler() {
        return fingerHandler;
    }

    public FiscalHandler getFiscalHandler() {
        return fiscalHandler;
    }

    /** The chip card reader. No memory card is ever inserted. */
    public static class IcHandler {
        private static final int NO_CARD = 1;
        private static final int RESET_FAILED = -1;
        /** Answer to reset: direct convention, no interface or historical bytes. */
        private static final byte[] ATR = {0x3B, 0x00};

        public int IccDetect_Api(int slot) throws RemoteException {
            return Card.inserted() ? 0 : NO_CARD;
        }

        public int IccDetectOut_Api(int slot) throws RemoteException {
            return Card.inserted() ? NO_CARD : 0;
        }

        /** A card that does not answer, or none, fails its reset. */
        public int IccInit_Api(int slot, int voltage, byte[] atr, byte[] atrLen) throws RemoteException {
            if (!answers()) {
                return RESET_FAILED;
            }
            System.arraycopy(ATR, 0, atr, 0, ATR.length);
            atrLen[0] = (byte) ATR.length;
            return 0;
        }

        public void IccPowerOff_Api(int slot) throws RemoteException {
        }

        /** The stand-in card keeps no files: it answers every command 6D00 (not supported). */
        public void IccIsoCommand_Api(int slot, Apdu apdu) throws RemoteException {
            apdu.readCardDataOk = (byte) (answers() ? 1 : 0);
            apdu.lenOut = 0;
            apdu.sWA = (byte) (answers() ? 0x6D : 0);
            apdu.sWB = 0;
        }

        /** 3: an EMV card; 1: unknown (none). */
        public int IccGetCardType_Api() throws RemoteException {
            return Card.inserted() ? 3 : 1;
        }

        public int MemIccPowerOff_Api(byte cardNo, byte cardType) throws RemoteException {
            return NO_CARD;
        }

        public int MemIccPowerOn_Api(byte cardNo, byte cardType) throws RemoteException {
            return NO_CARD;
        }

        public int MemIccCheck_Api(byte cardNo, byte cardType, int slot, byte[] out, int outLen) throws RemoteException {
            return NO_CARD;
        }

        public int MemIccReadData_Api(byte cardNo, byte cardType, int slot, int len, byte[] out, int outLen) throws RemoteException {
            return NO_CARD;
        }

        public int MemIccWriteData_Api(byte cardNo, byte cardType, byte[] data, int slot, int len, byte[] out, int outLen) throws RemoteException {
            return NO_CARD;
        }

        public int MemIccPwdProc_Api(byte cardNo, byte cardType, int checkOrModify, byte[] oldPwd, byte[] newPwd, byte[] out, int outLen) throws RemoteException {
            return NO_CARD;
        }

        public int Mem4442IccGetPwdCount_Api(byte[] out, int outLen) throws RemoteException {
            return NO_CARD;
        }

        public int IcCardSetAutoResp(int slot, int auto) throws RemoteException {
            return 0;
        }

        private static boolean answers() {
            return Terminal.get(Terminal.CHIP_TLV) != null && !"true".equals(Terminal.get(Terminal.CHIP_MUTE));
        }
    }

    /** The fingerprint module, absent. */
    public static class FingerHandler {
        public int FingerOpen_Api() throws RemoteException { return NO_MODULE; }
        public int FingerClose_Api() throws RemoteException { return NO_MODULE; }
        public int FingerDelete_Api(int id) throws RemoteException { return NO_MODULE; }
        public int FingerDeleteAll_Api() throws RemoteException { return NO_MODULE; }
        public int FingerGetCount_Api() throws RemoteException { return NO_MODULE; }
        public int FingerGetNextEmptyID_Api() throws RemoteException { return NO_MODULE; }
        public int FingerCheckIDTemplate_Api(int id) throws RemoteException { return NO_MODULE; }
        public int FingerVerify_Api(int id, IFingerGrapImgProcessAIDL cb) throws RemoteException { return NO_MODULE; }
        public int FingerVerifyAll_Api(IFingerGrapImgProcessAIDL cb) throws RemoteException { return NO_MODULE; }
        public int FingerUpImage_Api(byte[] image) throws RemoteException { return NO_MODULE; }
        public int FingerGetDevInfo_Api(byte[] info) throws RemoteException { return NO_MODULE; }
        public int FingerGetDevSN_Api(byte[] sn) throws RemoteException { return NO_MODULE; }
        public int FingerEnterFp_Api(int id, int delParam, int timeout, IFingerEntryProcessAIDL cb) throws RemoteException { return NO_MODULE; }
        public int FingerExportChar_Api(int id, byte[] template) throws RemoteException { return NO_MODULE; }
        public byte[] FingerGetBmp_Api(byte[] data) throws RemoteException { return null; }
        public int FingerGrabImg_Api(int hasUi, IFingerGrapImgProcessAIDL cb) throws RemoteException { return NO_MODULE; }
    }

    /** The fiscal module, absent. */
    public static class FiscalHandler {
        public int FiscalPowerOn_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalPowerOff_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalGetIdkey_Api(long recType, int timeout) throws RemoteException { return NO_MODULE; }
        public int FiscalOpenDatabase_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalCloseDatabase_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalGetHdVersion_Api(byte[] out) throws RemoteException { return NO_MODULE; }
        public int FiscalGetIds_Api(int start, int count, int searchFlag, byte[] aidList) throws RemoteException { return NO_MODULE; }
        public int FiscalReadDataById_Api(int table, byte[] data) throws RemoteException { return NO_MODULE; }
        public int FiscalWriteDataById_Api(int table, byte[] data, long len) throws RemoteException { return NO_MODULE; }
        public long FiscalGetFreeDiskSpace_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalGetTotalRow_Api() throws RemoteException { return NO_MODULE; }
        public boolean FiscalReadWormFlashData_Api(long offset, long size, String fileName) throws RemoteException { return false; }
        public long FiscalWriteWormFlashData_Api(long offset, byte[] data, long len) throws RemoteException { return NO_MODULE; }
        public int FiscalGetSoftVersion_Api(byte[] out) throws RemoteException { return NO_MODULE; }
        public int FiscalGetSysSN_Api(byte[] out) throws RemoteException { return NO_MODULE; }
        public int FiscalUpdateServer_Api(byte[] serverUrl, int flag) throws RemoteException { return NO_MODULE; }
        public int FiscalBindServer_Api() throws RemoteException { return NO_MODULE; }
        public int FiscalAuth_Api() throws RemoteException { return NO_MODULE; }
    }
}
