package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.Map;

/**
 * Command 328: a map of int config keys to int values for one app.
 */
public class MediaInvoke$MIESetConfigs extends HPMarshaller {
    public final int evtType = 328;
    private int appId = 0;
    public Map<Integer, Integer> configs = null;

    public MediaInvoke$MIESetConfigs(int appId, Map<Integer, Integer> configs) {
        this.appId = appId;
        this.configs = configs;
    }

    /**
     * Layout is type, appId, then the config map.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appId);
        pushMap(configs, Integer.class);
        return super.marshall();
    }
}
