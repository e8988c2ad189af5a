/*
 * Defines the package-private request type codes that each request class copies into its rtype and
 * returns from reqType. Within module type 0, this number tells one request kind from another.
 */
package com.bratevik.outlet;

/**
 * reqtype 定义
 *
 */
public class LoginRequest$reqType
{
	/**
	 * Codes 1 to 25 form a dense block with no gaps. A new code must not reuse any value already
	 * declared in this class.
	 */
	static final int LOGIN_REQ_LOGIN = 1;
 	static final int LOGIN_REQ_LOGOUT = 2;
 	static final int NETWORK_STATUS_REQ = 3;
 	static final int LOGIN_REQ_SERVICEDATA = 4;
 	static final int LOGIN_REQ_APP_SUBSCRIBE = 5;
 	static final int NETWORK_TRAFFIC_STATISTIC_REQ = 6;
 	static final int SYSTEMINFO_SET_REQ = 7;
    static final int HB_REQ = 8;
 	static final int LOGIN_REQ_APP_STATUS = 9;
 	static final int LOGIN_REQ_GET_UINFO_LOGO = 10;
 	static final int LOGIN_REQ_PIC_VERIFY = 11;
 	static final int LOGIN_REQ_IM_UINFO = 12;
 	static final int LOGIN_REQ_SYNC_MYLIST = 13;
 	static final int LOGIN_REQ_MOD_UINFO = 14;
 	static final int LOGIN_REQ_MOD_SLIST = 15;
 	static final int LOGIN_REQ_LINK_RECON = 16;
 	static final int LOGIN_REQ_REFRESH_VERIFY_CODE = 17;
 	static final int LOGIN_REQ_DYNAMIC_TOKEN_VERIFY = 18;
 	static final int LOGIN_REQ_SMSCODE = 19;
 	static final int LOGIN_REQ_CHARGE_FREE_AUTH = 20;
 	static final int LOGIN_REQ_ANONYM_CHECK = 21;
 	static final int LOGIN_REQ_MULTI_CHANNEL_INFO = 22;
 	static final int LOGIN_REQ_GET_GUILD = 23;
 	static final int LOGIN_REQ_LEAVE_GUILD = 24;
 	static final int LOGIN_REQ_GET_MY_CHANLIST = 25;
 	
 	
		// New Auth Server AP
 	static final int LOGIN_REQ_AUTHV2_LOGIN_PASSWD  = 1001;
 	/**
 	 * The auth and registration codes occupy 1000 to 1010. LOGIN_REQ_AUTHV2_GET_SMS holds 1000
 	 * even though it is declared last, and 1001, 1003 and 1004 have no request class using them
 	 * here.
 	 */
 	static final int LOGIN_REQ_AUTHV2_LOGIN_CREDIT  = 1002;
 	static final int LOGIN_REQ_AUTHV2_LOGIN_TICKET  = 1003;
 	static final int LOGIN_REQ_AUTHV2_LOGIN_ACCTINFO  = 1004;
 	static final int LOGIN_REQ_AUTHV2_LOGIN_MOBILE_SMS = 1005;
 	static final int LOGIN_REQ_AUTHV2_REFRESH_PICCODE    = 1006;
 	static final int LOGIN_REQ_REG_CHECK_USER_EXIST    = 1007;
 	static final int LOGIN_REQ_REG_REQUEST_SMS         = 1008;
 	static final int LOGIN_REQ_REG_VERIFY_SMS          = 1009;
 	static final int LOGIN_REQ_REG_REGISTEROR_LOGIN    = 1010;
 	static final int LOGIN_REQ_AUTHV2_GET_SMS    = 1000;
 	
 	/**
 	 * The 100 to 104 block is declared out of numeric order: 100 comes after 101, and 102 comes
 	 * after 103. Check the values rather than the position before adding a code.
 	 */
 	static final int LOGIN_REQ_TRANSMIT_VIA_SIGNAL = 101;
 	static final int LOGIN_REQ_TRANSMIT_PUSH_TOKEN = 100;
 	static final int LOGIN_PING_SDK = 103;
 	static final int CONFIG_DEBUG_AP_REQ = 102;
 	static final int LOGIN_REQ_GET_AP_RTT = 104;
}
