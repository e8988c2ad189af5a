package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 413: the type code, then the bitrate in kbps as an int.
 */
public class MediaInvoke$MIEPushBitrate extends HPMarshaller {
        public final int evtType = 413;
        private int mBitRateInKbps = 0;
        public MediaInvoke$MIEPushBitrate (int _mBitRateInKbps)
        {
            mBitRateInKbps = _mBitRateInKbps;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The bitrate is in kbps, not bps, so 800 means 800 kbps.
            pushInt(mBitRateInKbps);

            return super.marshall();
        }
    }
