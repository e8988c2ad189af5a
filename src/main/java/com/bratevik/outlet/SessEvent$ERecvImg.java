package com.bratevik.outlet;

public class SessEvent$ERecvImg extends SessEvent$ETSessBase {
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

	public SessEvent$ERecvImg() {
		mEvtType = 10053;
	}

	/**
	 * mUniqueSeq is 8 bytes, read after three ints (12 bytes). The two reserve ints follow it.
	 */
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);

		mTopSid = popInt();
		mExecutor = popInt();
		mSubSid = popInt();
		mUniqueSeq = popInt64();
		mReserve1 = popInt();
		mReserve2 = popInt();
		mData = popBytes();
	}
}
