package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 323: FLV parameters for one app, user and publish id.
 */
public class MediaInvoke$MIESetFlvParam extends HPMarshaller {
    public final int evtType = 323;
    private int appid = 0;
    private int uid = 0;
    private int publishId = 0;
    private int flvId = 0;
    private byte[] url = null;
    private int coderate = 0;
    private int proxyType = 0;

    public MediaInvoke$MIESetFlvParam(int appid, int uid, int publishId, int flvId,
            byte[] url, int coderate, int proxyType) {
        this.appid = appid;
        this.uid = uid;
        this.publishId = publishId;
        this.flvId = flvId;
        this.url = url;
        this.coderate = coderate;
        this.proxyType = proxyType;

    }

    /**
     * Seven fields follow the type in constructor order; url sits between flvId and coderate.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appid);
        pushInt(uid);
        pushInt(publishId);
        pushInt(flvId);
        // url uses pushBytes, not the pushBytes32 used for byte arrays elsewhere in this package.
        pushBytes(url);
        pushInt(coderate);
        pushInt(proxyType);

        return super.marshall();
    }
}
