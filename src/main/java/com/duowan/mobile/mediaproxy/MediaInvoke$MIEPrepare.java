package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 3: the type code, six ints, then the cookie bytes.
 */
public class MediaInvoke$MIEPrepare extends HPMarshaller {
        public final int evtType = 3;
        private int uid = 0;
        private int topSid = 0;
        private int subSid = 0;
        private int wanIp = 0;
        private int mIsp = 0;
        private int networkType = 0;
        private byte [] cookie = null;
        public MediaInvoke$MIEPrepare (int _uid, int _topSid, int _subSid, int _wanIp, int _mIsp, byte [] _cookie, int _networkType)
        {
            uid = _uid;
            topSid = _topSid;
            subSid = _subSid;
            wanIp = _wanIp;
            mIsp = _mIsp;
            networkType = _networkType;
            cookie = _cookie;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(uid);

            pushInt(topSid);

            pushInt(subSid);

            pushInt(wanIp);

            pushInt(mIsp);

            // The network type is pushed before the cookie, even though the constructor takes the
            // cookie first. Keep this order when adding fields.
            pushInt(networkType);

            pushBytes32(cookie);

            return super.marshall();
        }
    }
