package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 412: the type code, mix type, sample rate, channel, then the audio bytes.
 */
public class MediaInvoke$MIEPushOuterAudioData extends HPMarshaller {
        public final int evtType = 412;
        private byte [] data = null;
        private int mixType = 0;
        private int sampleRate = 0;
        private int channel = 0;
        public MediaInvoke$MIEPushOuterAudioData (byte [] _data, int _mixType, int _sampleRate, int _channel)
        {
            data = _data;
            mixType = _mixType;
            sampleRate = _sampleRate;
            channel = _channel;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(mixType);

            pushInt(sampleRate);

            pushInt(channel);

            // The data is the first constructor argument but is pushed last, after the three ints.
            pushBytes32(data);

            return super.marshall();
        }
    }
