package com.bratevik.outlet;

import android.util.SparseArray;

/****************************************************************
 * @struct 
 * 发送系统信息
 *
 */
public class LoginRequest$SystemInfoSetReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.SYSTEMINFO_SET_REQ;
	
	public int mTelNetType = 0;
	public String imei = "";
	public String mphoneModel = ""; 
	public String mSystemVer = ""; 
	public String macaddr = ""; 
	public int mnc;
	public int mcc;
	public byte mplatform;
	public byte mnetType; 
	public String lcid = "";
	public byte[] appname = null;
	public byte[] appVer = null;
	public int mVerInt;
	public byte[] logFilePath = null;
	public long terminalType;
	public byte[] mAppKey = null;
	public byte[] mWiFiSSid = null;
	public SparseArray<byte[]> mType2Icon = new SparseArray<byte[]>(); 
	
	/**
	 * Only platform and net type are set here. The rest keep their defaults or are set through the
	 * public fields.
	 */
	public LoginRequest$SystemInfoSetReq(byte platform, byte netType)
	{
		mplatform = platform;
		mnetType = netType;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		// The order is fixed: platform, net type, mnc, mcc, four strings, app name and version,
		// mVerInt, log path, terminal type, then icons.
		pushByte(mplatform);
		pushByte(mnetType);
		pushInt(mnc);
		pushInt(mcc);
		pushString16(imei);
		pushString16(mphoneModel);
		pushString16(mSystemVer);
		pushString16(macaddr);
		pushBytes(appname);
		pushBytes(appVer);			
		pushInt(mVerInt);
		pushBytes(logFilePath);
		pushInt64(terminalType);
		{
			int nSize = mType2Icon.size();
			pushInt(nSize);
			for(int i=0;i<nSize;i++)
			{
				// Keys are written as shorts but looked up with the full int key.
				int nKey = mType2Icon.keyAt(i);
				pushShort((short)nKey);
				pushBytes(mType2Icon.get(nKey));
			}
		}
		// lcid and the fields after it follow the icon table, even though they are declared
		// earlier.
		pushString16(lcid);
		pushInt(mTelNetType);
		pushBytes(mAppKey);
		pushBytes(mWiFiSSid);
		return super.marshall();
	}
}
