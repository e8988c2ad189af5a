package com.bratevik.outlet;

import android.util.SparseArray;

/****************************************************************
 * @struct 
 * 登陆请求
 *
 */
public class LoginRequest$LoginReqLogin extends LoginRequest$LoginBaseReq
{
	public static final int LOGIN_TYPE_PASSPORT = 0;
	public static final int LOGIN_TYPE_EMAIL     = 1;
	public static final int LOGIN_TYPE_YYID     = 2;  
	public static final int LOGIN_TYPE_3RD      = 255;
	
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LOGIN;
	
	public static final int LOGIN_PROP_FREE_CHARGE = 0;
	
	private String mPassport = "";
	private String mPassword = "";
	private byte[] m3rdPartyToken = new byte[0];
	private int mLoginType = 0;
	private SparseArray<byte[]> mProps = new SparseArray<byte[]>();
	
	public LoginRequest$LoginReqLogin(String passport, String password)
	{
		mPassport = passport;
		mPassword = password;
	}
	
	public byte[] get3rdPartyToken() {
		return m3rdPartyToken;
	}
	
	/**
	 * Returns the same value as rtype.
	 */
	@Override
	public int reqType() 
	{
		return LoginRequest$reqType.LOGIN_REQ_LOGIN;
	}
	
	public void setLoginType(int loginType) {
		mLoginType = loginType;
	}
	
	/**
	 * Order is passport, password, login type, third-party token, props, then the base context.
	 */
	@Override
	public byte[] marshall() 
	{
	    pushString16(mPassport);
	    pushString16(mPassword);
		pushInt(mLoginType);
		pushBytes(m3rdPartyToken);
		{
			// Props are a count and then a key and value for each entry, in SparseArray key order,
			// so with no props only 0 is written.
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
	
	/**
	 * Null values are ignored, so every stored prop has a value. A repeated key replaces the
	 * earlier value.
	 */
	public void setProps(int key, byte[] value) {
		if (value != null) {
			mProps.put(key, value);
		}
	}
	
	/**
	 * A null token is ignored and the previous token is kept, so the token is never null.
	 */
	public void set3rdPartyToken(byte[] token) {
		if (token != null) {
			m3rdPartyToken = token;
		}
	}
}
