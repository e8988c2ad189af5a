package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.Map;

/**
 * Command 325: extra anchor broadcast data, split into an int-valued map and a string-valued map.
 */
public class MediaInvoke$MIESetExtraAnchorBroadcastData extends HPMarshaller {
    public final int evtType = 325;
    public Map<Integer, Integer> intDatas = null;
    public Map<Integer, String> stringDatas = null;

    public MediaInvoke$MIESetExtraAnchorBroadcastData(Map<Integer, Integer> intDatas,
            Map<Integer, String> stringDatas) {
        this.intDatas = intDatas;
        this.stringDatas = stringDatas;
    }

    /**
     * The int map is always pushed before the string map; swapping them changes the layout.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushMap(intDatas, Integer.class);
        pushMap(stringDatas, String.class);
        return super.marshall();
    }
}
