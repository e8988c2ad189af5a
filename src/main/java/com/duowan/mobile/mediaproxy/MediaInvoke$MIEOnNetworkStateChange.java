package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 307: the type code, then the network state as an int.
 */
public class MediaInvoke$MIEOnNetworkStateChange extends HPMarshaller {
        public final int evtType = 307;
        private int netState = 0;
        public MediaInvoke$MIEOnNetworkStateChange (int _netState)
        {
            netState = _netState;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(netState);

            return super.marshall();
        }
    }
