/*
 * Request-type numbers matching what each request class returns from reqType(). No request class
 * reads these constants; each declares its own rtype copy. A number changed here must be changed
 * in the matching class as well, or the two will disagree. The values are not contiguous: they run
 * from 1 to 31 and from 104 to 127, with gaps.
 */
package com.bratevik.outlet;

public class SessRequest$ReqType {
    public static final int SESS_APP_SUBSCRIBE = 11;
    public static final int SESS_BAN_DEVICE = 122;
    public static final int SESS_BAN_ID = 121;
    public static final int SESS_BROADCAST_IMG = 117;
    public static final int SESS_CHANGESUBCHANNEL_REQ = 2;
    public static final int SESS_CHANNEL_TEXT_CTRL = 126;
    public static final int SESS_CLIENT_BROADCAST_REQ = 31;
    public static final int SESS_CREATE_SUBCHANNEL = 118;
    public static final int SESS_DEQ_REQ = 5;
    /**
     * 115 reuses the kick-off payload. SessDirectKickOffReq passes its arguments to SessKickOffReq
     * and only overrides reqType(), so the two differ in nothing but this number.
     */
    public static final int SESS_DIRECT_KICK_OFF_REQ = 115;
    public static final int SESS_DISABLE_TEXT_REQ = 124;
    public static final int SESS_DISABLE_VOICE_REQ = 116;
    public static final int SESS_DISMISS_SUBCHANNEL = 119;
    public static final int SESS_ENQ_REQ = 4;
    public static final int SESS_GET_CHINFO_REQ = 15;
    public static final int SESS_GET_MEDIA_INFO = 14;
    public static final int SESS_GET_SUNCHANNLE_DISABLE_INFO = 125;
    public static final int SESS_GET_USER_PERMISSION = 127;
    public static final int SESS_GET_VEDIO_INFO = 10;
    public static final int SESS_JOIN_REQ = 1;
    public static final int SESS_KICK_OFF_REQ = 114;
    public static final int SESS_LEAVE_REQ = 3;
    /**
     * Shared by all the microphone command classes: join, leave, mute, move, chorus and the
     * others. They are told apart only by the MicCmdType code each pushes first.
     */
    public static final int SESS_MIC_REQ = 28;
    public static final int SESS_ONECHAT_REQ = 18;
    public static final int SESS_ONLINE_REQ = 7;
    public static final int SESS_PULL_ADMIN_REQ = 19;
    public static final int SESS_PULL_SUBCH_ADMIN_REQ = 30;
    public static final int SESS_SERVICEDATA_REQ = 6;
    public static final int SESS_SET_APPID = 104;
    public static final int SESS_STATE_REPORT = 110;
    public static final int SESS_SUBCHINFO_REQ = 17;
    public static final int SESS_SUB_BROADCAST_REQ = 29;
    public static final int SESS_TEXTCHAT_REQ = 8;
    public static final int SESS_TRANSMIT_DATA = 111;
    public static final int SESS_UINFO_PAGE_REQ = 16;
    public static final int SESS_UINFO_REQ = 12;
    public static final int SESS_UPDATE_CHANNEL_INFO_REQ = 113;
    public static final int SESS_UPDATE_CHANNEL_ROLER = 120;
    public static final int SESS_USER_CHAT_CTRL_REQ = 112;
}
