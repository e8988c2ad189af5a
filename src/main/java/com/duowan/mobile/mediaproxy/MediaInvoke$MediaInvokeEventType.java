/*
 * Defines integer event-type codes as public static final int constants rather than an enum, so
 * they pass as plain ints and can serve as switch case labels. Values fall in bands 0 to 16, 101
 * to 106, 201 to 211, 301 to 331 and 401 to 437, with gaps inside bands. Declaration order does
 * not follow numeric order, but no two constants share a value, so each code maps back to one
 * name. Nothing here checks that an int is one of these codes.
 */
package com.duowan.mobile.mediaproxy;

public class MediaInvoke$MediaInvokeEventType {
    /**
     * Zero is Java's default for an unassigned int field, so an event-type field that was never
     * set reads as this value.
     */
    public static final int MIET_INVALID = 0;
    public static final int MIET_CREATE = 1;
    public static final int MIET_RELEASE = 2;
    public static final int MIET_PREPARE = 3;
    public static final int MIET_UN_PREPARE = 4;
    public static final int MIET_CHANGE_SUB_CHANNEL = 5;
    public static final int MIET_SWITCH_VOICE = 6;
    public static final int MIET_IS_VOICE_ENABLED = 7;
    public static final int MIET_OPEN_MIC = 8;
    public static final int MIET_CLOSE_MIC = 9;
    public static final int MIET_IS_MIC_OPENED = 10;
    public static final int MIET_IS_PREPARED = 11;
    public static final int MIET_LOGIN = 12;
    public static final int MIET_START_SERVER_RECORD = 13;
    public static final int MIET_STOP_SERVER_RECORD = 14;
    public static final int MIET_JOIN_CHANNEL = 15;
    public static final int MIET_SWITCH_VOICE_BY_UID = 16;

    /**
     * No constant in this class takes a value from 17 to 100 or from 107 to 200.
     */
    public static final int MIET_ADD_VIEW = 101;
    public static final int MIET_REMOVE_VIEW = 102;
    public static final int MIET_OPEN_STREAM = 103;
    public static final int MIET_CLOSE_STREAM = 104;

    public static final int MIET_START_VIDEO_RECORD = 105;
    public static final int MIET_STOP_VIDEO_RECORD = 106;

    /**
     * 303 to 305 and 319 to 322 have no constant here, but 323 to 325 are declared further down,
     * so check the whole class before picking a free value.
     */
    public static final int MIET_ADD_RENDER_FRAME_BUFFER = 301;
    public static final int MIET_REMOVE_RENDER_FRAME_BUFFER = 302;

    public static final int MIET_GET_CONFIG = 306;
    public static final int MIET_ON_NETWORK_STATE_CHANGE = 307;
    public static final int MIET_ON_PROTO_LINK_CONNECTED = 308;
    public static final int MIET_ON_SERVICE_TYPE = 309;
    public static final int MIET_ON_SERVICE_LINK_CONNECTED = 310;
    public static final int MIET_NOTIFY_PLAY_STATUS = 311;
    public static final int MIET_UPDATE_LBS_WANIP = 312;
    public static final int MIET_SET_AUDIO_MODE = 313;
    public static final int MIET_UPDATE_WIFI_INFO = 314;
    public static final int MIET_NOTIFY_PIC_ADD_TO_RENDER = 315;
    public static final int MIET_NOTIFY_VIDEO_DRAWN = 316;
    public static final int MIET_ON_APP_BACKGROUND = 317;
    public static final int MIET_SWITCH_SUBSID = 318;

    public static final int MIET_GET_AUDIO_MODE = 326;
    public static final int MIET_GET_RUNNING_DATA = 327;
    public static final int MIET_SET_CONFIGS = 328;
    public static final int MIET_SEND_CHAT_TEXT = 329;
    public static final int MIET_UPDATE_TOKEN = 330;
    public static final int MIET_SET_CHANNEL_METADATA = 331;
    /**
     * These three are numbered below the constants declared just above them (323 to 325 against
     * 326 to 331).
     */
    public static final int MIET_SET_FLV_PARAM = 323;
    public static final int MIET_SET_EXTRA_META_DATA = 324;
    public static final int MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA = 325;

    /**
     * 436 stands alone here; its neighbours 435 and 437 are declared near the end of the class.
     */
    public static final int MIET_NOTIFY_RTMP_STREAM = 436;

    /**
     * The 2xx band, 201 to 211, is declared after the 3xx and 4xx values; position in the file
     * carries no numeric meaning.
     */
    public static final int MIET_SET_WATER_MARK = 201;
    public static final int MIET_VIDEO_LIVE_OPEN = 202;
    public static final int MIET_VIDEO_LIVE_CLOSE = 203;
    public static final int MIET_VIDEO_LIVE_START = 204;
    public static final int MIET_VIDEO_LIVE_STOP = 205;
    public static final int MIET_SWITCH_CAMERA = 206;
    public static final int MIET_SET_CAMERA_TOUCH_MODE = 207;
    public static final int MIET_SIGNAL_2_MEDIA = 208;
    public static final int MIET_CHANGE_CODE_RATE = 209;
    public static final int MIET_SIGNAL_BROADCAST = 210;
    public static final int MIET_CHANGE_BROADCAST_GROUP = 211; //切换广播组
    /**
     * 414 to 417 belong to the 4xx band though grouped with 2xx codes; 411 and 418 to 420 have no
     * constant.
     */
    public static final int MIET_PAUSE_GPU_CAMERA = 414;
    public static final int MIET_RESUME_GPU_CAMERA = 415;
    public static final int MIET_SET_GPU_ORIENT = 416;
    public static final int MIET_SET_DEFAULT_AUDIO_PROXY_ADDR = 417;

    public static final int MIET_PUSH_OUTER_AUDIO_DATA = 412;
    public static final int MIET_PUSH_BITRATE = 413;

    public static final int MIET_GET_TICK_COUNT = 408;
    public static final int MIET_GET_ACTUALLY_BITRATE = 409;
    public static final int MIET_GET_ACTUALLY_FPS = 410;

    /**
     * The 401 to 407 codes are listed out of order, each push code before its start and stop
     * codes.
     */
    public static final int MIET_PUSH_ENCODED_VIDEO_DATA = 403;
    public static final int MIET_START_ENCODED_VIDEO_LIVE = 401;
    public static final int MIET_STOP_ENCODED_VIDEO_LIVE = 402;
    public static final int MIET_PUSH_ENCODED_AUDIO_DATA = 406;
    public static final int MIET_START_ENCODED_AUDIO_LIVE = 404;
    public static final int MIET_STOP_ENCODED_AUDIO_LIVE = 405;
    public static final int MIET_PUSH_PCM_AUDIO_DATA = 407;

    public static final int MIET_SET_VIDEO_ZOOM_FACTOR = 422;
    public static final int MIET_GET_VIDEO_ZOOM_FACTOR = 421;

    public static final int MIET_VIEW_PLAY_EVENT_NOTIFY = 423;

    public static final int MIET_CONNECT_MIC = 431;
    public static final int MIET_DISCONNECT_MIC = 432;

    /**
     * 425 to 430 appear in descending pairs rather than ascending order.
     */
    public static final int MIET_SET_REVERB_MODE = 429;
    public static final int MIET_SET_VOICHANGER_TONE = 430;
    public static final int MIET_ENABLE_REVERB = 427;
    public static final int MIET_ENABLE_VOICE_CHANGER = 428;
    public static final int MIET_AUDIO_SET_VIRTUAL_VOLUME = 425;
    public static final int MIET_AUDIO_SET_VIRTUAL_MIC_VOLUME = 426;

    public static final int MIET_SETUIDVOLUME = 433;

    public static final int MIET_VIDEO_RENDER_EVENT_NOTIFY = 434;
    public static final int MIET_MEDIA_SIGNAL_PING_RES = 424;
    public static final int MIET_AP_RTT_INFO = 435;

    /**
     * 437 is the highest value in the class, so any higher new code cannot clash with an existing
     * one.
     */
    public static final int MIET_COEFFICIENT_OF_VARIATION = 437;
}
