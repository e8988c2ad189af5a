/*
 * Decodes binary media events that arrive through onMediaEvent and relays them to the rest of the
 * video module. onMediaEvent switches on the numeric event type and calls one private handler.
 * Most handlers unmarshall the bytes into a MediaEvent object, copy selected fields into a
 * MediaVideoMsg object and post it to the shared MediaVideoImp through sendMessage with a fixed
 * message code. A few handlers send requests out through the protocol manager's session or login
 * channel instead, and two of them (live notify and video stream started) do both. Event numbers
 * and message codes are separate numberings: event 100, for example, is posted as code 108.
 */
package com.norletix.video;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.outlet.SessRequest;

import java.util.Iterator;
import java.util.Map;

/**
 * The only public entry points are onMediaEvent and onPlayFinished; every other method is a
 * private handler reached from the dispatch switch.
 */
public class ChannelSessionCallbackImp implements IChannelSessionCallback {
    /**
     * Receives every posted message and supplies the protocol manager. The null checks in both
     * callbacks cover a constructor that was given null.
     */
    private MediaVideoImp mediaVideo = null;

    /**
     * Stores the reference without a check. Nothing in this class reassigns it afterwards.
     */
    public ChannelSessionCallbackImp(MediaVideoImp mediaVideoImp) {
        this.mediaVideo = mediaVideoImp;
    }

    /**
     * 视频上行丢包率
     */
    private void handleVideoUplinkLossRate(byte[] data) {
        // Handles event 129. appId and lossRate pass through unscaled, unlike the downlink
        // handler, which divides its rate by 10000.
        MediaEvent.METVideoUplinkLossRate videoUplinkLossRateRes = new MediaEvent.METVideoUplinkLossRate();
        videoUplinkLossRateRes.unmarshall(data);
        MediaVideoMsg.VideoUplinkLossRateInfo info = new MediaVideoMsg.VideoUplinkLossRateInfo(videoUplinkLossRateRes.appId,
                videoUplinkLossRateRes.lossRate);
        // Posted as code 114. This handler writes no log line, so the event leaves no trace in the
        // callback log.
        mediaVideo.sendMessage(114, info);
    }

    /**
     * flv http链接状态
     */
    private void handleFlvHttpStatus(byte[] data_) {
        MediaEvent.METFlvOverHttpLinkStatus res = new MediaEvent.METFlvOverHttpLinkStatus();
        res.unmarshall(data_);
        // The whole decoded event is logged through toString before forwarding, as most handlers
        // do. The volume, loss-rate, decode-slow and frame-loss handlers skip this step.
        YLog.info(this, "[callBack] onFlvHttpStatus %s", res.toString());
        // The constructor takes the four fields by position, so their order must match the
        // parameter order of FlvHttpStatusInfo.
        MediaVideoMsg.FlvHttpStatusInfo info = new MediaVideoMsg.FlvHttpStatusInfo(
                res.uid,
                res.linkType,
                res.linkFlags,
                res.status);
        mediaVideo.sendMessage(116, info);
    }

    /**
     * 主播广播数据
     */
    private void handleAnchorBroadcastData(byte[] data_){
        MediaEvent.METAnchorBroadcastData res = new MediaEvent.METAnchorBroadcastData();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAnchorBroadcastData %s", res.toString());
        // Handles event 143. Four scalar fields and both metadata fields are assigned directly
        // onto a fresh message object.
        MediaVideoMsg.AnchorBroadcastData broadcastDatad = new MediaVideoMsg.AnchorBroadcastData();
        broadcastDatad.userGroupId = res.userGroupId;
        broadcastDatad.uid = res.uid;
        broadcastDatad.streamId = res.streamId;
        broadcastDatad.intMetaData = res.intMetaData;
        // The map references are passed along, not copied.
        broadcastDatad.stringMetaData = res.stringMetaData;
        // Posted as code 115 once every field has been filled.
        mediaVideo.sendMessage(115, broadcastDatad);
    }

    /**
     * 每秒p2p传输状态
     */
    private void handleVideoP2PStat(byte[] data) {
        MediaEvent.METPerSecVideoP2PStat res = new MediaEvent.METPerSecVideoP2PStat();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onPreSecVideoP2PStat %s", res.toString());
        MediaVideoMsg.VideoP2PStatInfo statInfo = new MediaVideoMsg.VideoP2PStatInfo();
        statInfo.appId = res.appId;
        // The event's p2pStats field becomes stats in the message. The value is assigned directly,
        // not rebuilt entry by entry.
        statInfo.stats = res.p2pStats;
        mediaVideo.sendMessage(117, statInfo);
    }

    /**
     * 音频采集错误
     */
    private void handleAudioCaptureError(byte[] data) {
        MediaEvent.METAudioCapture res = new MediaEvent.METAudioCapture();
        res.unmarshall(data);
        // uid and errorType go through the constructor and no log line is written. Code 208 is in
        // the 2xx range that the audio handlers in this class use, while the video handlers use
        // 1xx.
        MediaVideoMsg.AudioCaptureErrorInfo info = new MediaVideoMsg.AudioCaptureErrorInfo(res.uid,
                res.errorType);
        mediaVideo.sendMessage(208, info);
    }

    /**
     * 音频采集的音量
     */
    private void handleAudioCaptureVolume(byte[] data){
        MediaEvent.METAudioCaptureVolume res = new MediaEvent.METAudioCaptureVolume();
        res.unmarshall(data);
        // Only the volume is carried, with no uid, unlike handleAudioVolume, which posts uid and
        // volume under code 204.
        MediaVideoMsg.AudioCaptureVolumeInfo info = new MediaVideoMsg.AudioCaptureVolumeInfo(res.volume);
        mediaVideo.sendMessage(212, info);
    }

    /**
     * server端录像回执
     */
    private void handleServerRecordRes(byte[] data_) {
        MediaEvent.METServerRecordRes res = new MediaEvent.METServerRecordRes();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoServerRecordRes %s", res.toString());
        // Only appId, businessId and programId are copied into ServerRecodRes, which keeps its
        // spelling as declared, before posting as code 121.
        MediaVideoMsg.ServerRecodRes serverRecodRes = new MediaVideoMsg.ServerRecodRes();
        serverRecodRes.appId = res.appId;
        serverRecodRes.businessId = res.businessId;
        serverRecodRes.programId = res.programId;
        mediaVideo.sendMessage(121, serverRecodRes);
    }

    /**
     * 信令广播透传
     */
    private void handleSignalBroadcast(byte[] data_) {
        // Event 148 is never posted to MediaVideoImp. The decoded payload is wrapped into a
        // session client broadcast request and sent through the protocol manager.
        MediaEvent.MEtSignalBroadcast req = new MediaEvent.MEtSignalBroadcast();
        req.unmarshall(data_);
        YLog.info(this, "[callBack] onSignalBroadcast %s", req.toString());
        // The single subSid becomes a one-element array, the boolean argument is always false, and
        // req.data is forwarded as decoded.
        SessRequest.SessClientBroadcastReq signalBroadcastDataReq = new SessRequest.
                SessClientBroadcastReq(req.sid, false, new int[] {req.subSid}, req.data);
        mediaVideo.getProtoMgr().sendRequest(signalBroadcastDataReq);
    }

    /**
     * 动态码率调整
     */
    private void handleDynamicBitRate(byte[] data_) {
        MediaEvent.METDynamicBitRate res = new MediaEvent.METDynamicBitRate();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onDynamicBitRate %s", res.toString());
        MediaVideoMsg.DynamicBitRateInfo info = new MediaVideoMsg.DynamicBitRateInfo(res.appId,
                res.uid,
                res.bitrate);
        // Posted as code 122 with appId, uid and bitrate in constructor order.
        mediaVideo.sendMessage(
                122,
                info);
    }

    /**
     * sdk ping消息
     */
    private void handleMediaSignalPing(byte[] data_) {
        // Wall-clock time in milliseconds is read once, so the log entry and the outgoing ping
        // carry the same value.
        long now = System.currentTimeMillis();
        YLog.info(this, "[sigMod] onMediaSignalPing, now %d", now);
        // Unlike the other handlers, this one does not unmarshall the bytes. data_ travels opaque
        // inside the ping request to the login channel.
        LoginRequest.PingSdkWithDataBin ping = new LoginRequest.PingSdkWithDataBin(now, data_);
        mediaVideo.getProtoMgr().getLogin().sendRequest(ping);
    }

    /**
     * 统计
     */
    private void handleMediaStat(byte[] data_) {
        MediaEvent.METMediaStat res = new MediaEvent.METMediaStat();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onMediaStat %s", res.toString());

        // statType selects the report. 0 builds a viewer report posted as code 123 and 1 builds a
        // publisher report posted as code 124. Any other value is logged above and then dropped
        // without a message.
        if (res.statType == 0) {
            reportViewerStat(res.uid, res.statMap, res.streamMap);
        } else if (res.statType == 1) {
            reportPublisherStat(res.uid, res.statMap, res.streamMap);
        }
    }

    /**
     * Rtmp拉流结果
     */
    private void handleRtmpStreamRes(byte[] data_) {
        MediaEvent.METRtmpStreamRes res = new MediaEvent.METRtmpStreamRes();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onRtmpStreamRes %s", res.toString());
        MediaVideoMsg.RtmpStreamResInfo info = new MediaVideoMsg.RtmpStreamResInfo();
        info.appId = res.appId;
        info.status = res.status;
        // resCodes is assigned by reference together with appId and status, then posted as code
        // 302.
        info.resCodes = res.resCodes;
        mediaVideo.sendMessage(302, info);
    }

    /**
     * 通知视频广播group数据
     */
    private void handleNotifyBroadcastGroup(byte[] data_) {
        MediaEvent.METMediaNotifyBroadcastGroup res = new MediaEvent.METMediaNotifyBroadcastGroup();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onNotifyVideoBroadCastGroup %s", res.toString());
        MediaVideoMsg.VideoBroadcastGroupInfo videoBroadcastGroupInfo = new MediaVideoMsg.
                VideoBroadcastGroupInfo();
        // Only appId and isNewBroadCastGroup are forwarded, as code 127.
        videoBroadcastGroupInfo.appId = res.appId;
        videoBroadcastGroupInfo.isNewBroadCastGroup = res.isNewBroadCastGroup;
        mediaVideo.sendMessage(127, videoBroadcastGroupInfo);
    }

    /**
     * 新拉流配置信息通知
     */
    private void handleNotifyStreamConfig(byte[] data_) {
        MediaEvent.METMediaNotifyStreamConfig res = new MediaEvent.METMediaNotifyStreamConfig();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onNotifyStreamConfig %s", res.toString());
        MediaVideoMsg.AudienceStreamConfigInfo audienceStreamConfigInfo =
                new MediaVideoMsg.AudienceStreamConfigInfo();
        // The nested maps are rebuilt, not passed through. Each Long-keyed speaker entry becomes a
        // SpeakerStreamConfigInfo, and each of its Integer-keyed channel entries becomes a
        // ChannelConfigInfo. The raw Iterator types are why every access below casts the entry.
        Iterator it = res.streamConfigs.entrySet().iterator();
        Object pair;
        while (it.hasNext()) {
            pair = it.next();
            MediaVideoMsg.SpeakerStreamConfigInfo tmpSpeakerStreamConfig =
                    new MediaVideoMsg.SpeakerStreamConfigInfo();
            // streamType and streamState are copied per speaker. The entry is cast again on each
            // access because pair is declared as Object.
            tmpSpeakerStreamConfig.streamType = ((Map.Entry<Long, MediaEvent.SpeakerStreamConfig>) pair).
                    getValue().streamType;
            tmpSpeakerStreamConfig.streamState = ((Map.Entry<Long, MediaEvent.SpeakerStreamConfig>) pair).
                    getValue().streamState;
            Iterator iterator = ((Map.Entry<Long, MediaEvent.SpeakerStreamConfig>) pair).
                    getValue().channelConfigs.entrySet().iterator();
            // An empty channelConfigs map leaves this speaker's channel map unfilled by the loop,
            // but the speaker is still added below.
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                MediaVideoMsg.ChannelConfigInfo tmpChannelConfig =
                        new MediaVideoMsg.ChannelConfigInfo();
                tmpChannelConfig.hasVideo = ((Map.Entry<Integer, MediaEvent.ChannelConfig>) entry).
                        getValue().hasVideo;
                tmpChannelConfig.metaData = ((Map.Entry<Integer, MediaEvent.ChannelConfig>) entry).
                        getValue().metaData;
                // Inner entries are copied into fresh ChannelConfigInfo objects: hasVideo and the
                // metaData map.
                tmpSpeakerStreamConfig.channelConfigs.put(((Map.Entry<Integer, MediaEvent.ChannelConfig>) entry).
                        getKey(), tmpChannelConfig);
            }
            // Keys are reused unchanged. An event with speakers 7 and 9, each with two channels,
            // yields two SpeakerStreamConfigInfo objects and four ChannelConfigInfo objects.
            audienceStreamConfigInfo.speakerConfigs.put(((Map.Entry<Long, MediaEvent.SpeakerStreamConfig>)
                    pair).getKey(), tmpSpeakerStreamConfig);
        }
        // Posted as code 128 after the full copy, including when streamConfigs was empty.
        mediaVideo.sendMessage(
                128,
                audienceStreamConfigInfo);
    }

    /**
     * 视频的metadata信息
     */
    private void handleVideoMetaData(byte[] data_) {
        MediaEvent.METVideoMetaData videoMetaData = new MediaEvent.METVideoMetaData();
        videoMetaData.unmarshall(data_);
        // The event's metaDatas is assigned to metaData by reference. This handler writes no log
        // line before posting code 129.
        MediaVideoMsg.VideoMetaDataInfo info = new MediaVideoMsg.VideoMetaDataInfo();
        info.publishId = videoMetaData.publishId;
        info.userGroupId = videoMetaData.userGroupId;
        info.streamId = videoMetaData.streamId;
        info.metaData = videoMetaData.metaDatas;
        mediaVideo.sendMessage(129, info);
    }

    /**
     * 观看统计
     */
    private void reportViewerStat(int uid, Map<Integer, Integer> statMap, Map<Long, MediaEvent.StreamStat> streamStatMap) {
        // Builds the viewer report from values that handleMediaStat passes in. The message owns a
        // fresh per-stream map, but statMap is shared by reference with the decoded event.
        MediaVideoMsg.VideoViewerStatInfo viewerStatInfo = new MediaVideoMsg.VideoViewerStatInfo();
        viewerStatInfo.uid = uid;
        viewerStatInfo.statMap = statMap;
        // Each stream entry gets a new StreamStatInfo that holds only its stats. A stream map {5
        // -> s} becomes {5 -> StreamStatInfo with stats = s.stats} in the message.
        for (Object object : streamStatMap.entrySet()) {
            MediaVideoMsg.StreamStatInfo info = new MediaVideoMsg.StreamStatInfo();
            info.stats = ((Map.Entry<Long, MediaEvent.StreamStat>) object).getValue().stats;
            viewerStatInfo.streamStatMap.put(((Map.Entry<Long, MediaEvent.StreamStat>) object).getKey(), info);
        }
        // Posted as code 123 for viewer reports.
        mediaVideo.sendMessage(123, viewerStatInfo);
    }

    /**
     * sdk就绪事件回调
     */
    private void handleMediaSdkReady(byte[] data) {
        MediaEvent.METMediaSdkReady res = new MediaEvent.METMediaSdkReady();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onMediaSdkReadyEvent %s", res.toString());
        MediaVideoMsg.MediaSdkReadyInfo info = new MediaVideoMsg.MediaSdkReadyInfo();
        // Field names differ between the two types: subsid becomes subSid and state becomes ready.
        // Posted as code 301.
        info.sid = res.sid;
        info.subSid = res.subsid;
        info.ready = res.state;
        mediaVideo.sendMessage(301, info);
    }

    /**
     * 推流统计
     */
    private void reportPublisherStat(int uid, Map<Integer, Integer> statMap, Map<Long, MediaEvent.StreamStat> streamStatMap) {
        // Built the same way as reportViewerStat. Only the message class and code 124 differ, so
        // keep the two methods in step when changing either one.
        MediaVideoMsg.VideoPublisherStatInfo publisherStatInfo = new MediaVideoMsg.VideoPublisherStatInfo();
        publisherStatInfo.uid = uid;
        publisherStatInfo.statMap = statMap;
        for (Object object : streamStatMap.entrySet()) {
            MediaVideoMsg.StreamStatInfo info = new MediaVideoMsg.StreamStatInfo();
            info.stats = ((Map.Entry<Long, MediaEvent.StreamStat>) object).getValue().stats;
            publisherStatInfo.streamStatMap.put(((Map.Entry<Long, MediaEvent.StreamStat>) object).getKey(), info);
        }
        mediaVideo.sendMessage(124, publisherStatInfo);
    }

    /**
     * 视频相关meta信息
     */
    private void handleMetaData(byte[] data) {
        MediaEvent.METMetaData res = new MediaEvent.METMetaData();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onVideoMetaData %s", res.toString());

        // Although the event is a general metadata event, only streamId and fps are forwarded.
        MediaVideoMsg.FpsInfo fpsInfo = new MediaVideoMsg.FpsInfo();
        fpsInfo.streamId = res.streamId;
        fpsInfo.fps = res.frameRate;
        mediaVideo.sendMessage(108, fpsInfo);
    }

    /**
     * 视频通道无视频数据
     */
    private void handleNoVideo(byte[] data) {
        MediaEvent.METNoVideo res = new MediaEvent.METNoVideo();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onNoVideoEvent %s", res.toString());
        // Handles event 101. streamId and reason go out as code 109.
        MediaVideoMsg.NoVideoInfo noVideoInfo = new MediaVideoMsg.NoVideoInfo();
        noVideoInfo.streamId = res.streamId;
        noVideoInfo.reason = res.reason;
        mediaVideo.sendMessage(109, noVideoInfo);
    }

    /**
     * 视频解码慢事件
     */
    private void handleDecodeSlow(byte[] data_) {
        MediaEvent.METDecodeSlow res = new MediaEvent.METDecodeSlow();
        res.unmarshall(data_);
        // Six fields go across, and frameRate is renamed fps. No log line is written before
        // posting code 110.
        MediaVideoMsg.DecodeSlowInfo info = new MediaVideoMsg.DecodeSlowInfo();
        info.streamId = res.streamId;
        info.bitRate = res.bitRate;
        info.fps = res.frameRate;
        info.decodeRate = res.decodeRate;
        info.width = res.width;
        info.height = res.height;
        mediaVideo.sendMessage(110, info);
    }

    /**
     * 视频丢帧事件
     */
    private void handleVideoFrameLoss(byte[] data_) {
        MediaEvent.METVideoFrameLoss res = new MediaEvent.METVideoFrameLoss();
        res.unmarshall(data_);
        // Frame rate plus play, loss and discard counts are copied for one stream and posted as
        // code 111, without logging.
        MediaVideoMsg.VideoFrameLossInfo info = new MediaVideoMsg.VideoFrameLossInfo();
        info.streamId = res.streamId;
        info.frameRate = res.frameRate;
        info.playCount = res.playCount;
        info.lossCount = res.lossCount;
        info.discardCount = res.discardCount;
        mediaVideo.sendMessage(111, info);
    }

    /**
     * 音频链路状态
     */
    private void handleAudioLinkStatus(byte[] data_) {
        MediaEvent.METAudioLinkStatus res = new MediaEvent.METAudioLinkStatus();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAudioLinkStatus %s", res.toString());
        MediaVideoMsg.MediaLinkInfo audioLinkInfo = new MediaVideoMsg.MediaLinkInfo();
        // Maps the login constant to 0 for not logged in, 1 for logged in and 2 for failed. A
        // value that matches none of these leaves state unassigned by this method. Unlike the
        // video link handler, loggingIn has no mapping here.
        if (res.logined == MediaEvent.notLogined) {
            audioLinkInfo.state = 0;
        } else if (res.logined == MediaEvent.logined) {
            audioLinkInfo.state = 1;
        } else if (res.logined == MediaEvent.loginFailed) {
            audioLinkInfo.state = 2;
        }
        // ip and port are copied whatever the login state, then posted as code 201.
        audioLinkInfo.ip = res.ip;
        audioLinkInfo.port = res.port;
        mediaVideo.sendMessage(201, audioLinkInfo);
    }

    /**
     * 音频播放状态通知
     */
    private void handleAudioPlayStateNotify(byte[] data) {
        MediaEvent.MEAudioPlayStateNotify res = new MediaEvent.MEAudioPlayStateNotify();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onAudioPlayStateNotify %s", res.toString());
        // Seven fields describing one speaker's playback, including frame counts and duration, are
        // copied and posted as code 209.
        MediaVideoMsg.AudioPlayStateNotify info = new MediaVideoMsg.AudioPlayStateNotify();
        info.uid = res.uid;
        info.subsid = res.subsid;
        info.speakerId = res.speakerId;
        info.playFrameCount = res.playFrameCount;
        info.lossFrameCount = res.lossFrameCount;
        info.discardFrameCount = res.discardFrameCount;
        info.duration = res.duration;
        mediaVideo.sendMessage(209, info);
    }

    /**
     * 音频流开始
     */
    private void handleAudioStreamStarted(byte[] data_) {
        MediaEvent.METAudioStreamStarted res = new MediaEvent.METAudioStreamStarted();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAudioStreamStarted %s", res.toString());
        // The second argument, 1, marks a start. handleAudioStreamStopped posts the same type
        // under the same code 202 with 2, so receivers tell the two apart only by that value.
        MediaVideoMsg.AudioSpeakerInfo audioSpeakerInfo = new MediaVideoMsg.AudioSpeakerInfo(
                res.uid,
                1);
        mediaVideo.sendMessage(202, audioSpeakerInfo);
    }

    /**
     * 音频流停止
     */
    private void handleAudioStreamStopped(byte[] data_) {
        MediaEvent.METAudioStreamStopped res = new MediaEvent.METAudioStreamStopped();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAudioStreamStopped %s", res.toString());
        // 2 marks the stop. Everything else matches the started handler.
        MediaVideoMsg.AudioSpeakerInfo audioSpeakerInfo = new MediaVideoMsg.AudioSpeakerInfo(
                res.uid,
                2);
        mediaVideo.sendMessage(202, audioSpeakerInfo);
    }

    /**
     * 音频speaker关闭mic事件
     */
    private void handleAudioSpeakerStopMic(byte[] data_) {
        MediaEvent.METAudioSpeakerStopMic res = new MediaEvent.METAudioSpeakerStopMic();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAudioSpeakerStopMic %s", res.toString());
        // Carries uid and sid to code 207.
        MediaVideoMsg.AudioSpeakerStopMic info = new MediaVideoMsg.AudioSpeakerStopMic(res.uid, res.sid);
        mediaVideo.sendMessage(207, info);
    }

    /**
     * 音频音量事件
     */
    private void handleAudioVolume(byte[] data) {
        MediaEvent.METAudioVolume res = new MediaEvent.METAudioVolume();
        res.unmarshall(data);
        // uid and volume go out as code 204 without a log line, which matters if this event fires
        // often.
        MediaVideoMsg.AudioVolumeInfo info = new MediaVideoMsg.AudioVolumeInfo(res.uid, res.volume);
        mediaVideo.sendMessage(204, info);
    }

    /**
     * 视频链路状态
     */
    private void handleVideoLinkStatus(byte[] data_) {
        MediaEvent.METVideoLinkStatus res = new MediaEvent.METVideoLinkStatus();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoLinkStatus %s", res.toString());
        MediaVideoMsg.VideoLinkInfo videoLinkInfo = new MediaVideoMsg.VideoLinkInfo();
        // Same mapping as the audio link handler, with loggingIn added as 3. An unmatched value
        // again leaves state unassigned.
        if (res.logined == MediaEvent.notLogined) {
            videoLinkInfo.state = 0;
        } else if (res.logined == MediaEvent.logined) {
            videoLinkInfo.state = 1;
        } else if (res.logined == MediaEvent.loginFailed) {
            videoLinkInfo.state = 2;
        } else if (res.logined == MediaEvent.loggingIn){
            videoLinkInfo.state = 3;
        }
        // appId, ip, port and channelId are copied after the state mapping and posted as code 101.
        videoLinkInfo.appId = res.appId;
        videoLinkInfo.ip = res.ip;
        videoLinkInfo.port = res.port;
        videoLinkInfo.channelId = res.channelId;
        mediaVideo.sendMessage(101, videoLinkInfo);
    }

    /**
     * 视频流到达
     */
    private void handleVideoStreamArrived(byte[] data_) {
        MediaEvent.METVideoStreamArrived res = new MediaEvent.METVideoStreamArrived();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoStreamArrived %s", res.toString());
        // VideoStreamInfo with code 102 is shared by arrival (state 1), start (state 2) and close
        // (state 3). Only arrival fills publishId and flags.
        MediaVideoMsg.VideoStreamInfo videoStreamInfo = new MediaVideoMsg.VideoStreamInfo();
        videoStreamInfo.publishId = res.publishId;
        videoStreamInfo.state = 1;
        videoStreamInfo.userGroupId = res.userGroupId;
        videoStreamInfo.streamId = res.streamId;
        videoStreamInfo.flags = res.flags;
        mediaVideo.sendMessage(102, videoStreamInfo);
    }

    /**
     * 视频解码器数据事件
     */
    private void handleVideoDecoderInfo(byte[] data_) {
        MediaEvent.METVideoDecoderInfo res = new MediaEvent.METVideoDecoderInfo();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoDecoderInfo %s", res.toString());
        MediaVideoMsg.VideoDecoderInfo info = new MediaVideoMsg.VideoDecoderInfo();
        info.userGroupId = res.userGroupId;
        info.streamId = res.streamId;
        // The event's type field becomes decoderType. Posted as code 118.
        info.decoderType = res.type;
        mediaVideo.sendMessage(118, info);
    }

    /**
     * 视频尺寸改变上报
     */
    private void handleVideoSizeInfo(byte[] data_) {
        MediaEvent.METVideoSizeInfo res = new MediaEvent.METVideoSizeInfo();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onDecodingVideoSizeChanged %s", res.toString());
        // Handles event 154. Reports the new decoded width and height for one stream as code 125.
        MediaVideoMsg.VideoSizeInfo info = new MediaVideoMsg.VideoSizeInfo();
        info.userGroupId = res.userGroupId;
        info.streamId = res.streamId;
        info.width = res.width;
        info.height = res.height;
        mediaVideo.sendMessage(125, info);
    }

    /**
     * 视频流关闭
     */
    private void handleVideoStreamClosed(byte[] data_) {
        MediaEvent.METVideoStreamClosed res = new MediaEvent.METVideoStreamClosed();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoStreamClosed %s", res.toString());
        // Only userGroupId and streamId are set alongside state 3.
        MediaVideoMsg.VideoStreamInfo videoStreamInfo = new MediaVideoMsg.VideoStreamInfo();
        videoStreamInfo.userGroupId = res.userGroupId;
        videoStreamInfo.streamId = res.streamId;
        videoStreamInfo.state = 3;
        mediaVideo.sendMessage(102, videoStreamInfo);
    }

    /**
     * 视频下行通道丢包率
     */
    private void handleVideoDownlinkLossRate(byte[] data) {
        MediaEvent.METVideoDLLossRate res = new MediaEvent.METVideoDLLossRate();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onVideoDLLossRate %s", res.toString());
        // plr is divided by 10000 in double arithmetic and then narrowed to float. For example,
        // plr 250 becomes 0.025f.
        float tmpFloat = (float) (res.plr / 10000.0);
        MediaVideoMsg.VideoDownlinkPlrInfo info = new MediaVideoMsg.VideoDownlinkPlrInfo(res.appId, res.uid, tmpFloat);
        mediaVideo.sendMessage(104, info);
    }

    /**
     * 视频直播流变化事件
     */
    private void handleVideoLiveNotify(byte[] data_) {
        MediaEvent.METVideoLiveNotify res = new MediaEvent.METVideoLiveNotify();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoLiveNotify %s", res.toString());
        MediaVideoMsg.VideoliveBroadcastInfo videoLiveNotify = new MediaVideoMsg.VideoliveBroadcastInfo(
                res.appId,
                res.subSid,
                res.hasVideo);
        // The live notify is posted first, as code 105, and then reported to the session.
        mediaVideo.sendMessage(105, videoLiveNotify);

        // sid comes from the current session while subSid comes from the event.
        // handleVideoStreamStarted takes both from the session.
        int sid = mediaVideo.getProtoMgr().getSess().getSid();
        SessRequest.SessStateReport report = new SessRequest.SessStateReport(sid, res.subSid);
        // State key 0 carries res.hasVideo. handleVideoStreamStarted uses key 1 with value 1.
        report.state.put(0, res.hasVideo);
        mediaVideo.getProtoMgr().getSess().sendRequest(report);
    }

    /**
     * 透传数据
     */
    private void handleMediaToSignal(byte[] data_) {
        MediaEvent.METMediaToSignal res = new MediaEvent.METMediaToSignal();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onMediaToSignal %s", res.toString());
        // The session sid is used by the module 3 branch. module selects the tag and channel: 0
        // "videoAlloc", 1 "mediaAlloc" and 2 "stats" go through the login tunnel, and 3
        // "mediaData" goes through the session. Any other value is logged above and sends nothing.
        int sid = mediaVideo.getProtoMgr().getSess().getSid();
        // forward via the login tunnel or the session, by type
        if (0 == res.module) {
            LoginRequest.TransmitDataViaSignalTunel transmitVideoAllocReq = new LoginRequest.TransmitDataViaSignalTunel(
                    "videoAlloc", true, res.msgId, res.payload);
            mediaVideo.getProtoMgr().getLogin().sendRequest(transmitVideoAllocReq);
        }
        else if (1 == res.module) {
            LoginRequest.TransmitDataViaSignalTunel mediaAllocReq = new LoginRequest.TransmitDataViaSignalTunel(
                    "mediaAlloc", true, res.msgId, res.payload);
            mediaVideo.getProtoMgr().getLogin().sendRequest(mediaAllocReq);
        }
        else if (3 == res.module) {
            SessRequest.SessTransmitData mediaDataReq = new SessRequest.SessTransmitData(
                    sid, "mediaData", true, res.msgId, res.payload);
            // Every branch passes true and forwards the event's msgId and payload unchanged. Only
            // the tag and the channel differ.
            mediaVideo.getProtoMgr().getSess().sendRequest(mediaDataReq);
        }
        else if (2 == res.module) {
            LoginRequest.TransmitDataViaSignalTunel statsReq = new LoginRequest.TransmitDataViaSignalTunel(
                    "stats", true, res.msgId, res.payload);
            mediaVideo.getProtoMgr().getLogin().sendRequest(statsReq);
        }
    }

    /**
     * 视频码率等级集
     */
    private void handleVideoCodeRateLevels(byte[] data_) {
        MediaEvent.METVideoCodeRateLevels res = new MediaEvent.METVideoCodeRateLevels();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoCodeRateLevels %s", res.toString());
        // codeRateMap is handed over by reference with appId and posted as code 106.
        MediaVideoMsg.VideoCodeRateInfo info = new MediaVideoMsg.VideoCodeRateInfo(
                res.appId,
                res.codeRateMap);
        mediaVideo.sendMessage(106, info);
    }

    /**
     * 视频码率变化通知
     */
    private void handleVideoCodeRateChanged(byte[] data) {
        MediaEvent.METVideoCodeRateChanged res = new MediaEvent.METVideoCodeRateChanged();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onVideoCodeRateChanged %s", res.toString());
        // appId, codeRate and result go out as code 107.
        MediaVideoMsg.VideoCodeRateChange videoCodeRateChange = new MediaVideoMsg.VideoCodeRateChange(
                res.appId,
                res.codeRate,
                res.result);
        mediaVideo.sendMessage(107, videoCodeRateChange);
    }

    /**
     * 音频通道状态
     */
    private void handleAudioState(byte[] data_) {
        MediaEvent.METAudioState res = new MediaEvent.METAudioState();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onAudioState %s", res.toString());
        // sid, subSid and state go out as code 205.
        MediaVideoMsg.ChannelAudioStateInfo info = new MediaVideoMsg.ChannelAudioStateInfo(
                res.sid,
                res.subSid,
                res.state);
        mediaVideo.sendMessage(205, info);
    }

    /**
     * 视频渲染状态
     */
    private void handleVideoRenderStatus(byte[] data_) {
        MediaEvent.METVideoRenderStatus res = new MediaEvent.METVideoRenderStatus();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoRenderStatus %s", res.toString());
        // Any nonzero status collapses to 1. Status 3 is posted as 1 and status 0 as 0.
        MediaVideoMsg.VideoRenderInfo info = new MediaVideoMsg.VideoRenderInfo(res.status==0 ? 0 : 1);
        mediaVideo.sendMessage(103, info);
    }

    /**
     * 视频流开始
     */
    private void handleVideoStreamStarted(byte[] data_) {
        MediaEvent.METVideoStreamStarted res = new MediaEvent.METVideoStreamStarted();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoStreamStarted %s", res.toString());
        MediaVideoMsg.VideoStreamInfo videoStreamInfo = new MediaVideoMsg.VideoStreamInfo();
        videoStreamInfo.userGroupId = res.userGroupId;
        videoStreamInfo.streamId = res.streamId;
        videoStreamInfo.state = 2;
        mediaVideo.sendMessage(102, videoStreamInfo);

        // Both sid and subSid come from the session here, not from the event. The report sets
        // state key 1 to 1 after the start message has been posted.
        int sid = mediaVideo.getProtoMgr().getSess().getSid();
        int subSid = mediaVideo.getProtoMgr().getSess().getSubSid();
        SessRequest.SessStateReport report = new SessRequest.SessStateReport(sid, subSid);
        report.state.put(1, 1);
        mediaVideo.getProtoMgr().getSess().sendRequest(report);
    }

    /**
     * 码率等级推荐
     */
    private void handleVideoCodeRateLevelSuggest(byte[] data_) {
        MediaEvent.METCodeRateLevelSuggest res = new MediaEvent.METCodeRateLevelSuggest();
        res.unmarshall(data_);
        YLog.info(this, "[callBack] onVideoCodeRateLevelSuggest %s", res.toString());
        // appId, recvNum, recvRange, rtt and result are passed by position. Posted as code 112.
        MediaVideoMsg.VideoCodeRateLevelSuggest videoCodeRateLevelSuggest = new MediaVideoMsg.
                VideoCodeRateLevelSuggest(res.appId,
                res.recvNum,
                res.recvRange,
                res.rtt,
                res.result);
        mediaVideo.sendMessage(112, videoCodeRateLevelSuggest);
    }

    /**
     * 视频推流状态
     */
    private void handleVideoPublishStatus(byte[] data) {
        MediaEvent.METVideoPublishStatus res = new MediaEvent.METVideoPublishStatus();
        res.unmarshall(data);
        YLog.info(this, "[callBack] onVideoPublishStatus %s", res.toString());
        // Only status is carried, as code 113.
        MediaVideoMsg.VideoPublishStatus info = new MediaVideoMsg.VideoPublishStatus(res.status);
        mediaVideo.sendMessage(113, info);
    }

    /**
     * 音频播放完毕通知
     */
    @Override
    public void onPlayFinished() {
        // Playback end carries no payload, so an empty PlayAudioStateInfo is posted as code 206.
        // With a null mediaVideo the method only logs.
        if (mediaVideo == null) {
            YLog.info(this, "[callBack] bug in func onPlayFinished");
        }
        else {
            YLog.info(this, "[callBack] onPlayFinished ");
            MediaVideoMsg.PlayAudioStateInfo info = new MediaVideoMsg.PlayAudioStateInfo();
            mediaVideo.sendMessage(206, info);
        }
    }

    /**
     * 接受MediaEvent回调
     */
    @Override
    public void onMediaEvent(int eventType_, byte[] data_) {
        // A null mediaVideo drops the event after logging its type, before any bytes are
        // unmarshalled.
        if (mediaVideo == null) {
            YLog.info(this, "[callBack] bug in func onMediaEvent %d", eventType_);
            return;
        }

        // Each case calls exactly one handler and then breaks. Event types are not contiguous: 120
        // to 126 and 131, for example, have no case and reach the default branch. Case 127 is
        // listed last, which has no effect on matching.
        switch (eventType_)  {
            case 100: {
                handleMetaData(data_);
            }
            break;
            case 101: {
                handleNoVideo(data_);
            }
            break;
            case 102: {
                handleDecodeSlow(data_);
            }
            break;
            case 103: {
                handleVideoFrameLoss(data_);
            }
            break;
            case 104: {
                handleAudioLinkStatus(data_);
            }
            break;
            case 105: {
                handleAudioStreamStarted(data_);
            }
            break;
            case 106: {
                handleAudioStreamStopped(data_);
            }
            break;
            case 107: {
                handleAudioVolume(data_);
            }
            break;
            case 108: {
                handleVideoLinkStatus(data_);
            }
            break;
            case 109: {
                handleVideoStreamArrived(data_);
            }
            break;
            case 110: {
                handleVideoStreamClosed(data_);
            }
            break;
            case 111: {
                handleVideoDownlinkLossRate(data_);
            }
            break;
            case 112: {
                handleVideoLiveNotify(data_);
            }
            break;
            case 113: {
                handleMediaToSignal(data_);
            }
            break;
            case 114: {
                handleVideoCodeRateLevels(data_);
            }
            break;
            case 115: {
                handleVideoCodeRateChanged(data_);
            }
            break;
            case 116: {
                handleAudioState(data_);
            }
            break;
            case 117: {
                handleVideoRenderStatus(data_);
            }
            break;
            case 118: {
                handleVideoStreamStarted(data_);
            }
            break;
            case 119: {
                handleVideoCodeRateLevelSuggest(data_);
            }
            break;
            case 128: {
                handleVideoPublishStatus(data_);
            }
            break;
            case 129: {
                handleVideoUplinkLossRate(data_);
            }
            break;
            case 130: {
                handleVideoDecoderInfo(data_);
            }
            break;
            case 132: {
                handleAudioPlayStateNotify(data_);
            }
            break;
            case 134: {
                handleAudioSpeakerStopMic(data_);
            }
            break;
            case 140: {
                handleFlvHttpStatus(data_);
            }
            break;
            case 143: {
                handleAnchorBroadcastData(data_);
            }
            break;
            case 144: {
                handleVideoP2PStat(data_);
            }
            break;
            case 145: {
                handleAudioCaptureError(data_);
            }
            break;
            case 148: {
                handleSignalBroadcast(data_);
            }
            break;
            case 149: {
                handleServerRecordRes(data_);
            }
            break;
            case 150: {
                handleDynamicBitRate(data_);
            }
            break;
            case 152: {
                handleMediaSignalPing(data_);
            }
            break;
            case 153: {
                handleMediaStat(data_);
            }
            break;
            case 154: {
                handleVideoSizeInfo(data_);
            }
            break;
            // Event 155 matches a case that does nothing, so it is not logged by the default
            // branch either.
            case 155 : {
            }
            break;
            case 156: {
                handleRtmpStreamRes(data_);
            }
            break;
            case 157: {
                handleNotifyBroadcastGroup(data_);
            }
            break;
            case 158: {
                handleNotifyStreamConfig(data_);
            }
            break;
            case 159: {
                handleVideoMetaData(data_);
            }
            break;
            case 160: {
                handleAudioCaptureVolume(data_);
            }
            break;
            case 127: {
                handleMediaSdkReady(data_);
            }
            break;
            default: {
                // Types without a case are logged and otherwise ignored. No exception is raised
                // and nothing is posted.
                YLog.info(this, "[callBack] bug! no handler for mediaevent %d", eventType_);
            }
        }
    }
}
