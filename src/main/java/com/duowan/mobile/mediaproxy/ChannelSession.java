/*
 * Wraps one native media session whose handle the constructor obtains, and exposes channel, audio,
 * video, camera and recording controls on it. Most methods build a MediaInvoke event and pass it
 * through handleInvoke to the single native entry point, and a native result of 1 reads as
 * success. Loudspeaker and volume calls instead check MediaVideoImp.isInitialized and then call
 * their own native methods. Shared state includes the native handle, the last prepare identity
 * (uid, sid, sub id, cookie) guarded by this object's lock, and the CameraClient built by
 * videoLivePrepare and torn down by videoLiveClose. Media events are posted to the caller's
 * Handler, and from there they reach the registered IChannelSessionCallback.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.CrashStatics;
import com.norletix.video.FrameNode;
import com.norletix.video.IChannelSessionCallback;
import com.norletix.video.IVideoLiveCallback;
import com.norletix.video.MediaVideoImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

@SuppressWarnings("JniMissingFunction")
public class ChannelSession {
    /**
     * switchCamera checks only whether the type equals kCameraTypeFront, so any other value, not
     * just kCameraTypeRear, selects the non-front camera.
     */
    public static final int kCameraTypeFront = 0;
    public static final int kCameraTypeRear = 1;
    /**
     * setCameraTorchMode treats only kCameraTorchModeTorchOn as on, and any other int, including
     * negative values, turns the torch off.
     */
    public static final int kCameraTorchModeTorchOff = 0;
    public static final int kCameraTorchModeTorchOn = 1;

    public static final int kVideoLiveQualityLow = 0;
    public static final int kVideoLiveQualityMedium = 1;
    public static final int kVideoLiveQualityHigh = 2;

    public static final int kServerListRenew = 0;
    public static final int kServerListAdd = 1;
    public static final int kServerListRemove = 2;

    /**
     * Needs no session handle and works before the constructor has created one, unlike the
     * instance getTickCount, which goes through handleInvoke and casts the result to int.
     */
    public static long getTickCountLong() {
        return nGetTickCount();
    }

    private static native long nGetTickCount();

    /**
     * Set only by the constructor. handleMediaEvent and the filter and render methods post
     * Runnables to it, and each CameraClient is built with it.
     */
    private Handler callerThreadHandler = null;
    /**
     * Native session handle from the create event. It is 0 when creation failed and again after
     * release, and handleInvoke passes it with every event.
     */
    private long context = 0;

    /**
     * One native entry point for almost every operation: session handle, event type code and
     * serialized payload in, a long result out, which most callers compare with 1.
     */
    private native long HandleInvokeEvent(long a_Context, int a_Type, byte[] a_Data);

    AudioManager audiomanager;

    /**
     * After construction the handle may still be 0. The object is usable either way, and later
     * calls then send 0 as the handle.
     */
    public ChannelSession(Handler handler, int type)
    {
        callerThreadHandler = handler;

        try {
            // handleInvoke already turns an UnsatisfiedLinkError into a result of 0. This catch
            // covers other exceptions from building or sending the create event, and both paths
            // leave context at 0 and log the error below.
            context = handleInvoke(MediaInvoke.createInfo(type));
        } catch (Exception e) {
            context = 0;
            YLog.info(this, "[call] channelsession Reload mediaLibrary failed!");
        }

        if (context == 0L) {
            YLog.error(this, "[call] channelsession create failed");
        }
    }


    /**
     * 查询Channel语音连接是否成功。
     */
    public boolean isChannelVoiceEnabled()
    {
        // Only a native result of exactly 1 means enabled. A 0 caused by a missing native method
        // also reads as false.
        return handleInvoke(MediaInvoke.isChannelVoiceEnabledInfo()) == 1;
    }


    /**
     * 打开某人视频流
     * @param streamType
     * @param ownerUID
     * @return true:success;false:false;
     */
    public boolean openVideoStream(long streamType, long ownerUID) {
        return handleInvoke(MediaInvoke.openVideoStreamInfo(streamType, ownerUID)) == 1;
    }

    /**
     * 关闭某人视频流
     * @param streamType
     * @param ownerUID
     * @return true:success;false:false;
     */
    public boolean closeVideoStream(long streamType, long ownerUID) {
        return handleInvoke(MediaInvoke.closeVideoStreamInfo(streamType, ownerUID)) == 1;
    }

    /**
     * 给c++播放层通知即将打开的视频
     * @param list 关注的人列表
     */
    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> list) {
        // Fire-and-forget: the native result is ignored, as with the other void notification
        // methods here.
        handleInvoke(MediaInvoke.videoRenderEvent(list));
    }

    public void notifyPlayStatus(long surfaceHash, long uid, int openOrclose) {
        handleInvoke(MediaInvoke.notifyPlayStatusInfo(surfaceHash, uid, openOrclose));
    }

    /**
     * 添加videoview
     * @param view 视频view
     */
    public boolean addVideoView(YVideoView view) {
        // view must be non-null here, unlike removeVideoView, which treats null as failure.
        return handleInvoke(MediaInvoke.addVideoViewInfo(view.getViewContext())) == 1;
    }

    /**
     * 删除videoview
     * @param view 视频view
     */
    public boolean removeVideoView(YVideoView view) {
        // A null view skips the native call and yields 0, so the method returns false.
        long res = view != null ? handleInvoke(MediaInvoke.removeVideoViewInfo(view.getViewContext())) : 0;
        return res == 1;
    }

    /**
     * 添加RenderFrameBuffer
     * @param buffer 共享内存
     */
    public boolean addRenderFrameBuffer(RenderFrameBuffer buffer) {
        // buffer must be non-null here. removeRenderFrameBuffer returns false for null without
        // calling native code.
        return handleInvoke(MediaInvoke.addRenderFrameBufferInfo(buffer.getContext())) == 1;
    }

    /**
     * 删除RenderFrameBuffer
     * @param buffer 共享内存
     */
    public boolean removeRenderFrameBuffer(RenderFrameBuffer buffer) {
        long res = buffer != null ? handleInvoke(MediaInvoke.removeRenderFrameBufferInfo(buffer.getContext())) : 0;
        return res == 1;
    }

    /**
     * 播放事件的回调
     * @param serveid 视频文件的标识
     * @param playstatus 回调状态
     * @param progress 进度
     */
    public void onViewPlayEventNotify(long surfaceid, long serveid, int playstatus, long progress) {
        handleInvoke(MediaInvoke.viewPlayEvent(surfaceid, serveid, playstatus, progress));
    }

    /**
     * 动态码率变化通知
     * @param netQuality
     * @param bitrateLevel
     */
    public void changeCodeRate(int netQuality, int bitrateLevel) {
        handleInvoke(MediaInvoke.changeCodeRateInfo(netQuality, bitrateLevel));
    }

    /**
     * Returns 0 in three cases: a null event (no native call), an UnsatisfiedLinkError (logged and
     * reported through onCatchError), or a native result of 0. Callers cannot tell these apart.
     * Other Throwables are not caught and reach the caller.
     */
    public long handleInvoke(MediaInvoke.MediaInvokeEvent evt) {
        long ret = 0;
        try {
            if (evt != null) {
                ret = HandleInvokeEvent(context, evt.evtType, evt.data);
            }
        } catch (UnsatisfiedLinkError e) {
            onCatchError("ChannelSession.handleInvoke", e);
        }

        return ret;
    }

    /**
     * Falls back to the text "null" when the error has no message. The report happens only after
     * setStatWrapper has supplied a wrapper, and it runs under this object's lock so that
     * concurrent reports through the shared wrapper take turns.
     */
    public void onCatchError(String functionWhere, UnsatisfiedLinkError e) {
        String s = "null";

        if (e.getMessage() != null) {
            s = e.getMessage();
        }

        YLog.error(this, "[call] " + functionWhere + " Crash:" + s);

        if (mStatWrap != null) {
            synchronized (this) {
                mStatWrap.report(s);
            }
        }
    }


    /**
     * Identity of the last prepare. prepare and Unprepare write it under this lock, and prepare
     * reads it to decide whether a repeat call can return early or must unprepare first.
     */
    private boolean isPrepared = false;
    private int mUid=0;
    private int mSid=0;
    private int mSubSid=0;
    /**
     * Holds the caller's array reference. prepare compares its contents with the next cookie.
     */
    private byte[] mCookie=null;

    /**
     * 准备channel连接，信令服LBS等<br>
     * prepare必须与unprepare成对调用<br>
     * 同一个通道以相同信息重复prepare直接返回成功<br>
     * 信息变化时会先unprepare再prepare
     * @param uid 用户uid
     * @param sid 主播sid
     * @param subSid 子频道ID，为0时使用sid
     * @param cookie 通过登入接口获取的cookie
     * @param wanIp Wan Ip地址
     * @param isp 运营商
     * @param networkType 网络类型
     * @param fastfetch 仅用于日志
     * @return 返回prepare是否成功
     */
    public boolean prepare(final int uid, final int sid, final int subSid, final byte[] cookie, int wanIp, int isp, int networkType, int fastfetch) {

        // A subSid of 0 means the top sid is used, and finalSub is what gets stored and compared.
        // Example: sid 100 with subSid 0 gives finalSub 100, so a later prepare with sid 100 and
        // subSid 100 counts as unchanged.
        final int finalSub = subSid==0 ? sid : subSid;
        if (subSid == 0)
            YLog.info(this, "channelsession prepare sid:%d %d", sid, subSid);

        // A null cookie resets the stored identity to zeros, marks the session unprepared and
        // returns false without sending any event to native code.
        if (cookie == null) {
            synchronized (this) {
                isPrepared = false;
                mUid = 0;
                mSid = 0;
                mSubSid = 0;
                mCookie = null;
            }
            YLog.error(this, "[call] channelsession prepare failed, cookie is invalid.fastfetch=%d", fastfetch);
            return false;
        }

        if (isPrepared()) {
            boolean bCookieEqual = true;
            // Compares cookies by content through their Arrays.toString text, so two distinct
            // arrays holding {1,2} are equal. When no cookie is stored, the cookies count as
            // equal.
            if( mCookie != null )
            {
                String hexCookie1 = Arrays.toString( mCookie );
                String hexCookie2 = Arrays.toString( cookie );
                bCookieEqual = hexCookie1.equals( hexCookie2 );
            }

            // A changed uid, sid, effective sub id or cookie content triggers Unprepare, which
            // sends the native unprepare event before the new prepare. Identical values return
            // true with no native call.
            if (uid != mUid || sid != mSid || finalSub != mSubSid || !bCookieEqual) {
                YLog.info(this, "[call] channelsession has prepared but uinfo changed uid =%d %d,topSid=%d %d,subSid=%d %d, bCookieEqual %b fastfetch=%d", uid, mUid, sid, mSid, finalSub, mSubSid, bCookieEqual, fastfetch);
                Unprepare();
            } else {
                YLog.info(this, "[call] channelsession has prepare uid =%d,topSid=%d,subsid=%d,fastfetch=%d", uid, sid, finalSub, fastfetch);
                return true;
            }
        }

        synchronized (this) {
            isPrepared = true;
            mUid = uid;
            mSid = sid;
            mSubSid = finalSub;
            mCookie = cookie;
        }

        // Only a native result of 1 counts as a successful prepare.
        long ret = handleInvoke(MediaInvoke.prepareInfo(uid, sid, finalSub, wanIp, isp, cookie, networkType));

        YLog.info(this, "[call] channelsession prepare uid =%d,topSid=%d,subsid=%d,wanIp=%d,mIsp=%d,networkType=%d,result=%d,fastfetch=%d", uid, sid, finalSub, wanIp, isp, networkType, ret, fastfetch);

        isPrepared = ret == 1;

        return ret==1;
    }

    public boolean closeMicphone() {
        return handleInvoke(MediaInvoke.closeMicphoneInfo()) == 1;
    }

    public boolean openMicphone() {
        return handleInvoke(MediaInvoke.openMicInfo()) == 1;
    }

    public boolean isMicphoneOpened() {
        return handleInvoke(MediaInvoke.isMicphoneOpenedInfo()) == 1;
    }

    public void signal2Media(int signalId, byte[] data)
    {
        handleInvoke(MediaInvoke.signal2MediaInfo(signalId, data));
    }

    /**
     * Skips MediaInvoke serialization and passes the FrameNode fields straight to a dedicated
     * native method. frameNode must be non-null. An UnsatisfiedLinkError is reported through
     * onCatchError and returns 0.
     */
    public long pushEncodedVideoData(FrameNode frameNode) {
        long res = 0;
        try
        {
            res = PushEncodedVideoData(context,
                    frameNode.data, frameNode.dataLen, frameNode.codecType, frameNode.streamType,
                    frameNode.width, frameNode.height);
        }
        catch (UnsatisfiedLinkError e)
        {
            onCatchError("ChannelSession.pushEncodedVideoData", e);
        }

        return res;
    }

    public boolean pushEncodedAudioData(byte[] data, int datalen, int dataType, int sampleRate) {
        return handleInvoke(MediaInvoke.pushEncodedAudioData(dataType, sampleRate, data)) == 1;
    }

    private native long PushEncodedVideoData(long context, byte[] data, int dataLen, int codecType, int streamType, int width, int height);

    public boolean PushOuterAudioData(byte[] data, int audioSource, int sampleRate, int channelNum) {
        return handleInvoke(MediaInvoke.PushOuterAudioData(data, audioSource, sampleRate, channelNum)) == 1L;
    }

    /**
     * MediaInvoke.pushPcmAudioData takes its arguments in a different order (length, channels,
     * data, rate), so any reordering here must match that builder.
     */
    public boolean pushPcmAudioData(byte[] data, int channelNum, int dataLength, int sampleRate) {
        return handleInvoke(MediaInvoke.pushPcmAudioData(dataLength, channelNum, data, sampleRate)) == 1;
    }

    public void onApPingRttInfo(int apip, int isp, int rtt, int loss){
        handleInvoke(MediaInvoke.apRttInfo(apip, isp, rtt, loss));
    }

    /**
     * handleMediaEvent reads the callback later on the handler thread. Setting it to null stops
     * delivery of media events.
     */
    public void setChannelSessionCallback(IChannelSessionCallback callback) {
        mCallback = callback;
    }

    public void onNetworkStateChange(int networkState){
        handleInvoke(MediaInvoke.onNetworkStateChangeInfo(networkState));
    }

    public void onServiceType(int type) {
        handleInvoke(MediaInvoke.onServiceTypeInfo(type));
    }

    /**
     * 更新Lbs Wan Ip地址
     * @param ip 地址
     * @param isp 运营商
     */
    public void updateLbsWanIp(int ip, int isp){
        handleInvoke(MediaInvoke.updateLbsWanIpInfo(ip, isp));
    }

    /**
     * 释放prepare通道
     * @return 操作是否成功返回
     */
    public boolean Unprepare() {
        // Calling this when not prepared logs an error but returns true with no native call, so
        // repeated calls are harmless. Otherwise the identity is cleared under the lock, and the
        // unprepare event is sent after the lock is released.
        synchronized (this)
        {
            if (!isPrepared) {
                YLog.error(this, "[call] channelsession Unprepare failed, channel session is not prepared");
                return true;
            }
            isPrepared = false;
            mUid = 0;
            mSid = 0;
            mSubSid = 0;
            mCookie = null;
        }

        return handleInvoke(MediaInvoke.unPrepareInfo()) == 1;
    }

    /**
     * Takes the same lock that prepare and Unprepare use when they write the flag.
     */
    public boolean isPrepared() {
        synchronized (this) {
            return isPrepared;
        }
    }

    /**
     * channel关闭数据
     */
    public void release() {
        // Sends the release event with the current handle, then zeroes the handle, so every later
        // event carries 0. Camera state and isPrepared are left untouched.
        YLog.info(this, "[call] channelsession release");

        handleInvoke(MediaInvoke.releaseInfo());

        context = 0;
    }

    public void onProtoLinkConnected(int pid)
    {
        handleInvoke(MediaInvoke.onProtoLinkConnectedInfo(pid));
    }

    public void onMedia2SignalPingRes(int type, long seq, long t1, long t2, long rtt)
    {
        handleInvoke(MediaInvoke.media2SignalPingRes(type, seq, t1, t2, rtt));
    }

    public int setBitrate(int bitrate) {
        // The long native result is narrowed to int by the cast, as it is in getTickCount,
        // getConfig and the getActually methods.
        return (int)handleInvoke(MediaInvoke.pushBitrate(bitrate));
    }

    public int getTickCount() {
        return (int)handleInvoke(MediaInvoke.getTickCount());
    }

    public boolean encodedAudioLiveStart(int sampleRate, int channelNum) {
        return handleInvoke(MediaInvoke.startEncodedAudioLive(sampleRate, channelNum)) == 1;
    }

    public boolean encodedAudioLiveStop() {
        return handleInvoke(MediaInvoke.stopEncodedAudioLive()) == 1;
    }

    public boolean encodedVideoLiveStart(int videoWidth, int videoHeight, int videoFps, int videoBitrate, int gop, int encodeType, int streamNum) {
        return handleInvoke(MediaInvoke.startEncodedVideoLive(videoWidth, videoHeight, videoFps, videoBitrate, gop, encodeType, streamNum)) == 1;
    }

    public boolean encodedVideoLiveStop(int streamNum) {
        return handleInvoke(MediaInvoke.stopEncodedVideoLive(streamNum)) == 1;
    }

    public void onCoefficientOfVariationOfRenderInterval(long streamtype, long viewid, long uid, double coefficient) {
        handleInvoke(MediaInvoke.coefficientOfVariationOfRenderIntervalEvent(streamtype, viewid, uid, coefficient));
    }

    private native void NativeSetVADEnable(boolean enable);

    /**
     * Lets only one switchCamera call at a time reach native code.
     */
    AtomicBoolean mSwitchingCamera = new AtomicBoolean(false);

    /**
     * Exists only between videoLivePrepare or videoLivePrepareCustom and videoLiveClose. While it
     * is null, the camera-dependent methods do nothing or return false or 0.
     */
    CameraClient camera = null;

    /**
     * Releases any earlier camera first, so the session holds at most one CameraClient. The status
     * listener is attached only if setVideoLiveCallback ran before this call; a later
     * setVideoLiveCallback does not reach the existing camera.
     */
    public boolean videoLivePrepare(Context context, int quality) {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        camera = new CameraClient(context, callerThreadHandler);
        if (mVideoLiveCallback != null) {
            camera.setStatusListener(mVideoLiveCallback);
        }

        // The camera is created before the native open and is kept even when the open does not
        // return 1.
        if ((handleInvoke(MediaInvoke.videoLiveOpenInfo(quality, 0))) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the camera the same way as videoLivePrepare, but sends the custom open event with
     * explicit encoder settings instead of a quality level.
     */
    public boolean videoLivePrepareCustom(Context context, int width, int height, int bitrate, int gop, int fps, int type, int packageCount) {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        camera = new CameraClient(context, callerThreadHandler);
        if (mVideoLiveCallback != null) {
            camera.setStatusListener(mVideoLiveCallback);
        }

        if ((handleInvoke(MediaInvoke.videoLiveOpenCustomInfo(0, width, height, bitrate, gop, fps, type, packageCount))) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Voice activity detection is switched off before the live start and back on in videoLiveStop.
     * NativeSetVADEnable is called directly, so an UnsatisfiedLinkError from it is not caught
     * here.
     */
    public boolean videoLiveStart(int type) {
        NativeSetVADEnable(false);
        if (handleInvoke(MediaInvoke.videoLiveStartInfo(type)) == 1) {
            return true;
        }
        return false;
    }

    public boolean videoLiveStop(int type) {
        NativeSetVADEnable(true);
        if (handleInvoke(MediaInvoke.videoLiveStopInfo(type)) == 1) {
            return true;
        }
        return false;
    }

    public boolean videoLiveClose() {
        // The native close is sent first. The camera is then detached from its listener and
        // released whatever the native result was.
        long res = handleInvoke(MediaInvoke.videoLiveCloseInfo());
        if (camera != null) {
            camera.setStatusListener(null);
            camera.release();
            camera = null;
        }
        return res == 0;
    }

    /**
     * The filter is applied on the handler thread. camera is checked again inside the Runnable
     * because videoLiveClose may have cleared it before the post runs.
     */
    public void setGPUImageFilter(final GPUImageFilter filter) {
        if (camera != null) {
            callerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.setGPUImageFilter(filter);
                    }
                }
            });
        }
    }

    /**
     * Posts only when both a camera and a handler exist, and checks the camera again when the
     * Runnable runs.
     */
    public void switchGpuRender(final boolean isopen) {
        if (camera != null && callerThreadHandler != null) {
            callerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.switchRender(isopen);
                    }
                }
            });
        }
    }

    /**
     * 开始编码
     */
    public boolean resumeEncode() {
        // Returns true whenever a camera exists. It does not report whether the encoder actually
        // started. pauseEncode behaves the same way.
        if (camera != null) {
            camera.startVideoEncoder();
            return true;
        }
        return false;
    }

    /**
     * 停止编码
     */
    public boolean pauseEncode() {
        if (camera != null) {
            camera.stopVideoEncoder();
            return true;
        }
        return false;
    }

    public boolean getCameraTorchMode() {
        if (camera == null) {
            return false;
        }
        return camera.getTorch();
    }

    public boolean setCameraTorchMode(int mode) {
        // Any mode other than kCameraTorchModeTorchOn means off. Without a camera the call returns
        // false and changes nothing.
        boolean tmode = mode == kCameraTorchModeTorchOn ? true : false;

        return camera != null ? camera.setTorch(tmode) : false;
    }

    public void updateWifiInfo(int mask) {
        handleInvoke(MediaInvoke.updateWifiInfo(mask));
    }

    /**
     * 设置Audio编码格式，当前不做处理
     * @param mode
     */
    public void setAudioCodeType(int mode) {
    }

    /**
     * 设置编码参数
     * @param codecType 编码类型
     */
    public void setConfigs(int codecType, Map<Integer, Integer> datas) {
        handleInvoke(MediaInvoke.setConfigsInfo(codecType, datas));
    }

    /**
     * 从Media中获取参数
     * @param type 参数类型
     */
    public int getConfig(int type) {
        // Sends -1 as the second argument of the config query and narrows the result to int.
        return (int)handleInvoke(MediaInvoke.getConfigInfo(type, -1));
    }

    /**
     * 设置水印图片信息
     * @param res 图片信息
     * @param width 原图片宽
     * @param height 原图片高
     */
    public boolean setVideoWaterMark(byte[] res, int width, int height) {
        // Uses offset 0,0 and origin code 3, which is the code setVideoWaterMarkWithOrigin also
        // uses for any origin that is not LeftTop, LeftBottom or RightTop.
        return handleInvoke(MediaInvoke.setVideoWaterMarkInfo(res, width, height, 0, 0, 3)) == 1;
    }

    public boolean setVideoWaterMarkWithOrigin(byte[] res, int width, int height, int x, int y, Constant.WaterMarkOrigin origin) {
        int argOrigin = 3;

        // Maps LeftTop to 0, LeftBottom to 1 and RightTop to 2. Every other enum value keeps 3. A
        // null origin throws NullPointerException at the switch.
        switch(origin) {
            case LeftTop:
                argOrigin = 0;
                break;

            case LeftBottom:
                argOrigin = 1;
                break;

            case RightTop:
                argOrigin = 2;
                break;
        }

        return handleInvoke(MediaInvoke.setVideoWaterMarkInfo(res, width, height, x, y, argOrigin)) == 1;
    }

    /**
     * 设置flv播放参数
     * @param uid 主播uid
     * @param vid 视频id
     * @param playtype 播放类型
     */
    public boolean setFlvParam(int uid, int vid, int playtype, int customMode, String secret,
                            int rate, int startProgram){
        // secret must be non-null. It is converted with the platform default charset.
        return handleInvoke(MediaInvoke.setFlvParam(uid, vid, playtype, customMode, secret.getBytes(), rate, startProgram)) == 1;
    }

    public boolean setChannelMetaData(int setType, Map<Integer, MediaInvoke.ChannelMetaData> datas) {
        return handleInvoke(MediaInvoke.setChannelMetaData(setType, datas)) == 1;
    }

    /**
     * 设置属性
     */
    public void setExtraMetaData(Map<Byte, Integer> tags) {
        handleInvoke(MediaInvoke.SetExtraMetaData(tags));
    }

    /**
     * 设置开播附加参数
     * @param tags 需要替换的信息
     * @param addtags 需要添加的信息
     */
    public void setExtraAnchorBroadcastData(Map<Integer, Integer> tags, Map<Integer, String> addtags) {
        handleInvoke(MediaInvoke.setExtraAnchorBroadcastData(tags, addtags));
    }

    /**
     * 切换视频广播组
     * @param group 广播组
     * @param subgroup 子广播组
     */
    public boolean changeVideoBroadCastGroup(int group,int subgroup) {
        return handleInvoke(MediaInvoke.changeVideoBroadCastGroup(group, subgroup)) == 1;
    }

    public int getActuallyBitrate() {
        return (int) handleInvoke(MediaInvoke.getActuallyBitrate());
    }

    public int getActuallyFps() {
        return (int) handleInvoke(MediaInvoke.getActuallyFps());
    }

    public int getRunningData(int type) {
        return (int) handleInvoke(MediaInvoke.getRunningData(type));
    }

    public boolean switchChannelVoice(boolean enable) {
        return handleInvoke(MediaInvoke.switchChannelVoiceInfo(enable)) == 1;
    }

    /**
     * 请求设置特定语音通道
     * @param increase 大于0 增加通道
     *                 否则 减少通道
     *        uid 需要开关通道的uid
     */
    public boolean switchVoiceByUid(int uid, int increase){
        // Any increase above 0 adds the channel, so 0 and negative values both remove it.
        return handleInvoke(MediaInvoke.switchChannelVoiceByUidInfo(uid, increase > 0 ? true : false )) == 1;
    }

    /**
     * 设置Loudspeaker外放
     * @return true 设置成功 false 设置失败。
     *
     * @param enable true 外放开 false 外放关
     */
    public boolean setLoudspeakerStatus(boolean enable){
        // The volume and loudspeaker methods share this pattern: refuse when the library is not
        // initialized, then catch any Throwable from the native call. On failure the result is
        // false or 0, which for getters cannot be told apart from a real 0.
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.setLoudspeakerStatus");
            return false;
        }

        boolean result = false;
        try {
            result = NativeSetLoudspeakerStatus(enable);
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.setLoudspeakerStatus");
        }
        return  result;
    }

    /**
     * 获取Loudspeaker外放状态
     * @return 外放状态，失败返回false
     *
     */
    public boolean getLoudspeakerStatus(){
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.getLoudspeakerStatus");
            return false;
        }

        boolean result = false;
        try {
            result = NativeGetLoudspeakerStatus();
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.getLoudspeakerStatus");
        }
        return  result;
    }

    /**
     * 获取内部音频设备扬声器大小
     * @return 返回扬声器大小值，库未加载或调用失败时返回0
     */
    public int getSpeakerVolume(){
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolume");
            return 0;
        }

        int result = 0;
        try {
            result = NativeGetSpeakerVolume();
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolume");
        }
        return  result;
    }

    /**
     * 设置内部音频设备扬声器大小
     * @param volume 需要配置的大小
     * @return 返回设置是否成功 false 设置失败
     *                        true 设置成功
     *
     */
    public boolean setSpeakerVolume(int volume){
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.setSpeakerVolume");
            return false;
        }

        boolean result = false;
        try {
            result = NativeSetSpeakerVolume(volume);
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.setSpeakerVolume");
        }
        return result;
    }

    /**
     * 设置虚拟语聊音频扬声器大小
     * @param volume 需要配置的大小
     * @return 返回设置是否成功 true，成功
     *                        false，不成功
     */
    public boolean setVirtualSpeakerVolume(int volume){
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.setVirtualSpeakerVolume");
            return false;
        }

        boolean result = false;
        try {
            result = NativeSetVirtualSpeakerVolume(volume);
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.setVirtualSpeakerVolume");
        }
        return result;
    }

    /**
     * 获取内部音频设备扬声器大小范围
     * @return 返回扬声器取值范围，库未加载或调用失败时返回0
     *
     */
    public int getSpeakerVolumeRange(){
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolumeRange");
            return 0;
        }

        int result = 0;
        try {
            result = NativeGetSpeakerVolumeRange();
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolumeRange");
        }
        return  result;
    }

    /**
     * The switch and the callback run on callerThreadHandler's thread, not on the calling thread.
     * The data array is captured by reference, so the caller must not reuse it before the Runnable
     * runs.
     */
    public void handleMediaEvent(final int eventType, final byte[] data) {

        callerThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                switch (eventType) {
                    case MediaInvoke.EVT_ON_APWIFI_LOSS:
                        // This event reads data[0], so its payload must hold at least one byte.
                        // Only notify code 0 reaches the callback, with its payload.
                        final int notifyCode = data[0];
                        if (notifyCode == 0) {
                            YLog.info(this, "channelsession handle xlink recv data no normal module event, notifyCode="+notifyCode);
                            if ((mCallback != null)) {
                                mCallback.onMediaEvent(eventType, data);
                            }
                        } else if (notifyCode == 1) {
                            /* 发送数据一直失败 */
                            YLog.error(this, "channelsession handle xlink send data no data to send, notifyCode="+notifyCode);
                        } else if (notifyCode == 2) {
                            /* 通知lbs更新上次或者下次lbs地址 */
                            YLog.error(this, "channelsession handle xlink resetlastsession notify lbs module to change lbs server, notifyCode="+notifyCode);
                            // Code 2 sends an LBS update event back into native code from the
                            // handler thread. Codes other than 0, 1 and 2 fall through with no
                            // action.
                            handleInvoke(MediaInvoke.updateLbsForFastfetch());
                        }

                        break;

                    default:
                        // The callback is read when the Runnable runs, so a callback set or
                        // cleared after posting still takes effect.
                        if (mCallback != null) {
                            // For all other events the callback gets the event and its payload.
                            mCallback.onMediaEvent(eventType, data);
                        }
                        break;
                }
            }
        });
    }

    /**
     * These natives bypass handleInvoke and the session handle. Their wrappers call them only
     * after MediaVideoImp.isInitialized returns true.
     */
    private native boolean NativeSetLoudspeakerStatus(boolean enable);
    private native boolean NativeGetLoudspeakerStatus();
    private native int NativeGetSpeakerVolumeRange();
    private native boolean NativeSetSpeakerVolume(int volume);
    private native int NativeGetSpeakerVolume();
    private native boolean NativeSetVirtualSpeakerVolume(int volume);
    private native boolean NativeSetVirtualMicVolume(int volume);

    /**
     * Follows the same guard-and-catch pattern as the speaker volume setters and returns false
     * when the library is not initialized or the native call throws.
     */
    public boolean SetVirtualMicVolume(int volume) {
        if( !MediaVideoImp.isInitialized() ) {
            YLog.error(this, "[call] LoadLibarary failed, ChannelSession.SetVirtualMicVolume");
            return false;
        }

        boolean result = false;
        try {
            result = NativeSetVirtualMicVolume(volume);
        }
        catch( Throwable t )
        {
            YLog.error(this, "[exception] Call JNI failed, ChannelSession.SetVirtualMicVolume");
        }
        return result;
    }

    /**
     * 切换子频道
     */
    public boolean switchSubChannel(int subsid, int topsid) {
        // Unlike prepare, this does not update mSubSid, so a later prepare still compares against
        // the sub id given to prepare.
        YLog.info(this, "[call] channelsession switchSubChannel subSid=%d,parentSid=%d", subsid, topsid);
        return handleInvoke(MediaInvoke.changeSubChannelInfo(subsid, topsid)) == 1;
    }

    public void onServiceLinkConnected() {
        handleInvoke(MediaInvoke.onServiceLinkConnectedInfo());
    }
    /**
     * Returns 0 without a camera. isZoomSupported returns false in that case, and setZoom does
     * nothing.
     */
    public int getMaxZoom() {
        return camera != null ? camera.getMaxZoom() : 0;
    }

    public boolean isZoomSupported() {
        return camera != null ? camera.isZoomSupported() : false;
    }

    public void setZoom(int zoom) {
        if (camera != null) {
            camera.setZoom(zoom);
        }
    }

    public boolean switchCamera(int type) {
        // compareAndSet lets one caller through. A concurrent call returns false at once instead
        // of waiting, and the flag is cleared after the native call returns.
        if (mSwitchingCamera.compareAndSet(false, true)) {
            // The type is reduced to a single flag: true for kCameraTypeFront, false for anything
            // else.
            long res = handleInvoke(MediaInvoke.switchCameraInfo(type == kCameraTypeFront));

            mSwitchingCamera.set(false);
            return res != 1 ? false : true;
        }
        return false;
    }

    public boolean startVideoServerRecord(int gid, String fileName, int plugParam, Set<Integer> cdnServer) {
        // Copies the set into an int array in iteration order. cdnServer, fileName and every
        // element must be non-null, because a null Integer fails when it is unboxed. fileName is
        // encoded with the platform default charset.
        int cdnLength = cdnServer.size();
        int[] cdnIdArray = new int[cdnLength];
        Iterator<Integer> iter = cdnServer.iterator();
        int index = 0;
        while(iter.hasNext()) {
            cdnIdArray[index++] = iter.next();
        }

        return handleInvoke(MediaInvoke.startVideoRecordInfo(gid, fileName.getBytes(), plugParam, cdnIdArray)) == 1;
    }

    public boolean stopVideoServerRecord(int gid) {
        return handleInvoke(MediaInvoke.stopVideoRecordInfo(gid)) == 1;
    }

    public void setStatWrapper(CrashStatics.StatWrapper wrapper) {
        mStatWrap = wrapper;
    }

    public void setVideoLiveCallback(IVideoLiveCallback videoLiveCallback) {
        mVideoLiveCallback = videoLiveCallback;
    }

    /**
     * Stays null until setStatWrapper is called. Until then onCatchError only logs.
     */
    private CrashStatics.StatWrapper mStatWrap = null;
    IVideoLiveCallback mVideoLiveCallback = null;

    /**
     * 发送三方回调数据
     */
    IChannelSessionCallback mCallback = null;

    /**
     * A subsid of 0 becomes topsid, as in prepare. Example: join(7, 100, 0) sends sub id 100.
     */
    public void join(int uid, int topsid, int subsid) {
        int finalSub = subsid == 0 ? topsid : subsid;
        if (subsid == 0)
            YLog.info(this, "channelsession join sid:%d %d", topsid, subsid);

        // The leading true marks a join. leave sends false through the same event builder.
        handleInvoke(MediaInvoke.joinInfo(true, uid, topsid, finalSub));
    }

    public void leave(int uid, int topsid, int subsid) {
        // subsid is passed as given, so a 0 here is sent as 0 and not replaced by topsid as join
        // does.
        handleInvoke(MediaInvoke.joinInfo(false, uid, topsid, subsid));
    }

    public void notifyRtmpStream(int sid, boolean bGroup, Map<String, String> urlList) {
        // The URL map is handed to the event builder as is, and the native result is ignored.
        handleInvoke(MediaInvoke.notifyRtmpStreamInfo(sid, bGroup, urlList));
    }
}
