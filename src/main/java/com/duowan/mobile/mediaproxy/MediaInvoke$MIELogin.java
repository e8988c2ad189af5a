package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 12: the type code, six ints, then the token as a byte array.
 */
public class MediaInvoke$MIELogin extends HPMarshaller {
        public final int evtType = 12;
        private int appid = 0;
        private int uid = 0;
        private int topSid = 0;
        private int wanIp = 0;
        private int wanIsp = 0;
        private int areaType = 0;
        private byte [] token = null;
        public MediaInvoke$MIELogin (int _appid, int _uid, int _topSid, int _wanIp, int _wanIsp, int _areaType, byte [] _token)
        {
            appid = _appid;
            uid = _uid;
            topSid = _topSid;
            wanIp = _wanIp;
            wanIsp = _wanIsp;
            areaType = _areaType;
            token = _token;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(appid);

            pushInt(uid);

            pushInt(topSid);

            pushInt(wanIp);

            pushInt(wanIsp);

            pushInt(areaType);

            // The token goes last, after all six fixed-size ints.
            pushBytes32(token);

            return super.marshall();
        }
    }
