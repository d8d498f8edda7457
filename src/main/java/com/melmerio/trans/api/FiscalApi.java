package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class FiscalApi {

	/**
	 * 打开rf分区电源
	 * @return  -1 失败 0 成功
	 */
	public static int FiscalPowerOn_Api(){
		try {
			// Each method fetches the fiscal handler from the SdkApi singleton on every call, so
			// no handler reference is held between calls.
			return SdkApi.getInstance().getFiscalHandler().FiscalPowerOn_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// A RemoteException is reported as -1, the same value as the documented failure code,
			// so the two cases cannot be told apart.
			return -1;
		}
	}

	/**
	 * 关闭rf分区电源
	 * @return  -1 失败 0 成功
	 */
	public static int FiscalPowerOff_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalPowerOff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 获取idkey
	 * @param recype idtype 8位
	 * @param timeout 超时时间
	 * @return 成功返回0
	 */
	public static int FiscalGetIdkey_Api(long recype,int timeout){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetIdkey_Api(recype,timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 打开数据库，只有在读取23类数据之前调用，指定路径一般为：/mnt/mtd0/INFOR/fiscalverdata.s3db 
	* @return 打开数据库成功返回0，否则返回负数错误码 
	*/
	public static int FiscalOpenDatabase_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalOpenDatabase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 关闭数据库，获取完版本数据以后调用
	* @return 关闭成功0，失败返回负数错误码 
	*/
	public static int FiscalCloseDatabase_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalCloseDatabase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 获取硬件版本，如：IC98P0。
	* @param outHdVersion 返回硬件版本，硬件版本为：IC98（RF，2M FLASH，SRAM 128KB，EMV_VER：2）  IC98P0 硬件版本
	* @return 成功0，失败返回负数错误码
	*/
	public static int FiscalGetHdVersion_Api(byte[] outHdVersion){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetHdVersion_Api(outHdVersion);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 查询tp表所有可通讯AID地址
	 * @param startIndex 第一个查询AID索引
	 * @param inputCount 允许查询AID个数
	 * @param seachFlg 0 根据tp表中AID确定智能合约AID索引，1 根据智能合约AID选择是否有智能合约
	 * @param aidList 查询到AID地址列表
	 * @return 正常返回查询到AID个数,负数为错误码。
	 */
	public static int FiscalGetIds_Api(int startIndex,int inputCount,int seachFlg,byte[] aidList){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetIds_Api(startIndex,inputCount, seachFlg,aidList);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 参照表名和数据表格结构体，通过ID从sdb数据库中读取相关数据
	* @param iTableName – 表名ID 目前直接用数字，如0x20  0x23
	* @param strData – 沿用结构体格式以都结束析数据 
	* @return 获取数据成功返回0，否则返回负数错误码 
	*/
	public static int FiscalReadDataById_Api(int iTableName,byte[] strData){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalReadDataById_Api(iTableName,strData);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 通过ID，把相关数据存入指定分区(文件)中
	* @param iTableName – 表名ID 目前直接用数字，如0x23  0x24
	* @param strData – 沿用结构体格式以都结束析数据 
	* @param iDataLen – 写入的数据表名总长度 
	* @return 写入成功返回0，否则返回负数错误码 
	*/
	public static int FiscalWriteDataById_Api(int iTableName,byte[] strData,long iDataLen){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalWriteDataById_Api(iTableName, strData, iDataLen);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * 获取rf分区剩余空间
	 * @return 返回rf分区剩余空间大小
	 */
	public static long FiscalGetFreeDiskSpace_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetFreeDiskSpace_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// -1 here is a sentinel, not a space size; callers must treat negative results as
			// failure before using the value.
			return -1;
		}
	}

	/**
	 * 获取数据库表的结构体 目前共有两行数据 通用结构1行 税控结构极速1行
	 * @return 返回数据库表的结构体
	 */
	public static int FiscalGetTotalRow_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetTotalRow_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			// The method returns a row count, not a structure; -1 means the remote call failed.
			return -1;
		}
	}

	/** 
	* @description 读取通用区 rf 文件数据
	* @param offset – 读取的数据起始偏移地址（是文件中的偏移地址，不是rf 的地址）
	* @param size – 读取数据的长度 
	* @param FileName – 文件名，要读取的内容需写入到该文件中(文件路径:/mnt/mtd0/用户指定的路径)
	* @return 读取数据信息是否成功，成功返回true，失败返回false 
	*/
	public static boolean FiscalReadWormFlashData_Api(long offset,long size,String FileName){
		try {
			// A RemoteException becomes false, the same result as a failed read, so callers get no
			// separate signal for a lost service.
			return SdkApi.getInstance().getFiscalHandler().FiscalReadWormFlashData_Api(offset,size,FileName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 
	* @description 写通用区 rf 文件数据
	* @param offset – 写数据起始偏移地址（是文件中的偏移地址，不是rf 的地址）
	* @param strdata – 写数据时返回偏移量开始的数据 
	* @param iLen - 写数据的长度 
	* @return 返回值：成功下次的偏移地址，失败负数错误码或电力掉电 
	*/
	public static long FiscalWriteWormFlashData_Api(long offset,byte[] strdata,long iLen){
		try {
			// On success the result is the next write offset, so it is passed as the offset of the
			// following write to append; -1 after a RemoteException must not be used as an offset.
			return SdkApi.getInstance().getFiscalHandler().FiscalWriteWormFlashData_Api(offset, strdata, iLen);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 从税控模块获取当前程序版本信息
	* @param outSoftVersion – 返回当前的版本号 
	* @return 成功返回0，失败返回负数错误代码 
	*/
	public static int FiscalGetSoftVersion_Api(byte[] outSoftVersion){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetSoftVersion_Api(outSoftVersion);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	 *
	* @description 从税控模块获取liquid序列号(加密芯片序列号)
	* @param outSN – 返回liquid序列号
	* @return 成功返回0，失败返回负数错误代码 
	*/
	public static int FiscalGetSysSN_Api(byte[] outSN){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalGetSysSN_Api(outSN);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	 * @description 税控模块在线升级
	 * @param serverUrl – 升级服务器IP端口
	 * @param iflag 0-更新在线类数据，1-文件更新
	 * @return 成功返回0，否则负数错误代码, 注意，本接口实际耗时40秒以上，请使用CallBack进行返回，不要在主线程实现 
	 */
	public static int FiscalUpdateServer_Api(byte[] serverUrl,int iflag){
		try {
			// This runs as a blocking remote call for as long as the update takes, so calling it
			// on the main thread would stall the UI.
			return SdkApi.getInstance().getFiscalHandler().FiscalUpdateServer_Api(serverUrl,iflag);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 绑定服务器，
	* @return 成功返回0，否则负数错误代码 
	*/
	public static int FiscalBindServer_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalBindServer_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 
	* @description 身份认证,
	* @return 成功返回0，否则负数错误代码
	*/
	public static int FiscalAuth_Api(){
		try {
			return SdkApi.getInstance().getFiscalHandler().FiscalAuth_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	
}
