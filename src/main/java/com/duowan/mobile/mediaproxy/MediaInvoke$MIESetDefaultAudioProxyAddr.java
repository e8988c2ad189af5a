package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 417: sets a default audio proxy as an IP byte array and a list of ports.
 */
public class MediaInvoke$MIESetDefaultAudioProxyAddr extends HPMarshaller {
    public final int evtType = 417;
    private byte[] ip = null;
    private short[] ports = null;

    public MediaInvoke$MIESetDefaultAudioProxyAddr(byte[] IP, short[] ports) {
        this.ip = IP;
        this.ports = ports;
    }

    /**
     * Layout is type, the IP bytes, then the port array of shorts.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBytes32(ip);
        pushShortArray(ports);
        return super.marshall();
    }
}
