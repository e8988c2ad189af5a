package com.bratevik.outlet;

import android.util.SparseArray;

// 频道信息Key_Val参数
public class SessEvent$ChInfoKeyVal {
	/** 字符串属性 */
	public SparseArray<byte[]> strVal;

	/**
	 * Needs strVal to be set first. A missing key returns a fresh copy of INVALID_VALUE's bytes,
	 * never null.
	 */
	public byte[] getStrVal(int key) {
		return strVal.get(key, INVALID_VALUE.getBytes());
	}

	public static final String INVALID_VALUE = "";

	/**
	 * Keys in strVal; each comment gives the wire type of the value.
	 */
	public static final int CHINFO_NAME = 0x0100;
	/** 所在频道的SID	     		uint32	*/
	public static final int CHINFO_SID = 0x0101;
	/** 只能观看的虚拟频道		uint32 	*/
	public static final int CHINFO_PID = 0x0106;
	/** 频道是否有密码	     	uint32	*/
	public static final int CHINFO_HASPASSWD = 0x0112;
	/** 频道的类型（主题频道、个人频道、官方频道）	 	string	*/
	public static final int CHINFO_STYLE = 0x0113;
	/** 模版ID   basic值无意义  		uint32 */
	public static final int CHINFO_TEMPLATE_ID = 0x2004;
	/** 频道的排序字段	 		int32	*/
	public static final int CHINFO_CHANNEL_ORDER = 0x0122;
	/** 频道的LOGO URL	 		string	*/
	public static final int CHINFO_LOGO_URL = 0x0124;
	/** 频道的时代介绍	 		string	*/
	public static final int CHINFO_SIT_JIEDAI = 0x0125;

}
