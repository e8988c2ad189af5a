package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 15: the type code, a join flag, then the uid, top id and sub id.
 */
public class MediaInvoke$MIEJoinChannel extends HPMarshaller {
        public final int evtType = 15;
        private boolean bJoin = false;
        private int uid = 0;
        private int topSid = 0;
        private int subSid = 0;
        public MediaInvoke$MIEJoinChannel (boolean _bJoin, int _uid, int _topSid, int _subSid)
        {
            bJoin = _bJoin;
            uid = _uid;
            topSid = _topSid;
            subSid = _subSid;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The flag is pushed as a bool before the three int ids.
            pushBool(bJoin);

            pushInt(uid);

            pushInt(topSid);

            pushInt(subSid);

            return super.marshall();
        }
    }
