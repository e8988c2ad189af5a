/*
 * Lazily created single holder of the current SDKParam.LoginInfo, which starts as a new LoginInfo
 * and can be replaced through setLoginInfo.
 */
package com.bratevik.login;

import com.bratevik.outlet.SDKParam;

public class LoginAccountInfo {
	private static LoginAccountInfo instance = null;
	private SDKParam.LoginInfo mLoginInfo = null;

	private LoginAccountInfo(){
		mLoginInfo = new SDKParam.LoginInfo();
	}

	public static LoginAccountInfo getInstance(){
		if(instance == null){
			instance = new LoginAccountInfo();
		}
		return instance;
	}
	public SDKParam.LoginInfo getLoginInfo() {
		return mLoginInfo;
	}

	public void setLoginInfo(SDKParam.LoginInfo info) {
		this.mLoginInfo = info;
	}
	
}
