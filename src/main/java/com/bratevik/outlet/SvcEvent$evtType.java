/*
 * Service event codes 1 to 5 that the service event constructors preset into mEvtType.
 */
package com.bratevik.outlet;

public class SvcEvent$evtType {
    public static final int ETSVC_CHANNEL_STATE = 4;
    public static final int ETSVC_LOGIN_RES = 3;
    public static final int ETSVC_OPERATE_RES = 5;
    public static final int ETSVC_SERVICE_DATA = 1;
    public static final int ETSVC_SUBSCRIBE_RES = 2;
}
