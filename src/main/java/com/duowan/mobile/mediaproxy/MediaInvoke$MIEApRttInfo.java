package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 435: the type code, then four ints in the order rtt, ip, receive time, inner uri.
 */
public class MediaInvoke$MIEApRttInfo extends HPMarshaller {
        public final int evtType = 435;
        private int mApRtt = 0;
        private int mApIp = 0;
        private int mRecvTime = 0;
        private int mInnerUri = 0;

        public MediaInvoke$MIEApRttInfo (int _mApRtt, int _mApIp, int _mRecvTime, int _mInnerUri)
        {
            mApRtt = _mApRtt;
            mApIp = _mApIp;
            mRecvTime = _mRecvTime;
            mInnerUri = _mInnerUri;
        }

        public byte [] marshall() {

            // The type code always goes first, and the rest follow in push order.
            pushInt(evtType);

            pushInt(mApRtt);

            pushInt(mApIp);

            pushInt(mRecvTime);

            pushInt(mInnerUri);

            return super.marshall();
        }
    }
