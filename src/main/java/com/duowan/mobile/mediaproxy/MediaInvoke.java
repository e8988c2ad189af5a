/*
 * Builds the request events handed to the media library. Each factory wraps its arguments in one
 * of the nested HPMarshaller subclasses and runs HPmarshall on it over a fresh MshBuffer drawn
 * from SignalByteBufferPool. It returns a MediaInvokeEvent that holds the numeric request code in
 * evtType and the marshalled bytes in data. Every payload class repeats its factory's code in its
 * own evtType field and pushes that code first in marshall, before its fields in a fixed order. A
 * factory that needs no payload skips marshalling and leaves data at its default. A factory that
 * hits an exception while marshalling logs the code and returns null instead of an event.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.YLog;
import com.bratevik.base.MshBuffer;
import com.bratevik.protomgr.SignalByteBufferPool;

import java.util.ArrayList;
import java.util.Map;
import com.bratevik.base.HPMarshaller;
import java.util.List;

/**
 * No instance is ever needed: every factory and nested type is static, and factories keep no state
 * between calls. Any ordering between requests, such as sending a create before a prepare, is left
 * entirely to callers.
 */
public class MediaInvoke {
    /**
     * Event code of the transport's AP/Wi-Fi notice, handled in ChannelSession.handleMediaEvent.
     * The media library's value for it is not in this tree, so -1 is used and no event from the
     * library matches it.
     */
    public static final int EVT_ON_APWIFI_LOSS = -1;

    /**
     * Asks the library to switch its LBS server (ChannelSession.handleMediaEvent, notify code 2).
     * The library's code for this request is not in this tree, so no request is built and null is
     * returned; ChannelSession.handleInvoke ignores a null event.
     */
    public static MediaInvokeEvent updateLbsForFastfetch()
    {
        return null;
    }

    /**
     * Code 412. Arguments reach MIEPushOuterAudioData by position: sampleCount is stored as
     * mixType, format as sampleRate and size as channel. The audio bytes come first in the
     * argument list but are written last, after those three ints.
     */
    public static MediaInvokeEvent PushOuterAudioData(byte[] data, int sampleCount, int format, int size)
    {
        MIEPushOuterAudioData maItem = new MIEPushOuterAudioData(data, sampleCount, format, size);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 412; 
        try {
        	// Each call takes a new MshBuffer, built with size argument 4096 and a buffer from
        	// SignalByteBufferPool. HPmarshall then runs on the item with it, and its result
        	// becomes the event payload.
        	MshBuffer mshBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
        	invokeEvent.data = maItem.HPmarshall(mshBuffer);
        	// freeBuffer is reached only when HPmarshall returns normally; an exception jumps
        	// straight to the catch block below.
        	mshBuffer.freeBuffer();
        } catch(Exception e) {
        	// The message carries only the request code, not the exception, so in logs the code is
        	// what identifies which factory failed.
        	YLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:"+invokeEvent.evtType);
            // The result is null rather than an event with a default or partial payload, so every
            // caller of a marshalling factory has to null-check the result before sending it on.
            invokeEvent = null;
        }
        return invokeEvent;
    }
     
    /**
     * Code 324. The Byte-keyed map is stored by reference in MIESetExtraMetaData and written by a
     * single pushMap call with Integer as the value class. A null map goes straight to pushMap,
     * and whatever that does decides the outcome.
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
     * Code 301. The 64-bit addr becomes renderFrameBufferCtx and is written with pushInt64, so the
     * full long survives. removeRenderFrameBufferInfo writes the same code-plus-int64 layout under
     * 302.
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
     * Code 101. The long handle is stored as viewCtx and written as one int64 after the code.
     * removeVideoViewInfo uses the identical layout under code 102.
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
     * Code 435. The arguments map by position into MIEApRttInfo: ip becomes mApRtt, port becomes
     * mApIp, appId becomes mRecvTime and sid becomes mInnerUri. All four are written as ints in
     * that order.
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
     
    /**
     * Code 209. index is stored as codeRate and substream as appid. The payload is the code
     * followed by those two ints.
     */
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
     * Code 5. top is stored as subSid and sub as parentSid, and they are written in that order.
     * For example, changeSubChannelInfo(100, 200) pushes 5, 100, 200.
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
     
    /**
     * Code 211. index becomes appId and lives becomes channelId, and both are written as ints
     * after the code.
     */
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
     * Code 9 with no payload object. Nothing is marshalled, so this factory cannot reach the null
     * path, and data stays at the one-element array that MediaInvokeEvent starts with. openMicInfo
     * is the matching code 8 request.
     */
    public static MediaInvokeEvent closeMicphoneInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 9; 
        return invokeEvent;
    }
     
    /**
     * Code 104. The arguments shift by position: streamId is stored as userGroupId and uid as
     * streamId, and both are written as int64. openVideoStreamInfo builds the same layout under
     * 103.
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
     * Code 437. index becomes mUserGroupId, maxIndex mStreamId and last mIntervalMilliTs, all
     * written as int64. mleft becomes the coefficient, which the constructor scales by 1000 and
     * truncates into an int.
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
     
    /**
     * Code 1. The single int protoType is stored as signalPort and written right after the code.
     */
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
     * Code 409 with a marshalled payload that holds only the code itself, because
     * MIEGetActuallyBitrate has no fields.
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
     * Also code 409, but nothing is marshalled. data keeps the one-element default instead of the
     * bytes getActuallyBitrate produces, so the two factories deliver different payloads under the
     * same code.
     */
    public static MediaInvokeEvent getActuallyBitrateInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 409; 
        return invokeEvent;
    }
     
    /**
     * Code 410. MIEGetActuallyFps has no fields, so the marshalled payload carries only the pushed
     * code.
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
     
    /**
     * Code 306. index is stored as configKey and base as defaultVal, and they are written in that
     * order after the code.
     */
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
     
    /**
     * Code 327. index is stored as configKey and written as the only int after the code.
     */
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
     * Code 408. The payload holds only the code, since MIEGetTickCount carries no fields.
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
     * Code 7. This request is marshalled even though it has no fields, so its data is the marshal
     * result holding just the code. isMicphoneOpenedInfo (code 10) sends the default array
     * instead.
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
     * Code 10, built without a payload object. data stays at the MediaInvokeEvent default and the
     * result is never null.
     */
    public static MediaInvokeEvent isMicphoneOpenedInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 10; 
        return invokeEvent;
    }
     
    /**
     * Code 15. enable becomes bJoin and is written first with pushBool. state1, id and state2
     * become uid, topSid and subSid in that order and are written as ints.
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
     * Code 12. Arguments map by position: top becomes appid, sub uid, appId topSid, sid wanIp, uid
     * wanIsp and offset areaType. The six ints are written first, and data becomes token, written
     * last with pushBytes32.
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
     * Code 424. sequence is the only int and becomes mStamp. maxSequence, p2pSid, p2pUid and uid
     * fill the four long stamp fields in order, each written with pushInt64.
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
     
    /**
     * Code 311. uid becomes groupId and vlen becomes streamId, both written as int64. vnum becomes
     * the trailing int status.
     */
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
     * Code 436. code is stored as appId, force as the boolean bStart, and params as the cdn map,
     * which is written with pushMap using String as the value class.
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
     
    /**
     * Code 307. state is stored as netState and written as the only int after the code.
     */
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
     
    /**
     * Code 308. ms is stored in the field named wanIp and written as a single int after the code.
     */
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
     * Code 310 with no payload object. data keeps its default and the method cannot return null.
     */
    public static MediaInvokeEvent onServiceLinkConnectedInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 310; 
        return invokeEvent;
    }
     
    /**
     * Code 309. type is written unchanged as the only int after the code.
     */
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
     * Code 8 with no payload object, the counterpart of closeMicphoneInfo's code 9. data stays at
     * its default.
     */
    public static MediaInvokeEvent openMicInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 8; 
        return invokeEvent;
    }
     
    /**
     * Code 103. streamId lands in userGroupId and uid in streamId, and both are written as int64
     * in that order.
     */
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
     * Code 3. Arguments map by position: top becomes uid, sub topSid, appId subSid, sid wanIp, uid
     * mIsp, data cookie and offset networkType. MIEPrepare writes networkType before cookie, so
     * offset ends up as the sixth int and the byte array comes last.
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
     
    /**
     * Code 413. rate is stored as mBitRateInKbps and written as one int after the code.
     */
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
     * Code 406. sampleCount becomes iRawCodecId and format becomes ts. The two ints go first, then
     * data via pushBytes32.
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
     
    /**
     * Code 403. videoType becomes iFrameType, channelId iEncodeType, timestamp iPts and width
     * iDts. The four ints are followed by the frame bytes from data.
     */
    public static MediaInvokeEvent pushEncodedVideoData(int videoType, int channelId, int timestamp, int width, byte[] data)
    {
        MIEPushEncodedVideoData maItem = new MIEPushEncodedVideoData(videoType, channelId, timestamp, width, data);
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 403; 
        try {
        	// This is the only factory that passes 16384 instead of 4096 as the MshBuffer size
        	// argument; its payload carries a whole encoded video frame.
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
     * Code 407. sampleCount becomes timeStamp, format becomes the path count and size becomes the
     * denoise flag. Those three ints are written before data.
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
     * Code 2, built without a payload object, so data stays at its default and null is never
     * returned.
     */
    public static MediaInvokeEvent releaseInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 2; 
        return invokeEvent;
    }
     
    /**
     * Code 302. The long index is stored as renderFrameBufferCtx and written with pushInt64,
     * matching the layout of addRenderFrameBufferInfo.
     */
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
     
    /**
     * Code 102. handle is stored as viewCtx and written as one int64, the same layout
     * addVideoViewInfo uses under 101.
     */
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
     
    /**
     * Code 329. top becomes color and sub becomes height, written as two ints. data becomes text
     * and follows via pushBytes32.
     */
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
     
    /**
     * Code 207. mode is stored as touchMode and written as one int after the code.
     */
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
     * Code 331. stream becomes the appId of MIESetChannelMetaData. The map is walked entry by
     * entry during marshalling, so a null map throws at its size call, that exception is caught
     * here and the result is null.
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
     
    /**
     * Code 328. index becomes appId, and the added map becomes configs, written with pushMap using
     * Integer values.
     */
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
     * Code 417. The ip bytes go out with pushBytes32 and the port array with pushShortArray. The
     * two arrays are written independently, so nothing here ties their lengths together.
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
     * Code 325. waterMark becomes the Integer-valued map and color the String-valued map. The
     * Integer map is always written first.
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
     * Code 323. Arguments map by position: type becomes appid, state1 uid, op publishId, circle
     * flvId, data url, size coderate and flag proxyType.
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
     
    /**
     * Code 201. flag becomes the watermark bytes, num width, size height, left nOffsetX, channelId
     * nOffsetY and uid OrigType. The bytes are written before the five ints.
     */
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
     
    /**
     * Code 208. index becomes msgId and data the payload bytes, written as the int followed by
     * pushBytes32.
     */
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
     
    /**
     * Code 210. The byte array is written with pushBytes32 as the only field after the code.
     */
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
     
    /**
     * Code 404. streamId becomes channels and sampleCount becomes sampleRate, written as two ints
     * in that order.
     */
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
     * Code 401. Arguments map by position: streamId becomes appid, videoType encodeType, channelId
     * roomType, bitrate videoWidth, fps videoHeight, len frameRate and mode bitrate. Seven ints
     * follow the code.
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
     
    /**
     * Code 13. data becomes programId and is written with pushBytes32. Its counterpart
     * stopServerRecordInfo sends code 14 without a payload object.
     */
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
     * Code 105. channelId becomes appId, data businessId, size mode and bitrate the uid set. The
     * int array is written last with pushIntArray.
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
     * Code 405. MIEStopEncodedAudioLive has no fields and uses its implicit constructor, so the
     * payload is just the pushed code.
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
     
    /**
     * Code 402. streamId is stored as appid and written as one int after the code.
     */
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
     * Code 14 with no payload object, so data stays at its default. startServerRecordInfo, by
     * contrast, marshals its bytes under 13.
     */
    public static MediaInvokeEvent stopServerRecordInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 14; 
        return invokeEvent;
    }
     
    /**
     * Code 106. channelId is stored as appId and written as one int.
     */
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
     
    /**
     * Code 206. front is written as a single pushBool value after the code.
     */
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
     * Code 16. The uid int is written before the boolean go, which becomes enable.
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
     
    /**
     * Code 6. go becomes enable and is written with pushBool as the only field.
     */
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
     * Code 4 with no payload object. data keeps its default and the result is never null.
     */
    public static MediaInvokeEvent unPrepareInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 4; 
        return invokeEvent;
    }
     
    /**
     * Code 312. ip becomes wanIp and port becomes wanIsp, written as two ints in that order.
     */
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
     * Code 330. The token bytes are written with pushBytes32 after the code.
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
     
    /**
     * Code 314. state is stored as rssi and written as one int.
     */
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
     * Code 203 with no payload object, so data stays at its default. Opening uses code 202 with a
     * full payload.
     */
    public static MediaInvokeEvent videoLiveCloseInfo()
    {
        MediaInvokeEvent invokeEvent = new MediaInvokeEvent();
        invokeEvent.evtType = 203; 
        return invokeEvent;
    }
     
    /**
     * Code 202 through the eight-argument MIEVideoLiveOpen constructor, which fixes recordQuality
     * at 4. streamId becomes viewCtx, videoType width, channelId height, bitrate frameRate, fps
     * bitrate, WH encodePreset, pre cameraType and mode encodeRotation.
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
     * Code 202 through the two-argument constructor: videoType becomes recordQuality and streamId
     * becomes viewCtx, and every other field keeps its initializer. For example,
     * videoLiveOpenInfo(2, 7L) writes 202, 2, 7, 640, 480, 15, 800, 0, 1, 1, 0.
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
     * Code 204. streamId is stored as appId and written as one int.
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
     * Code 205. streamId is stored as appId and written as one int, mirroring videoLiveStartInfo's
     * layout.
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
     * Code 434. The list is written as its size followed by four int64 values per item, so two
     * items push 434, 2 and then eight longs. An empty list writes only the code and a zero count.
     * A null list throws during marshalling, which is caught here and gives a null result.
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
     
    /**
     * Code 423. index becomes mUserGroupId, maxIndex mStreamId, playId the int event type and last
     * mHappenTime. The int sits between the second and third longs.
     */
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
     

    /**
     * Per-channel value object for MIESetChannelMetaData. Its Byte-keyed map starts as null and is
     * handed to pushMap with Integer values as it stands.
     */
    public static class ChannelMetaData
        {
            public Map<Byte, Integer> channelMetaData = null;
        }

    /**
     * Payload for code 301: the code int followed by one int64 context value.
     */
    public static class MIEAddRenderFrameBuffer extends HPMarshaller {
            public final int evtType = 301;
            private long renderFrameBufferCtx = 0L;
            public MIEAddRenderFrameBuffer (long _renderFrameBufferCtx)
            {
                renderFrameBufferCtx = _renderFrameBufferCtx;
            }

            /**
             * Each marshall override in this file follows this shape: push the code, push the
             * fields, then return super.marshall(). The push sequence is the layout the receiver
             * reads, so reordering or inserting a push changes the message format.
             */
            public byte [] marshall() {

                pushInt(evtType);

                pushInt64(renderFrameBufferCtx);

                return super.marshall();
            }
        }

    /**
     * Payload for code 101: the code int followed by one int64 view context.
     */
    public static class MIEAddView extends HPMarshaller {
            public final int evtType = 101;
            private long viewCtx = 0L;
            public MIEAddView (long _viewCtx)
            {
                viewCtx = _viewCtx;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt64(viewCtx);

                return super.marshall();
            }
        }

    /**
     * Payload for code 435: the code followed by four ints, written in the same order the
     * constructor takes them.
     */
    public static class MIEApRttInfo extends HPMarshaller {
            public final int evtType = 435;
            private int mApRtt = 0;
            private int mApIp = 0;
            private int mRecvTime = 0;
            private int mInnerUri = 0;

            public MIEApRttInfo (int _mApRtt, int _mApIp, int _mRecvTime, int _mInnerUri)
            {
                mApRtt = _mApRtt;
                mApIp = _mApIp;
                mRecvTime = _mRecvTime;
                mInnerUri = _mInnerUri;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(mApRtt);

                pushInt(mApIp);

                pushInt(mRecvTime);

                pushInt(mInnerUri);

                return super.marshall();
            }
        }

    /**
     * Payload for code 209: the code, then codeRate and appid as ints.
     */
    public static class MIEChangeCodeRate extends HPMarshaller {
            public final int evtType = 209;
            private int codeRate = 0;
            private int appid = 0;
            public MIEChangeCodeRate (int _codeRate, int _appid)
            {
                codeRate = _codeRate;
                appid = _appid;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(codeRate);

                pushInt(appid);

                return super.marshall();
            }
        }

    /**
     * Payload for code 5: the code, then subSid before parentSid.
     */
    public static class MIEChangeSubChannel extends HPMarshaller {
            public final int evtType = 5;
            private int subSid = 0;
            private int parentSid = 0;
            public MIEChangeSubChannel (int _subSid, int _parentSid)
            {
                subSid = _subSid;
                parentSid = _parentSid;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(subSid);

                pushInt(parentSid);

                return super.marshall();
            }
        }

    /**
     * Payload for code 211: the code, then appId and channelId as ints.
     */
    public static class MIEChangeVideoBroadCastGroup extends HPMarshaller {
            public final int evtType = 211;
            private int appId = 0;
            private int channelId = 0;
            public MIEChangeVideoBroadCastGroup (int _appid, int _channelId)
            {
                appId = _appid;
                channelId = _channelId;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(appId);

                pushInt(channelId);

                return super.marshall();
            }
        }

    /**
     * Payload for code 104: the code followed by two int64 values, the group id first.
     */
    public static class MIECloseStream extends HPMarshaller {
            public final int evtType = 104;
            private long userGroupId = 0L;
            private long streamId = 0L;
            public MIECloseStream (long _userGroupId, long _streamId)
            {
                userGroupId = _userGroupId;
                streamId = _streamId;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt64(userGroupId);

                pushInt64(streamId);

                return super.marshall();
            }
        }

    /**
     * Payload for code 437. Unlike most payload classes here, its fields are public and it calls
     * super() explicitly. It is the one class that converts an argument, a double, before storing
     * it.
     */
    public
    static class MIECoefficientOfVariationOfRenderIntervalEvent extends HPMarshaller
    {
        public final int evtType = 437;
        public long mUserGroupId;
        public long mStreamId;
        public long mIntervalMilliTs;
        /**
         * Holds the coefficient in thousandths so that it can be written as an int.
         */
        public int  mCoef;
        public MIECoefficientOfVariationOfRenderIntervalEvent (long userGroupId, long streamId, long intervalMilliTs, double coef)
        {
            super();

            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mIntervalMilliTs = intervalMilliTs;
            // Multiplying by 1000 and casting truncates toward zero: 0.1234 gives 123.4, stored as
            // 123, and -0.0005 gives 0. NaN becomes 0, and a product beyond the int range clamps
            // to Integer.MAX_VALUE or Integer.MIN_VALUE.
            mCoef = (int) (coef*1000);
        }

        public byte [] marshall ()
        {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt64(mIntervalMilliTs);
            pushInt(mCoef);

            return super.marshall();
        }
    }

    /**
     * Payload for code 1: the code followed by the single signalPort int.
     */
    public static class MIECreate extends HPMarshaller {
            public final int evtType = 1;
            private int signalPort = 0;
            public MIECreate (int _signalPort)
            {
                signalPort = _signalPort;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(signalPort);

                return super.marshall();
            }
        }

    /**
     * Payload for code 409 with no fields, so marshall writes only the code.
     */
    public static class MIEGetActuallyBitrate extends HPMarshaller {
            public final int evtType = 409;
            public MIEGetActuallyBitrate (){}
            public byte [] marshall() {

                pushInt(evtType);

                return super.marshall();
            }
        }

    /**
     * Payload for code 410 with no fields, so marshall writes only the code.
     */
    public static class MIEGetActuallyFps extends HPMarshaller {
            public final int evtType = 410;
            public MIEGetActuallyFps (){}
            public byte [] marshall() {

                pushInt(evtType);

                return super.marshall();
            }
        }

    /**
     * Payload for code 306: the code, then configKey before defaultVal.
     */
    public static class MIEGetConfig extends HPMarshaller {
            public final int evtType = 306;
            private int configKey = 0;
            private int defaultVal = 0;
            public MIEGetConfig (int _configKey, int _defaultVal)
            {
                configKey = _configKey;
                defaultVal = _defaultVal;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(configKey);

                pushInt(defaultVal);

                return super.marshall();
            }
        }

    /**
     * Payload for code 327: the code followed by one configKey int.
     */
    public static class MIEGetRunningData extends HPMarshaller {
            public final int evtType = 327;
            private int configKey = 0;
            public MIEGetRunningData (int _configKey)
            {
                configKey = _configKey;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(configKey);

                return super.marshall();
            }
        }

    /**
     * Payload for code 408 with no fields, so marshall writes only the code.
     */
    public static class MIEGetTickCount extends HPMarshaller {
            public final int evtType = 408;
            public MIEGetTickCount (){}
            public byte [] marshall() {

                pushInt(evtType);

                return super.marshall();
            }
        }

    /**
     * Payload for code 7 with no fields, so marshall writes only the code.
     */
    public static class MIEIsVoiceEnabled extends HPMarshaller {
            public final int evtType = 7;
            public MIEIsVoiceEnabled (){}
            public byte [] marshall() {

                pushInt(evtType);

                return super.marshall();
            }
        }

    /**
     * Payload for code 15: the code, one boolean from pushBool, then uid, topSid and subSid as
     * ints.
     */
    public static class MIEJoinChannel extends HPMarshaller {
            public final int evtType = 15;
            private boolean bJoin = false;
            private int uid = 0;
            private int topSid = 0;
            private int subSid = 0;
            public MIEJoinChannel (boolean _bJoin, int _uid, int _topSid, int _subSid)
            {
                bJoin = _bJoin;
                uid = _uid;
                topSid = _topSid;
                subSid = _subSid;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushBool(bJoin);

                pushInt(uid);

                pushInt(topSid);

                pushInt(subSid);

                return super.marshall();
            }
        }

    /**
     * Payload for code 12: the code, six ints in constructor order, then the token bytes.
     */
    public static class MIELogin extends HPMarshaller {
            public final int evtType = 12;
            private int appid = 0;
            private int uid = 0;
            private int topSid = 0;
            private int wanIp = 0;
            private int wanIsp = 0;
            private int areaType = 0;
            private byte [] token = null;
            public MIELogin (int _appid, int _uid, int _topSid, int _wanIp, int _wanIsp, int _areaType, byte [] _token)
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

                // The byte array goes last and through pushBytes32, the same call most byte fields
                // in this file use.
                pushBytes32(token);

                return super.marshall();
            }
        }

    /**
     * Payload for code 424: the code, the int mStamp, then four int64 stamps in constructor order.
     */
    public static class MIEMedia2SignalPingRes extends HPMarshaller {
            public final int evtType = 424;
            private int mStamp = 0;
            private long mSignalJavaRecvReqStamp = 0L;
            private long mSignalCppRecvSReqtamp = 0L;
            private long mSignalJavaRecvRspStamp = 0L;
            private long mMediaJavaRecvRspStamp = 0L;
            public MIEMedia2SignalPingRes (int _mStamp, long _mSignalJavaRecvReqStamp, long _mSignalCppRecvSReqtamp, long _mSignalJavaRecvRspStamp, long _mMediaJavaRecvRspStamp)
            {
                mStamp = _mStamp;
                mSignalJavaRecvReqStamp = _mSignalJavaRecvReqStamp;
                mSignalCppRecvSReqtamp = _mSignalCppRecvSReqtamp;
                mSignalJavaRecvRspStamp = _mSignalJavaRecvRspStamp;
                mMediaJavaRecvRspStamp = _mMediaJavaRecvRspStamp;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(mStamp);

                pushInt64(mSignalJavaRecvReqStamp);

                pushInt64(mSignalCppRecvSReqtamp);

                pushInt64(mSignalJavaRecvRspStamp);

                pushInt64(mMediaJavaRecvRspStamp);

                return super.marshall();
            }
        }

    /**
     * Payload for code 311: the code, two int64 ids, then the int status.
     */
    public static class MIENotifyPlayStatus extends HPMarshaller {
            public final int evtType = 311;
            private long groupId = 0L;
            private long streamId = 0L;
            private int status = 0;
            public MIENotifyPlayStatus (long _groupId, long _streamId, int _status)
            {
                groupId = _groupId;
                streamId = _streamId;
                status = _status;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt64(groupId);

                pushInt64(streamId);

                pushInt(status);

                return super.marshall();
            }
        }

    /**
     * Payload for code 436: the code, appId as an int, the bStart boolean, then the String-valued
     * map.
     */
    public static class MIENotifyRtmpStream extends HPMarshaller {
            public final int evtType = 436;
            private int appId = 0;
            private boolean bStart = false;
            private Map<String, String> cdn = null;
            public MIENotifyRtmpStream (int _appId, boolean _bStart, Map<String, String> _cdn)
            {
                appId = _appId;
                bStart = _bStart;
                cdn = _cdn;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(appId);

                pushBool(bStart);

                // The map is written with String as its value class. The other maps in this file
                // are written with Integer values, except the stringDatas map of
                // MIESetExtraAnchorBroadcastData.
                pushMap(cdn, java.lang.String.class);

                return super.marshall();
            }
        }

    /**
     * Payload for code 307: the code followed by one netState int.
     */
    public static class MIEOnNetworkStateChange extends HPMarshaller {
            public final int evtType = 307;
            private int netState = 0;
            public MIEOnNetworkStateChange (int _netState)
            {
                netState = _netState;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(netState);

                return super.marshall();
            }
        }

    /**
     * Payload for code 308: the code followed by one int.
     */
    public static class MIEOnProtoLinkConnected extends HPMarshaller {
            public final int evtType = 308;
            private int wanIp = 0;
            public MIEOnProtoLinkConnected (int _wanIp)
            {
                wanIp = _wanIp;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(wanIp);

                return super.marshall();
            }
        }

    /**
     * Payload for code 309: the code followed by the type int.
     */
    public static class MIEOnServiceType extends HPMarshaller {
            public final int evtType = 309;
            private int type = 0;
            public MIEOnServiceType (int _type)
            {
                type = _type;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(type);

                return super.marshall();
            }
        }

    /**
     * Payload for code 103: the same two-int64 layout as MIECloseStream, under a different code.
     */
    public static class MIEOpenStream extends HPMarshaller {
            public final int evtType = 103;
            private long userGroupId = 0L;
            private long streamId = 0L;
            public MIEOpenStream (long _userGroupId, long _streamId)
            {
                userGroupId = _userGroupId;
                streamId = _streamId;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt64(userGroupId);

                pushInt64(streamId);

                return super.marshall();
            }
        }

    /**
     * Payload for code 3. The constructor takes cookie before networkType, but marshall writes six
     * ints first and the cookie bytes last.
     */
    public static class MIEPrepare extends HPMarshaller {
            public final int evtType = 3;
            private int uid = 0;
            private int topSid = 0;
            private int subSid = 0;
            private int wanIp = 0;
            private int mIsp = 0;
            private int networkType = 0;
            private byte [] cookie = null;
            public MIEPrepare (int _uid, int _topSid, int _subSid, int _wanIp, int _mIsp, byte [] _cookie, int _networkType)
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

                // networkType is pushed here, ahead of cookie, even though it is the constructor's
                // last parameter. The wire order follows this method, not the constructor
                // signature.
                pushInt(networkType);

                pushBytes32(cookie);

                return super.marshall();
            }
        }

    /**
     * Payload for code 413: the code followed by one int bitrate.
     */
    public static class MIEPushBitrate extends HPMarshaller {
            public final int evtType = 413;
            private int mBitRateInKbps = 0;
            public MIEPushBitrate (int _mBitRateInKbps)
            {
                mBitRateInKbps = _mBitRateInKbps;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(mBitRateInKbps);

                return super.marshall();
            }
        }

    /**
     * Payload for code 406: the code, two ints, then the audio bytes.
     */
    public static class MIEPushEncodedAudioData extends HPMarshaller {
            public final int evtType = 406;
            private int iRawCodecId = 0;
            private int ts = 0;
            private byte [] data = null;
            public MIEPushEncodedAudioData (int _iRawCodecId, int _ts, byte [] _data)
            {
                iRawCodecId = _iRawCodecId;
                ts = _ts;
                data = _data;
            }

            public byte [] marshall() {

                pushInt(evtType);

                pushInt(iRawCodecId);

                pushInt(ts);

                pushBytes32(data);

                return super.marshall();
            }
        }

    /**
     * Payload for code 403: the code, four ints, then the frame bytes. This payload is the one
     * marshalled with the larger 16384 size argument.
     */
    public static class MIEPushEncodedVideoData extends HPMarshaller {
            public final int evtType = 403;
            private int iFrameType = 0;
            private int iEncodeType = 0;
            private int iPts = 0;
            private int iDts = 0;
            private byte [] iData = null;
            public MIEPushEncodedVideoData (int _iFrameType, int _iEncodeType, int _iPts, int _iDts, byte [] _iData)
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

                pushInt(iPts);

                pushInt(iDts);

                pushBytes32(iData);

                return super.marshall();
            }
        }

    /**
     * Payload for code 412. Its constructor takes data first, but marshall writes the three ints
     * first and the bytes last.
     */
    public static class MIEPushOuterAudioData extends HPMarshaller {
            public final int evtType = 412;
            private byte [] data = null;
            private int mixType = 0;
            private int sampleRate = 0;
            private int channel = 0;
            public MIEPushOuterAudioData (byte [] _data, int _mixType, int _sampleRate, int _channel)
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

                pushBytes32(data);

                return super.marshall();
            }
        }

    /**
     * Payload for code 407: the code, then timeStamp, path count and denoise flag as ints, then
     * the PCM bytes. The only constructor sets every field, so the initializers here are replaced
     * before marshall runs.
     */
    public static class MIEPushPcmAudioData extends HPMarshaller {
        public final int evtType = 407;

        private int timeStamp = 0;
        private byte[] data = null;
        private int mPathNum = 1;
        private int mDenoiseEnable = 0;

        public MIEPushPcmAudioData(int timeStamp, int pathNum,
                byte[] data, int mDenoiseEnable) {
            this.timeStamp = timeStamp;
            this.data = data;
            mPathNum = pathNum;
            this.mDenoiseEnable = mDenoiseEnable;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(timeStamp);
            pushInt(mPathNum);
            pushInt(mDenoiseEnable);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * Payload for code 302: the code followed by one int64 context.
     */
    public static class MIERemoveRenderFrameBuffer extends HPMarshaller {
        public final int evtType = 302;

        private long renderFrameBufferCtx = 0;

        public MIERemoveRenderFrameBuffer(long renderFrameBufferCtx) {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(renderFrameBufferCtx);
            return super.marshall();
        }
    }

    /**
     * Payload for code 102: the code followed by one int64 view context.
     */
    public static class MIERemoveView extends HPMarshaller {
        public final int evtType = 102;

        private long viewCtx = 0;

        public MIERemoveView(long viewCtx) {
            this.viewCtx = viewCtx;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(viewCtx);
            return super.marshall();
        }
    }

    /**
     * Payload for code 329: the code, two ints, then the text bytes.
     */
    public static class MIESendChatText extends HPMarshaller {
        public final int evtType = 329;
        private int color = 0;
        private int height = 0;
        private byte[] text = null;

        public MIESendChatText(int color, int height, byte[] text) {
            this.color = color;
            this.height = height;
            this.text = text;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(color);
            pushInt(height);
            pushBytes32(text);
            return super.marshall();
        }
    }

    /**
     * Payload for code 207: the code followed by one touchMode int.
     */
    public static class MIESetCameraTouchMode extends HPMarshaller {
        public final int evtType = 207;
        private int touchMode = 0;

        public MIESetCameraTouchMode(int touchMode) {
            this.touchMode = touchMode;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(touchMode);
            return super.marshall();
        }
    }

    /**
     * Payload for code 331. It writes a hand-built list: the code, appId, the entry count, and
     * then for each entry its Integer key followed by that ChannelMetaData's map.
     */
    public static class MIESetChannelMetaData extends HPMarshaller {
        public final int evtType = 331;
        private int appId = 0;
        public Map<Integer, ChannelMetaData> channelIdToMetaDatas = null;

        /**
         * appId is declared as Integer and unboxed into the int field. A null Integer would throw
         * here, but the factory passes a primitive int, so through setChannelMetaData it cannot be
         * null.
         */
        public MIESetChannelMetaData(Integer appId,
                Map<Integer, ChannelMetaData> channelIdToMetaDatas) {
            this.appId = appId;
            this.channelIdToMetaDatas = channelIdToMetaDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            // The count goes out before the entries so the list can be read back entry by entry.
            // For example, a map with two channels writes 331, appId, 2 and then two key-and-map
            // pairs.
            pushInt(channelIdToMetaDatas.size());

            for (Map.Entry<Integer, ChannelMetaData> entry : channelIdToMetaDatas.entrySet()) {
                ChannelMetaData channelMetaData = entry.getValue();

                pushInt(entry.getKey());
                // Each channel's inner map goes through pushMap with Integer values. A
                // ChannelMetaData whose map was left null is passed to pushMap as null.
                pushMap(channelMetaData.channelMetaData, Integer.class);
            }
            return super.marshall();
        }
    }

    /**
     * Payload for code 328: the code, appId, then the Integer-valued configs map.
     */
    public static class MIESetConfigs extends HPMarshaller {
        public final int evtType = 328;
        private int appId = 0;
        public Map<Integer, Integer> configs = null;

        public MIESetConfigs(int appId, Map<Integer, Integer> configs) {
            this.appId = appId;
            this.configs = configs;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushMap(configs, Integer.class);
            return super.marshall();
        }
    }

    /**
     * Payload for code 417: the code, the ip bytes via pushBytes32, then the port array via
     * pushShortArray.
     */
    public static class MIESetDefaultAudioProxyAddr extends HPMarshaller {
        public final int evtType = 417;
        private byte[] ip = null;
        private short[] ports = null;

        public MIESetDefaultAudioProxyAddr(byte[] IP, short[] ports) {
            this.ip = IP;
            this.ports = ports;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(ip);
            pushShortArray(ports);
            return super.marshall();
        }
    }

    /**
     * Payload for code 325: the code, then the Integer-valued map before the String-valued map.
     */
    public static class MIESetExtraAnchorBroadcastData extends HPMarshaller {
        public final int evtType = 325;
        public Map<Integer, Integer> intDatas = null;
        public Map<Integer, String> stringDatas = null;

        public MIESetExtraAnchorBroadcastData(Map<Integer, Integer> intDatas,
                Map<Integer, String> stringDatas) {
            this.intDatas = intDatas;
            this.stringDatas = stringDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(intDatas, Integer.class);
            pushMap(stringDatas, String.class);
            return super.marshall();
        }
    }

    /**
     * Payload for code 324: the code followed by one Byte-keyed map written with Integer values.
     */
    public static class MIESetExtraMetaData extends HPMarshaller {
        public final int evtType = 324;
        public Map<Byte, Integer> metaDatas = null;

        public MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
            this.metaDatas = metaDatas;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(metaDatas, Integer.class);
            return super.marshall();
        }
    }

    /**
     * Payload for code 323: the code, four ints, the url bytes, then two more ints.
     */
    public static class MIESetFlvParam extends HPMarshaller {
        public final int evtType = 323;
        private int appid = 0;
        private int uid = 0;
        private int publishId = 0;
        private int flvId = 0;
        private byte[] url = null;
        private int coderate = 0;
        private int proxyType = 0;

        public MIESetFlvParam(int appid, int uid, int publishId, int flvId,
                byte[] url, int coderate, int proxyType) {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            this.coderate = coderate;
            this.proxyType = proxyType;

        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appid);
            pushInt(uid);
            pushInt(publishId);
            pushInt(flvId);
            // url goes through pushBytes rather than the pushBytes32 used for the other byte
            // arrays in this file. A reader of this payload has to decode this field with whatever
            // matches pushBytes.
            pushBytes(url);
            pushInt(coderate);
            pushInt(proxyType);

            return super.marshall();
        }
    }

    /**
     * Payload for code 201. The image bytes come first, then width, height, the two offsets and
     * OrigType as ints.
     */
    public static class MIESetWaterMark extends HPMarshaller {
        public final int evtType = 201;
        private byte[] data = null;
        private int width = 0;
        private int height = 0;
        private int nOffsetX = 0;
        private int nOffsetY = 0;
        private int OrigType = 3;

        public MIESetWaterMark(byte[] data, int width, int height, int nOffsetX, int nOffsetY, int OrigType) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.nOffsetX = nOffsetX;
            this.nOffsetY = nOffsetY;
            this.OrigType = OrigType;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            pushInt(width);
            pushInt(height);
            pushInt(nOffsetX);
            pushInt(nOffsetY);
            pushInt(OrigType);

            return super.marshall();
        }
    }

    /**
     * Payload for code 208: the code, msgId, then the data bytes.
     */
    public static class MIESignal2Media extends HPMarshaller {
        public final int evtType = 208;
        private int msgId = 0;
        private byte[] data = null;

        public MIESignal2Media(int msgId, byte[] data) {
            this.msgId = msgId;
            this.data = data;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(msgId);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * Payload for code 210: the code followed by the data bytes.
     */
    public static class MIESignalBroadcast extends HPMarshaller {
        public final int evtType = 210;
        private byte[] data = null;

        public MIESignalBroadcast(byte[] data) {
            this.data = data;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * Payload for code 404: the code, then channels before sampleRate.
     */
    public static class MIEStartEncodedAudioLive extends HPMarshaller {
        public final int evtType = 404;

        private int channels = 0;
        private int sampleRate = 0;

        public MIEStartEncodedAudioLive(int channels, int sampleRate) {
            this.channels = channels;
            this.sampleRate = sampleRate;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(channels);
            pushInt(sampleRate);
            return super.marshall();
        }
    }

    /**
     * Payload for code 401: the code followed by seven ints in constructor order.
     */
    public static class MIEStartEncodedVideoLive extends HPMarshaller {
        public final int evtType = 401;

        private int appid = 0;
        private int encodeType = 0;
        private int roomType = 0;
        private int videoWidth = 0;
        private int videoHeight = 0;
        private int frameRate = 0;
        private int bitrate = 0;

        public MIEStartEncodedVideoLive(int appid, int encodeType, int roomType,
                int videoWidth, int videoHeight, int frameRate, int bitrate) {
            this.appid = appid;
            this.encodeType = encodeType;
            this.roomType = roomType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appid);
            pushInt(encodeType);
            pushInt(roomType);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            return super.marshall();
        }
    }

    /**
     * Payload for code 13: the code followed by the programId bytes.
     */
    public static class MIEStartServerRecord extends HPMarshaller {
        public final int evtType = 13;
        private byte[] programId = null;

        public MIEStartServerRecord(byte[] programId) {
            this.programId = programId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(programId);

            return super.marshall();
        }
    }

    /**
     * Payload for code 105: the code, appId, the businessId bytes, mode, then the uid array.
     */
    public static class MIEStartVideoRecord extends HPMarshaller {
        public final int evtType = 105;
        private int appId = 0;
        private byte[] businessId = null;
        private int mode = 0;
        private int[] recordUidSet = null;

        public MIEStartVideoRecord(int appId, byte[] businessId, int mode, int[] set) {
            this.appId = appId;
            this.businessId = businessId;
            this.mode = mode;
            this.recordUidSet = set;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushBytes32(businessId);
            pushInt(mode);
            // The int array is written with pushIntArray, the only use of that method in this
            // file.
            pushIntArray(recordUidSet);
            return super.marshall();
        }
    }

    /**
     * Payload for code 405. It declares no constructor, so the implicit no-argument constructor is
     * the one stopEncodedAudioLive uses.
     */
    public static class MIEStopEncodedAudioLive extends HPMarshaller {
        public final int evtType = 405;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            return super.marshall();
        }
    }

    /**
     * Payload for code 402: the code followed by the appid int.
     */
    public static class MIEStopEncodedVideoLive extends HPMarshaller {
        public final int evtType = 402;

        private int appid = 0;

        public MIEStopEncodedVideoLive(int appid) {
            this.appid = appid;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appid);
            return super.marshall();
        }
    }

    /**
     * Payload for code 106: the code followed by the appId int.
     */
    public static class MIEStopVideoRecord extends HPMarshaller {
        public final int evtType = 106;
        private int appId = 0;

        public MIEStopVideoRecord(int appId) {
            this.appId = appId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);

            return super.marshall();
        }
    }

    /**
     * Payload for code 206: the code followed by one boolean.
     */
    public static class MIESwitchCamera extends HPMarshaller {
        public final int evtType = 206;
        private boolean frontCamera = false;

        public MIESwitchCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBool(frontCamera);
            return super.marshall();
        }
    }

    /**
     * Payload for code 6: the code followed by the enable boolean.
     */
    public static class MIESwitchVoice extends HPMarshaller {
        public final int evtType = 6;
        private boolean enable = false;

        public MIESwitchVoice(boolean enable) {
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBool(enable);
            return super.marshall();
        }
    }

    /**
     * Payload for code 16: the code, the uid int, then the enable boolean.
     */
    public static class MIESwitchVoiceByUid extends HPMarshaller {
        public final int evtType = 16;
        private int uid = 0;
        private boolean enable = false;

        public MIESwitchVoiceByUid(int uid, boolean enable) {
            this.uid = uid;
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(uid);
            pushBool(enable);
            return super.marshall();
        }
    }

    /**
     * Payload for code 312: the code, then wanIp before wanIsp.
     */
    public static class MIEUpdateLbsWanIp extends HPMarshaller {
        public final int evtType = 312;
        private int wanIp = 0;
        private int wanIsp = 0;

        public MIEUpdateLbsWanIp(int wanIp, int wanIsp) {
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(wanIp);
            pushInt(wanIsp);
            return super.marshall();
        }
    }

    /**
     * Payload for code 330: the code followed by the token bytes. Unlike most fields here, token
     * has no explicit initializer.
     */
    public static class MIEUpdateToken extends HPMarshaller {
        public final int evtType = 330;
        private byte[] token;

        public MIEUpdateToken(byte[] token) {
            this.token = token;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(token);
            return super.marshall();
        }
    }

    /**
     * Payload for code 314: the code followed by the rssi int.
     */
    public static class MIEUpdateWifiInfo extends HPMarshaller {
        public final int evtType = 314;
        private int rssi = 0;

        public MIEUpdateWifiInfo(int rssi) {
            this.rssi = rssi;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(rssi);
            return super.marshall();
        }
    }

    /**
     * Payload for code 202, shared by both open factories. The field initializers act as the
     * preset that the two-argument constructor leaves in place: 640 by 480, 15, bitrate 800,
     * preset 0, camera type 1 and rotation 0.
     */
    public static class MIEVideoLiveOpen extends HPMarshaller {
        public final int evtType = 202;
        private int recordQuality = 1;
        private long viewCtx = 0;
        private int videoWidth = 640;
        private int videoHeight = 480;
        private int frameRate = 15;
        private int bitrate = 800;
        private int encodePreset = 0;
        /**
         * Neither constructor assigns this field, so every payload carries 1 in this position.
         */
        private int captureVideoOrientation = 1;
        private int cameraType = 1;
        private int encodeRotation = 0;

        public MIEVideoLiveOpen(int recordQuality, long viewCtx) {
            this.recordQuality = recordQuality;
            this.viewCtx = viewCtx;
        }

        public MIEVideoLiveOpen(long viewCtx, int videoWidth, int videoHeight, int frameRate,
                int bitrate, int encodePreset, int cameraType, int encodeRotation) {
            // The full constructor pins recordQuality to 4 regardless of its arguments. Only the
            // two-argument form lets a caller choose it.
            this.recordQuality = 4;
            this.viewCtx = viewCtx;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.encodePreset = encodePreset;
            this.cameraType = cameraType;
            this.encodeRotation = encodeRotation;
        }

        @Override
        public byte[] marshall() {
            // The payload is ten values after the code, with viewCtx the only int64, in second
            // place.
            pushInt(evtType);
            pushInt(recordQuality);
            pushInt64(viewCtx);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            pushInt(encodePreset);
            pushInt(captureVideoOrientation);
            pushInt(cameraType);
            pushInt(encodeRotation);
            return super.marshall();
        }
    }

    /**
     * Payload for code 204: the code followed by the appId int.
     */
    public static class MIEVideoLiveStart extends HPMarshaller {
        public final int evtType = 204;
        private int appId = 0;

        public MIEVideoLiveStart(int appId) {
            this.appId = appId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            return super.marshall();
        }
    }

    public static class MIEVideoLiveStop extends HPMarshaller {
        public final int evtType = 205;
        private int appId = 0;
        public MIEVideoLiveStop(int appId) {
            this.appId = appId;
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            this.pushInt(appId);
            return super.marshall();
        }
    }

    /**
     * Payload for code 434. The list is held by reference, and its size is read only when marshall
     * runs.
     */
    public static class MIEVideoRenderEvent extends HPMarshaller {
        public final int evtType = 434;
        public List<VideoRenderNotify> mItems = null;
        public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> items) {
            mItems = items;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // The count precedes the items. Each item adds exactly four int64 values: group id,
            // stream id, pts and render stamp, in that order.
            pushInt(mItems.size());
            for (VideoRenderNotify item : mItems) {
                pushInt64(item.mUserGroupId);
                pushInt64(item.mStreamId);
                pushInt64(item.mPts);
                pushInt64(item.mRenderStamp);
            }

            return super.marshall();
        }
    }

    /**
     * Payload for code 423: the code, two int64 ids, the int event type, then the int64 time.
     */
    public static class MIEViewPlayEvent extends HPMarshaller {
        public final int evtType = 423;
        private long mUserGroupId = 0;
        private long mStreamId = 0;
        private int mPlayEventType = 0;
        private long mHappenTime = 0;
        public MIEViewPlayEvent(long userGroupId, long streamId, int playEventType, long happenTime) {
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mPlayEventType = playEventType;
            mHappenTime = happenTime;
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            this.pushInt64(mUserGroupId);
            this.pushInt64(mStreamId);
            this.pushInt(mPlayEventType);
            this.pushInt64(mHappenTime);
            return super.marshall();
        }
    }

    /**
     * Carrier that the factories hand back. evtType holds the request code, and data holds either
     * the marshal result or, for the no-payload factories, the default array.
     */
    public static class MediaInvokeEvent {
        public int evtType = 0;
        /**
         * Starts as a one-element array rather than null, so no-payload events still carry a
         * non-null array.
         */
        public byte[] data = new byte[1];
    }

    /**
     * One rendered frame's record for MIEVideoRenderEvent. Its four longs are written in field
     * order as one list element.
     */
    public static class VideoRenderNotify {
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mPts = 0;
        public long mRenderStamp = 0;
        public VideoRenderNotify(long userGroupId, long streamId, long pts, long renderStamp) {
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mPts = pts;
            mRenderStamp = renderStamp;
        }
    }
}
