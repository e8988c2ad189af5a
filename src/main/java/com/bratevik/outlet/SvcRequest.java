/*
 * Holds the module type and four request kinds: subscribe, cancel subscribe, service data and text
 * chat. Each nested request pushes its own fields in a fixed order and then calls the base
 * marshall, which appends the context string. For every class, reqType() and the static rtype give
 * the same code.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import java.io.UnsupportedEncodingException;

public class SvcRequest {
	// 模块类型，供各请求的modType使用
	public static final int mtype = 4;

	/**
	 * 取消订阅的业务，应答消息类型为SvcAck
	 * 
	 * 
	 */
	public static class SvcCancelSubscribeReq extends SvcRequest$SvcBaseReq {

		public SvcCancelSubscribeReq(int[] appids) {
			mAppIds = appids;
		}

		public int[] mAppIds;

		@Override
		public byte[] marshall() {
			// The app ids go out as a single array. Subscribe uses the same layout and differs
			// only in its request type.
			pushIntArray(mAppIds);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return SvcRequest$reqType.SVC_REQ_CANCEL_SUBSCRIBE_SVC;
		}

		public final static int rtype = SvcRequest$reqType.SVC_REQ_CANCEL_SUBSCRIBE_SVC;
	}

	/**
	 * 访问个性服务\出访问服务的请求.
	 * 
	 *
	 */
	public static class SvcDataReq extends SvcRequest$SvcBaseReq {

		public SvcDataReq(int svctype, int sid, int subsid, byte[] udbuf) {
			mSvcType = svctype;
			msid = sid;
			mSubSid = subsid;
			mData = udbuf;

		}

		/**
		 * Shorter form for services that are not tied to a subchannel; the subchannel is written
		 * as 0.
		 */
		public SvcDataReq(int svctype, int sid, byte[] udbuf) {
			mSvcType = svctype;
			msid = sid;
			mSubSid = 0;
			mData = udbuf;

		}

		public int mSvcType;// 应用程序定义的业务类型\业务ID
		public int msid;// 频道ID（当业务类型为频道相关的业务，且上下行总是以频道为标识时，此字段有效）
		public int mSubSid;// 子频道ID（当业务类型为频道相关的业务，且上下行总是以子频道为标识时，此字段也必须正确提供）
		public byte[] mData;

		@Override
		public byte[] marshall() {
			// The three ints come before the data bytes, and the service type comes first.
			pushInt(mSvcType);// 应用程序定义的业务类型
			pushInt(msid);// 频道ID
			pushInt(mSubSid);// 子频道ID
			pushBytes32(mData);// Data串
			return super.marshall();
		}

		@Override
		public int reqType() {
			return SvcRequest$reqType.SVC_REQ_SERVICEDATA;
		}

		public final static int rtype = SvcRequest$reqType.SVC_REQ_SERVICEDATA;

	}

	/**
	 * 增加订阅的业务，应答消息类型为SvcAck
	 * 
	 * 
	 */
	public static class SvcSubscribeReq extends SvcRequest$SvcBaseReq {

		public SvcSubscribeReq(int[] appids) {
			mAppIds = appids;

		}

		@Override
		public byte[] marshall() {
			// Same array encoding as the cancel request.
			pushIntArray(mAppIds);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return SvcRequest$reqType.SVC_REQ_SUBSCRIBE_SVC;
		}

		public int[] mAppIds;
		public final static int rtype = SvcRequest$reqType.SVC_REQ_SUBSCRIBE_SVC;
	};

	public static class SvcTextChatReq extends SvcRequest$SvcBaseReq {

		public SvcTextChatReq(int svctype, int sid, int subsid, int orglen,
				String udbuf) {
			mSvcType = svctype;
			msid = sid;
			mSubSid = subsid;
			mOriginLen = orglen;
			mData = udbuf;
		}

		public int mSvcType;// 应用程序定义的业务类型/业务ID
		public int msid;// 频道ID
		public int mSubSid;// 子频道ID
		/**
		 * Sent exactly as given; marshall never compares it with the length of mData.
		 */
		public int mOriginLen;// 原始传进的数据长度
		public String mData;// utf-16LE编码
		public SparseArray<byte[]> mExtInfo = new SparseArray<byte[]>();
		public SparseArray<byte[]> mExtProps = new SparseArray<byte[]>();

		@Override
		public byte[] marshall() {
			pushInt(mSvcType);// 应用程序定义的业务类型
			pushInt(msid);// 频道ID
			pushInt(mSubSid);// 子频道ID
			pushInt(mOriginLen);// 原始长度
			// Every Java platform must support UTF-16LE, so the catch is not reached in practice.
			// mData must be non-null. For example, "ab" encodes to 4 bytes.
			try {
				pushBytes32(mData.getBytes("UTF-16LE"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}// Data串
			// Both maps are written as a count followed by entries in ascending key order.
			int extInfoSize = mExtInfo.size();
			pushInt(extInfoSize);
			for (int i = 0; i < extInfoSize; ++i) {
				int key = mExtInfo.keyAt(i);
				// Ext-info keys are cut to 16-bit shorts, while ext-prop keys below are written as
				// full ints.
				pushShort((short) key);
				pushBytes(mExtInfo.get(key));
			}

			int extPropsSize = mExtProps.size();
			pushInt(extPropsSize);
			for (int i = 0; i < extPropsSize; ++i) {
				int key = mExtProps.keyAt(i);
				pushInt(key);
				pushBytes(mExtProps.get(key));
			}
			return super.marshall();
		}

		/**
		 * Null values are skipped, and a repeated key overwrites the earlier value.
		 */
		public void setExtInfo(int key, byte[] value) {
			if (value != null) {
				mExtInfo.put(key, value);
			}
		}

		/**
		 * Same rule as setExtInfo, but applied to the int-keyed property map.
		 */
		public void setExtProps(int key, byte[] value) {
			if (value != null) {
				mExtProps.put(key, value);
			}
		}

		@Override
		public int reqType() {
			return SvcRequest$reqType.SVC_REQ_TEXT_CHAT_SERVICE;
		}

		public final static int rtype = SvcRequest$reqType.SVC_REQ_TEXT_CHAT_SERVICE;

		final static public int NEED_BIND_PHONE = 1;
	}
}
