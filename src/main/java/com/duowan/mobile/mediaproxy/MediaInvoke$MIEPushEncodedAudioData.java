package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 406: the type code, the codec id, the timestamp, then the encoded audio bytes.
 */
public class MediaInvoke$MIEPushEncodedAudioData extends HPMarshaller {
        public final int evtType = 406;
        private int iRawCodecId = 0;
        private int ts = 0;
        private byte [] data = null;
        public MediaInvoke$MIEPushEncodedAudioData (int _iRawCodecId, int _ts, byte [] _data)
        {
            iRawCodecId = _iRawCodecId;
            ts = _ts;
            data = _data;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(iRawCodecId);

            pushInt(ts);

            // The variable-length payload goes last, after the fixed ints.
            pushBytes32(data);

            return super.marshall();
        }
    }
