/*
 * Static facade over pin pad functions. Most methods pass their arguments unchanged to the JFun
 * native bindings and return the result code. PPGetEMVOfflinePin_Api reads input into a 12-byte
 * buffer and hands it to EmvCallBackImpl when the read succeeds. PPGetScanfEx_Api builds a fixed
 * 34-byte request, sends it as command 44 through ExComm's RS-232 write and read, and copies the
 * reply into the caller's buffer. Nothing is kept between calls.
 */
package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

public class PinpadApi {
	public static int PPPreGetPwd_Api(byte[] aim_rtno,int aim_col,byte[] desc,int mess_len){
		return JFun.PPPreGetPwd_jni(aim_rtno, aim_col, desc, mess_len);
	}
	
	public static int PPGetPwd_Api(int aim_rtno,int aim_col,int pwd_len,byte[] ps_workkey,byte[] pin,int min_len){
		return JFun.PPGetPwd_jni(aim_rtno, aim_col, pwd_len, ps_workkey, pin, min_len);
	}

	public static int PPGetExpress_Api(byte[] express){
		return JFun.PPGetExpress_jni(express);
	}
	
	/**
	 * Returns 0x03 without reaching the device. PPGetScanfEx_Api returns the same value when its
	 * read fails.
	 */
	public static int PPGetExpress_Api(){
		return 0x03;
	}
	
	public static int PPWriteMKey_Api(int d_nKeyNO, int d_nTime, byte[] inBuf){
		return JFun.PPWriteMKey_jni(d_nKeyNO, d_nTime, inBuf);
	}
	
	public static int PPWriteWKey_Api(int d_nKeyNO, int d_nPinKeyNo, int d_nMacKeyNo, byte[] inBuf){
		return JFun.PPWriteWKey_jni(d_nKeyNO, d_nPinKeyNo, d_nMacKeyNo, inBuf);
	}
	
	public static int PPMac_Api(int d_nKeyNO, int d_nMacKeyNo, byte[] ity, int lty, byte[] mac, int mode){
		return JFun.PPMac_jni(d_nKeyNO, d_nMacKeyNo, ity, lty, mac, mode);
	}
	
	public static int PPWriteIcBcKey_Api(byte[] aucMasterKey, int nMasterKeyID, int ucKeyType, int nTAGID, int ulSetID, int eKeyUsedFor, byte[] sEncKeyValue){
		return JFun.PPWriteIcBcKey_jni(aucMasterKey, nMasterKeyID, ucKeyType, nTAGID, ulSetID, eKeyUsedFor, sEncKeyValue);
	}
	
	public static int PPDes_Api(int d_nKeyNO, int d_nDesKeyNo, int desMod, byte[] ity,int mode, byte[] oty){		
		return JFun.PPDes_jni(d_nKeyNO, d_nDesKeyNo, desMod, ity, mode, oty);
	}
	
	public static int PPSavePinPadSn_Api(byte[] posNo){
		 return JFun.PPSavePinPadSn_jni(posNo);
	}
	
	public static int PPReadPinPadSn_Api(byte[] posNo){
		 return JFun.PPReadPinPadSn_jni(posNo);
	}
	
	public static int PPGetVersion_Api(byte[] fileName,byte[] fileVer){
		return JFun.PPGetVersion_jni(fileName, fileVer);
	}
	
	public static int PPWriteKey_Api(int d_nKeyNO,int d_nPinKeyNo,byte[] inBuf,int d_nFramNO,int fl,byte[] Mkey){
		return JFun.PPWriteKey_jni(d_nKeyNO, d_nPinKeyNo, inBuf, d_nFramNO, fl, Mkey);
	}
	
	public static int PPSetBaude_Api(int mode){
		return JFun.PPSetBaude_jni(mode);
	}

	public static void PPPowerOn_Api(){
		JFun.PPPowerOn_jni();
	}
	public static void PPPowerOff_Api(){
		JFun.PPPowerOff_jni();
	}
	public static void PPScrCls_Api(){
		JFun.PPScrCls_jni();
	}

	public static int CoveDispAmt(byte[] amt, byte[] wk) //密码键盘显示金额
	{
		return JFun.CoveDispAmt(amt, wk);
	}

	public static int PPDisAmt_Api(byte[]amt, int WkIndex)
	{
		return JFun.PPDisAmt_jni(amt, WkIndex);
	}
	
	/**
	 * Overload that takes the column and timeout as single bytes, so each is limited to one byte's
	 * range.
	 */
	public static int PPPreGetPwd_Api(byte[] aim_rtno, byte aim_ucol, byte[] desc, byte Timeout)
	{
		return JFun.PPPreGetPwd_jni(aim_rtno, aim_ucol, desc, Timeout);

	}

	/**
	 * Reads into a zeroed 12-byte buffer and passes it to setOfflinePin only when the result is 0.
	 * The result code is returned either way.
	 */
	public static int PPGetEMVOfflinePin_Api( int ofln_pin_time,int whole_bypass, int timeout)
	{
		byte[]express=new byte[12];
		ByteUtils.memset(express, 0, express.length);
		int ret=PPGetExpress_Api(express);
		if(ret==0){
			EmvCallBackImpl.setOfflinePin(express);
		}
		return ret;

	}

	public static int PPGetScanfEx_Api(int timeout_ms_new, int inputType, int scanfType, byte[] data,
		int max_lenbak, int in_len, int systemType, int keyType, int inputStatus)
	{
		// Passed to Rs232Read as its wait value.
		int timeout_times=80000;
		byte[] sCbuf=new byte[600];
		byte[] rCbuf=new byte[600];
		byte[] sLen=new byte[4];
		int dLen=0;
		byte[] int_conv=new byte[4];
		
		// A null buffer returns 238 before any I/O takes place.
		if(data == null){
			return 238;
		}
		// Preset so the status byte returned at the end is -1 unless the read overwrites rCbuf[0].
		rCbuf[0]=-1;
		
		
		// Bytes 0–7 hold each parameter cut down to its low byte.
		sCbuf[0]= (byte) timeout_ms_new;
		sCbuf[1]= (byte) inputType;
		sCbuf[2]= (byte) scanfType;
		sCbuf[3]= (byte) max_lenbak;
		sCbuf[4]= (byte) in_len;
		sCbuf[5]= (byte) systemType;
		sCbuf[6]= (byte) keyType;
		sCbuf[7]= (byte) inputStatus;

		ByteUtils.memset(int_conv, 0, int_conv.length);
		// Bytes 8–23 repeat the timeout, input type, scanf type and maximum length as 4-byte
		// values, in whatever byte order C.U32ToU8Arr uses. Next come in_len and systemType as
		// single bytes 24 and 25, then keyType at 26 and inputStatus at 30, each 4 bytes, ending
		// at 34.
		C.U32ToU8Arr(int_conv, timeout_ms_new);
		ByteUtils.memcpy(sCbuf,8,int_conv,0,int_conv.length);		

		ByteUtils.memset(int_conv, 0, int_conv.length);
		C.U32ToU8Arr(int_conv, inputType);
		ByteUtils.memcpy(sCbuf,12,int_conv,0,int_conv.length);		

		ByteUtils.memset(int_conv, 0, int_conv.length);
		C.U32ToU8Arr(int_conv, scanfType);
		ByteUtils.memcpy(sCbuf,16,int_conv,0,int_conv.length);		

		ByteUtils.memset(int_conv, 0, int_conv.length);
		C.U32ToU8Arr(int_conv, max_lenbak);
		ByteUtils.memcpy(sCbuf,20,int_conv,0,int_conv.length);		
		

		sCbuf[24]= (byte) in_len;
		sCbuf[25]=(byte) systemType;

		ByteUtils.memset(int_conv, 0, int_conv.length);
		C.U32ToU8Arr(int_conv, keyType);
		ByteUtils.memcpy(sCbuf,26,int_conv,0,int_conv.length);

		ByteUtils.memset(int_conv, 0, int_conv.length);
		C.U32ToU8Arr(int_conv, inputStatus);
		ByteUtils.memcpy(sCbuf,30,int_conv,0,int_conv.length);

		
		// Frames the 34 payload bytes under command 44 into sCbuf and returns the framed length
		// that is written next.
		dLen = ExComm.MakeRs232SendPack(44, sCbuf, 34);
		Log.writeLog("client ExComm ====> ret= "+dLen);
		// A failed write returns 255 without reading.
		if (ExComm.Rs232Write( sCbuf, dLen) != 0)
		{
			Log.writeLog("client ExComm Rs232Write ====> ret= 255");
			return 255;
		}
		
		// Reads the reply for command 44, and sLen receives its length. A failed read returns
		// 0x03.
		if (ExComm.Rs232Read( 44, rCbuf, sLen, timeout_times) != 0) 
		{
			Log.writeLog("client ExComm Rs232Read ====> ret=0x03 ");			
			return 0x03;
		}
		// Copies as many bytes as sLen reports, so data must be at least that large. The first
		// reply byte is returned as a signed status.
		ByteUtils.memcpy(data, rCbuf, C.lArry2int(sLen));
		return rCbuf[0];

	}
}
