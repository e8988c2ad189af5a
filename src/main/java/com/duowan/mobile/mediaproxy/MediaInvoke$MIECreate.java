package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 1: the type code, then the signal port as an int.
 */
public class MediaInvoke$MIECreate extends HPMarshaller {
        public final int evtType = 1;
        private int signalPort = 0;
        public MediaInvoke$MIECreate (int _signalPort)
        {
            signalPort = _signalPort;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The port is sent as a full int, not narrowed to 16 bits.
            pushInt(signalPort);

            return super.marshall();
        }
    }
