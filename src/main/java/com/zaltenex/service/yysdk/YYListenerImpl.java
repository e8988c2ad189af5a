/*
 * Gives empty bodies for the YYListener callbacks, so a subclass overrides only the events it
 * handles and ignores the rest.
 */
package com.zaltenex.service.yysdk;

public class YYListenerImpl implements YYListener {
    @Override
    public void onTuoRen(long sid) {
    }

    @Override
    public void onKickOff(int code, String reason, boolean canUseReservedCtx) {

    }

    @Override
    public void onSvcData(int svcType, byte[] data) {
    }

    @Override
    public void onChannelJoinResult(boolean success, int resCode, String message) {
    }

    @Override
    public void onLoginResult(boolean success, int resCode, int srdResCode, String message) {
    }
}
