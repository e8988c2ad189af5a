package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.Map;

/**
 * Command 324: extra metadata keyed by byte with int values.
 */
public class MediaInvoke$MIESetExtraMetaData extends HPMarshaller {
    public final int evtType = 324;
    public Map<Byte, Integer> metaDatas = null;

    public MediaInvoke$MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
        this.metaDatas = metaDatas;
    }

    /**
     * Layout is the type followed by the byte-keyed map.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushMap(metaDatas, Integer.class);
        return super.marshall();
    }
}
