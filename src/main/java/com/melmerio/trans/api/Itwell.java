/*
 * Static helpers for the transaction layer. They set, clear and test bits in a bitmap numbered
 * from 1, turn digit strings and BCD into decimal amount text with two fraction digits, and check
 * ASCII date and month fields. ErrorPrompt reports an error by logging it, sending it through
 * AppContext.EventCall and then calling KeyApi. The methods share no state and work only on
 * buffers the caller passes in. Many catch exceptions and return a fallback code instead of
 * throwing, and several are placeholders that return fixed values.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.StringUtils;

public class Itwell {
	/**
	 * Keeps only the low nibble and adds '0', so 0x07 and 0x27 both become '7'. Nibbles above 9
	 * come out as the characters after '9', not as hex letters.
	 */
	public static byte aabcd_to_asc(byte ch){
    	ch=(byte) (ch&0x0F);
    	return (byte) (ch+0x30);
    }
	/**
	 * Field 1 is the top bit of map[0]. For m=11, byteIndex is 1 and bitOffset is 2, so map[1]
	 * gets 0x20 ORed in. An index past the array is dropped silently by the empty catch.
	 */
	public static void AddField(int m, byte[] map){
    	try
    	{
    		int byteIndex;   /* byte index */	
    		int bitOffset;   /* bit offset */

    		byteIndex = (m-1) / 8;
    		bitOffset = (m-1) % 8;
    		map[byteIndex] = (byte) (map[byteIndex] | (0x80 >> bitOffset));
    	}catch(Exception e){
    		
    	}
    }
	/**
	 * Clears the same bit AddField sets, using the same numbering from 1 and starting at the most
	 * significant bit.
	 */
	public static void RemoveField(int m, byte[] map){
    	try
    	{
    		int byteIndex;   /* byte index */	
    		int bitOffset;   /* bit offset */

    		byteIndex = (m-1) / 8;
    		bitOffset = (m-1) % 8;
    		map[byteIndex] = (byte) (map[byteIndex] & (~(0x80 >> bitOffset)));
    	}catch(Exception e){
    		
    	}
    	
    }
	
	/**
	 * Returns 0x80 when the bit is set and 0 otherwise, never 1. The shift moves the field's bit
	 * into the 0x80 position: for m=11 and map[1]=0x20, 0x20<<2 masks to 0x80. An index outside
	 * the array returns 0.
	 */
	public static int map_test(byte[] map, int m){
    	try
    	{
    		int byteIndex;   /* byte index */
    		int bitOffset;   /* bit offset */

    		byteIndex = (m-1) / 8;
    		bitOffset = (m-1) % 8;

    		return map[byteIndex] << bitOffset & 0x80;
    	}catch(Exception e){
    		return 0;
    	}
    	
    }
	
	
	/**
	 * Logs the message, hands it to the event callback, then calls WaitAnyKey_Api with ms, in that
	 * order.
	 */
	public static void ErrorPrompt(String msg, int ms){
		Log.writeLog(msg);
		AppContext.EventCall.sendMessage(msg);
		KeyApi.WaitAnyKey_Api(ms);
	}
	
	/**
	 * Puts a decimal point before the last two digits. "12345" becomes "123.45". A length of 1 or
	 * 2 is copied into the end of "0.00", so "5" lands at offset 3 and gives "0.05". Empty input
	 * writes "0.00" and returns -1.
	 */
	public static int ConvertAmountFormat(byte[] outbuf, byte[] tempbuf, int type){
		try{
			byte[] buf = new byte[30];
			int len = ByteUtils.strlen(tempbuf);
			if(len<=0){
				ByteUtils.strcpy(outbuf, "0.00");
				return -1;
			}
			if(len<=2){
				ByteUtils.strcpy(buf, "0.00");
				ByteUtils.memcpy(buf, 4 - len, tempbuf, 0, len);
			}else{
				ByteUtils.memcpy(buf, tempbuf, len-2);
				buf[len-2] ='.';
				ByteUtils.memcpy(buf, len-1, tempbuf, len-2, 2);
			}
			ByteUtils.strcpy(outbuf, buf);
			return 0;
		}catch(Exception e){
			return -1;
		}
	}
	
	/**
	 * The trimmed text is parsed as a long, which drops leading zeros. The result is written
	 * starting at the current strlen of outbuf, so it is appended to whatever outbuf already
	 * holds. Non-numeric input is logged and returns -1.
	 */
	public static int ConvertDisBalanceFormat(byte[] outbuf, byte[] tempbuf){
		try{
			String tmp = new String(tempbuf).trim();
			String amt = String.valueOf(Long.parseLong(tmp));
			if(amt.length()<=2){
				// Pads short values to three characters with FillStr so the split below always
				// leaves an integer part.
				amt = StringUtils.FillStr(amt, '0', 3);
			}
			// For example, "12345" splits into "123" + "." + "45".
			amt = amt.substring(0, amt.length()-2)+"."+amt.substring(amt.length()-2);
			byte[] bmt = amt.getBytes();
			ByteUtils.memcpy(outbuf, ByteUtils.strlen(outbuf), bmt, 0, bmt.length);
		}catch(Exception e){
			Log.writeLog(e);
			return -1;
		}
		return 0;
	}

	/**
	 * 根据指定的分隔符复制数据
	 * @param indata
	 * @param outdata
	 * @param FS
	 * @param size
	 */
	public static void copyData(byte[] indata, byte[] outdata, int FS, int size){
		// Copies bytes until it meets the separator FS or has copied size bytes. The separator
		// itself is not copied and no terminator is written. Running past the end of indata ends
		// the copy silently.
		int i = 0;
		try{
			while (indata[i] != FS){
				outdata[i] = indata[i];
				i++;
				if (i >= size) return;
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * 格式化交易金额 '0'--收 '1'--付  
	 * @param psSnd 格式化后的输出数据
	 * @param pInBuf 原输入数据
	 * @param sign 金额正负标识
	 * @param nLen 金额长度
	 */
	public static void FormatAMT(byte[] psSnd, byte[] pInBuf, int sign, int nLen)
	{
		int offset = 0;
		int i = 0, innerOff = 0;
		try
		{
			// Skips leading '0' characters but stops at offset nLen-3, so at least three digits
			// remain. For nLen=12, "000000012345" and sign '1', offset stops at 7 and
			// innerOff=12-2-7+1=4. "123" is copied after the '-', then ".45" and a zero byte
			// follow, giving "-123.45".
			while (offset < (nLen - 3) && pInBuf[offset] == 0x30)
			{    //Del the zero.
				offset++;
			}
			if (sign == 0x31)
				psSnd[i++] = '-';
			innerOff = nLen - 2 - offset + i;
			ByteUtils.memcpy(psSnd, (i), pInBuf, offset, (innerOff - i));
			psSnd[innerOff++] = '.';
			psSnd[innerOff++] = pInBuf[nLen - 2 + 0];
			psSnd[innerOff++] = pInBuf[nLen - 1 + 0];
			psSnd[innerOff++] = 0x00;
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Characters that are not hex digits return 0, which cannot be told apart from '0'.
	 */
	public static int Hex2Bin(int ch)
    {
        if (ch >= '0' && ch <= '9') { return ch - '0'; }
        else if (ch >= 'A' && ch <= 'F'){ return ch - 'A' + 10; }
        else if (ch >= 'a' && ch <= 'f') {  return ch - 'a' + 10; }
        else{ return 0; }
    }
	

	/**
	 * Returns 0 for a valid YYYYMMDD in the first 8 bytes and 1 otherwise. February follows the
	 * Gregorian rule: a year divisible by 100 but not by 400 allows only 28 days.
	 */
	public static int CheckDate(byte[] inDate)
	{
		try
		{
			// Checking the digits first means the parses below only ever see digits. An array
			// shorter than 8 bytes throws, and the catch returns 1.
			for (int i = 0; i < 8; i++)
			{
				if (inDate[i] < '0') return 1;
				if (inDate[i] > '9') return 1;
			}

			String strDate = new String(inDate, 0, 8);
			int iYear = Integer.valueOf(strDate.substring(0,4));
			int iMonth = Integer.valueOf(strDate.substring(4,6));
			int iDay = Integer.valueOf(strDate.substring(6,8));

			if (iMonth > 12 || iMonth <= 0) return 1;

			if (iDay > 31 || iDay <= 0) return 1;
			if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11)
			{
				if (iDay == 31) return 1;
			}
			if (iMonth == 2)
			{
				boolean boLeap = (((iYear % 400 == 0) || ((iYear % 4 == 0) && (iYear % 100 != 0))) ? true : false);
				if (boLeap != true)     //not a leap year
				{
					if (iDay > 28) return 1;
				}
				if (boLeap == true)
				{
					if (iDay > 29) return 1;
				}
			}
			return 0;
		}catch(Exception e){
			return 1;
		}
	}
	
	/**
	 * Reads the first four bytes as YYMM and checks only the month in bytes 2–3. The year digits
	 * must be numeric, but their value is not checked.
	 */
	public static int CheckYYMM(byte[] inDate){
		try{
			//1.Data template test.
			for (int i = 0; i < 4; i++)
			{
				if (inDate[i] < '0') return 1;
				if (inDate[i] > '9') return 1;
			}

			int iMonth = Integer.valueOf(new String(inDate,2,2));

			//2.Month test.
			if (iMonth > 12 || iMonth <= 0) return 1;

			return 0;
		}catch(Exception e){
			return 1;
		}
	}
	
	/**
	 * Only the first two characters are parsed, as the month, with no digit check beforehand. A
	 * parse or substring failure returns 1.
	 */
	public static int CheckMMYY(byte[] inDate){
		try{
			int iMonth = Integer.valueOf(new String(inDate).substring(0,2));

			//2.Month test.
			if (iMonth > 12 || iMonth <= 0) return 1;
			return 0;
		}catch(Exception e){
			return 1;
		}
	}
	
	/**
	 * amount is in hundredths. For 12345 the output is "RMB:123.45", and any nonzero sign adds a
	 * leading '-'.
	 */
	public static void format_amt(byte[] outbuf, int amount, int sign){
		try{
			String amt;
			if(sign != 0){
				amt = String.format("-RMB:%d.%02d", amount / 100, amount - amount / 100 * 100);
			}else{
				amt = String.format("RMB:%d.%02d", amount / 100, amount - amount / 100 * 100);
			}
			// zero-terminated output
			ByteUtils.memcpy(outbuf, (amt + "\0").getBytes());
		}catch(Exception e){
			Log.writeLog(e);
		}
	}
	
	/**
	 * Rewrites s in place as its digits with a point before the last two, and returns the new
	 * length. "5" becomes "0.05" and returns 4; "12345" becomes "123.45" and returns 6. More than
	 * 15 digits overflows tempbuf, and the catch then returns 0.
	 */
	private static int LongToDec(byte[] s)
	{
		try{
			int j;
			byte[] tempbuf = new byte[16];

			ByteUtils.memset(tempbuf,0,tempbuf.length);
			ByteUtils.memcpy(tempbuf, "0.00", 4);
			tempbuf[4] = 0;
			j = ByteUtils.strlen(s);

			if (j == 0)
			{
				ByteUtils.memcpy(s, tempbuf, 4);
				s[4] = 0;
				return 4;
			}
			else if (j == 1)
			{
				tempbuf[3] = s[0];
				ByteUtils.memcpy(s, tempbuf, 4);
				s[4] = 0;
				return 4;
			}
			else if (j == 2)
			{
				tempbuf[2] = s[0];
				tempbuf[3] = s[1];
				ByteUtils.memcpy(s, tempbuf, 4);
				s[4] = 0;
				return 4;
			}
			ByteUtils.memcpy(tempbuf, s, j - 2);
			tempbuf[j - 2] = '.';
			ByteUtils.memcpy(tempbuf, (j - 1), s, (j - 2), 2);

			tempbuf[j + 1] = 0;
			ByteUtils.memcpy(s, tempbuf, j + 1);
			s[j + 1] = 0;
			return j + 1;
		}catch(Exception e){
			return 0;
		}
	}

	/**
	 * Expands 12 BCD digits, skips leading '0's and formats the rest through LongToDec, then
	 * returns the text length. For digits "000000012345" the first nonzero is at index 7, so the
	 * output is "123.45" with return 6. All zeros give "0.00" and return 4.
	 */
	public static int ConvBcdAmount(byte[] bcBuf, byte[] ascBufAmount)
	{
		try{
			byte[] bcd = new byte[16]; // iso bcd, 12 long.
			byte[] old;
			int j;

			ByteUtils.memset(bcd,0,16);
			MathsApi.BcdToAsc_Api(bcd, bcBuf, 12);
			// A zero at index 12 bounds the strlen that LongToDec takes on the copied digits.
			bcd[12] = 0;

			for (int i = 0; i < 12; i++)
				if (bcd[i] != '0')
				{
					old = ByteUtils.subBytes(bcd,i);
					j = LongToDec(old);
					ByteUtils.strcpy(ascBufAmount, old);
					return j;
				}

			ByteUtils.strcpy(ascBufAmount, "0.00");
			return 4; //amount is 0.
		}catch(Exception e){
			return 0;
		}
	}

	/**
	 * Placeholder: returns 1 and leaves b unchanged.
	 */
	public static int ReadPosNo(byte[] b)
	{ //获取POS终端号
	   return 1;
	}
	
	public static int ProFastKey_Api(int vAlpha)
	{
	    return -2;
	}
	
	public static int DbgSet_Api(int control){
		return 0;
	}
	
	public static int DbgOut_Api(byte[] sFile,String sType, int line,int para_num, int Floor, byte[] inFormat){
		return 0;
	}
	
	public static void AssertPrint(byte[] file_name, int line, byte[] exp){
		return;
	}
	
	public static void PrintFormat(String TmpPrnBuf, byte[] PrnBuf, int PrnBufLen_bak){
		
	}

	/**
	 * Packs expday mod 100 into one BCD byte, so 37 gives 0x37 and 123 gives 0x23.
	 */
	public static void U8ToBcd_ITWELL(byte[] bcd, int expday)
	{
		int value = expday % 100;
		bcd[0] = (byte) (((value / 10) << 4) + value % 10);
	}
	
	/**
	 * Writes each byte's high nibble first as an ASCII digit. An odd d_nLen uses only the high
	 * nibble of the last byte, so {0x12,0x30} with length 3 gives "123". No terminator is written.
	 */
	public static void FormBcdToAsc(byte[] sAsc, byte[] sBcd, int d_nLen){
		 int nI, nJ;
	     for (nI = 0, nJ = 0; nI < d_nLen / 2; nI++)
	     {
	    	 sAsc[nJ] = (byte) ((sBcd[nI] & 0xF0) >> 4);
	         sAsc[nJ] = aabcd_to_asc(sAsc[nJ]);
	         nJ++;
	         sAsc[nJ] = (byte) (sBcd[nI] & 0xF);
	         sAsc[nJ] = aabcd_to_asc(sAsc[nJ]);
	         nJ++;
	      }
	      if (d_nLen % 2 != 0)
	      {
	    	  sAsc[nJ] = (byte) ((sBcd[nI] & 0xF0) >> 4);
	    	  sAsc[nJ] = aabcd_to_asc(sAsc[nJ]);	
	       }
		
	}
	
	public static int IntToBcd(byte[] buf,int data,int len){
		return MathsApi.LongToBcd_Api(buf, data, len);
	}

	public static int RcvFileSysOrder() {
		return 0;
	}

	public static void ModemParamDown(byte[] sCbuf_first, int d_nLen) {
		
	}

	public static int CommPrintHex(byte[] str_buf, byte[] pbuf, int lbuf)
	{
	   return 0;
	}
	public static void SetMagRecvTime(int time){
	    
	}	
}
