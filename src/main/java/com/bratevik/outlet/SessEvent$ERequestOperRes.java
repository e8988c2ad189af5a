package com.bratevik.outlet;

import android.util.SparseArray;

/**踢人请求返回或通知事件*/
public class SessEvent$ERequestOperRes extends SessEvent$ETSessBase {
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
	 * mProps is created once here, so it accumulates across repeated unmarshall calls.
	 */
	public SessEvent$ERequestOperRes(){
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
		// The count prefixes the key/value pairs. A repeated key keeps the last value. Null values
		// are stored, so get(k) cannot tell a missing key from a null value.
		final int sz = popInt();
		for(int i = 0; i < sz; ++i){
			int k = popInt();
			byte[] v = popBytes();
			mProps.put(k, v);
		}
		// These trail the property list and can only be read after all sz pairs.
		mOperType = popInt();
		mSubOperType = popInt();
	}
}
