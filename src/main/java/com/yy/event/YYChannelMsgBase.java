/*
 * Adds a typed message code on top of ProtoPacket decoding: each subclass overrides unmarshall to
 * pop its fields and messageCode to name its kind.
 */
package com.yy.event;

import com.bratevik.base.ProtoPacket;

public abstract class YYChannelMsgBase extends ProtoPacket {
	/**
	 * Every subclass shown returns one fixed constant, regardless of what it decoded.
	 */
	public abstract YYChannelMessageCode messageCode();

	/**
	 * Channel message codes, named as in SessEventWrapper.SessEventType; MSG_SDK_INTERNAL marks the
	 * SDK's own proxy-info messages.
	 */
	public enum YYChannelMessageCode {
		/**
		 * Ordinals start at 0 here and differ from the SessEventType int values, so map between
		 * the two by name, not by ordinal.
		 */
		MSG_CHANNEL_ONTEXT,
		MSG_CHANNEL_VIDEO_STREAM_NOTIFY,
		MSG_CHANNEL_VIDEO_SIZE_CHANGE,
		MSG_CHANNEL_SUB_TREE_READY,
		MSG_CHANNEL_SUB_USER_LIST_ACK,
		MSG_CHANNEL_SUB_DETAIL_ACK,
		MSG_CHANNEL_SUB_NAMES_ACK,
		MSG_CHANNEL_SINGER_PHOTO_ACK,
		MSG_LIVESHOW_ONQUERY_VIDEO_ROOM_ACK,
		MSG_LIVESHOW_ON_VIDEO_START_ACK,
		MSG_LIVESHOW_ON_VIDEO_STOP_ACK,
		MSG_LIVESHOW_ON_VIDEO_PUNISH_NOTIFY,
		MSG_LIVESHOW_ON_VIDOE_DESCRIPTION_ACK,
		MSG_SERVICE_DATA_ACK,
		MSG_SDK_INTERNAL
	}
}
