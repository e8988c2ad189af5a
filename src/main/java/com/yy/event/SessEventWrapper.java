/*
 * Groups session event constants with decoders for session proxy information. SessMicEvtType
 * numbers mic-queue sub-events from 0 to 22. SessEventType holds session-level event ids from
 * 10001 and network message ids from 0. The two nested YYChannelMsgBase subclasses decode lists of
 * IPInfo address entries plus retry settings. Each decoder pops a count and then that many
 * entries, so a wrong count misaligns every field read after it.
 */
package com.yy.event;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装与会话相关的事件
 */
public class SessEventWrapper {
	
	/**
	 * Mic-queue event subtypes are numbered 0 to 22 with no gaps, and they overlap the small
	 * numbers in SessEventType, so a value is only meaningful together with the table it came
	 * from.
	 */
	public static class SessMicEvtType {
		
		public static final int MIC_REFRESH = 0;
		public static final int MIC_CHANGE = 1;	// 麦序变化
		public static final int MIC_ADD = 2;
		public static final int MIC_ADDBATCH = 3;
		public static final int MIC_SYNC = 4;
		public static final int MIC_DISABLE = 5;
		public static final int MIC_KICKOFF = 6;
		public static final int MIC_DOUBLETIME = 7;
		public static final int MIC_TURN = 8;
		public static final int MIC_TIMEOUT = 9;
		public static final int MIC_LEAVE = 10;
		public static final int MIC_DRAG = 11;	// 拖麦
		public static final int MIC_MUTE = 12;
		public static final int MIC_CLEAR = 13;
		public static final int MIC_MOVE = 14;
		public static final int MIC_MOVE2TOP = 15;
		public static final int MIC_OVER_MIC_USER_MAX = 16;
		public static final int MIC_MUTI_INVITE = 17;	// 多麦邀请
		public static final int MIC_REPLY_MUTI_INVITE = 18;
		public static final int MIC_PUSH_TO_MUTI_MIC = 19;
		public static final int MIC_OVER_MUTI_MIC_LIMIT = 20;
		
		public static final int MIC_TOP_MUTI_MIC_LEAVE = 21;	//切歌后麦下所有人都下了多麦后顶麦提示
		public static final int MIC_TIME_CHANGE = 22;	// 麦时间改变
	}
	
	/**
	 * Ids from 10001 up are session-level events; the network message ids below stop at 37, so the
	 * two ranges cannot collide.
	 */
	public static class SessEventType {

		public static final int EVENT_JOIN_RES = 10001;
		public static final int EVENT_SESS_MIC = 10002;
		public static final int EVENT_MEDIA_PROXY_INFO = 10003;
		public static final int EVENT_VIDEO_PROXY_INFO = 10004;
		public static final int EVENT_SESS_STATUS = 10005;
		public static final int EVENT_ONLINE_STAT = 10006;

        // PaaS应用事件
        public static final int EVENT_APP_ADD = 10007;
        public static final int EVENT_APP_DEL = 10008;

		// 下列消息是网络包携带的
		public static final int MSG_IM_LOGIN_SUCCESS = 0;
		/**
		 * These ints do not match YYChannelMessageCode ordinals: for example, MSG_CHANNEL_ONTEXT
		 * is 3 here but ordinal 0 in the enum.
		 */
		public static final int MSG_CHANNEL_JOIN_CHANNEL_ACK = 1;	// 加入频道成功
		public static final int MSG_CHANNEL_ONLINE_COUNT_ACK = 2; 	// 在线人数变更通知
		public static final int MSG_CHANNEL_ONTEXT = 3; 			// 文本信息到达
		public static final int MSG_CHANNEL_MICQUEUE_DISABLE = 4; 	// 麦录像是否允许加人
		public static final int MSG_CHANNEL_MICQUEUE_DRAG = 5; 		// 拖麦组消息
		public static final int MSG_CHANNEL_MICQUEUE_LEAVE = 6; 	// 离开麦组
		public static final int MSG_CHANNEL_MICQUEUE_JOIN = 7; 	// 加入麦组
		public static final int MSG_CHANNEL_MICQUEUE_KICK = 8; 	// 拖麦
		public static final int MSG_CHANNEL_MICQUEUE_KICK_ALL = 9; 	// 清空麦
		public static final int MSG_CHANNEL_MICQUEUE_DOUBLE_TIME = 10; 	// 麦双倍时间
		public static final int MSG_CHANNEL_MICQUEUE_MUTE = 11; 		// 麦静音
		public static final int MSG_CHANNEL_MICQUEUE_MOVE = 12; 		// 移麦
		public static final int MSG_CHANNEL_MICQUEUE_TURN = 13; 		// 换麦
		public static final int MSG_CHANNEL_MICQUEUE_TIMEOUT = 14; 	// 麦超时
		public static final int MSG_CHANNEL_MICQUEUE_CHANGE = 15; 	// 麦顺序变化
		public static final int MSG_CHANNEL_MICQUEUE_NOTIFY = 16; 	// 麦顺序变化
		public static final int MSG_CHANNEL_MICQUEUE_STATUS_ACK = 17;
		public static final int MSG_CHANNEL_VIDEO_STREAM_NOTIFY = 18;
		public static final int MSG_CHANNEL_VIDEO_SIZE_CHANGE = 19;
		public static final int MSG_CHANNEL_SUB_TREE_READY = 20; 	// 得到的是频道树
		public static final int MSG_CHANNEL_SUB_USER_LIST_ACK = 21; // 频道用户列表
		public static final int MSG_CHANNEL_SUB_DETAIL_ACK = 22; 	// sub详情
		public static final int MSG_CHANNEL_FAVORITE_ACK = 23; 		// 主播频道的粉丝数据
		public static final int MSG_CHANNEL_SINGER_PHOTO_ACK = 24; 	// 主播照片数据
		public static final int MSG_CHANNEL_SUB_NAMES_ACK = 25;	    // 一群Sid反查详细名字
		public static final int MSG_CHANNEL_GUILD_LIST_ACK = 26;	// 请求公会列表
		public static final int MSG_IM_USER_PORTRAIT_1X1_ACK = 27;	// 用户头像
        public static final int MSG_LIVESHOW_ONQUERY_VIDEO_ROOM_ACK = 28;               // 查询视频房间
        public static final int MSG_LIVESHOW_ON_VIDEO_START_ACK = 29;	        // 开始视频直播回包
        public static final int MSG_LIVESHOW_ON_VIDEO_STOP_ACK = 30;	        // 停止视频直播回包
        public static final int MSG_LIVESHOW_ON_VIDEO_PUNISH_NOTIFY = 31;	    // 视频违规通知
        /**
         * 33 is declared before 32; the assigned value, not the declaration order, defines each
         * id.
         */
        public static final int MSG_LIVESHOW_ON_BIND_VIDEO_ROOM_ACK = 33;	    // 通知好友频道信息
        public static final int MSG_LIVESHOW_ON_VIDOE_DESCRIPTION_ACK = 32;     // 请求频道描述
        public static final int MSG_SERVICE_APP_CHANGED = 34;							// 频道应用列表改变了
        public static final int MSG_CHANNEL_INFO_ACK = 35;							//频道信息

		public static final int MSG_SERVICE_DATA_ACK = 36;							// 新服务应用信息(举手，趴下)

		public static final int MSG_NETWORK_STATUS_CHANGE = 37;							//网络状态改变
	}

	// 媒体流信息
	public static class IPInfo {
		/**
		 * The address is kept as one raw int, exactly as popped.
		 */
		public int ip;
		/**
		 * Ports are Java shorts, so values above 32767 read as negative; port & 0xFFFF gives the
		 * unsigned number, for example -25536 becomes 40000.
		 */
		public short[] tcpPorts;
		public short[] udpPorts;
	}

	public static class ETSessVideoProxyInfo extends YYChannelMsgBase {
		public int appId;
		public IPInfo[] mVideoInfo;
		public byte mRetryTyep;
		public short mRetryFreq;
		public SparseIntArray configs;

		@Override
		public void unmarshall(byte[] src) {
			// The pop order is appId, entry count, entries, config count, byte-key/int-value
			// pairs, a retry-type byte and a retry-frequency short; changing the order misreads
			// every later field.
			super.unmarshall(src);

			appId = popInt();
			int infoCount = popInt();

			// A count of 0 or less skips the loop and yields an empty array, not null.
			mVideoInfo = popIPInfos(infoCount);
			
			int configCount = popInt();
			configs = new SparseIntArray();
			for (int i = 0; i < configCount; i++) {
				// Keys are popped as bytes and widened to int, so a wire byte of 0xFF becomes key
				// -1; a repeated key overwrites the earlier value in the SparseIntArray.
				byte key = popByte();
				int value = popInt();
				configs.put(key, value);
			}
			mRetryTyep = popByte();
			mRetryFreq = popShort();
		}

		/**
		 * Pops count entries, each an int ip followed by the TCP and then the UDP short array, and
		 * returns them in wire order.
		 */
		private IPInfo[] popIPInfos(int count) {
			List<IPInfo> infos = new ArrayList<IPInfo>();
			for (int i = 0; i < count; i++) {
				IPInfo info = new IPInfo();
				info.ip = popInt();
				info.tcpPorts = popShortArray();
				info.udpPorts = popShortArray();
				infos.add(info);
			}
			return infos.toArray(new IPInfo[infos.size()]);
		}

		@Override()
		public YYChannelMessageCode messageCode() {
			// Both proxy-info classes return MSG_SDK_INTERNAL, so the code alone cannot tell video
			// proxy info from media proxy info.
			return YYChannelMessageCode.MSG_SDK_INTERNAL;
		}
		
		@Override
		public String toString() {
			return "ETSessMediaProxyInfo suc:";
		}
	}
	
	// session audio proxy
	public static class ETSessMediaProxyInfo extends YYChannelMsgBase {
		
		/**
		 * Filled from the same entry layout as ETSessVideoProxyInfo, but this message has no appId
		 * and no config pairs before the retry fields.
		 */
		public IPInfo[] mMediaInfo;
		public int mRetryTyep;
		public short mRetryFreq;

		@Override
		public void unmarshall(byte[] src) {
			super.unmarshall(src);

			int infoCount = popInt();

			List<IPInfo> infos = new ArrayList<IPInfo>();

			for(int i = 0; i < infoCount; i++) {
				IPInfo info = new IPInfo();
				info.ip = popInt();
				info.tcpPorts = popShortArray();
				info.udpPorts = popShortArray();
				infos.add(info);
			}

			mMediaInfo = infos.toArray(new IPInfo[infos.size()]);
			
			// Retry type is popped here as a 4-byte int, unlike the single byte in the video
			// message; a different width would misalign the following short.
			mRetryTyep = popInt();
			mRetryFreq = popShort();
		}

		@Override()
		public YYChannelMessageCode messageCode() {
			return YYChannelMessageCode.MSG_SDK_INTERNAL;
		}
		
		@Override
		public String toString() {
			return "ETSessMediaProxyInfo suc:";
		}
	}

	
}
