package com.bratevik.outlet;

public class LoginEvent$ETDebugStatus extends LoginEvent$LoginBaseEvent {
    /**
     * Codes are grouped by range: 0-4 LBS link, 11-17 linkd link, 20-22 channel join and leave,
     * 100-102 network state.
     */
    public final static int DBG_STATUS_INIT = 0;
    public final static int DBG_STATUS_LBS_LINK_CONNECTING = 1;
    public final static int DBG_STATUS_LBS_LINK_CONNECTED = 2;
    public final static int DBG_STATUS_LBS_LOGIN_SUCCESS = 3;
    public final static int DBG_STATUS_LBS_ERR = 4;
    public final static int DBG_STATUS_LINKD_CONNECTING = 11;
    public final static int DBG_STATUS_LINKD_CONNECTED = 12;
    public final static int DBG_STATUS_LINKD_LOGIND = 13;
    public final static int DBG_STATUS_LINKD_RECONNECTING = 14;
    public final static int DBG_STATUS_LINKD_RELOGNNING = 15;
    public final static int DBG_STATUS_LINKD_RELOGIND = 16;
    public final static int DBG_STATUS_LINKD_ERR = 17;
    public final static int DBG_STATUS_JOIN_SUCCESS = 20;
    public final static int DBG_STATUS_REJOIN_SUCCESS = 21;
    public final static int DBG_STATUS_LEAVE = 22;
    public final static int DBG_STATUS_NETWORK_DISCONNET = 100;
    public final static int DBG_STATUS_NETWORK_WIFI = 101;
    public final static int DBG_STATUS_NETWORK_MOBILE = 102;

    public int status;

    public LoginEvent$ETDebugStatus() {
        mEvtType = 1000;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        // status holds one of the DBG_STATUS_ codes above.
        status = popInt();
    }
}
