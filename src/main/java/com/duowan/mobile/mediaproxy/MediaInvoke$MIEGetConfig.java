package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 306: the type code, the config key, then the default value.
 */
public class MediaInvoke$MIEGetConfig extends HPMarshaller {
        public final int evtType = 306;
        private int configKey = 0;
        private int defaultVal = 0;
        public MediaInvoke$MIEGetConfig (int _configKey, int _defaultVal)
        {
            configKey = _configKey;
            defaultVal = _defaultVal;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(configKey);

            // The default value travels with the key, so the receiver has a value to fall back on.
            pushInt(defaultVal);

            return super.marshall();
        }
    }
