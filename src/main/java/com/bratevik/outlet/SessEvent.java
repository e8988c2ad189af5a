/*
 * Defines the session-module events. Each event class sets its code in its constructor. If it
 * carries a payload, it overrides unmarshall: it calls the base decoder first, then pops its own
 * fields in wire order. The base pops the context, top sid and asid, so every subclass starts
 * reading where those end. Variable parts follow one pattern: an int count from popInt, then that
 * many entries. Some counts are checked against a quarter of the buffer length before an array is
 * allocated. Decoded values land in public fields, in SparseArray or SparseIntArray maps keyed by
 * the wire keys, or in ChInfoKeyVal and SessUInfoKeyVal holders.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import java.nio.BufferUnderflowException;
import java.io.UnsupportedEncodingException;
import android.util.SparseIntArray;
import java.util.ArrayList;
import java.util.List;

import com.yy.event.SessEventWrapper;

public class SessEvent {
	// 频道信息Key_Val参数
	public static class ChInfoKeyVal {
		/** 字符串属性 */
		public SparseArray<byte[]> strVal;

		/**
		 * Looks the key up in strVal and falls back to the bytes of INVALID_VALUE when it is
		 * absent. getBytes builds a new array on each miss. strVal is filled here only by the
		 * ETGetChInfoKeyVal and ETGetSubChInfoKeyVal decoders, and stays null on an instance built
		 * any other way.
		 */
		public byte[] getStrVal(int key) {
			return strVal.get(key, INVALID_VALUE.getBytes());
		}

		public static final String INVALID_VALUE = "";

		/**
		 * These are keys of strVal as popped with popInt. The value under each key arrives as raw
		 * bytes, and the type in each note tells how to read those bytes.
		 */
		public static final int CHINFO_NAME = 0x0100;
		/** 所在频道的SID	     		uint32	*/
		public static final int CHINFO_SID = 0x0101;
		/** 只能观看的虚拟频道		uint32 	*/
		public static final int CHINFO_PID = 0x0106;
		/** 频道是否有密码	     	uint32	*/
		public static final int CHINFO_HASPASSWD = 0x0112;
		/** 频道的类型（主题频道、个人频道、官方频道）	 	string	*/
		public static final int CHINFO_STYLE = 0x0113;
		/** 模版ID   basic值无意义  		uint32 */
		public static final int CHINFO_TEMPLATE_ID = 0x2004;
		/** 频道的排序字段	 		int32	*/
		public static final int CHINFO_CHANNEL_ORDER = 0x0122;
		/** 频道的LOGO URL	 		string	*/
		public static final int CHINFO_LOGO_URL = 0x0124;
		/** 频道的时代介绍	 		string	*/
		public static final int CHINFO_SIT_JIEDAI = 0x0125;

	}

	/** 踢出到主公聊频道的事件 */
	public static class EKickOffChannel extends SessEvent$ETSessBase {
		/** 持聊组ID */
		public int mTopSid;
		/** 被踢人所在的子频道 */
		public int mSubSid;
		/**  被踢人ID */
		public int mBeKicked;
		/** 管理员ID*/
		public int mAdmin;
		/** 被踢、踢到的目标频道 */
		public int mToSubSid;
		/** 屏蔽的时长，单位秒，小于等于0表示永久 */
		public int mSecs;
		/** 踢的原因*/
		public byte[] mReason = null;

		public EKickOffChannel(){
			mEvtType = 10051;
		}

		@Override
		public void unmarshall(byte[] data) {
			// Reads after the base fields in wire order. The target sub channel comes before the
			// admin and the kicked user, which is not the declaration order, so keep this sequence
			// when the layout changes.
			super.unmarshall(data);
			mTopSid = popInt();
			mSubSid = popInt();
			mToSubSid = popInt();
			mAdmin = popInt();
			mBeKicked = popInt();
			mSecs = popInt();
			mReason = popBytes();
		}
	}

	/** 踢出到子公聊频道的事件 */
	public static class EKickToSubChannel extends SessEvent$ETSessBase {
		/** 持聊组ID */
		public int mTopSid;
		/** 管理员ID*/
		public int mAdmin;
		/**  被踢人ID */	
		public int mBeKicked;
		/** 被踢前所在的子频道 */
		public int mFromSid;
		/** 被踢、踢到的目标频道 */
		public int mToSubSid;
		/** 屏蔽的时长，单位秒，小于等于0表示永久 */
		public int mSecs;
		/** 踢的原因*/
		public byte[] mReason = null;

		public EKickToSubChannel(){
			mEvtType = 10050;
		}

		@Override
		public void unmarshall(byte[] data) {
			// This layout puts the admin and the kicked user before the source and target
			// channels, the reverse of EKickOffChannel, so the two decoders cannot be merged.
			super.unmarshall(data);
			mTopSid = popInt();
			mAdmin = popInt();
			mBeKicked = popInt();
			mFromSid = popInt();
			mToSubSid = popInt();
			mSecs = popInt();
			mReason = popBytes();
		}
	}

	/**
	 * Event 10053, carrying a binary payload tied to a top sid, an executor and a sub channel.
	 */
	public static class ERecvImg extends SessEvent$ETSessBase {
		/** 持聊组id	int	*/
		public int mTopSid;
		/** 执行者id	int	*/
		public int mExecutor;
		/** 子频道ID	int	*/
		public int mSubSid;
		/** 唯一序列号，业务层用 long long	*/
		public long mUniqueSeq;
		/** 预留字段1	int	*/
		public int mReserve1;
		/** 预留字段2	int	*/
		public int mReserve2;
		/** 二进制数据	bytearray	*/
		public byte[] mData;

		public ERecvImg() {
			mEvtType = 10053;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			mTopSid = popInt();
			mExecutor = popInt();
			mSubSid = popInt();
			// popInt64 consumes the 64-bit sequence at this position. Popping it as an int would
			// misalign the reserve fields and data that follow.
			mUniqueSeq = popInt64();
			mReserve1 = popInt();
			mReserve2 = popInt();
			mData = popBytes();
		}
	}

	/**踢人请求返回或通知事件*/
	public static class ERequestOperRes extends SessEvent$ETSessBase {
		/**踢人操作结果状态 */
		/** 成功 */
		public final static int OPERATOR_SUCCESS = 0x0;
		/** 管理员角色达到次数限制 */
		public final static int OPERATOR_OVER_TIMES = 0x1;
		/** 操作发起者不存在 */
		public final static int OPERATOR_FROM_USER_NOEXIST = 0x2;
		/** 操作对象不存在 */
		public final static int OPERATOR_TO_USER_NOEXIST = 0x3;
		/** 子频道不存在 */
		public final static int OPERATOR_CHAN_NOEXIST = 0x4;
		/** 子子频道不存在 */
		public final static int OPERATOR_SUBCHAN_NOEXIST = 0x5;
		/** 参数异常 */
		public final static int OPERATOR_PARAM_ERROR = 0x6;
		/** 没权限 */
		public final static int OPERATOR_NO_PERMISSION = 0x7;
		/** 数据库错误 */
		public final static int OPERATOR_DB_ERROR = 0x8;

		/** 持聊组ID */
		public int mTopSid;
		/** 目标uid */
		public int mUid;
		/** 目标所在子频道 */
		public int mSubSid;
		/** 结果状态 */
		public int mResCode;
		/** 请求上下文 */
		public byte[] mContext;
		/** 操作属性 */
		public SparseArray<byte[]> mProps;
		/**操作类型*/
		public int mOperType;
		/**子操作类型*/
		public int mSubOperType;

		/**
		 * mProps is created here rather than in unmarshall, so decoding twice into one instance
		 * adds to the earlier entries.
		 */
		public ERequestOperRes(){
			mEvtType = 10052;
			mProps = new SparseArray<byte[]>();
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			mTopSid = popInt();
			mUid = popInt();
			mSubSid = popInt();
			mResCode = popInt();
			mContext = popBytes();
			// Each of the sz pairs is an int key followed by a byte array. A repeated key keeps
			// the last value, and null values are stored as they come, unlike the channel info
			// decoders, which skip them.
			final int sz = popInt();
			for(int i = 0; i < sz; ++i){
				int k = popInt();
				byte[] v = popBytes();
				mProps.put(k, v);
			}
			// The operation type and subtype follow the property list, so they can only be read
			// once the whole list has been consumed.
			mOperType = popInt();
			mSubOperType = popInt();
		}
	}

	//派发新增频道事件
	public static class ETAddSubChannel extends SessEvent$ETSessBase {
		/** 持聊组ID int */
		public int mTopSid;
		/** 子频道ID int	*/
		public int mSubSid;
		/**  创建者的uid	int	*/
		public int mCreator;
		/** 带有频道信息的kv	kv[short:svar]	*/
		public SparseArray<byte[]> mProps = new SparseArray<byte[]>();


		public ETAddSubChannel(){
			mEvtType = 10055;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			mTopSid = popInt();
			mSubSid = popInt();
			mCreator = popInt();
			// Keys are shorts on the wire and widen to int keys in mProps, so a key above 0x7FFF
			// arrives negative (0x8000 becomes -32768). Entries whose value is null are skipped.
			final int size = popInt();
			for(int i = 0; i < size; ++i){
				short k = popShort();
				byte[] v = popBytes();
				if(v != null)
					mProps.put(k, v);
			}
		}
	}

	//派发管理员列表事件
	public static class ETAdminList extends SessEvent$ETSessBase {

		public int topsid;
		public int[] admin;

		public ETAdminList(){
			mEvtType = 10048;				
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			// Only the top sid and the int array of admin ids follow the base fields.
			topsid = popInt();
			admin = popIntArray();
		}
	}

	/**
	 * Event 39, holding a result code for one uid and sid.
	 */
	public static class ETChangeFolderRes extends SessEvent$ETSessBase {

		public int mRes;
		public int mUid;
		public int mSid;

		public ETChangeFolderRes(){
			mEvtType = 39;				
		}

		@Override
		public String toString(){
			return "ETChangeFolderRes res:" + mRes + " uid " + mUid + " subsid " + mSid;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			// Wire order is uid, sid, result, which differs from both the field order and the
			// order toString prints.
			mUid = popInt();
			mSid = popInt();
			mRes = popInt();
		}
	}

	/**
	 * 获取公聊频道每个子频道的keyval事件
	 */
	public static class ETGetChInfoKeyVal extends SessEvent$ETSessBase {
		/**
		 * One ChInfoKeyVal per entry in the message, in wire order.
		 */
		public ChInfoKeyVal chInfos[];

		public ETGetChInfoKeyVal(){
			mEvtType = 10011;				
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			// Each entry takes at least its four-byte size field, so a count below zero or above a
			// quarter of the whole buffer (header included) cannot fit. Such a count is rejected
			// before the array is allocated; with a 64-byte buffer, at most 16 entries pass.
			final int len = popInt();		
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			chInfos = new ChInfoKeyVal[len];
			for (int i = 0; i < len; ++i) {	
				chInfos[i] = new ChInfoKeyVal();
				// Every entry gets its own map of int keys to byte arrays. Values that pop as null
				// are skipped, so getStrVal falls back for those keys.
				int sz = popInt();
				chInfos[i].strVal = new SparseArray<byte[]>();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					byte[] v = popBytes();
					if(v != null)
						chInfos[i].strVal.put(k, v);
				}
			}
		}

	}

	/**
	 * 获取子频道相关信息
	 */
	public static class ETGetSubChInfoKeyVal extends SessEvent$ETSessBase {
		public ChInfoKeyVal chInfos[];

		public ETGetSubChInfoKeyVal(){
			mEvtType = 10015;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			// Same layout and bound check as ETGetChInfoKeyVal, only under event code 10015.
			final int len = popInt();
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			chInfos = new ChInfoKeyVal[len];
			for (int i = 0; i < len; ++i) {
				chInfos[i] = new ChInfoKeyVal();
				int sz = popInt();
				chInfos[i].strVal = new SparseArray<byte[]>();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					byte[] v = popBytes();
					if(v != null)
						chInfos[i].strVal.put(k, v);
				}
			}
		}
	}

	//获取频道禁言的结果
	public static class ETGetSubChannelDisableInfoRes extends SessEvent$ETSessBase {

		/** 子频道ID int */
		public int mSubSid;
		/** 按麦用户ID */
		public int[] mDisableVoiceUsers = null;
		/** 禁言用户ID */
		public int[] mDisableTextUsers = null;


		public ETGetSubChannelDisableInfoRes(){
			mEvtType = 10059;				
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mSubSid = popInt();

			// The first list is a count followed by that many ints, bounded by a quarter of the
			// buffer as in the other list decoders.
			int len = popInt();
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			// A zero count leaves the array null rather than empty, so readers must test for null
			// before using its length.
			if(len != 0){
				mDisableVoiceUsers = new int[len];
				for(int i = 0; i < len; ++i){
					mDisableVoiceUsers[i] = popInt();
				}
			}

			// len is reused for the second list, which begins right after the last voice entry.
			len = popInt();
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			if(len != 0) {
				mDisableTextUsers = new int[len];
				for (int i = 0; i < len; ++i) {
					mDisableTextUsers[i] = popInt();
				}
			}
		}
	}

	/**
	 * Event 10047: a receiver id, a reason value and a map of extra response properties.
	 */
	public static class ETOneChatAuth extends SessEvent$ETSessBase {

		/** 不允许推送 */
		public static final int RES_FAILED			= 0x1;
		/** 允许推送 */
		public static final int RES_OK				= 0x0;
		/** 不允许推流：对方不在线 */
		public static final int RES_U_LEFT			= 0x2;
		/** 不允许推流：vis 禁止 */
		public static final int RES_VIS_FORBIT		= 0x3;
		/** 不允许推流：keyvals 最大个数超限 */
		public static final int RES_KEY_MAX_LENGTH	= 0x1;
		/** 不允许推流：曝光url超限 */
		public static final int RES_OVER_LENGTH		= 0x4;
		/** 不允许推流：曝光ticket超限 */
		public static final int RES_TICKET_LIMIT	= 0x6;
		/** 不允许推流：url超限 */
		public static final int RES_URL_LIMIT		= 0x5;
		/** 不允许上聊天	*/
		public static final int RES_TEXT_DISABLE	= 0x7; 
		/** 文本发送太频繁			*/
		public static final int RES_TOO_FAST		= 0x8; 

		/** 接收者	int	*/
		public int to;
		/** 不允许推送的原因	int	*/
		public int reason;
		/** 额外的响应属性	kvs[int:bin]	*/
		public SparseArray<byte[]> props = new SparseArray<byte[]>();

		public ETOneChatAuth(){
			mEvtType = 10047;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			to = popInt();
			reason = popInt();
			// Unlike the channel info decoders, this keeps null values in props; a repeated key
			// keeps the later value.
			final int sz = popInt();
			for(int i = 0; i < sz; ++i){
				int k = popInt();
				byte[] v = popBytes();
				props.put(k, v);
			}
		}
	}

	public static class ETOneChatText extends SessEvent$ETSessBase {

		/** 发端uid	int	*/
		public int from;
		/** 文本	string	*/
		public String text;
		/** 昵称	string	*/
		public String nick;

		public ETOneChatText(){
			mEvtType = 10046;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			from = popInt();
			// Both strings arrive as byte arrays from popBytes but in different encodings: the
			// text as UTF-16LE, the nickname as UTF-8.
			byte[] t = popBytes();
			byte[] n = popBytes();
			// Java platforms must support both charsets, so the catch is not expected to run. If
			// it did, the trace is printed and text and nick keep their prior values, null on a
			// fresh instance.
			try {
				text = new String(t, "utf-16LE");
				nick = new String(n, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ETPushChannelAdmin extends SessEvent$ETSessBase {

		/**
		 * One holder per updated user, each with an int-to-int map and an int-to-bytes map.
		 */
		public SessEvent$SessUInfoKeyVal[] updates;
		public int[] removes;
		/**
		 * Maps each role value to a map from user id to sid, filled from the section that follows
		 * removes.
		 */
		public SparseArray<SparseIntArray> userRolers;

		public ETPushChannelAdmin(){
			mEvtType = 10057;
			// userRolers is built once here, so a second unmarshall on the same instance adds to
			// its existing roles.
			userRolers = new SparseArray<>();
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			// Same count check as the other list decoders: negative or more than a quarter of the
			// buffer throws BufferUnderflowException.
			int len = popInt();		
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			updates = new SessEvent$SessUInfoKeyVal[len];
			for (int i = 0; i < len; ++i) {	
				updates[i] = new SessEvent$SessUInfoKeyVal();
				// Each update holds two lists in fixed order: int pairs first, then int keys with
				// byte arrays. Null byte values are dropped.
				int sz = popInt();
				updates[i].intVal = new SparseIntArray();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					int v = popInt();
					updates[i].intVal.put(k, v);
				}

				sz = popInt();
				updates[i].strVal = new SparseArray<byte[]>();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					byte[] v = popBytes();
					if(v != null)
						updates[i].strVal.put(k, v);
				}
			}

			removes = popIntArray();

			// For each role, a count of id and sid pairs follows. A repeated id within one role
			// keeps the last sid, and a repeated role replaces its whole map.
			final int rsize = popInt();
			for (int i =0;i <rsize;i++){
				final int roler = popInt();
				final int length = popInt();
				SparseIntArray ids = new SparseIntArray();
				for (int k =0;k <length;k++){
					int id = popInt();
					int sid = popInt();
					ids.put(id,sid);
				}
				userRolers.put(roler,ids);
			}
		}
	}

	/**
	 * Event 10054: decodes the same update list and removes array as ETPushChannelAdmin, but
	 * without the trailing role section.
	 */
	public static class ETPushOnlineUser extends SessEvent$ETSessBase {

		public SessEvent$SessUInfoKeyVal[] updates;
		public int[] removes;

		public ETPushOnlineUser(){
			mEvtType = 10054;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			int len = popInt();		
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			updates = new SessEvent$SessUInfoKeyVal[len];
			for (int i = 0; i < len; ++i) {	
				updates[i] = new SessEvent$SessUInfoKeyVal();
				int sz = popInt();
				updates[i].intVal = new SparseIntArray();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					int v = popInt();
					updates[i].intVal.put(k, v);
				}

				sz = popInt();
				updates[i].strVal = new SparseArray<byte[]>();
				for (int j = 0; j < sz; ++j) {
					int k = popInt();
					byte[] v = popBytes();
					if(v != null)
						updates[i].strVal.put(k, v);
				}
			}

			removes = popIntArray();
		}
	}

	//派发删除频道事件
	public static class ETRemoveSubChannel extends SessEvent$ETSessBase {
		/** 持聊组ID int */
		public int mTopSid;
		/** 删除者的uid	int	*/
		public int mUid;
		/**  子频道ID	int	*/
		public int mSubSid;
		/** 祖先频道id	int	*/
		public int mPid;


		public ETRemoveSubChannel(){
			mEvtType = 10056;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);

			mTopSid = popInt();
			mUid = popInt();
			mSubSid = popInt();
			mPid = popInt();
		}

	}

	/**
	 * Event 10045: a top sid, a uid, and a list of sub channel and role pairs.
	 */
	public static class ETSessChannelRolers extends SessEvent$ETSessBase {
		public int mTopSid;
		public int mUid;

		public List<SessEvent$SubChannelRoler> mRolers;

		/**
		 * mRolers exists before any decoding so that unmarshall can append to it; decoding twice
		 * into one instance keeps the first call's entries.
		 */
		public ETSessChannelRolers() {
			mRolers = new ArrayList<SessEvent$SubChannelRoler>();
			mEvtType = 10045;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mTopSid = popInt();
			mUid = popInt();
			// Each of the size entries is a sub sid then a role, appended in wire order;
			// duplicates stay as separate list items.
			final int size = popInt();
			for (int i = 0; i < size; ++i) {
				SessEvent$SubChannelRoler roler = new SessEvent$SubChannelRoler();
				roler.mSubSid = popInt();
				roler.mRoler = popInt();
				mRolers.add(roler);
			}
		}
	}

	//禁言返回或通知事件
	public static class ETSessDisableVoiceText extends SessEvent$ETSessBase {
		/** 禁言类型：禁言或禁麦 **/
		/** 按麦 */
		public final static int VOICE = 0x0;
		/**禁言 */
		public final static int TEXT = 0x1;

		public int mTopSid;
		public boolean mDisable;
		/**禁言类型**/
		public int mType;
		/**被处理者ID */
		public int mUid;
		/**被处理者所在子频道ID */
		public int mSubSid;
		/**操作管理员uid */
		public int mAdmin;
		/**备注，提示信息 */
		public byte[] mReason;
		public SessEvent$SessUInfoKeyVal[] uinfos;


		public ETSessDisableVoiceText(){
			mEvtType = 10041;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mTopSid = popInt();
			mDisable = popBool();
			// mType is popped after the disable flag and is compared against VOICE or TEXT.
			mType = popInt();
			mUid = popInt();
			mSubSid = popInt();
			mAdmin = popInt();
			mReason = popBytes();
			// The trailing user info list uses the same quarter-of-buffer check and the same
			// two-map entry layout as ETPushOnlineUser.
			final int sz = popInt();
			if (sz < 0 || sz > data.length / 4) {
				throw new BufferUnderflowException();
			}
			uinfos = new SessEvent$SessUInfoKeyVal[sz];
			for(int i = 0; i < sz; ++i){
				uinfos[i] = new SessEvent$SessUInfoKeyVal();
				int count = popInt();
				uinfos[i].intVal = new SparseIntArray();
				for(int m = 0; m < count; ++m){
					int k = popInt();
					int v = popInt();
					uinfos[i].intVal.put(k, v);
				}

				count = popInt();
				uinfos[i].strVal = new SparseArray<byte[]>();
				for(int m = 0; m < count; ++m){
					int k = popInt();
					byte[] v = popBytes();
					if(v != null)
						uinfos[i].strVal.put(k, v);
				}
			}	
		}
	}

	/**
	 * Event 10060: a uid and the 64-bit permission mask returned for it.
	 */
	public static class ETSessGetUserPermRes extends SessEvent$ETSessBase {
		public int mUid;
		public long mPermission;

		public ETSessGetUserPermRes(){
			mEvtType = 10060;
		}

		@Override
		public void unmarshall(byte[] data) {		
			super.unmarshall(data);

			mUid = popInt();
			mPermission = popInt64();
		}

		/**
		 * perm is widened to long before the AND, so this is true when any of its bits are set,
		 * not all. For example, with mPermission 0x6, perm 0x4 gives 0x4 and returns true, and
		 * perm 0x9 gives 0 and returns false.
		 */
		public boolean hasPerm(int perm) {
			return (mPermission & perm) != 0;
		}
	}

	/** mainSid, subSid加入结果 */
	public static class ETSessJoinRes extends SessEvent$ETSessBase {	
		public boolean mSuccess;
		public int mErrId;
		public int mRootSid;
		public int mAsid;
		public int mSubSid;

		public ETSessJoinRes(){
			mEvtType = 10001;
		}

		@Override
		public String toString(){
			return "ETSessJoinRes suc:" + mSuccess + ", errId:" + mErrId + ", rootSid:" + mRootSid + ", subSid" + mSubSid;
		}

		@Override
		public void unmarshall(byte[] data) {		
			super.unmarshall(data);
			// The success flag is popped first, ahead of the error id and the three sids.
			mSuccess = popBool();
			mErrId = popInt();
			mRootSid = popInt();
			mAsid = popInt();
			mSubSid = popInt();
		}
	}

	/**
	 * 踢出当前session
	 */
	public static class ETSessKickoff extends SessEvent$ETSessBase {	

		/**被踢原因所属	*/
		/** 无属性 */
		public static final int KICK_OFF 	= 0x0;
		/** 封id */
		public static final int BAN_ID		= 0x1;
		/** 封ip */
		public static final int BAN_IP		= 0x2;
		/** 封PC */
		public static final int BAN_PC		= 0x3;

		/**被踢用户的id	uint32	*/
		public int uid;
		/**被踢原因所在的session的sid	uint32	*/
		public int sid;
		/**执行踢人的管理员ID	uint32	*/
		public int admin;
		/**被踢后加入的subsid	uint32		*/
		public int toCh;
		/**屏蔽秒数	uint32			*/
		public int secs;
		/**被踢或封号的类型	uint32			*/
		public int kickType;
		/**踢人原因	string			*/
		public byte[] reason;

		public ETSessKickoff(){
			mEvtType = 10016;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			uid = popInt();
			sid = popInt();
			admin = popInt();
			toCh = popInt();
			secs = popInt();
			kickType = popInt();
			reason = popBytes();
		}
	}

	/**
	 * 获取到最新的Server ip list push事件
	 */
	public static class ETSessMediaProxyInfo extends SessEvent$ETSessBase {

		 public SessEventWrapper.IPInfo mMediaInfo[]; 
		 public int mRetryTyep;
	     public short mRetryFreq;

		 public ETSessMediaProxyInfo(){
			 mEvtType = 10003;
		 }

		 @Override
		 public String toString(){
			 return "ETSessMediaProxyInfo suc:";
		 }

		 @Override
		 public void unmarshall(byte[] data) {		
			 super.unmarshall(data);

			 // Each proxy entry is an ip int followed by a TCP and a UDP port list from
			 // popShortArray. The count is bounded as in the other list decoders.
			 final int len = popInt();
			 if (len < 0 || len > data.length / 4) {
				 throw new BufferUnderflowException();
			 }
			 mMediaInfo = new SessEventWrapper.IPInfo[len];
			 for(int i = 0; i < len; ++i){
				 mMediaInfo[i] = new SessEventWrapper.IPInfo();
				 mMediaInfo[i].ip = popInt();
				 mMediaInfo[i].tcpPorts = popShortArray();
				 mMediaInfo[i].udpPorts = popShortArray();
			 }

			 // The retry type is popped as an int here, while ETSessVideoProxyInfo pops it as one
			 // byte, so the two layouts cannot share a decoder.
			 mRetryTyep = popInt();
			 mRetryFreq = popShort();
		 }

	}

	/**
	 * 多端登录的踢人响应
	 */
	public static class ETSessMultiKick extends SessEvent$ETSessBase {

		/**被踢人所在的sid	uint32			*/
		public int mSid;
		/**踢人上下文	string			*/
		public byte[] mKickContext;

		public ETSessMultiKick(){
			mEvtType = 10017;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mSid = popInt();
			mKickContext = popBytes();
		}
	}

	/**
	 * 踢人push
	 */
	public static class ETSessMultiKickNtf extends SessEvent$ETSessBase {

		/**踢人或封号的id	uint32			*/
		public int mUid;
		/**被踢人所在的sid	uint32			*/
		public int mSid;
		/**踢入到目标频道subsid			*/
		public int mToCh;
		/**踢入原因	string			*/
		public byte[] mReason;

		public ETSessMultiKickNtf(){
			mEvtType = 10018;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mUid = popInt();
			mSid = popInt();
			mToCh = popInt();
			mReason = popBytes();
		}
	}

	// ---- events with no class of their own; layouts as the SDK sends them ----

	/**
	 * A text message in the channel (event 3). The text travels as UTF-16LE, as TextChatReq and
	 * SvcTextChatReq send it; extInfo holds the sender's extra fields (key 2 role, key 8 the
	 * Base64 ChatExtInfo).
	 */
	public static class ETSessOnText extends SessEvent$ETSessBase {
		public int sid;
		public int uid;
		public String nickname;
		public String text;
		public SparseArray<byte[]> extInfo;

		public ETSessOnText() {
			mEvtType = 3;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			sid = popInt();
			uid = popInt();
			// The nickname uses popString16UTF8, as the base context does, while the text comes
			// from popBytes32, not the popBytes used elsewhere.
			nickname = popString16UTF8();
			try {
				text = new String(popBytes32(), "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				// Falling back to a literal keeps text non-null when decoding fails.
				text = "";
			}
			extInfo = new SparseArray<byte[]>();
			int size = popInt();
			for (int i = 0; i < size; ++i) {
				// Keys are shorts widened to int, and null values from popBytes are stored
				// unchanged.
				short key = popShort();
				extInfo.put(key, popBytes());
			}
		}
	}

	/**
	 * Channel info (event 35).
	 */
	public static class ETonChannelInfo extends SessEvent$ETSessBase {
		/**
		 * There is no unmarshall override, so only the base context, top sid and asid are decoded
		 * and any further payload stays unread.
		 */
		public ETonChannelInfo() {
			mEvtType = 35;
		}
	}

	/**
	 * Service data on the session link (event 36).
	 */
	public static class ETSessSvcData extends SessEvent$ETSessBase {
		/**
		 * Like ETonChannelInfo, decoding stops after the base fields.
		 */
		public ETSessSvcData() {
			mEvtType = 36;
		}
	}

	/**
	 * Video proxy list (event 10004), laid out as SessEventWrapper.ETSessVideoProxyInfo: app id,
	 * the proxies, byte-keyed configs, retry type and retry frequency.
	 */
	public static class ETSessVideoProxyInfo extends SessEvent$ETSessBase {
		public int appId;
		public SessEventWrapper.IPInfo[] mVideoInfo;
		public byte mRetryTyep;
		public short mRetryFreq;
		public SparseIntArray configs;

		public ETSessVideoProxyInfo() {
			mEvtType = 10004;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			// appId comes before the proxy count, which is bounded as in ETSessMediaProxyInfo.
			appId = popInt();
			final int len = popInt();
			if (len < 0 || len > data.length / 4) {
				throw new BufferUnderflowException();
			}
			mVideoInfo = new SessEventWrapper.IPInfo[len];
			for (int i = 0; i < len; ++i) {
				mVideoInfo[i] = new SessEventWrapper.IPInfo();
				mVideoInfo[i].ip = popInt();
				mVideoInfo[i].tcpPorts = popShortArray();
				mVideoInfo[i].udpPorts = popShortArray();
			}
			final int size = popInt();
			configs = new SparseIntArray();
			for (int i = 0; i < size; ++i) {
				// Config keys are single bytes widened to int, so 0x80 to 0xFF become negative
				// keys (byte 0xFF is key -1). A repeated key keeps the last value.
				byte key = popByte();
				configs.put(key, popInt());
			}
			mRetryTyep = popByte();
			mRetryFreq = popShort();
		}
	}

	/**
	 * Online counts (event 10006): the total and the count of each sub channel.
	 */
	public static class ETSessOnlineCount extends SessEvent$ETSessBase {
		public boolean mSuccess;
		public int mTotalCnt;
		public SparseIntArray mSidAndOnLineCntArray;

		public ETSessOnlineCount() {
			mEvtType = 10006;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mSuccess = popBool();
			mTotalCnt = popInt();
			mSidAndOnLineCntArray = new SparseIntArray();
			// Each entry is a sid then its count, and a repeated sid keeps the last count.
			// mTotalCnt is popped separately and is not summed from these entries.
			int size = popInt();
			for (int i = 0; i < size; ++i) {
				int sid = popInt();
				mSidAndOnLineCntArray.put(sid, popInt());
			}
		}
	}

	/**
	 * Channel user info (event 10012).
	 */
	public static class ETSessUInfo extends SessEvent$ETSessBase {
		/**
		 * Inherits the base decoder unchanged, so only the context, top sid and asid are set.
		 */
		public ETSessUInfo() {
			mEvtType = 10012;
		}
	}

	/**
	 * A page of channel user info (event 10013).
	 */
	public static class ETSessUInfoPage extends SessEvent$ETSessBase {
		/**
		 * As with ETSessUInfo, only the base fields are decoded.
		 */
		public ETSessUInfoPage() {
			mEvtType = 10013;
		}
	}

	/**
	 * An admin moved user uid into sub channel pid (event 10014).
	 */
	public static class ETSessTuoRen extends SessEvent$ETSessBase {
		public int uid;
		public int admin;
		public int pid;

		public ETSessTuoRen() {
			mEvtType = 10014;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			uid = popInt();
			admin = popInt();
			pid = popInt();
		}
	}

	/**
	 * Result of sending a text through the service channel (event 10030); reason 0 is success.
	 */
	public static class ETTextChatSvcResultRes extends SessEvent$ETSessBase {
		public int topSid;
		public int sid;
		public int reason;

		public ETTextChatSvcResultRes() {
			mEvtType = 10030;
		}

		@Override
		public String toString() {
			return "ETTextChatSvcResultRes topSid:" + topSid + ", sid:" + sid + ", reason:" + reason;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			topSid = popInt();
			sid = popInt();
			reason = popInt();
		}
	}

	/**
	 * A raw protocol packet for the media side (event 10031).
	 */
	public static class ETSessProtoPacket extends SessEvent$ETSessBase {
		public int uri;
		public byte[] proto;

		public ETSessProtoPacket() {
			mEvtType = 10031;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			uri = popInt();
			// proto is kept as raw bytes from popBytes32 for the caller to parse according to uri.
			proto = popBytes32();
		}
	}

	/**
	 * A user's info in the channel changed (event 10032).
	 */
	public static class ETSessPInfoChanged extends SessEvent$ETSessBase {
		/**
		 * Relies on the base unmarshall alone.
		 */
		public ETSessPInfoChanged() {
			mEvtType = 10032;
		}
	}

	/**
	 * Chat control of one user (event 10040).
	 */
	public static class ETSessUserChatCtrl extends SessEvent$ETSessBase {
		public int mTopSid;
		public int mSubSid;
		public int mUid;
		public boolean mDisableAllText;
		public boolean mDisableText;
		public boolean mDisableVoice;

		public ETSessUserChatCtrl() {
			mEvtType = 10040;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mTopSid = popInt();
			mSubSid = popInt();
			mUid = popInt();
			// The three flags follow the ids in this order: all text, text, voice.
			mDisableAllText = popBool();
			mDisableText = popBool();
			mDisableVoice = popBool();
		}
	}

	/**
	 * Text chat setting of a sub channel (event 10042); status 2 turns chat off.
	 */
	public static class ETSessSetChannelText extends SessEvent$ETSessBase {
		public int mTopSid;
		public int mSubSid;
		public int mStatus;

		public ETSessSetChannelText() {
			mEvtType = 10042;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mTopSid = popInt();
			mSubSid = popInt();
			mStatus = popInt();
		}
	}

	/**
	 * Users allowed (mSet) or no longer allowed to speak in a sub channel (event 10043).
	 */
	public static class ETSessSetUserSpeakable extends SessEvent$ETSessBase {
		public int mTopSid;
		public int mSubSid;
		public boolean mSet;
		public int[] mUids;

		public ETSessSetUserSpeakable() {
			mEvtType = 10043;
		}

		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			mTopSid = popInt();
			mSubSid = popInt();
			mSet = popBool();
			// The uids come from popIntArray, the same helper the app events use.
			mUids = popIntArray();
		}
	}

	/**
	 * Channel members changed (event 10044).
	 */
	public static class ETSessUpdateChanelMember extends SessEvent$ETSessBase {
		/**
		 * Decodes nothing past the base fields.
		 */
		public ETSessUpdateChanelMember() {
			mEvtType = 10044;
		}
	}

	/**
	 * Updating channel info failed (event 10049).
	 */
	public static class EUpdateChInfo extends SessEvent$ETSessBase {
		/**
		 * Decodes nothing past the base fields.
		 */
		public EUpdateChInfo() {
			mEvtType = 10049;
		}
	}

	/**
	 * Sub channel admin list (event 10058).
	 */
	public static class ETSubChAdminList extends SessEvent$ETSessBase {
		/**
		 * Only the base decoder runs for this event.
		 */
		public ETSubChAdminList() {
			mEvtType = 10058;
		}
	}

	/**
	 * A user's permissions changed (event 10061).
	 */
	public static class ETSessUpdateUserPerm extends SessEvent$ETSessBase {
		/**
		 * Only the base decoder runs for this event.
		 */
		public ETSessUpdateUserPerm() {
			mEvtType = 10061;
		}
	}
}
