/*
 * Holds the login module type together with several nested request classes. Each is a LoginBaseReq
 * subclass that pushes its own fields in a fixed order and then calls super.marshall, so the
 * context string always comes last. A caller builds a request, fills its public fields or calls
 * its setters, and then calls marshall to get the encoded bytes.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

/**********************
 * login service request definition.
 *
 */
public class LoginRequest 
{
	/**
	 * LoginReq modtype 
	 */
	public static final int mtype = 0; 

	/**
	 * Builds a debug AP configuration request. mDbgMode accumulates DBG_SIGNAL and DBG_SVC bits
	 * across calls to configSignalAp, and the four address fields start as empty byte arrays
	 * rather than null.
	 */
	public static class ConfigDbgAPReq extends LoginRequest$LoginBaseReq {
		public static final int rtype = LoginRequest$reqType.CONFIG_DEBUG_AP_REQ;
		public static final byte DBG_SIGNAL = 0x01;
		public static final byte DBG_SVC = 0x02;
		public static final byte DBG_DISABLE = 0x00;
		public byte mDbgMode ;
		public byte[] mSignalApIp = "".getBytes();
		public byte[] mSignalApPort = "".getBytes();
		public byte[] mSvcApIp = "".getBytes();
		public byte[] mSvcApPort = "".getBytes();

		/**
		 * Only the two known modes have an effect. DBG_SIGNAL stores the arrays as the signal AP
		 * address and DBG_SVC stores them as the service AP address. Any other value, including
		 * DBG_DISABLE, changes nothing. Calling with DBG_SIGNAL and then DBG_SVC leaves mDbgMode
		 * at 0x03, because this method only sets bits and never clears them.
		 */
		public void configSignalAp(byte btMode, byte[] btSignalIps, byte[] btPorts){
			 if (btMode == DBG_SIGNAL) {
				 mDbgMode |= btMode;
				 mSignalApIp = btSignalIps;
				 mSignalApPort = btPorts;
			 } else if (btMode == DBG_SVC) {
				 mDbgMode |= btMode;
				 mSvcApIp = btSignalIps;
				 mSvcApPort = btPorts;
			 }

		}

		@Override
		public byte[] marshall() {
			// The mode byte goes first, then the signal AP ip and port, then the service AP ip and
			// port. An address that was never configured is pushed as its empty array.
			pushByte(mDbgMode);
			pushBytes(mSignalApIp);
			pushBytes(mSignalApPort);
			pushBytes(mSvcApIp);
			pushBytes(mSvcApPort);
			return super.marshall();
		}


		@Override
		public int reqType() {
			return rtype;
		}
	}

	/**
	 * @struct
	 */
	public static class HBReq extends LoginRequest$LoginBaseReq
	{
		/**
		 * HBReq has no fields of its own, so its body is just the base context string.
		 */
		public static final int rtype = LoginRequest$reqType.HB_REQ;

		@Override
		public int reqType() {
			return rtype;
		}

		@Override
		public byte[] marshall()
		{
			return super.marshall();
		}

	}

	/****************************************************************
	 * @struct 
	 * 登陆请求
	 *
	 */
	public static class LoginReqLogin extends LoginRequest$LoginBaseReq
	{
		/**
		 * These are the login type codes for setLoginType. Passport is 0, which is also
		 * mLoginType's default.
		 */
		public static final int LOGIN_TYPE_PASSPORT = 0;
		public static final int LOGIN_TYPE_EMAIL     = 1;
		public static final int LOGIN_TYPE_YYID     = 2;  
		public static final int LOGIN_TYPE_3RD      = 255;

		public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LOGIN;

		public static final int LOGIN_PROP_FREE_CHARGE = 0;

		private String mPassport = "";
		private String mPassword = "";
		/**
		 * Starts as an empty array, and set3rdPartyToken ignores null, so marshall never pushes a
		 * null token.
		 */
		private byte[] m3rdPartyToken = new byte[0];
		private int mLoginType = 0;
		private SparseArray<byte[]> mProps = new SparseArray<byte[]>();

		public LoginReqLogin(String passport, String password)
		{
			mPassport = passport;
			mPassword = password;
		}

		public byte[] get3rdPartyToken() {
			return m3rdPartyToken;
		}

		@Override
		public int reqType() 
		{
			// Returns the constant directly rather than rtype; both equal LOGIN_REQ_LOGIN (1).
			return LoginRequest$reqType.LOGIN_REQ_LOGIN;
		}

		public void setLoginType(int loginType) {
			mLoginType = loginType;
		}

		@Override
		public byte[] marshall() 
		{
		    // The order is passport, password, login type and third-party token, followed by the
		    // property map as a count and key/bytes pairs in ascending key order, with the base
		    // context last.
		    pushString16(mPassport);
		    pushString16(mPassword);
			pushInt(mLoginType);
			pushBytes(m3rdPartyToken);
			{
				int nSize = mProps.size();
				pushInt(nSize);
				for(int i=0;i<nSize;i++)
				{
					int nKey = mProps.keyAt(i);
					pushInt(nKey);
					pushBytes(mProps.get(nKey));
				}
			}
			return super.marshall();
		}

		public void setProps(int key, byte[] value) {
			// Null values are dropped rather than stored, so every pushed property has bytes. A
			// repeated key overwrites the earlier value.
			if (value != null) {
				mProps.put(key, value);
			}
		}

		public void set3rdPartyToken(byte[] token) {
			if (token != null) {
				m3rdPartyToken = token;
			}
		}
	}

	/****************************************************************
	 * @struct 
	 * 注销登陆请求
	 *
	 */
	public static class LoginReqLogout extends LoginRequest$LoginBaseReq
	{
		/**
		 * Logout carries no payload of its own beyond the base context string.
		 */
		public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LOGOUT;

		@Override
		public int reqType() 
		{
			return rtype;
		}

		@Override
		public byte[] marshall()
		{
			return super.marshall();
		}

	}

	/****************************************************************
	 * @struct 
	 *  网络状态变化请求
	 *
	 */
	public static class NetworkStatusReq extends LoginRequest$LoginBaseReq
	{
		public static final int rtype = LoginRequest$reqType.NETWORK_STATUS_REQ;

		/**
		 * These are the status values for the constructor. mStatusExt is private and nothing in
		 * this class changes it from 0.
		 */
		public static final int STATUS_WIFI = 0;
		public static final int STATUS_MOBILE = 1;
		public static final int STATUS_DISCONNECT = 2;
		public static final int STATUS_UNKNOWN = 3;

		private int mStatus = 0;
		private int mStatusExt = 0;
		public int mTelNetType = 0; 
		public byte[] mWiFiSsid = null; 


		public NetworkStatusReq(int nStatus)
		{
			mStatus = nStatus;
			mStatusExt = 0;
			mTelNetType = 0;
			mWiFiSsid = null;
		}

		@Override
		public int reqType() 
		{
			return rtype;
		}

		@Override
		public byte[] marshall() 
		{
		    // Pushes the constructor's status, the zero extension, mTelNetType and the SSID bytes.
		    // mWiFiSsid stays null unless a caller assigns the public field.
		    pushInt(mStatus);
		    pushInt(mStatusExt);
		    pushInt(mTelNetType);
		    pushBytes(mWiFiSsid);
			return super.marshall();
		}

	}

	/**
	 * Builds a ping carrying a caller-supplied timestamp and arbitrary bytes. marshall pushes the
	 * 64-bit time before the data.
	 */
	public static class PingSdkWithDataBin extends LoginRequest$LoginBaseReq {
		    public static final int rtype = LoginRequest$reqType.LOGIN_PING_SDK;
		    public byte[] binData = null;
		    public long reqTime;

			public PingSdkWithDataBin(long reqTm, byte[] btData) {
				reqTime = reqTm;
				binData = btData;
			}

			@Override
			public byte[] marshall() {
				pushInt64(reqTime);
				pushBytes(binData);

				return super.marshall();
			}


			@Override
			public int reqType() {
				return rtype;
			}
	}

	/****************************************************************
	 * @struct 
	 * 发送系统信息
	 *
	 */
	public static class SystemInfoSetReq extends LoginRequest$LoginBaseReq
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
		 * Only the platform and net type bytes are set here. Every other field keeps its default
		 * (empty strings, nulls or zeros) until a caller assigns it.
		 */
		public SystemInfoSetReq(byte platform, byte netType)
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
			// The wire order differs from the declaration order: platform and net type bytes, mnc,
			// mcc, the four strings, app name and version bytes, the version int, log path,
			// terminal type, the icon map, lcid, mTelNetType, app key and SSID. Reordering any
			// push changes the byte layout.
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
				// The icon map is written as a count and then, per entry in ascending key order,
				// the key narrowed to a short and its bytes. For example, key 3 goes out as short
				// 3.
				int nSize = mType2Icon.size();
				pushInt(nSize);
				for(int i=0;i<nSize;i++)
				{
					int nKey = mType2Icon.keyAt(i);
					pushShort((short)nKey);
					pushBytes(mType2Icon.get(nKey));
				}
			}
			pushString16(lcid);
			pushInt(mTelNetType);
			pushBytes(mAppKey);
			pushBytes(mWiFiSSid);
			return super.marshall();
		}
	}

    /**
     * Builds a transmit request carrying a destination server name, a wrap-router flag, an inner
     * uri and a payload, all taken from the constructor and pushed in that order by marshall.
     */
    public static class TransmitDataViaSignalTunel extends LoginRequest$LoginBaseReq
    {
        public static final int rtype = LoginRequest$reqType.LOGIN_REQ_TRANSMIT_VIA_SIGNAL;
        public String mdstSrvName = null;
        public boolean mbWrapperRouter = true;
        public int minnerUri = 0;
        public byte[] mpayload = null;

        public TransmitDataViaSignalTunel(String dstSrv, boolean bWrapRouter, int inner, byte[] payLoad) {
            mdstSrvName = dstSrv;
            mbWrapperRouter = bWrapRouter;
            minnerUri = inner;
            mpayload = payLoad;
        }

        @Override
        public byte[] marshall() {
            this.pushString16(mdstSrvName);
            this.pushBool(mbWrapperRouter);
            this.pushInt(minnerUri);
            this.pushBytes(mpayload);
            return super.marshall();
        }

        @Override
        public int reqType() {
            return rtype;
        }
    }
}
