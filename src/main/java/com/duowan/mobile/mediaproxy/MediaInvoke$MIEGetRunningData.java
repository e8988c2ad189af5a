package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 327: the type code, then one int key for running data.
 */
public class MediaInvoke$MIEGetRunningData extends HPMarshaller {
        public final int evtType = 327;
        private int configKey = 0;
        public MediaInvoke$MIEGetRunningData (int _configKey)
        {
            configKey = _configKey;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(configKey);

            return super.marshall();
        }
    }
