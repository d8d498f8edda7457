/*
 * Static entry points that pass calls through to the IcApi, PiccApi, PiccExApi, FileApi, Rs232Api,
 * SystemApi and ExComm classes. The APDU methods unpack the raw request bytes into an ApduSend
 * with toBean, run the command, and pass the packed ApduResp bytes to ByteUtils.memcpy along with
 * the caller's jresp buffer. The file methods decode name bytes as GBK and turn any exception into
 * a fixed return code instead of throwing.
 */
package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.PiccExApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

public class JCallback {

	public static int IccDetect_Api(int slot) {
		return IcApi.IccDetect_Api(slot);
	}

	/**
	 * @Title: IccInit_Api
	 * @Description: 保留电压高4位，低位依次取3、2、1尝试初始化，成功即返回
	 * @param slot
	 * @param voltage
	 * @param atr
	 * @param atrlen
	 * @return int
	 */
	public static int IccInit_Api(int slot, int voltage, byte[] atr, byte[] atrlen) {
		// Keeps only bits 4–7 of the requested voltage and clears the low nibble, so that attempt
		// numbers 3, 2 and 1 can be OR-ed into it.
		voltage = 0xf0 & voltage;

		int ret = 0;
		int i = 3;

		// Example: voltage 0x25 is masked to 0x20, then tried as 0x23, 0x22 and 0x21. The loop
		// stops at the first attempt that returns 0. If all three fail, the code from the 0x21
		// attempt is returned.
		for (; i > 0; i--) {

			ret = IcApi.IccInit_Api(slot, voltage | i, atr, atrlen);

			if (ret == 0) {
				break;
			}
		}
		return ret;
	}

	public static void IccIsoCommand_Api(byte slot, byte[] data, byte[] jresp) {
		ApduSend apdusend = new ApduSend();
		ApduResp apduresp = new ApduResp();
		// The request must be at least ApduSend.size() (312) bytes long. Otherwise
		// System.arraycopy inside toBean throws an IndexOutOfBoundsException, which this method
		// does not catch.
		apdusend.toBean(data);

		IcApi.IccIsoCommand_Api(slot, apdusend, apduresp);

		// The packed response is ApduResp.size(), which is 308 bytes, so jresp is expected to be
		// sized for that layout.
		ByteUtils.memcpy(jresp, apduresp.toBytes());

	}

	public static void PiccIsoCommand_Api(byte[] data, byte[] jresp) {
		ApduSend apdusend = new ApduSend();
		ApduResp apduresp = new ApduResp();
		apdusend.toBean(data);
		PiccApi.PiccIsoCommand_Api(apdusend, apduresp);
		ByteUtils.memcpy(jresp, apduresp.toBytes());
	}

	public static void PiccIsoCommandEx_Api(byte[] data, byte[] jresp) {
		ApduSend apdusend = new ApduSend();
		ApduResp apduresp = new ApduResp();
		apdusend.toBean(data);
		PiccExApi.PiccIsoCommandEx_Api(apdusend, apduresp);
		ByteUtils.memcpy(jresp, apduresp.toBytes());
	}

	public static int ReNameFile_Api(byte[] FileName, byte[] FileNametmp) {
		try {
			// Both names are decoded as GBK. Any exception, whether from decoding or from FileApi,
			// is reported as 1.
			return FileApi.ReNameFile_Api(new String(FileName, "GBK"), new String(FileNametmp, "GBK"));
		} catch (Exception e) {
			return 1;
		}
	}

	public static int ReadFile_Api(byte[] FileName, byte[] buf, int plen, byte[] bbuf) {
		try {
			return FileApi.ReadFile_Api(new String(FileName, "GBK"), buf, plen, bbuf);
		} catch (Exception e) {
			return 1;
		}
	}

	public static int WriteFile_Api(byte[] FileName, byte[] buf, int off, int datasize) {
		try {
			return FileApi.WriteFile_Api(new String(FileName, "GBK"), buf, off, datasize);
		} catch (Exception e) {
			return 1;
		}
	}

	public static int SaveWholeFile_Api(byte[] FileName, byte[] buf, int datasize) {
		try {
			return FileApi.SaveWholeFile_Api(new String(FileName, "GBK"), buf, datasize);
		} catch (Exception e) {
			return 1;
		}
	}

	public static int GetFileSize_Api(byte[] FileName) {
		try {
			return FileApi.GetFileSize_Api(new String(FileName, "GBK"));
		} catch (Exception e) {
			// Unlike the other file methods, a failure here returns 0, which reads the same as an
			// empty file.
			return 0;
		}
	}

	public static int DelFile_Api(byte[] FileName) {
		try {
			return FileApi.DelFile_Api(new String(FileName, "GBK"));
		} catch (Exception e) {
			return 1;
		}
	}

	public static int PortSends_Api(int port, byte[] buf, int len) {
		return Rs232Api.PortSends_Api(port, buf, len);
	}

	public static void GetSysTime_Api(byte[] systime) {
		SystemApi.GetSysTime_Api(systime);
	}

	public static void Delay_Api(int time) {
		SystemApi.Delay_Api(time);
	}

	/**
	 * The serial and signature-pad methods forward their arguments to ExComm unchanged and return
	 * its result as is.
	 */
	public static int Rs232WriteC(byte[] send, int sntitime) {
		return ExComm.Rs232Write(send, sntitime);
	}

	public static int Rs232ReadC(int psize, byte[] rbuf, byte[] entime, int etime) {
		return ExComm.Rs232Read(psize, rbuf, entime, etime);
	}

	public static int SigPadCommandC(int sSize, byte[] send, byte[] ret, int rSize) {
		return ExComm.SigPadCommand(sSize, send, ret, rSize);
	}

	public static int PPPortSetBaudC(int port, int baud, int parity, int datab) {
		return ExComm.PPPortSetBaud(port, baud, parity, datab);
	}
}
