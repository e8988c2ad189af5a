// Stand-in for the CPS SDK's ad info, serialised with Gson for the web pages.
package com.zaltenex.android.cpssdk;

public class AdInfo {
    public String eventType;
    public String userId;
    public String userName;
    public String host;
}
