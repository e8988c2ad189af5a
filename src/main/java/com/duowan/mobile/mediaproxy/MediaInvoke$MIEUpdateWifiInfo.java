package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 314: reports the current Wi-Fi RSSI.
 */
public class MediaInvoke$MIEUpdateWifiInfo extends HPMarshaller {
    public final int evtType = 314;
    private int rssi = 0;

    public MediaInvoke$MIEUpdateWifiInfo(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(rssi);
        return super.marshall();
    }
}
