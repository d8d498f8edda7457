/*
 * Wraps the IC card handler from SdkApi.getInstance() in static methods, one per card operation.
 * Each call turns a RemoteException into a printed stack trace and a preset result: 1 for the two
 * detect methods, -1 for the others, and nothing for the void methods. IccIsoCommand_Api moves the
 * command between the local ApduSend and ApduResp types and the SDK's Apdu struct around the
 * remote call. The memory-card methods unpack MemCardInfo, MemCardOut and MemCardPwd into
 * primitive and array arguments before calling the handler. Only MemIccReadData_Api writes values
 * back into MemCardOut.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

/**
 * 保存着IC卡API
 */
public class IcApi {
	static final String TAG="ICAPI";

	/**
	 * Card-type codes 1 to 9; the memory-card methods below take the card type as a byte from
	 * MemCardInfo, and all these values fit in that byte.
	 */
	public static final int AT24C02 =                 1;
	public static final int AT24C08	=                 2 ;
	public static final int AT24C16	=                 3  ;
	public static final int AT88SC102 =               4 ;
	public static  final int AT88SC1604 =             5 ;
	public static  final int AT88C1608 =              6;
	public static  final int CPUCARD	 =            7;
	public static  final int SLE44X2 =                8;
	public static final  int SLE44X8 =                9;

	/**
	 * 判断是否存在卡
	 * @param iICNo  0:表示内部ic卡,1-N外部ic卡插槽
	 * @return 0 卡
	 */
	public static int IccDetect_Api(int iICNo){
		// Starting at 1 means a failed binder call never returns 0, which the documented contract
		// reserves for a detected card.
		int ret=1;
		try {
			 ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(iICNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 检测IC卡移除
	 * @param iICNo  0:表示内部ic卡,1-N外部ic卡插槽
	 * @return 0 卡已经拔出
	 */
	public static int IccDetectOut_Api(int iICNo){
		// Likewise 1 here keeps a failed binder call from being read as 0, which means the card
		// has been removed.
		int ret=1;
		try {
			 ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(iICNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * IC复位
	 * @param iICNo  0:表示内部ic卡,1-N外部ic卡插槽
	 * @param iVoltage 0： 5V 非1： 3V
	 * @return 0是成功，大于零是冷复位，小于零为失败
	 */
	public static int IccInit_Api(int iICNo, int iVoltage,byte[] atr,byte[] len){
		// A RemoteException leaves -1, which by the documented convention reads as a failure
		// rather than a successful or cold reset.
		int ret=-1;
		try {
			 ret = SdkApi.getInstance().getIcHandler().IccInit_Api(iICNo, iVoltage,atr,len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * ic卡下电
	 * @param iICNo
	 * @return 无
	 */
	public static void IccPowerOff_Api(int iICNo){
		try {
			 // Void wrapper: nothing is returned and a RemoteException is only printed, so the
			 // caller cannot learn whether power-off worked.
			 SdkApi.getInstance().getIcHandler().IccPowerOff_Api(iICNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * iso交易
	 * @param iICNo
	 * @param stApdu
	 * @param rstApdu
	 * @return 无
	 */
	public static void IccIsoCommand_Api(int iICNo, ApduSend stApdu,ApduResp rstApdu){
		try {
			// The handler takes the SDK's Apdu struct, so each send field is assigned onto a new
			// Apdu before the call.
			Apdu apduStr = new Apdu();
			 apduStr.Command = stApdu.Command;
			 apduStr.Lc=stApdu.Lc;
			 apduStr.DataIn=stApdu.DataIn;
			 apduStr.Le=stApdu.Le;
			 apduStr.EnableCancel=stApdu.EnableCancel;
			 SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(iICNo,apduStr);
			 // The response is read from the same Apdu object after the call; if the call throws,
			 // these assignments are skipped and rstApdu keeps whatever it held before.
			 rstApdu.readCardDataOk=apduStr.readCardDataOk;
			 rstApdu.lenOut=apduStr.lenOut;
			 rstApdu.dataOut=apduStr.dataOut;
			 rstApdu.sWA=apduStr.sWA;
			 rstApdu.sWB=apduStr.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取卡槽类型
	 * @return <ol>
	 * 			<li value="1">unknow </li>
	 * 			<li value="2">af ksle </li>
	 * 			<li value="3">emv </li>
	 * 			<li value="4">nfc </li>
	 * 			<li value="5">mif </li>
	 * 			<li value="6">mem </li>
	 * 		</ol>
	 */
	public static int IccGetCardType_Api(){
		// The -1 left by a failed binder call lies outside the documented range 1 to 6.
		int ret=-1;
		try {
			 ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	  	return ret;
	}

	/**
	 *  MEM卡异步ic卡复位processing进行卡的下电
	 * @param memCardInfo
	 */
	public static int MemIccPowerOff_Api(MemCardInfo memCardInfo){
		// Unpacked outside the try, so a null memCardInfo throws NullPointerException to the
		// caller instead of producing -1.
		byte cardNo = memCardInfo.getCardNo();
		byte cardType = memCardInfo.getCardType();
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getIcHandler().MemIccPowerOff_Api(cardNo, cardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	   return ret;

	}

	/**
	 * mem卡复位处理进行卡的上电操作
	 * @param memCardInfo
	 */
	public static int MemIccPowerOn_Api(MemCardInfo memCardInfo){
		byte cardNo = memCardInfo.getCardNo();
		byte cardType = memCardInfo.getCardType();
		int ret = -1;
		try {
			ret =  SdkApi.getInstance().getIcHandler().MemIccPowerOn_Api(cardNo, cardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 *MEM卡检测AT24C02 AT24C04 AT24C08 AT24C16 AT88S102 AT88S1604 AT88S1608
	 * @param memCardInfo
	 * @param iICNo
	 */
	public static int MemIccCheck_Api(MemCardInfo memCardInfo,int iICNo,MemCardOut memCardOut){
		int ret =-1;
		byte cardNo = memCardInfo.getCardNo();
		byte cardType = memCardInfo.getCardType();
		// outBufHex and outLen are taken from memCardOut and passed to the handler; this method
		// does not set them back afterwards.
		byte[] outBufHex = memCardOut.getOutBufHex();
		int outLen = memCardOut.getOutLen();
		try {
			ret =SdkApi.getInstance().getIcHandler().MemIccCheck_Api(cardNo, cardType,iICNo,outBufHex,outLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 读取MEM卡数据
	 * @param memCardInfo
	 * @param iICNo
	 * @param iLen
	 * @param memCardOut
	 */
	public static int MemIccReadData_Api(MemCardInfo memCardInfo,int iICNo,int iLen,MemCardOut memCardOut){
		int ret = -1;
		try {
			// Here the unpacking is inside the try, but the catch only handles RemoteException, so
			// a null argument still escapes as NullPointerException.
			byte cardNo = memCardInfo.getCardNo();
			byte cardType = memCardInfo.getCardType();
			byte[] outBufHex = memCardOut.getOutBufHex();
			int outLen = memCardOut.getOutLen();
			ret = SdkApi.getInstance().getIcHandler().MemIccReadData_Api(cardNo, cardType, iICNo, iLen, outBufHex,outLen);
			// Writes the buffer and length back into memCardOut once the call returns; a
			// RemoteException skips this step.
			memCardOut.setOutBufHex(outBufHex);
			memCardOut.setOutLen(outLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 *对Mem卡进行写数据， 在使用MEM卡写命令之前建议先对卡查询一次 写卡后，返还的数据缓冲区中的校验数据与要写入的校验数据，一致时表示写卡成功
	 * @param memCardInfo
	 * @param inData
	 * @param iICNo
	 * @param iLen
	 * @param memCardOut
	 */
	public static int MemIccWriteData_Api(MemCardInfo memCardInfo,byte[] inData,int iICNo,int iLen,MemCardOut memCardOut){
		int ret = -1;
		byte cardNo = memCardInfo.getCardNo();
		byte cardType = memCardInfo.getCardType();
		byte[] outBufHex = memCardOut.getOutBufHex();
		int outLen = memCardOut.getOutLen();
		try {
			// inData and iLen go to the handler as given; the buffer that the documented
			// post-write comparison relies on is the outBufHex array taken from memCardOut.
			ret =SdkApi.getInstance().getIcHandler().MemIccWriteData_Api(cardNo, cardType, inData, iICNo, iLen, outBufHex,outLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return  ret;
	}

	/**
	 * 对KSLE4442卡进行验证和修改密码
	 * @param memCardInfo
	 * @param memCardPwd
	 * @param memCardOut
	 */
	public static int MemIccPwdProc_Api(MemCardInfo memCardInfo,MemCardPwd memCardPwd ,MemCardOut memCardOut){
		int ret = -1;
		byte cardNo = memCardInfo.getCardNo();
		byte cardType = memCardInfo.getCardType();
		byte[] outBufHex = memCardOut.getOutBufHex();
		int outLen = memCardOut.getOutLen();
		// checkOrModify selects verify or change per the documented contract; oldPwd and newPwd
		// are both forwarded whichever mode is chosen.
		int checkOrModify = memCardPwd.getCheckOrModify();
		byte[] oldPwd = memCardPwd.getOldPwd();
		byte[] newPwd = memCardPwd.getNewPwd();
		try {
			ret =SdkApi.getInstance().getIcHandler().MemIccPwdProc_Api(cardNo, cardType, checkOrModify, oldPwd, newPwd, outBufHex, outLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 取四四二卡密码累计错误校验次数
	 * @param memCardOut
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut memCardOut){
		int ret = -1;
		// No card number or type is given; only the output buffer and its length reach the
		// handler.
		byte[] outBufHex = memCardOut.getOutBufHex();
		int outLen = memCardOut.getOutLen();
		try {
			ret = SdkApi.getInstance().getIcHandler().Mem4442IccGetPwdCount_Api(outBufHex,outLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 设置上电复位应答
	 * @param iICNo
	 * @param iAuto
	 */
	public static int IcCardSetAutoResp(int iICNo,int iAuto){
		// -1 stays the result if the binder call fails; iAuto is forwarded unchanged.
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getIcHandler().IcCardSetAutoResp(iICNo, iAuto);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;

	}



}
