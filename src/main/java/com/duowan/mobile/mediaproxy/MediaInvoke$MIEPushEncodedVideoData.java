package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 403: the type code, four ints, then the encoded frame bytes.
 */
public class MediaInvoke$MIEPushEncodedVideoData extends HPMarshaller {
        public final int evtType = 403;
        private int iFrameType = 0;
        private int iEncodeType = 0;
        private int iPts = 0;
        private int iDts = 0;
        private byte [] iData = null;
        public MediaInvoke$MIEPushEncodedVideoData (int _iFrameType, int _iEncodeType, int _iPts, int _iDts, byte [] _iData)
        {
            iFrameType = _iFrameType;
            iEncodeType = _iEncodeType;
            iPts = _iPts;
            iDts = _iDts;
            iData = _iData;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(iFrameType);

            pushInt(iEncodeType);

            // The pts goes before the dts, so swapping the two arguments reorders frames on the
            // receiving side.
            pushInt(iPts);

            pushInt(iDts);

            // The frame bytes go last, after the fixed-size header ints.
            pushBytes32(iData);

            return super.marshall();
        }
    }
