/*
 * Exposes the fingerprint module as static methods, each passing its arguments to the finger
 * handler from SdkApi.getInstance() and returning that handler's result unchanged. A
 * RemoteException from the handler is printed and replaced by -1, or by null for the image lookup,
 * so callers see it as an ordinary failure code. Methods that take a listener wrap it in an AIDL
 * stub whose callbacks forward to the listener only when it is non-null. Passing null therefore
 * still runs the operation but drops every notification. The enrolment stub also turns the remote
 * integer stage code into an FType constant.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.client.SdkApi;

/**
 * 指纹模块功能
 */
public class FingerApi {

	/**
	 * 指纹放上时回调
	 */
	public interface IFingerGrapImgProcess{
		/**
		 * Called through the stub each time the remote side reports a finger placed; verify,
		 * verify-all and grab share this single callback.
		 */
		void putFinger();
	}

	/**
	 * Stage at which enrolment failed; the remote integer is used as an index into values(), so 0
	 * is GRAB_IMG, 1 GENERATE_CHAR, 2 MERGE_CHAR and 3 STORE_CHAR.
	 */
	public enum FType{
		GRAB_IMG,GENERATE_CHAR,MERGE_CHAR,STORE_CHAR
	}

	/**
	 * 指纹录入过程回调
	 */
	public interface IFingerEntryProcess extends IFingerGrapImgProcess{
		/**
		 * Because this interface extends IFingerGrapImgProcess, an enrolment listener can also be
		 * passed to the grab and verify methods, where only putFinger is called.
		 */
		void putFinger();
		void upImg();
		void removeFinger();
		void entryFinger(int no);
		void success(int ID);
		/**
		 * failed receives the handler's error code, the stage already converted to FType by the
		 * stub in FingerEnterFp_Api, and the handler's third value unchanged.
		 */
		void failed(int iRet,FType type,int iNo);
	}

	/**
	 * 打开指纹模块电源
	 */
	public static int FingerOpen_Api(){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// The -1 substituted for a RemoteException looks the same as a -1 returned by the
			// module, so the caller cannot tell the two apart.
			return -1;
		}
	}

	/**
	 * 关闭指纹模块电源
	 */
	public static int FingerClose_Api(){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 删除指定指纹ID索引的指纹
	 * @param iFID 指纹ID 取值范围[]
	 * @return 成功返回0，失败返回-1
	 */
	public static int FingerDelete_Api(int iFID){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerDelete_Api(iFID);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 删除所有指纹
	 * @return 成功返回0，失败返回-1
	 */
	public static int FingerDeleteAll_Api(){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerDeleteAll_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 获取已经保存的指纹数
	 * @return 成功返回0，失败返回-1
	 */
	public static int FingerGetCount_Api(){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGetCount_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 目前最小的可用的指纹ID
	 * @return 返回可用的指纹ID,失败返回负数错误码
	 */
	public static int FingerGetNextEmptyID_Api(){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGetNextEmptyID_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// A found ID is non-negative, so the -1 substituted on RemoteException still reads as
			// an error here.
			return -1;
		}
	}

	/**
	 * 检测指纹模板是否已经被录入
	 * @param fID 指纹ID 取值范围[]
	 * @return 指纹模块中没有该ID的模板 0 指纹模块中已存在该ID模板 -1 取值范围非法
	 */
	public static int FingerCheckIDTemplate_Api(int fID){
		try {
			// Here -1 already means an ID outside the valid range, so a failed binder call is
			// reported the same way as an invalid ID.
			return SdkApi.getInstance().getFingerHandler().FingerCheckIDTemplate_Api(fID);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 验证传入的指纹ID是否与检测到的指纹匹配（抓图然后与指定指纹进行比对）
	 * @param fID 指定的指纹ID号
	 * @param listemp 指纹监听接口
	 * @return 指纹匹配返回0，其它失败。可以进行其它抓指纹过程
	 */
	public static int FingerVerify_Api(final int fID,final IFingerGrapImgProcess listemp){
		try {
			// A fresh stub is built on every call, so the listener only hears about this
			// verification; binder callbacks can arrive on a binder thread rather than the
			// caller's.
			return SdkApi.getInstance().getFingerHandler().FingerVerify_Api(fID,new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}
  
	/**
	 * 验证整个指纹模版区域指纹（按开始ID号依次验证）
	 * @param listemp 指纹监听接口
	 * @return 验证过程出错返回负数错误码，验证完成时如果匹配则返回匹配指纹的ID，如果不匹配则返回FINGER_VIRIFY_NO_MATCH
	 */
	public static int FingerVerifyAll_Api(final IFingerGrapImgProcess listemp){
		try {
			// A match yields the matched ID, so callers must treat any negative value, including
			// the -1 from a failed binder call, as an error rather than comparing against 0.
			return SdkApi.getInstance().getFingerHandler().FingerVerifyAll_Api(new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 调用FP_UpImage上传图像（160*160）到图像缓冲区，上传的图像缓冲区为 outImage数组 
	* @param outImage – 保存上传的指纹图像（160* 160数组空间）
	* @return 上传图像的状态返回0，失败返回错误代码 
	*/
	public static int FingerUpImage_Api(byte[] outImage){
		try {
			// outImage is handed straight to the handler; the documented image is 160 by 160, so
			// the array needs 25600 bytes.
			return SdkApi.getInstance().getFingerHandler().FingerUpImage_Api(outImage);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 获取指纹模块的固件信息
	 * @param outInfo 服务器返回指纹信息
	 * @return 获取指纹信息成功返回0，其它失败。
	 */
	public static int FingerGetDevInfo_Api(byte[] outInfo){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGetDevInfo_Api(outInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 获取指纹模块的设备SN号
	 * @param outSN 服务器返回指纹模块SN
	 * @return 获取指纹模块SN成功返回0，其它失败。
	 */
	public static int FingerGetDevSN_Api(byte[] outSN){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGetDevSN_Api(outSN);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 *调用该函数进行单次指纹录入
	 * @param iFID 指纹ID
	 * @param delparam 如果为 FINGER_DEL_ALWAYS 不管是否该id指纹已经存在都进行指纹录入。如果为 FINGER_DEL_NEED 如果该id指纹已经存在则取消录入该指纹
	 * @param timeout 等待指纹输入的超时时间30秒
	 * @param listemp 指纹回调监听
	 * @return 指纹录入是否成功，录入成功返回0，其它情况失败返从错误码
	 */
	public static int FingerEnterFp_Api(final int iFID, int delparam, int timeout, final IFingerEntryProcess listemp){
		try {
			// Only failed translates its arguments; every other callback passes its values through
			// as received.
			return SdkApi.getInstance().getFingerHandler().FingerEnterFp_Api(iFID,delparam,timeout,new IFingerEntryProcessAIDL.Stub() {
				@Override
				public void upImg() throws RemoteException {
					if(listemp!=null){
						listemp.upImg();
					}
				}

				@Override
				public void success(int iFID) throws RemoteException {
					if(listemp!=null){
						listemp.success(iFID);
					}
				}

				@Override
				public void removeFinger() throws RemoteException {
					if(listemp!=null){
						listemp.removeFinger();
					}
				}

				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}

				@Override
				public void failed(int iRet, int type, int iNo) throws RemoteException {
					if(listemp!=null){
						// type indexes FType.values(); a value outside 0 to 3 throws
						// ArrayIndexOutOfBoundsException inside this callback instead of reaching
						// the listener.
						listemp.failed(iRet,FType.values()[type],iNo);
					}
				}

				@Override
				public void entryFinger(int iNo) throws RemoteException {
					if(listemp!=null){
						listemp.entryFinger(iNo);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 传指定FP_EnterFP命令录入的有效模板导出
	* @param iFID – FP_EnterFP命令录入的有效模板
	* @param expChar – 返回的指定指纹模板数据（512字节）
	* @return 返回操作结果，成功返回0，失败返回错误代码 
	*/
	public static int FingerExportChar_Api(int iFID,byte[] expChar){
		try {
			// expChar receives the template, documented as 512 bytes, so the caller sizes it
			// beforehand.
			return SdkApi.getInstance().getFingerHandler().FingerExportChar_Api(iFID,expChar);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 根据特征模板获取指纹图像（兼容福建指纹算法）
	* @param data – 1024字节数组，上半截是指纹算法模板，下半截是FP_EnterFP录入的兼容模板，两个地方都都获取到指纹图像 
	* @return 成功返回指纹图像的16进制，失败返回空数组
	*/
	public static byte[] FingerGetBmp_Api(byte[] data){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGetBmp_Api(data);
		} catch (RemoteException e) {
			e.printStackTrace();
			// Unlike the int-returning wrappers, a failed binder call yields null here, so callers
			// need a null check before reading the image.
			return null;
		}
	}

	/**
	 * 指纹抓图
	 * @param iHasUI 1: 抓图的时候是否展示提示文字 0：不提示
	 * @param listemp 指纹抓取的监听器
	 * @return 指纹抓取是否成功，成功返回0，失败返回错误码
	 */
	public static int FingerGrabImg_Api(int iHasUI,final IFingerGrapImgProcess listemp){
		try {
			return SdkApi.getInstance().getFingerHandler().FingerGrabImg_Api(iHasUI,new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}


}
