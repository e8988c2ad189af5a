/*
 * Connects an IMediaVideo engine with a set of MediaListener objects. setMediaVideo registers this
 * Handler with the engine, and handleMessage sorts incoming messages by their what code, casting
 * obj to the matching info type and either logging it or passing it to a dispatch method. Stream
 * messages branch again on their state to add, announce or remove entries in the streams list,
 * which addStream keeps free of duplicate group/stream pairs and which findStream searches. Public
 * calls go the other way: view linking, video start and stop, microphone and live-broadcast
 * requests go to the engine, while the mic and live flags are tracked locally. As
 * IVideoLiveCallback it forwards preview creation and stop to listeners; its other callbacks do
 * nothing.
 */
package com.zaltenex.service.media;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import com.duowan.mobile.mediaproxy.CameraStatusListener;
import com.duowan.mobile.mediaproxy.VideoPreview;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.util.NumberUtils;
import com.norletix.video.IVideoLiveCallback;
import com.norletix.video.MediaVideoMsg.AudioSpeakerInfo;
import com.norletix.video.MediaVideoMsg.AudioVolumeInfo;
import com.norletix.video.MediaVideoMsg.MicStateInfo;
import com.norletix.video.MediaVideoMsg.VideoDecoderInfo;
import com.norletix.video.MediaVideoMsg.VideoDownlinkPlrInfo;
import com.norletix.video.MediaVideoMsg.VideoRenderInfo;
import com.norletix.video.MediaVideoMsg.VideoStreamInfo;
import com.norletix.video.MediaVideoMsg.VideoliveBroadcastInfo;
import com.bratevik.outlet.IMediaVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MediaService extends Handler implements IVideoLiveCallback {
    /**
     * Copy-on-write, so listeners may be added or removed while a dispatch loop runs, and that
     * loop keeps iterating its own snapshot.
     */
    private Set<MediaListener> listeners;
    /**
     * An ArrayList guarded by this in addStream and removeStream; each entry is a distinct
     * group/stream pair.
     */
    private List<VideoStreamInfo> streams;
    /**
     * Set by setMediaVideo. Every engine call and release dereference it, so setMediaVideo must
     * come first.
     */
    private IMediaVideo mediaVideo;
    /**
     * Both flags record the last request made through this class; no engine message updates them.
     */
    private boolean micOpen;
    private boolean liveActive;

    public MediaService() {
        listeners = new CopyOnWriteArraySet<MediaListener>();
        streams = new ArrayList<VideoStreamInfo>();
        micOpen = false;
        liveActive = false;
    }

    /**
     * 音频说话人信息
     */
    private void dispatchSpeakerInfo(AudioSpeakerInfo audioSpeakerInfo) {
        int speakerId = audioSpeakerInfo.uid;
        int speakerStatus = audioSpeakerInfo.state;
        CLog.info("LC:MediaService", "onAudioSpeakerInfoNotity uid = " + speakerId + ", status = " + speakerStatus);
        for (MediaListener listener : listeners) {
            listener.onSpeakerInfo(speakerId, speakerStatus);
        }
    }

    /**
     * 音量状态回报
     */
    private void dispatchVolumeInfo(AudioVolumeInfo audioVolumeInfo) {
        int speakerId = audioVolumeInfo.uid;
        int volume = audioVolumeInfo.volume;
        CLog.info("LC:MediaService", "onAudioStreamVolume uid = " + speakerId + ", volume = " + volume);
        for (MediaListener listener : listeners) {
            listener.onAudioVolume(speakerId, volume);
        }
    }

    private void dispatchDecoderInfo(VideoDecoderInfo videoDecoderInfo) {
        long userGroup = videoDecoderInfo.userGroupId;
        long streamId = videoDecoderInfo.streamId;
        int videoType = videoDecoderInfo.decoderType;
        for (MediaListener listener : listeners) {
            listener.onVideoDecoderInfo(userGroup, streamId, videoType);
        }
    }

    /**
     * 流源的视频采集解码类型通知。
     */
    private void onVideoDecoderInfo(VideoDecoderInfo videoDecoderInfo) {
        CLog.info("LC:MediaService", "onVideoDecoderInfoNotify groupId = " + videoDecoderInfo.userGroupId + ", streamId = " + videoDecoderInfo.streamId);
        dispatchDecoderInfo(videoDecoderInfo);
    }

    private synchronized void addStream(VideoStreamInfo videoStreamInfo) {
        // An entry with the same pair ends the call here, so repeated arrive notices for one
        // stream reach listeners only once.
        for (VideoStreamInfo info : streams) {
            if (info.userGroupId == videoStreamInfo.userGroupId && info.streamId == videoStreamInfo.streamId) {
                return;
            }
        }

        streams.add(videoStreamInfo);

        long userGroup = videoStreamInfo.userGroupId;
        long streamId = videoStreamInfo.streamId;
        // the group id carries the sub sid in its first four bytes and the app id in its last four
        byte[] b = NumberUtils.longToBytes(userGroup);
        byte[] topSid = Arrays.copyOfRange(b, 0, 4);
        byte[] subSid = Arrays.copyOfRange(b, 4, 8);

        long top = NumberUtils.intToLong(NumberUtils.bytesToInt(topSid));
        int sub = NumberUtils.bytesToInt(subSid);
        byte[] streamBytes = NumberUtils.longToBytes(streamId);
        byte[] anchorByte = Arrays.copyOfRange(streamBytes, 0, 4);
        // anchor is read from bytes 0 to 3 of the stream id in the same way and handed to
        // listeners narrowed to int; findStream repeats this decoding to match entries.
        long anchor = NumberUtils.intToLong(NumberUtils.bytesToInt(anchorByte));

        CLog.info("LC:MediaService", "onVideoStreamArrive groupId = " + userGroup + ", subSid = " + top + ", appid = " + sub);
        for (MediaListener listener : listeners) {
            listener.onStreamArrive(userGroup, streamId, top, sub, (int) anchor);
        }
    }

    /**
     * Touches no list state. It only forwards a start notice, whether or not the pair was
     * announced before.
     */
    private synchronized void notifyStreamStart(VideoStreamInfo videoStreamInfo) {
        long userGroup = videoStreamInfo.userGroupId;
        long streamId = videoStreamInfo.streamId;
        for (MediaListener listener : listeners) {
            listener.onStreamStart(userGroup, streamId);
        }
    }

    private void onStreamNotify(VideoStreamInfo videoStreamInfo) {
        CLog.infoFormat("LC:MediaService", "videoViewControler streamNotify recv userGroup:%d,streamId:%d", videoStreamInfo.userGroupId, videoStreamInfo.streamId);
        addStream(videoStreamInfo);
    }

    /**
     * 主播端开播
     */
    private void onStreamStart(VideoStreamInfo videoStreamInfo) {
        CLog.infoFormat("LC:MediaService", "onVideoSteamStart userGroup:%d,streamId:%d", videoStreamInfo.userGroupId, videoStreamInfo.streamId);
        notifyStreamStart(videoStreamInfo);
    }

    /**
     * 主播端停播
     */
    private void onStreamStop(VideoStreamInfo videoStreamInfo) {
        CLog.infoFormat("LC:MediaService", "onVideoStreamStop userGroup:%d,streamId:%d", videoStreamInfo.userGroupId, videoStreamInfo.streamId);
        removeStream(videoStreamInfo);
    }

    /**
     * Scans streams in order using the same byte decoding as addStream. It returns the first entry
     * whose sub part equals userGroupId and whose anchor, narrowed to int, equals subSid. With no
     * match, or an empty list, it returns null.
     */
    public VideoStreamInfo findStream(int userGroupId, int subSid) {
        for (VideoStreamInfo videoStreamInfo : streams) {
            long userGroup = videoStreamInfo.userGroupId;
            long streamId = videoStreamInfo.streamId;
            byte[] b = NumberUtils.longToBytes(userGroup);
            byte[] topSid = Arrays.copyOfRange(b, 0, 4);
            byte[] subSid1 = Arrays.copyOfRange(b, 4, 8);

            long top = NumberUtils.intToLong(NumberUtils.bytesToInt(topSid));
            int sub = NumberUtils.bytesToInt(subSid1);
            byte[] streamBytes = NumberUtils.longToBytes(streamId);
            byte[] anchorByte = Arrays.copyOfRange(streamBytes, 0, 4);
            long anchor = NumberUtils.intToLong(NumberUtils.bytesToInt(anchorByte));

            if (userGroupId == sub && subSid == (int) anchor) {
                return videoStreamInfo;
            }
        }
        return null;
    }

    public void release() {
        // Detaching this handler from the engine stops further messages before the listeners are
        // dropped; it needs setMediaVideo to have run.
        mediaVideo.removeMsgHandler(this);
        listeners.clear();
    }

    public void unlinkView(YVideoViewLayout videoViewLayout) {
        CLog.info("LC:MediaService", "unlinkView");
        YSpVideoView existingView = videoViewLayout.getExistingView();
        // When the layout holds no view, nothing is removed or released.
        if (existingView != null) {
            mediaVideo.removeSpVideoView(existingView);
            existingView.release();
        }
    }

    public void linkView(YVideoViewLayout videoViewLayout, int statId) {
        CLog.info("LC:MediaService", "linkView");
        YSpVideoView videoView;
        // A statId of -1 selects the layout's variant without an id; VideoView passes the top
        // value from a decoder-info event here.
        if (statId != -1) {
            videoView = videoViewLayout.clearAndCreateNewView(statId);
        } else {
            videoView = videoViewLayout.clearAndCreateNewView();
        }

        // For a SurfaceView, setZOrderMediaOverlay(true) places its surface above other media
        // surfaces in the window while staying behind the window itself.
        if (videoView instanceof SurfaceView) {
            ((SurfaceView) videoView).setZOrderMediaOverlay(true);
        }

        // The view is handed to the engine only after it has been created and layered.
        mediaVideo.addSpVideoView(videoView);
    }

    public synchronized void removeStream(VideoStreamInfo videoStreamInfo) {
        // The break is required: continuing the for-each after removing from the ArrayList would
        // throw ConcurrentModificationException.
        for (VideoStreamInfo info : streams) {
            if (info.userGroupId == videoStreamInfo.userGroupId && info.streamId == videoStreamInfo.streamId) {
                streams.remove(info);
                break;
            }
        }

        // Listeners are told of the stop even when no matching entry was found.
        long userGroup = videoStreamInfo.userGroupId;
        long streamId = videoStreamInfo.streamId;
        for (MediaListener listener : listeners) {
            listener.onStreamStop(userGroup, streamId);
        }
    }

    public void setMediaVideo(IMediaVideo mediaVideo) {
        this.mediaVideo = mediaVideo;
        // This registration is what lets handleMessage receive engine messages.
        this.mediaVideo.addMsgHandler(this);
    }

    /**
     * Always returns true, so the result says nothing about whether the engine started the stream.
     */
    public synchronized boolean startVideo(long userGroup, long streamId) {
        CLog.info("LC:MediaService", "start video " + streamId);

        mediaVideo.startVideo(userGroup, streamId);
        return true;
    }

    public boolean addListener(MediaListener mediaListener) {
        return listeners.add(mediaListener);
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public synchronized boolean stopVideo(long userGroup, long streamId) {
        CLog.info("LC:MediaService", "stopVideo " + userGroup + ", " + streamId);

        mediaVideo.stopVideo(userGroup, streamId);
        return true;
    }

    public boolean removeListener(MediaListener mediaListener) {
        return listeners.remove(mediaListener);
    }

    public boolean openMic() {
        // The flag and the result are set without checking the engine, so isMicOpen reports the
        // last request, not the engine's state.
        micOpen = true;
        mediaVideo.openMic();
        return true;
    }

    public boolean closeMic() {
        micOpen = false;
        mediaVideo.closeMic();
        return true;
    }

    public boolean isLiveActive() {
        return liveActive;
    }

    public boolean startLive() {
        // A second startLive while active returns false without touching the engine.
        if (liveActive)
            return false;

        liveActive = true;
        // Each start installs this object as the engine's live callback before prepare(1) and
        // videoLiveStart run, which is where onPreviewCreated and onPreviewStopped come from.
        mediaVideo.setVideoLiveCallback(this);
        mediaVideo.videoLivePrepare(1);
        mediaVideo.videoLiveStart(AppId.VIDEO_LIVE);
        return true;
    }

    public boolean stopLive() {
        // Returns false with no engine call when nothing is live; otherwise it stops with the same
        // AppId used to start and then closes.
        if (liveActive) {
            liveActive = false;

            mediaVideo.videoLiveStop(AppId.VIDEO_LIVE);
            mediaVideo.videoLiveClose();
            return true;
        }

        return false;
    }

    /**
     * Returns the result of whichever call it makes, so true means the live flag flipped.
     */
    public boolean toggleLive() {
        if (liveActive)
            return stopLive();
        return startLive();
    }

    @Override
    public void handleMessage(Message message) {
        // Each code is matched to the info type it carries. 204 and 202 go to dispatch methods,
        // 102 and 118 update streams or forward decoder info, 203, 103, 104 and 105 are only
        // logged, and any other code goes to Handler's default.
        switch (message.what) {
            case 204:
                dispatchVolumeInfo((AudioVolumeInfo) message.obj);
                break;
            case 202:
                dispatchSpeakerInfo((AudioSpeakerInfo) message.obj);
                break;
            case 203:
                CLog.debugFormat("LC:MediaService", "MicStateInfo state: %d ", ((MicStateInfo) message.obj).state);
                break;
            case 102:
                VideoStreamInfo videoStreamInfo = (VideoStreamInfo) message.obj;
                // A stream state of 1 adds the pair, 2 announces a start and 3 removes the pair;
                // other states are ignored.
                switch (videoStreamInfo.state) {
                    case 1:
                        onStreamNotify(videoStreamInfo);
                        break;
                    case 2:
                        onStreamStart(videoStreamInfo);
                        break;
                    case 3:
                        onStreamStop(videoStreamInfo);
                        break;
                }
                break;
            case 103:
                VideoRenderInfo videoRenderInfo = (VideoRenderInfo) message.obj;
                CLog.infoFormat("LC:MediaService", "videoRederInfo,state:%d", videoRenderInfo.state);
                break;
            case 118:
                onVideoDecoderInfo((VideoDecoderInfo) message.obj);
                break;
            case 104:
                VideoDownlinkPlrInfo plrInfo = (VideoDownlinkPlrInfo) message.obj;
                CLog.infoFormat("LC:MediaService", "videoDownlinkPlrInfo,%d %d %f", plrInfo.appId, plrInfo.uid, plrInfo.plr);
                break;
            case 105:
                VideoliveBroadcastInfo liveBroadcastInfo = (VideoliveBroadcastInfo) message.obj;
                CLog.infoFormat("LC:MediaService", "ideoliveBroadcast,%d %d %d", liveBroadcastInfo.appId, liveBroadcastInfo.subSid, liveBroadcastInfo.state);
                break;
            default:
                super.handleMessage(message);
        }
    }

    /**
     * Empty: preview start results, camera failures and record events are accepted but not
     * forwarded.
     */
    @Override
    public void onPreviewStartSuccess() {

    }

    @Override
    public void onPreviewStartFailed() {

    }

    @Override
    public void onPreviewCreated(VideoPreview videoPreview) {
        CLog.info("LC:MediaService", "onPreviewCreated");
        for (MediaListener listener : listeners) {
            listener.onPreviewCreated(videoPreview);
        }
    }

    @Override
    public void onOpenCameraFailed(CameraStatusListener.FailReason failReason, String s) {

    }

    @Override
    public void onVideoRecordStarted() {

    }

    @Override
    public void onVideoRecordStopped() {

    }

    @Override
    public void onPreviewStopped() {
        CLog.info("LC:MediaService", "onPreviewStopped");
        for (MediaListener listener : listeners) {
            listener.onPreviewStopped();
        }
    }
}
