package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 209: the type code, then the code rate, then the appid.
 */
public class MediaInvoke$MIEChangeCodeRate extends HPMarshaller {
        public final int evtType = 209;
        private int codeRate = 0;
        private int appid = 0;
        public MediaInvoke$MIEChangeCodeRate (int _codeRate, int _appid)
        {
            codeRate = _codeRate;
            appid = _appid;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The code rate goes before the appid, matching the constructor's argument order.
            pushInt(codeRate);

            pushInt(appid);

            return super.marshall();
        }
    }
