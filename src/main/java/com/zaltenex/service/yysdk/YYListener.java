package com.zaltenex.service.yysdk;

/**
 * Events of the signalling session (YYService): login and channel-join results, incoming service
 * data, kicks and being pulled into another channel.
 */
public interface YYListener {

    void onLoginResult(boolean success, int resCode, int srdResCode, String message);

    void onChannelJoinResult(boolean success, int resCode, String message);

    void onSvcData(int svcType, byte[] data);

    /**
     * canUseReservedCtx: the kick can be answered by joining again (multi-login).
     */
    void onKickOff(int code, String reason, boolean canUseReservedCtx);

    /**
     * An administrator pulled this user into the sub channel sid.
     */
    void onTuoRen(long sid);
}
