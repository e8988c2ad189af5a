/*
 * Declares the client entry point: login with a listener, logout, channel lookup by sid and
 * subSid, start and stop, and raw byte exchange keyed by service number.
 */
package com.yy;

public interface YYChannelClient {
    void login(boolean isGuest,String userName, String pwd,ILoginListener loginListener);
    void logout();
    YYChannel getChannel(int sid, int subSid);
    int getMyUid();
    String getMyToken();
    void start();
    void stop();

    void writeServiceTransData(int service, byte[] data);
    void registerServiceMsgHandler(int service,ServiceMsgHandler smh);

    interface ServiceMsgHandler {
        void onReceiveData(byte[] data);
    }
}
