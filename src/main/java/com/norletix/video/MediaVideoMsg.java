package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects MediaVideoImp sends to its message handlers (as Message.obj), one class per kind of
 * report. The message code (Message.what) tells the kind: 101-129 video, 201-212 audio, 301-302
 * SDK and RTMP.
 */
public class MediaVideoMsg {

    /** 101: state of the video link (0 not logged in, 1 logged in, 2 failed, 3 logging in). */
    public static class VideoLinkInfo {
        public int state;
        public int appId;
        public int ip;
        public short port;
        public int channelId;
    }

    /**
     * 102: a video stream of the channel arrived (state 1), started (2) or closed (3). Only an
     * arrived stream carries publishId and flags.
     */
    public static class VideoStreamInfo {
        public long userGroupId;
        public long streamId;
        public int publishId;
        public int state;
        public int flags;
    }

    /** 103: the render state, 0 or 1. */
    public static class VideoRenderInfo {
        public int state;

        public VideoRenderInfo(int state) {
            this.state = state;
        }
    }

    /** 104: packet loss rate of the video downlink, as a fraction. */
    public static class VideoDownlinkPlrInfo {
        public int appId;
        public int uid;
        public float plr;

        public VideoDownlinkPlrInfo(int appId, int uid, float plr) {
            this.appId = appId;
            this.uid = uid;
            this.plr = plr;
        }
    }

    /** 105: a subchannel's live video state changed. */
    public static class VideoliveBroadcastInfo {
        public int appId;
        public int subSid;
        public int state;

        public VideoliveBroadcastInfo(int appId, int subSid, int state) {
            this.appId = appId;
            this.subSid = subSid;
            this.state = state;
        }
    }

    /** 106: the code rate levels on offer. */
    public static class VideoCodeRateInfo {
        public int appId;
        public Map<Integer, Integer> codeRates;

        public VideoCodeRateInfo(int appId, Map<Integer, Integer> codeRates) {
            this.appId = appId;
            this.codeRates = codeRates;
        }
    }

    /** 107: result of a code rate change. */
    public static class VideoCodeRateChange {
        public int appId;
        public int codeRate;
        public int result;

        public VideoCodeRateChange(int appId, int codeRate, int result) {
            this.appId = appId;
            this.codeRate = codeRate;
            this.result = result;
        }
    }

    /** 108: frame rate of a stream. */
    public static class FpsInfo {
        public long streamId;
        public int fps;
    }

    /** 109: a stream has no video. */
    public static class NoVideoInfo {
        public long streamId;
        public int reason;
    }

    /** 110: decoding falls behind. */
    public static class DecodeSlowInfo {
        public long streamId;
        public int bitRate;
        public int fps;
        public int decodeRate;
        public int width;
        public int height;
    }

    /** 111: frames lost while playing a stream. */
    public static class VideoFrameLossInfo {
        public long streamId;
        public int frameRate;
        public int playCount;
        public int lossCount;
        public int discardCount;
    }

    /** 112: the code rate level the library suggests. */
    public static class VideoCodeRateLevelSuggest {
        public int appId;
        public int recvNum;
        public int recvRange;
        public int rtt;
        public int result;

        public VideoCodeRateLevelSuggest(int appId, int recvNum, int recvRange, int rtt, int result) {
            this.appId = appId;
            this.recvNum = recvNum;
            this.recvRange = recvRange;
            this.rtt = rtt;
            this.result = result;
        }
    }

    /** 113: state of the own video publishing. */
    public static class VideoPublishStatus {
        public int status;

        public VideoPublishStatus(int status) {
            this.status = status;
        }
    }

    /** 114: packet loss rate of the video uplink, in the library's raw units. */
    public static class VideoUplinkLossRateInfo {
        public int appId;
        public int lossRate;

        public VideoUplinkLossRateInfo(int appId, int lossRate) {
            this.appId = appId;
            this.lossRate = lossRate;
        }
    }

    /** 115: data an anchor broadcasts with its stream. */
    public static class AnchorBroadcastData {
        public int uid;
        public long userGroupId;
        public long streamId;
        public Map<Integer, Integer> intMetaData;
        public Map<Integer, String> stringMetaData;
    }

    /** 116: state of an FLV-over-HTTP link. */
    public static class FlvHttpStatusInfo {
        public int uid;
        public int linkType;
        public int linkFlags;
        public int status;

        public FlvHttpStatusInfo(int uid, int linkType, int linkFlags, int status) {
            this.uid = uid;
            this.linkType = linkType;
            this.linkFlags = linkFlags;
            this.status = status;
        }
    }

    /** 117: p2p counters of the last second. */
    public static class VideoP2PStatInfo {
        public int appId;
        public Map<Integer, Integer> stats;
    }

    /** 118: the decoder a stream uses. */
    public static class VideoDecoderInfo {
        public long userGroupId;
        public long streamId;
        public int decoderType;
    }

    /** 119: the encoder falls behind. */
    public static class EncodeSlowInfo {
        public float value;
    }

    /** 120: which hardware codecs are used. */
    public static class HardwareCodecConfig {
        public boolean hwEncodeSupported;
        public boolean hwDecodeSupported;
        public boolean noHwEncodeReason;
        public boolean decodeTaskTooMuch;
    }

    /** 121: result of a server-side recording. */
    public static class ServerRecodRes {
        public int appId;
        public String businessId;
        public String programId;
    }

    /** 122: the bit rate the library changed to. */
    public static class DynamicBitRateInfo {
        public int appId;
        public int uid;
        public int bitRate;

        public DynamicBitRateInfo(int appId, int uid, int bitRate) {
            this.appId = appId;
            this.uid = uid;
            this.bitRate = bitRate;
        }
    }

    /** Counters of one stream, in the statistics reports 123 and 124. */
    public static class StreamStatInfo {
        public Map<Integer, Integer> stats;
    }

    /** 123: statistics of a viewer. */
    public static class VideoViewerStatInfo {
        public int uid;
        public Map<Integer, Integer> statMap;
        public Map<Long, StreamStatInfo> streamStatMap = new HashMap<Long, StreamStatInfo>();
    }

    /** 124: statistics of a publisher. */
    public static class VideoPublisherStatInfo {
        public int uid;
        public Map<Integer, Integer> statMap;
        public Map<Long, StreamStatInfo> streamStatMap = new HashMap<Long, StreamStatInfo>();
    }

    /** 125: the decoded size of a stream changed. */
    public static class VideoSizeInfo {
        public long userGroupId;
        public long streamId;
        public int width;
        public int height;
    }

    /** 126: the first frame of a stream was rendered. */
    public static class FirstFrameRenderNotify {
        public long chid;
        public long timeStamp;
        public long ssrc;
        public long uid;
        public int mediaType;
    }

    /** 127: the video broadcast group. */
    public static class VideoBroadcastGroupInfo {
        public int appId;
        public int isNewBroadCastGroup;
    }

    /** One channel of a stream, in AudienceStreamConfigInfo. */
    public static class ChannelConfigInfo {
        public int hasVideo;
        public Map<Integer, Integer> metaData;
    }

    /** One stream, in AudienceStreamConfigInfo. */
    public static class SpeakerStreamConfigInfo {
        public int streamType;
        public int streamState;
        public Map<Integer, ChannelConfigInfo> channelConfigs = new HashMap<Integer, ChannelConfigInfo>();
    }

    /** 128: the streams an audience receives, by stream key. */
    public static class AudienceStreamConfigInfo {
        public Map<Long, SpeakerStreamConfigInfo> speakerConfigs = new HashMap<Long, SpeakerStreamConfigInfo>();
    }

    /** 129: metadata of a published video stream. */
    public static class VideoMetaDataInfo {
        public int publishId;
        public long userGroupId;
        public long streamId;
        public Map<Byte, Integer> metaData;
    }

    /** 201: state of the audio link (0 not logged in, 1 logged in, 2 failed). */
    public static class MediaLinkInfo {
        public int state;
        public int ip;
        public short port;
    }

    /** 202: a speaker's audio stream started (state 1) or stopped (2). */
    public static class AudioSpeakerInfo {
        public int uid;
        public int state;

        public AudioSpeakerInfo(int uid, int state) {
            this.uid = uid;
            this.state = state;
        }
    }

    /** 203: the own microphone is open (1) or closed (2). */
    public static class MicStateInfo {
        public int state;

        public MicStateInfo(int state) {
            this.state = state;
        }
    }

    /** 204: the volume of a speaker. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;

        public AudioVolumeInfo(int uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }
    }

    /** 205: state of the channel's audio. */
    public static class ChannelAudioStateInfo {
        public int sid;
        public int subSid;
        public int state;

        public ChannelAudioStateInfo(int sid, int subSid, int state) {
            this.sid = sid;
            this.subSid = subSid;
            this.state = state;
        }
    }

    /** 206: a local audio file finished playing. */
    public static class PlayAudioStateInfo {
    }

    /** 207: a speaker's microphone was stopped. */
    public static class AudioSpeakerStopMic {
        public int uid;
        public int sid;

        public AudioSpeakerStopMic(int uid, int sid) {
            this.uid = uid;
            this.sid = sid;
        }
    }

    /** 208: audio capture failed. */
    public static class AudioCaptureErrorInfo {
        public int uid;
        public int errorType;

        public AudioCaptureErrorInfo(int uid, int errorType) {
            this.uid = uid;
            this.errorType = errorType;
        }
    }

    /** 209: playback counters of a speaker's audio. */
    public static class AudioPlayStateNotify {
        public int uid;
        public int subsid;
        public int speakerId;
        public int playFrameCount;
        public int lossFrameCount;
        public int discardFrameCount;
        public int duration;
    }

    /** 212: the volume of the own microphone. */
    public static class AudioCaptureVolumeInfo {
        public int volume;

        public AudioCaptureVolumeInfo(int volume) {
            this.volume = volume;
        }
    }

    /** 301: the media SDK of a channel is ready. */
    public static class MediaSdkReadyInfo {
        public int sid;
        public int subSid;
        public int ready;
    }

    /** 302: result of pulling an RTMP stream. */
    public static class RtmpStreamResInfo {
        public int appId;
        public short status;
        public Map<String, Integer> resCodes;
    }
}
