package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 424: the type code, an int stamp, then four 64-bit stamps in the order of the constructor.
 */
public class MediaInvoke$MIEMedia2SignalPingRes extends HPMarshaller {
        public final int evtType = 424;
        private int mStamp = 0;
        private long mSignalJavaRecvReqStamp = 0L;
        private long mSignalCppRecvSReqtamp = 0L;
        private long mSignalJavaRecvRspStamp = 0L;
        private long mMediaJavaRecvRspStamp = 0L;
        public MediaInvoke$MIEMedia2SignalPingRes (int _mStamp, long _mSignalJavaRecvReqStamp, long _mSignalCppRecvSReqtamp, long _mSignalJavaRecvRspStamp, long _mMediaJavaRecvRspStamp)
        {
            mStamp = _mStamp;
            mSignalJavaRecvReqStamp = _mSignalJavaRecvReqStamp;
            mSignalCppRecvSReqtamp = _mSignalCppRecvSReqtamp;
            mSignalJavaRecvRspStamp = _mSignalJavaRecvRspStamp;
            mMediaJavaRecvRspStamp = _mMediaJavaRecvRspStamp;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The first stamp is an int while the rest are 64-bit, so changing its type shifts
            // every field after it.
            pushInt(mStamp);

            pushInt64(mSignalJavaRecvReqStamp);

            pushInt64(mSignalCppRecvSReqtamp);

            pushInt64(mSignalJavaRecvRspStamp);

            pushInt64(mMediaJavaRecvRspStamp);

            return super.marshall();
        }
    }
