package com.bratevik.base;

/**
 * What the native SDK asks of the Java side, through YYSdk.
 */
public interface IYYAPICallback {
    void onEvent(int modType, int eventType, byte[] data);

    byte[] getCliConfig();

    void cacheCliConfig(byte[] data);

    byte[] getLbsIp(int resType);

    void cacheLbsIp(int resType, byte[] data);

    byte[] getDynDefLbs();

    void cacheDynDefLbs(byte[] data);

    byte[] getToken();

    byte[] getAntiRes(byte[] key, int len);

    void synServerTime(int serverTime);

    void updateNetInfo();

    int getISPType();
}
