package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.MshBuffer;
import com.bratevik.protomgr.SignalByteBufferPool;

import java.util.ArrayList;
import java.util.Map;

/**
 * Static factories that each build one MediaInvokeEvent. Every factory sets evtType to a fixed
 * code. Where the event takes arguments, data holds those arguments marshalled through an
 * MshBuffer. A factory with arguments returns null when marshalling throws, so callers must check
 * for null. The factories without a payload never return null and leave data unset. The code is
 * the only thing that tells events apart here, and two codes are shared: 409 and 202 are each used
 * by two factories.
 */
public class MediaInvoke {
    /**
     * The MIE object is built outside the try. An exception from its constructor therefore reaches
     * the caller instead of becoming a null return; the same holds in every factory below.
     */
    public static MediaInvokeEvent PushOuterAudioData(byte[] data, int sampleCount, int format, int size)
    {
        MIEPushOuterAudioData maItem = new MIEPushOuterAudioData(data, sampleCount, format, size);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        // evtType is set before the try so the catch block can still log it.
        invokeEvent.evtType = 412; 
        try {
        	// Each call takes a fresh 4096-byte MshBuffer backed by SignalByteBufferPool. The
        	// buffer is not kept between calls.
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	// Keep freeBuffer after HPmarshall has produced the payload; freeing first would
        	// return the buffer before marshalling runs.
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	// Log before nulling invokeEvent. The message reads invokeEvent.evtType, which would
        	// throw a NullPointerException once the reference is null.
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            // A failed event is dropped entirely rather than returned with an evtType and no data.
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 324. The map goes to MIESetExtraMetaData as given, with no null or empty check here.
     */
    public static MediaInvokeEvent SetExtraMetaData(Map<Byte, Integer> extraData)
    {
        MIESetExtraMetaData maItem = new MIESetExtraMetaData(extraData);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 324; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
         
    /**
     * Code 301. addr is a long passed through unchanged. removeRenderFrameBufferInfo sends 302
     * with a long index.
     */
    public static MediaInvokeEvent addRenderFrameBufferInfo(long addr)
    {
        MIEAddRenderFrameBuffer maItem = new MIEAddRenderFrameBuffer(addr);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 301; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 101. removeVideoViewInfo sends 102 with a handle of the same long type.
     */
    public static MediaInvokeEvent addVideoViewInfo(long handle)
    {
        MIEAddView maItem = new MIEAddView(handle);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 101; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 435. ip and port travel as plain ints with no range check here.
     */
    public static MediaInvokeEvent apRttInfo(int ip, int port, int appId, int sid)
    {
        MIEApRttInfo maItem = new MIEApRttInfo(ip, port, appId, sid);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 435; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent changeCodeRateInfo(int index, int substream)
    {
        MIEChangeCodeRate maItem = new MIEChangeCodeRate(index, substream);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 209; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 5. top and sub are passed through as given, as in loginInfo, prepareInfo and
     * sendChatTextInfo.
     */
    public static MediaInvokeEvent changeSubChannelInfo(int top, int sub)
    {
        MIEChangeSubChannel maItem = new MIEChangeSubChannel(top, sub);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 5; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent changeVideoBroadCastGroup(int index, int lives)
    {
        MIEChangeVideoBroadCastGroup maItem = new MIEChangeVideoBroadCastGroup(index, lives);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 211; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
     
    /**
     * Code 9 with no payload: data stays unset and the result is never null. openMicInfo sends 8
     * in the same way.
     */
    public static MediaInvokeEvent closeMicphoneInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 9; 
        return invokeEvent;
    }
     
    /**
     * Code 104. openVideoStreamInfo sends 103 with arguments in the same (streamId, uid) order.
     */
    public static MediaInvokeEvent closeVideoStreamInfo(long streamId, long uid)
    {
        MIECloseStream maItem = new MIECloseStream(streamId, uid);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 104; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 437. This is the only factory here that carries a double.
     */
    public static MediaInvokeEvent coefficientOfVariationOfRenderIntervalEvent(long index, long maxIndex, long last, double mleft)
    {
        MIECoefficientOfVariationOfRenderIntervalEvent maItem = new MIECoefficientOfVariationOfRenderIntervalEvent(index, maxIndex, last, mleft);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 437; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent createInfo(int protoType)
    {
        MIECreate maItem = new MIECreate(protoType);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 1; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 409 with a marshalled MIEGetActuallyBitrate payload. getActuallyBitrateInfo sends the
     * same code without one. The payload class takes no arguments but is still marshalled, so this
     * can return null.
     */
    public static MediaInvokeEvent getActuallyBitrate()
    {
        MIEGetActuallyBitrate maItem = new MIEGetActuallyBitrate();
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 409; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Uses the same code 409 as getActuallyBitrate but leaves data unset, so both shapes arrive
     * under one code. Never returns null.
     */
    public static MediaInvokeEvent getActuallyBitrateInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 409; 
        return invokeEvent;
    }
     
    /**
     * Code 410. MIEGetActuallyFps takes no arguments yet is still marshalled, so unlike the
     * payload-free factories this can return null.
     */
    public static MediaInvokeEvent getActuallyFps()
    {
        MIEGetActuallyFps maItem = new MIEGetActuallyFps();
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 410; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent getConfigInfo(int index, int base)
    {
        MIEGetConfig maItem = new MIEGetConfig(index, base);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 306; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent getRunningData(int index)
    {
        MIEGetRunningData maItem = new MIEGetRunningData(index);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 327; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 408. The payload takes no arguments but is still marshalled, so null is possible.
     */
    public static MediaInvokeEvent getTickCount()
    {
        MIEGetTickCount maItem = new MIEGetTickCount();
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 408; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 7. The payload takes no arguments but is still marshalled, so null is possible.
     * isMicphoneOpenedInfo (10) sends no payload at all.
     */
    public static MediaInvokeEvent isChannelVoiceEnabledInfo()
    {
        MIEIsVoiceEnabled maItem = new MIEIsVoiceEnabled();
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 7; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 10 with no payload; never returns null.
     */
    public static MediaInvokeEvent isMicphoneOpenedInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 10; 
        return invokeEvent;
    }
     
    /**
     * Code 15. The arguments go to MIEJoinChannel in the order received.
     */
    public static MediaInvokeEvent joinInfo(boolean enable, int state1, int id, int state2)
    {
        MIEJoinChannel maItem = new MIEJoinChannel(enable, state1, id, state2);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 15; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 12. offset comes before data here, while prepareInfo takes data before offset. Each MIE
     * constructor is called in its own method's order, so swapping the two arguments at a call
     * site is not caught for the int and byte[] pair.
     */
    public static MediaInvokeEvent loginInfo(int top, int sub, int appId, int sid, int uid, int offset, byte[] data)
    {
        MIELogin maItem = new MIELogin(top, sub, appId, sid, uid, offset, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 12; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 424. sequence is an int while maxSequence and the ids are longs; each is passed with
     * its declared type.
     */
    public static MediaInvokeEvent media2SignalPingRes(int sequence, long maxSequence, long p2pSid, long p2pUid, long uid)
    {
        MIEMedia2SignalPingRes maItem = new MIEMedia2SignalPingRes(sequence, maxSequence, p2pSid, p2pUid, uid);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 424; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent notifyPlayStatusInfo(long uid, long vlen, int vnum)
    {
        MIENotifyPlayStatus maItem = new MIENotifyPlayStatus(uid, vlen, vnum);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 311; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 436. params is a String-to-String map handed over as given.
     */
    public static MediaInvokeEvent notifyRtmpStreamInfo(int code, boolean force, Map<String, String> params)
    {
        MIENotifyRtmpStream maItem = new MIENotifyRtmpStream(code, force, params);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 436; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent onNetworkStateChangeInfo(int state)
    {
        MIEOnNetworkStateChange maItem = new MIEOnNetworkStateChange(state);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 307; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent onProtoLinkConnectedInfo(int ms)
    {
        MIEOnProtoLinkConnected maItem = new MIEOnProtoLinkConnected(ms);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 308; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 310 with no payload; never returns null. onProtoLinkConnectedInfo (308) and
     * onServiceTypeInfo (309) carry arguments.
     */
    public static MediaInvokeEvent onServiceLinkConnectedInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 310; 
        return invokeEvent;
    }
     
    public static MediaInvokeEvent onServiceTypeInfo(int type)
    {
        MIEOnServiceType maItem = new MIEOnServiceType(type);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 309; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 8 with no payload; never returns null.
     */
    public static MediaInvokeEvent openMicInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 8; 
        return invokeEvent;
    }
     
    public static MediaInvokeEvent openVideoStreamInfo(long streamId, long uid)
    {
        MIEOpenStream maItem = new MIEOpenStream(streamId, uid);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 103; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 3. Takes data before offset, the reverse of loginInfo. unPrepareInfo sends 4 with no
     * payload.
     */
    public static MediaInvokeEvent prepareInfo(int top, int sub, int appId, int sid, int uid, byte[] data, int offset)
    {
        MIEPrepare maItem = new MIEPrepare(top, sub, appId, sid, uid, data, offset);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 3; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent pushBitrate(int rate)
    {
        MIEPushBitrate maItem = new MIEPushBitrate(rate);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 413; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 406. Unlike pushPcmAudioData (407) and PushOuterAudioData (412), this takes no separate
     * size argument.
     */
    public static MediaInvokeEvent pushEncodedAudioData(int sampleCount, int format, byte[] data)
    {
        MIEPushEncodedAudioData maItem = new MIEPushEncodedAudioData(sampleCount, format, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 406; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent pushEncodedVideoData(int videoType, int channelId, int timestamp, int width, byte[] data)
    {
        MIEPushEncodedVideoData maItem = new MIEPushEncodedVideoData(videoType, channelId, timestamp, width, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 403; 
        try {
        	// Starts at 16384 bytes, four times the 4096 used by every other factory, since this
        	// payload carries encoded video data.
        	MshBuffer mshBuffer = new MshBuffer(16384, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 407. size is passed alongside data, with no check here against data.length.
     */
    public static MediaInvokeEvent pushPcmAudioData(int sampleCount, int format, byte[] data, int size)
    {
        MIEPushPcmAudioData maItem = new MIEPushPcmAudioData(sampleCount, format, data, size);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 407; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 2 with no payload; never returns null. createInfo sends 1 with a protoType payload.
     */
    public static MediaInvokeEvent releaseInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 2; 
        return invokeEvent;
    }
     
    public static MediaInvokeEvent removeRenderFrameBufferInfo(long index)
    {
        MIERemoveRenderFrameBuffer maItem = new MIERemoveRenderFrameBuffer(index);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 302; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent removeVideoViewInfo(long handle)
    {
        MIERemoveView maItem = new MIERemoveView(handle);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 102; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent sendChatTextInfo(int top, int sub, byte[] data)
    {
        MIESendChatText maItem = new MIESendChatText(top, sub, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 329; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent setCameraTouchModeInfo(int mode)
    {
        MIESetCameraTouchMode maItem = new MIESetCameraTouchMode(mode);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 207; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 331. The map and its ChannelMetaData values are handed over as given.
     */
    public static MediaInvokeEvent setChannelMetaData(int stream, Map<Integer, ChannelMetaData> data)
    {
        MIESetChannelMetaData maItem = new MIESetChannelMetaData(stream, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 331; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent setConfigsInfo(int index, Map<Integer, Integer> added)
    {
        MIESetConfigs maItem = new MIESetConfigs(index, added);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 328; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 417. ip is a byte array and port a short array, both passed unchanged with no length
     * check.
     */
    public static MediaInvokeEvent setDefaultAudioProxyAddr(byte[] ip, short[] port)
    {
        MIESetDefaultAudioProxyAddr maItem = new MIESetDefaultAudioProxyAddr(ip, port);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 417; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 325. Takes two maps, both passed as given.
     */
    public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> waterMark, Map<Integer, String> color)
    {
        MIESetExtraAnchorBroadcastData maItem = new MIESetExtraAnchorBroadcastData(waterMark, color);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 325; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 323. size is passed alongside data, with no check here against data.length.
     */
    public static MediaInvokeEvent setFlvParam(int type, int state1, int op, int circle, byte[] data, int size, int flag)
    {
        MIESetFlvParam maItem = new MIESetFlvParam(type, state1, op, circle, data, size, flag);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 323; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent setVideoWaterMarkInfo(byte[] flag, int num, int size, int left, int channelId, int uid)
    {
        MIESetWaterMark maItem = new MIESetWaterMark(flag, num, size, left, channelId, uid);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 201; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent signal2MediaInfo(int index, byte[] data)
    {
        MIESignal2Media maItem = new MIESignal2Media(index, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 208; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent signalBroadcast(byte[] data)
    {
        MIESignalBroadcast maItem = new MIESignalBroadcast(data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 210; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent startEncodedAudioLive(int streamId, int sampleCount)
    {
        MIEStartEncodedAudioLive maItem = new MIEStartEncodedAudioLive(streamId, sampleCount);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 404; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 401. stopEncodedVideoLive sends 402 with the same int streamId.
     */
    public static MediaInvokeEvent startEncodedVideoLive(int streamId, int videoType, int channelId, int bitrate, int fps, int len, int mode)
    {
        MIEStartEncodedVideoLive maItem = new MIEStartEncodedVideoLive(streamId, videoType, channelId, bitrate, fps, len, mode);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 401; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent startServerRecordInfo(byte[] data)
    {
        MIEStartServerRecord maItem = new MIEStartServerRecord(data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 13; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 105. bitrate is an int array passed unchanged. stopVideoRecordInfo sends 106 with only
     * the channelId.
     */
    public static MediaInvokeEvent startVideoRecordInfo(int channelId, byte[] data, int size, int[] bitrate)
    {
        MIEStartVideoRecord maItem = new MIEStartVideoRecord(channelId, data, size, bitrate);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 105; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 405. The payload takes no arguments but is still marshalled, so null is possible.
     * startEncodedAudioLive sends 404.
     */
    public static MediaInvokeEvent stopEncodedAudioLive()
    {
        MIEStopEncodedAudioLive maItem = new MIEStopEncodedAudioLive();
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 405; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent stopEncodedVideoLive(int streamId)
    {
        MIEStopEncodedVideoLive maItem = new MIEStopEncodedVideoLive(streamId);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 402; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 14 with no payload; never returns null. startServerRecordInfo sends 13 with data.
     */
    public static MediaInvokeEvent stopServerRecordInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 14; 
        return invokeEvent;
    }
     
    public static MediaInvokeEvent stopVideoRecordInfo(int channelId)
    {
        MIEStopVideoRecord maItem = new MIEStopVideoRecord(channelId);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 106; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent switchCameraInfo(boolean front)
    {
        MIESwitchCamera maItem = new MIESwitchCamera(front);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 206; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 16. switchChannelVoiceInfo (6) is the variant without a uid.
     */
    public static MediaInvokeEvent switchChannelVoiceByUidInfo(int uid, boolean go)
    {
        MIESwitchVoiceByUid maItem = new MIESwitchVoiceByUid(uid, go);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 16; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent switchChannelVoiceInfo(boolean go)
    {
        MIESwitchVoice maItem = new MIESwitchVoice(go);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 6; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 4 with no payload; never returns null.
     */
    public static MediaInvokeEvent unPrepareInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 4; 
        return invokeEvent;
    }
     
    public static MediaInvokeEvent updateLbsWanIpInfo(int ip, int port)
    {
        MIEUpdateLbsWanIp maItem = new MIEUpdateLbsWanIp(ip, port);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 312; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 330. The token bytes are marshalled like any other payload, so a marshalling failure
     * returns null.
     */
    public static MediaInvokeEvent updateTokenInfo(byte[] token)
    {
        MIEUpdateToken MIItem = new MIEUpdateToken(token);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 330; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = MIItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent updateWifiInfo(int state)
    {
        MIEUpdateWifiInfo maItem = new MIEUpdateWifiInfo(state);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 314; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 203 with no payload; never returns null. The open, start and stop video live factories
     * all carry arguments.
     */
    public static MediaInvokeEvent videoLiveCloseInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 203; 
        return invokeEvent;
    }
     
    /**
     * Code 202, the same code as videoLiveOpenInfo. Here streamId comes first, followed by the
     * full set of stream settings.
     */
    public static MediaInvokeEvent videoLiveOpenCustomInfo(long streamId, int videoType, int channelId, int bitrate, int fps, int WH, int pre, int mode)
    {
        MIEVideoLiveOpen maItem = new MIEVideoLiveOpen(streamId, videoType, channelId, bitrate, fps, WH, pre, mode);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 202; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 202, shared with videoLiveOpenCustomInfo. Arguments come as (videoType, streamId), the
     * reverse of the custom variant's leading pair, and each goes to a different MIEVideoLiveOpen
     * constructor. Keep the order when calling.
     */
    public static MediaInvokeEvent videoLiveOpenInfo(int videoType, long streamId)
    {
        MIEVideoLiveOpen maItem = new MIEVideoLiveOpen(videoType, streamId);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 202; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 204. streamId is an int here, while the video live open factories take a long.
     */
    public static MediaInvokeEvent videoLiveStartInfo(int streamId)
    {
        MIEVideoLiveStart maItem = new MIEVideoLiveStart(streamId);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 204; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 205. streamId is an int, as in videoLiveStartInfo.
     */
    public static MediaInvokeEvent videoLiveStopInfo(int streamId)
    {
        MIEVideoLiveStop maItem = new MIEVideoLiveStop(streamId);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 205; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 434. The list is passed as given, with no null or empty check here.
     */
    public static MediaInvokeEvent videoRenderEvent(ArrayList<VideoRenderNotify> data)
    {
        MIEVideoRenderEvent maItem = new MIEVideoRenderEvent(data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 434; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    public static MediaInvokeEvent viewPlayEvent(long index, long maxIndex, int playId, long last)
    {
        MIEViewPlayEvent maItem = new MIEViewPlayEvent(index, maxIndex, playId, last);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 423; 
        try {
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
}
