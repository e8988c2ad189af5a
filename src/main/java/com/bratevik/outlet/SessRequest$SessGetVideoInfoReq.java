package com.bratevik.outlet;

/**
 * mUserType takes one of the client-kind constants above. 255 lies outside the 0–4 run.
 */
public class SessRequest$SessGetVideoInfoReq extends SessRequest$SessBaseReq {
    public static final int ALL_YY = 4;
    public static final int ANDROID_YY = 2;
    public static final int IOS_YY = 3;
    public static final int MOBILE_OTHER = 255;
    public static final int PC_YY = 0;
    public static final int WEB_YY = 1;
    public static final int rtype = 10;
    private int mAppId;
    private int mSubSid;
    private int mUserType;

    public SessRequest$SessGetVideoInfoReq(int sid, int subSid, int appid, int usertype) {
        this.mSid = sid;
        this.mSubSid = subSid;
        this.mAppId = appid;
        this.mUserType = usertype;
    }

    /**
     * Wire order is appId, subSid, userType, which is not the constructor's parameter order.
     */
    public byte[] marshall() {
        this.pushInt(this.mAppId);
        this.pushInt(this.mSubSid);
        this.pushInt(this.mUserType);
        return super.marshall();
    }

    public int reqType() {
        return 10;
    }
}
