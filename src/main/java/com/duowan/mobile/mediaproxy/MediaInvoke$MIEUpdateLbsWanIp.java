package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 312: reports the WAN IP, packed in an int, and an ISP code.
 */
public class MediaInvoke$MIEUpdateLbsWanIp extends HPMarshaller {
    public final int evtType = 312;
    private int wanIp = 0;
    private int wanIsp = 0;

    public MediaInvoke$MIEUpdateLbsWanIp(int wanIp, int wanIsp) {
        this.wanIp = wanIp;
        this.wanIsp = wanIsp;
    }

    /**
     * The IP is pushed before the ISP code.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(wanIp);
        pushInt(wanIsp);
        return super.marshall();
    }
}
