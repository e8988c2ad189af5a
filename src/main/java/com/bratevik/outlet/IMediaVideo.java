/*
 * Declares, with no state or code of its own, the calls into media: microphone, speaker and voice
 * control, camera and encoding settings, live broadcast keyed by appid, local and server
 * recording, registration of views, handlers and render buffers, and notifications passed in from
 * outside. Views, handlers and render buffers are registered through add methods, and each has a
 * remove method that takes the same type.
 */
package com.bratevik.outlet;

import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.norletix.video.FrameNode;
import com.norletix.video.IChannelSessionCallback;
import com.norletix.video.IVideoLiveCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The media (audio and video) module, implemented by com.norletix.video.MediaVideoImp. The
 * signalling side forwards media-related events to it through onSignal2MediaEvent.
 */
public interface IMediaVideo {
    /**
     * Takes a buffer with an explicit length plus a type and an index; pushPcmAudioData has the
     * same signature.
     */
    void PushOuterAudioData(byte[] data, int len, int type, int index);

    boolean SetVirtualMicVolume(int volume);

    boolean SetVirtualSpeakerVolume(int volume);

    void addMsgHandler(Handler msgHandler);

    void addRenderFrameBuffer(RenderFrameBuffer buffer);

    void addSpVideoView(YSpVideoView videoview);

    void addVideoView(YVideoView videoView);

    /**
     * Takes the new rate, named in kilobits per second, together with an appid.
     */
    void changeCodeRate(int newBitrateInKbps, int appid);

    void changeVideoBroadCastGroup(int templateId, int gid);

    void closeMic();

    void enableGpuRender(boolean enable);

    int getActuallyBitrate();

    int getActuallyFps();

    int getConfig(int configType);

    boolean getLoudspeakerStatus();

    int getRunningData(int runtimeData);

    int getTickCount();

    /**
     * Takes two int channel ids, like the sid and subSid of ISession.join.
     */
    void join(int sid, int subsid);

    void joinMedia();

    void leave();

    void muteAudioByUid(int uid, int mute);

    void notifyEncodeSlow(float value);

    void notifyHardwareCodecConfigured(boolean hwEncodeSupported, boolean hwDecodeSupported, boolean noHwEncodeReason, boolean decodeTaskTooMuch);

    void notifyPlayStatus(long ssrc, long uid, int statusType);

    void notifyRtmpStream(int appid, boolean isOpen, Map<String, String> rtmpStreamingUrl);

    void onAppBackground(boolean backGround);

    void onCoefficientOfVariationOfRenderInterval(long XRenderCount, long XSquareRenderCount, long renderCount, double deviation);

    void onFirstFrameRenderNotify(long chid, long timeStamp, long ssrc, long uid, int mediaType);

    void onNetworkStateChange(int type);

    void onSignal2MediaEvent(int msgType, int EventId, byte[] payload);

    void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> videoRenderInfos);

    void onViewPlayEventNotify(long ssrc, long uid, int eventType, long eventTimeStamp);

    void openMic();

    boolean pauseEncode();

    void pushEncodedAudioData(byte[] data, int len, int samplesPerChannel, int channels);

    void pushEncodedVideoData(FrameNode frameNode);

    void pushPcmAudioData(byte[] data, int len, int type, int index);

    void queryMicState();

    void removeMsgHandler(Handler msgHandler);

    void removeRenderFrameBuffer(RenderFrameBuffer buffer);

    void removeSpVideoView(YSpVideoView videoview);

    void removeVideoView(YVideoView videoView);

    boolean resumeEncode();

    void setAudioMode(boolean loud);

    int setBitRate(int bitRate);

    boolean setCameraTorchMode(int torchMode);

    /**
     * One MediaInvoke.ChannelMetaData per Integer key, all under a single channelId.
     */
    void setChannelMetaData(int channelId, Map<Integer, MediaInvoke.ChannelMetaData> channelMetaData);

    void setChannelSessionCallback(IChannelSessionCallback callback);

    void setConfigs(int server_group, Map<Integer, Integer> configs);

    /**
     * The extra data comes in two Integer-keyed maps, one holding ints and one holding strings.
     */
    void setExtraAnchorBroadcastData(Map<Integer, Integer> uint32s, Map<Integer, String> bytes);

    void setExtraMetaData(Map<Byte, Integer> extraMetaList);

    void setFlvParam(int width, int height, int bitRate, int fps, String flvpath, int encodeMode, int accessMode);

    void setGPUImageFilter(GPUImageFilter filter);

    boolean setLoudspeakerStatus(boolean enable);

    void setVideoLiveCallback(IVideoLiveCallback callback);

    boolean setVideoWaterMark(byte[] img, int x, int y);

    boolean setVideoWaterMarkWithOrigin(byte[] img, int width, int height, int x, int y, Constant.WaterMarkOrigin origin);

    void startEncodedAudioLive(int avgBytesPerSec, int bitsPerSample);

    /**
     * Unlike stopEncodedVideoLive, this takes no appid.
     */
    void startEncodedVideoLive(int width, int height, int secondsPerKeyFrame, int bitRate, int startFrame, int usePacket);

    void startPlayAudio(String audioPath);

    void startRecorderAudio(String fileName);

    /**
     * An overload that also takes a FileRecorder listener.
     */
    void startRecorderAudio(String fileName, FileRecorder.IRecordLocalFileListener listener);

    /**
     * startVideo and stopVideo take the same pair of longs, userGroupId and streamId.
     */
    void startVideo(long userGroupId, long streamId);

    /**
     * Starting takes an appid, a mode, a token and a set of uids; stopVideoServerRecord takes only
     * the appid.
     */
    void startVideoServerRecord(int appid, int mode, String token, Set<Integer> uids);

    void stopEncodedAudioLive();

    void stopEncodedVideoLive(int appid);

    void stopPlayAudio();

    void stopRecorderAudio(String fileName);

    void stopVideo(long userGroupId, long streamId);

    void stopVideoServerRecord(int appid);

    boolean switchCamera(int id);

    void switchGpuRender(boolean enable);

    void switchVoice(boolean on);

    void updateByAppGround(boolean foreground);

    void videoLiveClose();

    void videoLivePrepare(int appid);

    /**
     * videoLivePrepare, videoLiveStart and videoLiveStop each take an appid; this variant takes
     * capture settings, a camera type and a rotation instead, and videoLiveClose takes nothing.
     */
    void videoLivePrepareCustom(int width, int height, int fps, int bitRate, int quality, Constant.CameraType cameraType, Constant.RotationAngle rotationAngle);

    void videoLiveStart(int appid);

    void videoLiveStop(int appid);
}
