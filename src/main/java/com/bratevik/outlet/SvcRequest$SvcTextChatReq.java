package com.bratevik.outlet;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;

public class SvcRequest$SvcTextChatReq extends SvcRequest$SvcBaseReq {

	public SvcRequest$SvcTextChatReq(int svctype, int sid, int subsid, int orglen,
			String udbuf) {
		mSvcType = svctype;
		msid = sid;
		mSubSid = subsid;
		// Not computed from udbuf. The caller supplies it, and it is sent unchanged.
		mOriginLen = orglen;
		mData = udbuf;
	}

	public int mSvcType;// 应用程序定义的业务类型/业务ID
	public int msid;// 频道ID
	public int mSubSid;// 子频道ID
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
		try {
			// UTF-16LE is a standard Java charset, so the catch does not run in practice. Example:
			// "ab" encodes to 4 bytes.
			pushBytes32(mData.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}// Data串
		// SparseArray iterates by ascending key, so entries are written sorted by key, not in
		// insertion order.
		int extInfoSize = mExtInfo.size();
		pushInt(extInfoSize);
		for (int i = 0; i < extInfoSize; ++i) {
			int key = mExtInfo.keyAt(i);
			// Keys are cut to 16 bits, so key 70000 is sent as 4464. Props keys below keep the
			// full int.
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
	 * Null values are skipped, so this setter never stores a null.
	 */
	public void setExtInfo(int key, byte[] value) {
		if (value != null) {
			mExtInfo.put(key, value);
		}
	}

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
