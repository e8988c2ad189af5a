/*
 * Callbacks that report the success or failure of guest and user logins; failures carry a result
 * code.
 */
package com.yy;

public interface ILoginListener {
	void onGuestLoginSucc();
	void onUserLoginSucc();
	void onGuestLoginFail(LoginResultCode loginResultCode);
	void onUserLoginFail(LoginResultCode loginResultCode);
	
	public enum LoginResultCode {
		Ok,
		ServiceCrashed,
		Connecting,
		BadPassword,
		TimeOut,
		UserNotExist,
		TokenCannotUsedByChannel,
		CannotCreateGuestToken
	}

}
