/*
 * Turns binary event payloads into typed Java objects, with one nested class per event kind plus
 * three plain holders for nested data. Each event class extends MediaBaseEvent and sets its own
 * eventType code in the constructor. Its unmarshall hands the bytes to super.unmarshall, then
 * reads its own fields with the inherited pop helpers in a fixed order that must match the payload
 * layout. toString renders the decoded fields as text. ChannelConfig, SpeakerStreamConfig and
 * StreamStat are filled only while METMediaNotifyStreamConfig and METMediaStat decode their
 * counted lists, and METMedia2SignalPing is the one class here that also writes a payload.
 */
package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent
{
    // Login states reported by the audio and video link status events
    static public int notLogined = 0;
    static public int logined = 1;
    static public int loginFailed = 2;
    static public int loggingIn = 3;

    /**
     * Per-channel settings created inside METMediaNotifyStreamConfig.unmarshall and stored in
     * SpeakerStreamConfig.channelConfigs under the channel key read just before them.
     */
    public static class ChannelConfig
    {
        /**
         * An int flag copied straight from the payload. Zero is only the value before decoding,
         * and no other value is rejected.
         */
        public int hasVideo;
        /**
         * Starts as an empty map so that toString works before decoding.
         * METMediaNotifyStreamConfig then replaces it with the map that popMap returns.
         */
        public Map<Integer, Integer> metaData;

        public ChannelConfig()
        {
            hasVideo = 0;
            metaData = new HashMap<Integer, Integer>();
        }

        public String toString()
        {
            // With hasVideo 1 and metaData {2=30}, the result is " hasVideo 1 metaData[2:30 ]": a
            // leading space, and a space after each entry. Entry order follows HashMap iteration
            // and is not fixed.
            String retString = " hasVideo " + hasVideo + " metaData[";
            for (Map.Entry<Integer, Integer> entry : metaData.entrySet())
            {
                retString += String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + " ";
            }
            retString = retString + "]";
            return retString;
        }
    }

    /**
     * Playback counters for one speaker's audio. The constructor has package access, so only code
     * in com.norletix.video can create this event.
     */
    public static class MEAudioPlayStateNotify extends MediaBaseEvent
    {
        public int uid;
        public int subsid;
        public int speakerId;
        public int playFrameCount;
        public int lossFrameCount;
        public int discardFrameCount;
        public int duration;

        MEAudioPlayStateNotify()
        {
            uid = 0;
            subsid = 0;
            speakerId = 0;
            playFrameCount = 0;
            lossFrameCount = 0;
            discardFrameCount = 0;
            duration = 0;

            // 132 is this class's event code. No two event classes in this file set the same code.
            eventType= 132;
        }

        public String toString()
        {
            String eventString = "uid: " + uid + " subsid: " + subsid + " speakerid: " + speakerId
                    + " playframecnt: " + playFrameCount + " lossframecnt: " + lossFrameCount
                    + " discardframecnt: " + discardFrameCount + " duration: " + duration;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            // super.unmarshall must run before any pop call here, because every event class in the
            // file reads its own fields only after the base has taken the bytes.
            super.unmarshall(data);
            // Seven ints follow in field order. Swapping any two reads would put counters into the
            // wrong fields without any error.
            uid = popInt();
            subsid = popInt();
            speakerId = popInt();
            playFrameCount = popInt();
            lossFrameCount = popInt();
            discardFrameCount = popInt();
            duration = popInt();
        }
    }

    /**
     * Metadata about a broadcasting user's stream: one int, two 64-bit ids and two maps. The
     * constructor has package access.
     */
    public static class METAnchorBroadcastData extends MediaBaseEvent
    {
        public int  uid;
        public long userGroupId;
        public long streamId;
        public Map<Integer, Integer> intMetaData;
        public Map<Integer, String>  stringMetaData;

        METAnchorBroadcastData()
        {
            uid = 0;
            userGroupId = 0;
            streamId = 0;
            intMetaData = new HashMap<Integer, Integer>();
            stringMetaData = new HashMap<Integer, String>();
            eventType = 143;
        }

        public String toString()
        {
            // For uid 7, userGroupId 1, streamId 2, intMetaData {3=4} and stringMetaData {5="x"},
            // the result is uid:7 userGroupId:1 streamId:2 3:4, 5:"x", with each entry carrying a
            // trailing comma. String values are wrapped in quotes.
            String eventString = "uid:" + String.valueOf(uid) + " userGroupId:" + String.valueOf(userGroupId) + " streamId:" + String.valueOf(streamId);

            for (Map.Entry<Integer, Integer> entry : intMetaData.entrySet())
            {
                eventString += " " + String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + ",";
            }

            for (Map.Entry<Integer, String> entry : stringMetaData.entrySet())
            {
                eventString += " " + String.valueOf(entry.getKey()) + ":\"" + String.valueOf(entry.getValue()) + "\",";
            }
            return eventString;
        }

        public void unmarshall(byte[]data)
        {
            super.unmarshall(data);
            uid = popInt();
            // The two ids are read as 64-bit values with popInt64, unlike uid. Reading them with
            // popInt would shift every later field.
            userGroupId = popInt64();
            streamId = popInt64();

            intMetaData.clear();
            stringMetaData.clear();

            // The int-valued map comes before the string-valued one, and both have int keys. After
            // these lines the fields refer to the maps that popMap returns, not the ones made in
            // the constructor.
            intMetaData = popMap(Integer.class, Integer.class);
            stringMetaData = popMap(Integer.class, String.class);
        }
    }

    /**
     * Reports an audio capture problem for one uid. errorType is kept as the raw int from the
     * payload.
     */
    public static class METAudioCapture extends MediaBaseEvent
    {
        public int uid;
        public int errorType;

        public METAudioCapture()
        {
            uid = 0;
            errorType = 0;
            eventType = 145;
        }

        public String toString()
        {
            String eventString = "uid: " + uid + "errorType: " + errorType;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is uid then errorType, two ints.
            uid = popInt();
            errorType = popInt();
        }
    }

    /**
     * Unlike METAudioVolume, this event carries no uid, only a single volume value.
     */
    public static class METAudioCaptureVolume extends MediaBaseEvent
    {

        public int volume;

        public METAudioCaptureVolume()
        {
            volume = 0;
            eventType = 160;
        }

        public String toString()
        {
            String eventString = "volume: " + volume;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            volume = popInt();
        }
    }

    /**
     * Login state and address of the audio link. logined starts as MediaEvent.notLogined until a
     * payload is decoded.
     */
    public static class METAudioLinkStatus extends MediaBaseEvent
    {
        public int logined;
        /**
         * ip is one 32-bit int. toString prints it as a single signed decimal number, not in
         * dotted form.
         */
        public int ip;
        public short port;

        public METAudioLinkStatus()
        {
            logined = MediaEvent.notLogined;
            ip      = 0;
            port    = 0;
            eventType = 104;
        }

        public String toString()
        {
            String eventString = "logined: " + logined + " ip: " + ip + " port: " + port;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The state is taken as a raw int and is not checked against the four MediaEvent login
            // constants, so a value outside 0 to 3 is kept unchanged.
            logined = popInt();
            ip = popInt();
            // port is stored as a short, so a port above 32767 reads back negative. For example,
            // 50000 appears as -15536, and port & 0xFFFF gives back 50000.
            port = popShort();
        }
    }

    /**
     * Tells that a speaker stopped the microphone, giving the uid and sid. The constructor is
     * public.
     */
    public static class METAudioSpeakerStopMic extends MediaBaseEvent
    {
        public int uid;
        public int sid;
        public METAudioSpeakerStopMic()
        {
            uid = 0;
            sid = 0;
            eventType = 134;
        }

        public String toString()
        {
            String eventString = "uid: " + uid + " sid: " + sid;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall((data));
            // The layout is uid first, then sid, both ints.
            uid = popInt();
            sid = popInt();
        }
    }

    /**
     * An audio state value for one channel and subchannel, given as sid and subSid.
     */
    public static class METAudioState extends MediaBaseEvent
    {
        public int sid;
        public int subSid;
        public int state;

        public METAudioState()
        {
            sid = 0;
            subSid = 0;
            state = 0;

            eventType = 116;
        }

        public String toString()
        {
            String eventString = "sid: " + sid + " subSid: " + subSid + " state: " + state;
            return eventString;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // Three ints are read in the order sid, subSid, state, the same layout
            // METMediaSdkReady uses under a different code.
            sid = popInt();
            subSid = popInt();
            state = popInt();
        }
    }

    /**
     * Carries only a uid. Its payload layout matches METAudioStreamStopped, and only eventType 105
     * versus 106 tells the two apart.
     */
    public static class METAudioStreamStarted extends MediaBaseEvent
    {
        public int uid;

        public METAudioStreamStarted()
        {
            uid = 0;

            eventType = 105;
        }

        public String toString()
        {
            String eventString = "uid: " + uid;
            return eventString;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            uid = popInt();
        }
    }

    /**
     * Same single-uid layout as METAudioStreamStarted, with event code 106.
     */
    public static class METAudioStreamStopped extends MediaBaseEvent
    {
        public int uid;

        public METAudioStreamStopped()
        {
            uid = 0;

            eventType = 106;
        }

        public String toString()
        {
            String eventString = "uid: " + uid;
            return eventString;
        }

        public void unmarshall(byte []data)
        {
            super.unmarshall(data);
            uid = popInt();
        }
    }

    /**
     * Volume for one uid. METAudioCaptureVolume carries a volume without a uid.
     */
    public static class METAudioVolume extends MediaBaseEvent
    {
        public int uid;
        public int volume;

        public METAudioVolume()
        {
            uid = 0;
            volume = 0;

            eventType = 107;
        }

        public String toString()
        {
            String eventString = "uid: " + uid + " volume: " + volume;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // uid is read before volume, and both are ints.
            uid = popInt();
            volume = popInt();
        }
    }

    /**
     * Suggestion data made of an app id, receive figures, rtt and a result code, all read as ints.
     */
    public static class METCodeRateLevelSuggest extends MediaBaseEvent
    {
        public int appId;
        public int recvNum;
        public int recvRange;
        public int rtt;
        public int result;

        public METCodeRateLevelSuggest()
        {
            appId = 0;
            recvNum = 0;
            recvRange = 0;
            rtt = 0;
            // result starts at -1 rather than 0, so an event that has not been decoded yet does
            // not show a zero result.
            result = -1;

            eventType = 119;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " recvNum: " + recvNum + " recvRange: " + recvRange
                    + " rtt: " + rtt + " result: " + result;

            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The five ints are read in declaration order: appId, recvNum, recvRange, rtt, result.
            appId = popInt();
            recvNum = popInt();
            recvRange = popInt();
            rtt = popInt();
            result = popInt();
        }
    }

    /**
     * Stream figures sent with a slow-decoding notice: the stream id plus rates and frame size.
     */
    public static class METDecodeSlow extends MediaBaseEvent
    {
        public long streamId;
        public int bitRate;
        public int frameRate;
        public int decodeRate;
        public int width;
        public int height;

        public METDecodeSlow()
        {
            streamId = 0;
            bitRate = 0;
            frameRate = 0;
            decodeRate = 0;
            width = 0;
            height = 0;

            eventType = 102;
        }

        public String toString()
        {
            String eventString = "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: " + frameRate
                    + " decodeRate: " + decodeRate + " width " + width + " height " + height;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // streamId is the only 64-bit value here and comes first. Five ints follow in the
            // order bitRate, frameRate, decodeRate, width, height.
            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
            decodeRate = popInt();
            width = popInt();
            height = popInt();
        }
    }

    public static class METDynamicBitRate extends MediaBaseEvent
    {
        public int appId;
        public int uid;
        public int bitrate;

        /**
         * Unlike its neighbours, this constructor sets no fields. Java's default of 0 for int
         * fields gives the same starting values.
         */
        public METDynamicBitRate()
        {
            eventType = 150;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " uid:" + uid + " bitrate:" + bitrate;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is appId, uid, bitrate, three ints in that order.
            appId = popInt();
            uid = popInt();
            bitrate = popInt();
        }
    }

    /**
     * Status of a link identified by uid, with a link type and flags.
     */
    public static class METFlvOverHttpLinkStatus extends MediaBaseEvent
    {
        public int uid;
        public int linkType;
        public int linkFlags;
        public int status;
        public METFlvOverHttpLinkStatus()
        {
            uid = 0;
            linkType = 0;
            linkFlags = 0;
            status = 0;

            eventType = 140;
        }

        public String toString()
        {
            String eventString = "uid: " + uid + ", status: " +status;
            return eventString;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);

            // linkType and linkFlags have to be read between uid and status even though toString
            // prints only uid and status. Skipping them would make status take the linkType bytes.
            uid = popInt();
            linkType = popInt();
            linkFlags = popInt();
            status = popInt();
        }
    }

    /**
     * A ping carrying one int stamp. It is the only class here with marshall as well as
     * unmarshall.
     */
    public static class METMedia2SignalPing extends MediaBaseEvent
    {
        public int stamp;

        public METMedia2SignalPing()
        {
            stamp = 0;

            eventType = 152;
        }

        /**
         * Writing is the mirror of reading: the stamp is pushed first and super.marshall is called
         * after, while unmarshall runs the base first and reads the stamp after it.
         */
        public byte[] marshall()
        {
            this.pushInt(stamp);
            return (super.marshall());
        }

        public String toString()
        {
            String eventString = "stamp: " + stamp;
            return eventString;
        }

        public void unmarshall(byte []data)
        {
            super.unmarshall(data);
            // The stamp is the whole body: one int after the base data.
            stamp = popInt();

        }
    }

    /**
     * Tells whether the broadcast group for an app id is new. The constructor has package access.
     */
    public static class METMediaNotifyBroadcastGroup extends MediaBaseEvent
    {
        public int appId;
        public int isNewBroadCastGroup;

        METMediaNotifyBroadcastGroup()
        {
            appId = 0;
            isNewBroadCastGroup = 0;
            eventType = 157;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " isNewBroadCastGroup: " + isNewBroadCastGroup;

            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            appId = popInt();
            // isNewBroadCastGroup is an int flag read as is. Any nonzero value stays as sent.
            isNewBroadCastGroup = popInt();
        }
    }

    /**
     * Decodes a nested list of per-stream configs, each holding its own list of channels. The
     * constructor has package access.
     */
    public static class METMediaNotifyStreamConfig extends MediaBaseEvent
    {
        /**
         * Keyed by the 64-bit stream key read from the payload. Each value owns its own channel
         * map.
         */
        public Map<Long, SpeakerStreamConfig> streamConfigs;

        METMediaNotifyStreamConfig()
        {
            streamConfigs = new HashMap<Long, SpeakerStreamConfig>();
            eventType = 158;
        }

        public String toString()
        {
            // For one stream 5 of type 2, state 1 and channel 0 with hasVideo 1 and no metadata,
            // this prints streamKeyToConfig[5: streamType 2 streamState 1 channelConfigs[0:
            // hasVideo 1 metaData[] ] ], with the nested toString results embedded.
            String eventString = "streamKeyToConfig[";
            for (Map.Entry<Long, SpeakerStreamConfig> entry: streamConfigs.entrySet())
            {
                eventString += String.valueOf(entry.getKey()) + ":" + entry.getValue().toString() + " ";
            }
            eventString = eventString + "]";

            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall((data));
            // The stream count comes from the payload. Zero or a negative count skips the loop and
            // leaves the map as it was.
            int size = popInt();

            for (int i = 0; i < size; i++)
            {
                // Each stream entry is, in order: a 64-bit key, type int, state int, channel count
                // int, then that many channels.
                long streamKey = popInt64();
                SpeakerStreamConfig streamConfig = new SpeakerStreamConfig();
                streamConfig.streamType = popInt();
                streamConfig.streamState = popInt();

                // Each channel's count is read separately per stream. Each channel is a key int, a
                // hasVideo int and an int-to-int map.
                int channelSize = popInt();
                for (int j = 0; j < channelSize; j++)
                {
                    int channelKey = popInt();
                    ChannelConfig channelConfig = new ChannelConfig();

                    channelConfig.hasVideo = popInt();
                    // The map that popMap returns replaces the empty one the ChannelConfig
                    // constructor made.
                    channelConfig.metaData = popMap(Integer.class, Integer.class);

                    // A repeated channel key within one stream overwrites the earlier channel, so
                    // the map can hold fewer entries than channelSize.
                    streamConfig.channelConfigs.put(channelKey,channelConfig);
                }

                // A repeated stream key overwrites the earlier config in the same way. Entries go
                // into the map the constructor created.
                streamConfigs.put(streamKey,streamConfig);
            }
        }
    }

    /**
     * SDK readiness for a channel and subchannel, with a state int. It uses the same three-int
     * layout as METAudioState.
     */
    public static class METMediaSdkReady extends MediaBaseEvent
    {
        public int sid;
        public int subsid;
        public int state;

        public METMediaSdkReady()
        {
            sid = 0;
            subsid = 0;
            state = 0;

            eventType = 127;
        }

        public String toString()
        {
            String eventString = "sid: " + sid + " subsid: " + subsid + " state: " + state;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The reads run sid, subsid, state. The base data has to come first, as in every class
            // here.
            sid = popInt();
            subsid = popInt();
            state = popInt();
        }
    }

    /**
     * Media statistics for a uid: one flat int map plus per-stream maps keyed by 64-bit stream
     * key.
     */
    public static class METMediaStat extends MediaBaseEvent
    {
        public int statType;
        public int uid;
        public Map<Integer, Integer> statMap;
        public Map<Long, StreamStat> streamMap;

        public METMediaStat()
        {
            statType = 0;
            uid = 0;
            statMap = new HashMap<Integer, Integer>();
            streamMap = new HashMap<Long, StreamStat>();
            eventType = 153;
        }

        public String toString()
        {
            // With statType 1, uid 2, statMap {3=4} and stream 9 holding {5=6}, the result is
            // statType 1 uid 2 statMap(3:4 ) streamMap(9:stats[5:6 ] ) with a trailing space.
            String eventString = "statType " + statType + " uid " + uid + " statMap(";
            for (Map.Entry<Integer, Integer> entry: statMap.entrySet())
            {
                eventString += String.valueOf(entry.getKey()) + ":"
                        + String.valueOf(entry.getValue()) + " ";
            }
            eventString += ") streamMap(";
            for (Map.Entry<Long, StreamStat> entry: streamMap.entrySet())
            {
                eventString += String.valueOf(entry.getKey()) + ":"
                        + entry.getValue().toString() + " ";
            }
            eventString += ") ";

            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);

            statType = popInt();
            uid = popInt();
            // The flat map comes first and replaces the one made in the constructor. The stream
            // list follows.
            statMap = popMap(Integer.class, Integer.class);

            // The stream count comes next. Zero or a negative count reads nothing more.
            int size = popInt();
            for (int i = 0; i < size; i++)
            {
                // A fresh StreamStat is made for each entry so that stream keys never share one
                // stats map.
                StreamStat streamStat = new StreamStat();
                // Each stream entry is a 64-bit key followed by an int-to-int map.
                long key = popInt64();
                streamStat.stats = popMap(Integer.class, Integer.class);

                // Entries are added to the streamMap this object already holds. A repeated key
                // keeps only the last map read for it.
                streamMap.put(key, streamStat);
            }
        }
    }

    /**
     * A message addressed by module and msgId with an opaque byte payload.
     */
    public static class METMediaToSignal extends MediaBaseEvent
    {
        public int module;
        public int msgId;
        /**
         * payload is null until unmarshall runs and is left out of toString. Only its two ids are
         * printed.
         */
        public byte [] payload;

        public METMediaToSignal()
        {
            module = 0;
            msgId = 0;
            eventType = 113;
        }

        public String toString()
        {
            String eventString = "module: " + module + " msgId: " + msgId;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            module = popInt();
            msgId = popInt();
            // The payload is read last with popBytes32, after the two ints.
            payload = popBytes32();
        }
    }

    /**
     * Bit rate and frame rate for one 64-bit stream id.
     */
    public static class METMetaData extends MediaBaseEvent
    {
        public long streamId;
        public int bitRate;
        public int frameRate;

        public METMetaData()
        {
            streamId = 0;
            bitRate = 0;
            frameRate = 0;

            eventType = 100;
        }

        public String toString()
        {
            String eventString = "streamId: " + streamId + " bitRate: " + bitRate
                    + " frameRate: " + frameRate;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The 64-bit streamId comes before the two ints, the same leading layout METDecodeSlow
            // uses.
            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
        }
    }

    /**
     * A no-video notice for one stream, with a reason kept as a raw int.
     */
    public static class METNoVideo extends MediaBaseEvent
    {
        public long streamId;
        public int reason;

        public METNoVideo()
        {
            streamId = 0;
            reason = 0;

            eventType = 101;
        }

        public String toString()
        {
            String eventString = "streamId: " + streamId + " reason: " + reason;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is a 64-bit streamId followed by the reason int.
            streamId = popInt64();
            reason = popInt();
        }
    }

    /**
     * Per-second P2P statistics for an app id, held as an int-to-int map. The constructor has
     * package access.
     */
    public static class METPerSecVideoP2PStat extends MediaBaseEvent{


        public int   appId;
        public Map<Integer, Integer>   p2pStats;

        METPerSecVideoP2PStat(){
            appId  =  0;
            p2pStats = new HashMap<Integer,Integer>();

            eventType = 144;
        }

        public String toString()
        {
            // Only appId is printed. The p2pStats entries are not included in the text.
            String eventString = "appid:" + appId ;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            appId = popInt();
            // The map that popMap returns replaces the empty one made in the constructor.
            p2pStats =  popMap(Integer.class, Integer.class);
        }

    }

    /**
     * Result of a stream request for an app: a short status plus result codes keyed by string.
     */
    public static class METRtmpStreamRes extends MediaBaseEvent
    {
        public int                           appId;
        /**
         * status is read with popShort into a 16-bit field, unlike appId, which is read as a full
         * int.
         */
        public short                         status;
        public Map<String, Integer>  resCodes;

        public METRtmpStreamRes()
        {
            appId = 0;
            status = 0;
            resCodes = new HashMap<String, Integer>();

            eventType = 156;
        }

        public String toString()
        {
            String ret = "appId " + appId + " status " + status + " resCode(";
            for (Map.Entry<String, Integer> entry: resCodes.entrySet())
            {
                ret = ret + entry.getKey() + ":" + entry.getValue() + " ";
            }
            ret = ret + ") ";

            return ret;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            appId = popInt();
            status = popShort();
            // This map has string keys, unlike the int-keyed maps elsewhere in the file. Its order
            // is appId, status, then the map.
            resCodes =  popMap(String.class, Integer.class);
        }
    }

    /**
     * Recording result for an app, carrying two string ids.
     */
    public static class METServerRecordRes extends MediaBaseEvent
    {
        public int appId;
        public String businessId;
        public String programId;

        public METServerRecordRes()
        {
            appId = 0;
            // Both ids start as empty strings rather than null, so toString prints no "null"
            // before decoding.
            businessId = "";
            programId = "";

            eventType = 149;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " businessId:" + businessId + " programId:" + programId;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            appId = popInt();
            // The strings are read with popString32, businessId before programId.
            businessId = popString32();
            programId = popString32();
        }
    }

    /**
     * An app's code rate after a change, plus a result int.
     */
    public static class METVideoCodeRateChanged extends MediaBaseEvent
    {
        public int appId;
        public int codeRate;
        public int result;

        public METVideoCodeRateChanged()
        {
            appId = 0;
            codeRate = 0;
            result = 0;

            eventType = 115;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " codeRate: " + codeRate + " result: " + result;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // Three ints are read in the order appId, codeRate, result.
            appId = popInt();
            codeRate = popInt();
            result = popInt();
        }
    }

    /**
     * The code rate levels available to an app, as an int-to-int map.
     */
    public static class METVideoCodeRateLevels extends MediaBaseEvent
    {
        public int appId;
        /**
         * Unlike the other fields in the file, this field has package access, so only code in
         * com.norletix.video can read the map directly.
         */
        Map<Integer, Integer> codeRateMap;

        public METVideoCodeRateLevels()
        {
            appId = 0;
            codeRateMap = new HashMap<Integer, Integer>();

            eventType = 114;
        }

        public String toString()
        {
            // Only the number of entries is printed, not the levels themselves.
            String retString = "appId: " + appId + " codeRateSize " + codeRateMap.size();
            return retString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            appId = popInt();
            codeRateMap = popMap(Integer.class, Integer.class);
        }
    }

    /**
     * A downlink loss figure named plr for one uid and app. It is kept as the raw int from the
     * payload.
     */
    public static class METVideoDLLossRate extends MediaBaseEvent
    {
        public int appId;
        public int uid;
        public int plr;

        public METVideoDLLossRate()
        {
            appId = 0;
            uid = 0;
            plr = 0;

            eventType = 111;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " uid: " + uid + " plr: " + plr;
            return eventString;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // The layout is appId, uid, plr, three ints.
            appId = popInt();
            uid = popInt();
            plr = popInt();
        }
    }

    /**
     * Decoder info for a stream in a user group. type is a raw int.
     */
    public static class METVideoDecoderInfo extends MediaBaseEvent
    {
        public long userGroupId;
        public long streamId;
        public int type;

        public METVideoDecoderInfo()
        {
            userGroupId = 0;
            streamId = 0;
            type = 0;
            eventType = 130;
        }

        public String toString()
        {
            String eventString = "userGroupId: " + userGroupId + " streamId: " + streamId + " type: " + type;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The two 64-bit ids come first, group before stream, then type as an int.
            userGroupId = popInt64();
            streamId = popInt64();
            type = popInt();
        }
    }

    /**
     * Frame counts for a stream: played, lost and discarded, together with the frame rate.
     */
    public static class METVideoFrameLoss extends MediaBaseEvent
    {
        public long streamId;
        public int reserved;
        public int frameRate;
        public int playCount;
        public int lossCount;
        public int discardCount;

        public METVideoFrameLoss()
        {
            streamId = 0;
            reserved = 0;
            frameRate = 0;
            playCount = 0;
            lossCount = 0;
            discardCount = 0;

            eventType = 103;
        }

        public String toString()
        {
            String eventString = "streamId: " + streamId + " frameRate " + frameRate + " playCnt: " + playCount
                    + " lossCnt: " + lossCount + " discardCnt " + discardCount;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            streamId = popInt64();
            // reserved is never shown, but it still has to be read here. Without it, frameRate and
            // every later count would come from the wrong bytes.
            reserved = popInt();
            frameRate = popInt();
            playCount = popInt();
            lossCount = popInt();
            discardCount = popInt();

        }
    }

    /**
     * Video link status. It extends the audio link layout with an app id in front and a channel id
     * at the end.
     */
    public static class METVideoLinkStatus extends MediaBaseEvent
    {
        public int appId;
        public int logined;
        public int ip;
        public short port;
        public int channelId;
        public METVideoLinkStatus()
        {
            appId = 0;
            // Starts as MediaEvent.notLogined. The decoded value is taken as a raw int, as in
            // METAudioLinkStatus.
            logined = MediaEvent.notLogined;
            ip      = 0;
            port    = 0;
            channelId = 0;


            eventType = 108;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " logined: " + logined + " ip: " + ip + " port: " + port + " channelId: " + channelId;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The order is appId, logined, ip, a short port, then channelId. The short in the
            // middle means channelId starts two bytes after an int boundary only if popShort reads
            // two bytes.
            appId = popInt();
            logined = popInt();
            ip = popInt();
            port = popShort();
            channelId = popInt();
        }
    }

    /**
     * Whether a subchannel of an app has live video. hasVideo is an int flag.
     */
    public static class METVideoLiveNotify extends MediaBaseEvent
    {
        public int appId;
        public int subSid;
        public int hasVideo;

        public METVideoLiveNotify()
        {
            appId = 0;
            subSid = 0;
            hasVideo = 0;

            eventType = 112;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " subSid: " + subSid + " hasVideo: " + hasVideo;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is appId, subSid, hasVideo, three ints.
            appId = popInt();
            subSid = popInt();
            hasVideo = popInt();
        }
    }

    /**
     * Video metadata for a published stream, with byte-sized keys.
     */
    public static class METVideoMetaData extends MediaBaseEvent
    {
        public int publishId;
        public long streamId;
        public long userGroupId;
        /**
         * Keys are Byte, not Integer. Lookups must use a Byte key, because an Integer key with the
         * same value does not match in a HashMap.
         */
        public Map<Byte, Integer> metaDatas;

        public METVideoMetaData()
        {
            publishId = 0;
            streamId = 0;
            userGroupId = 0;
            metaDatas = new HashMap<Byte, Integer>();

            eventType = 159;
        }

        public String toString()
        {
            // With publishId 1, streamId 2, userGroupId 3 and metaDatas {4=5}, the result is
            // publishId: 1 streamId: 2 userGroupId: 3 metaDatas: ( 4:5,).
            String eventString = "publishId: " + publishId + " streamId: " + streamId + " userGroupId: "
                    + userGroupId + " metaDatas: (";
            for (Map.Entry<Byte, Integer> entry: metaDatas.entrySet())
            {
                eventString += " " + String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + ",";
            }
            eventString += ")";

            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            publishId = popInt();
            streamId = popInt64();
            userGroupId = popInt64();
            // Reads publishId, the two 64-bit ids (stream before group), then the Byte-keyed map.
            metaDatas =  popMap(Byte.class, Integer.class);
        }
    }

    public static class METVideoPublishStatus extends MediaBaseEvent {

        public int status;

        public METVideoPublishStatus(){
            status=0;

            // 0x80 is 128 written in hex, unlike the decimal codes in the other classes. It does
            // not clash with any of them.
            eventType = 0x80;
        }
        public String toString()
        {
            String eventString = "status: " + status;
            return eventString;
        }

        public void unmarshall(byte[]data)
        {
            super.unmarshall(data);
            // The single status int is the whole body.
            status =popInt();
        }
    }

    /**
     * Per-stream entry built by METMediaNotifyStreamConfig.unmarshall: the stream's type and state
     * and its channels by key.
     */
    public static class SpeakerStreamConfig
    {
        /**
         * streamType and streamState are raw ints copied from the payload.
         */
        public int streamType;
        public int streamState;
        /**
         * Filled channel by channel while the owning stream is decoded. Each key maps to its own
         * ChannelConfig.
         */
        public Map<Integer, ChannelConfig> channelConfigs;

        public SpeakerStreamConfig()
        {
            streamType = 0;
            streamState = 0;
            channelConfigs = new HashMap<Integer, ChannelConfig>();
        }

        public String toString()
        {
            // Each ChannelConfig's own toString is embedded, so a config with channel 0 prints as
            // " streamType 2 streamState 1 channelConfigs[0: hasVideo 1 metaData[] ]".
            String retString = " streamType " + streamType + " streamState " + streamState + " channelConfigs[";
            for (Map.Entry<Integer, ChannelConfig> entry : channelConfigs.entrySet())
            {
                retString += String.valueOf(entry.getKey()) + ":" + entry.getValue().toString() + " ";
            }
            retString = retString + "]";
            return retString;
        }
    }

    /**
     * Per-stream counters built by METMediaStat.unmarshall.
     */
    public static class StreamStat
    {
        /**
         * Starts empty. METMediaStat replaces it with the map that popMap returns for the stream.
         */
        public Map<Integer, Integer> stats;

        public StreamStat()
        {
            stats = new HashMap<Integer, Integer>();
        }

        public String toString()
        {
            // For stats {5=6}, the result is "stats[5:6 ]".
            String retString = "stats[";
            for (Map.Entry<Integer, Integer> entry : stats.entrySet())
            {
                retString += String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + " ";
            }
            retString = retString + "]";
            return retString;
        }
    }

    /**
     * A video stream that became available in the channel.
     */
    public static class METVideoStreamArrived extends MediaBaseEvent
    {
        public int publishId;
        public long userGroupId;
        public long streamId;
        public int flags;

        /**
         * The constructor has package access, as do the constructors of the other stream events
         * below.
         */
        METVideoStreamArrived()
        {
            publishId = 0;
            userGroupId = 0;
            streamId = 0;
            flags = 0;

            eventType = 109;
        }

        public String toString()
        {
            String eventString = "publishId: " + publishId + " userGroupId: " + userGroupId + " streamId: " + streamId + " flags: " + flags;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is the publishId int, the two 64-bit ids (group before stream), then
            // flags as a raw int.
            publishId = popInt();
            userGroupId = popInt64();
            streamId = popInt64();
            flags = popInt();
        }
    }

    /**
     * A video stream that left the channel.
     */
    public static class METVideoStreamClosed extends MediaBaseEvent
    {
        /**
         * Same two-id layout as METVideoStreamStarted. Only eventType 110 versus 118 tells the two
         * apart.
         */
        public long userGroupId;
        public long streamId;

        METVideoStreamClosed()
        {
            userGroupId = 0;
            streamId = 0;

            eventType = 110;
        }

        public String toString()
        {
            String eventString = "userGroupId: " + userGroupId + " streamId: " + streamId;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The group id is read before the stream id. Swapping them would give no error but
            // would exchange the values.
            userGroupId = popInt64();
            streamId = popInt64();
        }
    }

    /**
     * The first data of a linked video stream arrived.
     */
    public static class METVideoStreamStarted extends MediaBaseEvent
    {
        public long userGroupId;
        public long streamId;

        METVideoStreamStarted()
        {
            // Both ids stay 0 until unmarshall, which reads them group first.
            userGroupId = 0;
            streamId = 0;

            eventType = 118;
        }

        public String toString()
        {
            String eventString = "userGroupId: " + userGroupId + " streamId: " + streamId;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
        }
    }

    /**
     * A render status for video, one raw int.
     */
    public static class METVideoRenderStatus extends MediaBaseEvent
    {
        public int status;

        METVideoRenderStatus()
        {
            status = 0;

            eventType = 117;
        }

        public String toString()
        {
            String eventString = "status: " + status;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // status is the only field after the base data.
            status = popInt();
        }
    }

    /**
     * The decoded size of a video stream changed.
     */
    public static class METVideoSizeInfo extends MediaBaseEvent
    {
        public long userGroupId;
        public long streamId;
        public int width;
        public int height;

        METVideoSizeInfo()
        {
            // Width and height stay 0 until a payload is decoded.
            userGroupId = 0;
            streamId = 0;
            width = 0;
            height = 0;

            eventType = 154;
        }

        public String toString()
        {
            String eventString = "userGroupId: " + userGroupId + " streamId: " + streamId + " width: " + width + " height: " + height;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            // The size follows the two 64-bit ids as two ints, width before height.
            width = popInt();
            height = popInt();
        }
    }

    /**
     * Loss rate of the video uplink, in the library's raw units.
     */
    public static class METVideoUplinkLossRate extends MediaBaseEvent
    {
        public int appId;
        public int lossRate;

        METVideoUplinkLossRate()
        {
            appId = 0;
            lossRate = 0;

            eventType = 129;
        }

        public String toString()
        {
            String eventString = "appId: " + appId + " lossRate: " + lossRate;
            return eventString;
        }

        public void unmarshall(byte [] data)
        {
            super.unmarshall(data);
            // The layout is appId then lossRate, both ints.
            appId = popInt();
            lossRate = popInt();
        }
    }

    /**
     * Data the media library asks to broadcast to one subchannel through the signalling session.
     */
    public static class MEtSignalBroadcast extends MediaBaseEvent
    {
        public int sid;
        public int subSid;
        public byte[] data;

        MEtSignalBroadcast()
        {
            sid = 0;
            subSid = 0;
            // data is null until unmarshall runs. toString reports a length of 0 for null.
            data = null;

            eventType = 148;
        }

        public String toString()
        {
            // An empty array and a null array both print dataLen: 0.
            String eventString = "sid: " + sid + " subSid: " + subSid + " dataLen: " + (data == null ? 0 : data.length);
            return eventString;
        }

        /**
         * The parameter is named payload so that it does not hide the data field, which receives
         * the bytes read at the end.
         */
        public void unmarshall(byte [] payload)
        {
            super.unmarshall(payload);
            sid = popInt();
            subSid = popInt();
            // The bytes come last with popBytes32, after sid and subSid.
            data = popBytes32();
        }
    }
}
