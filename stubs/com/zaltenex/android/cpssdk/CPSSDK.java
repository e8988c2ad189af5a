// Stand-in for the maker's CPS (ad and affiliate tracking) SDK, which no registry serves. It keeps
// the user, the host and the last event type that the app hands it, and reports nothing.
package com.zaltenex.android.cpssdk;

public class CPSSDK {

    private static final CPSSDK instance = new CPSSDK();

    private String userId;
    private String userName;
    private String host;

    public static CPSSDK getInstance() {
        return instance;
    }

    public void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns what the web pages are told about this install for the event.
     */
    public AdInfo setEventType(String eventType) {
        AdInfo info = new AdInfo();
        info.eventType = eventType;
        info.userId = userId;
        info.userName = userName;
        info.host = host;
        return info;
    }
}
