package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.BufferUnderflowException;

//禁言返回或通知事件
public class SessEvent$ETSessDisableVoiceText extends SessEvent$ETSessBase {
	/** 禁言类型：禁言或禁麦 **/
	/** 按麦 */
	public final static int VOICE = 0x0;
	/**禁言 */
	public final static int TEXT = 0x1;

	public int mTopSid;
	/**
	 * Set from popBool, read right after the top sid.
	 */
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


	public SessEvent$ETSessDisableVoiceText(){
		mEvtType = 10041;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		mTopSid = popInt();
		mDisable = popBool();
		mType = popInt();
		mUid = popInt();
		mSubSid = popInt();
		mAdmin = popInt();
		mReason = popBytes();
		final int sz = popInt();
		// Each entry needs at least 4 bytes, so sz cannot exceed data.length / 4. The check runs
		// before allocating.
		if (sz < 0 || sz > data.length / 4) {
			throw new BufferUnderflowException();
		}
		uinfos = new SessEvent$SessUInfoKeyVal[sz];
		for(int i = 0; i < sz; ++i){
			uinfos[i] = new SessEvent$SessUInfoKeyVal();
			int a = popInt();
			uinfos[i].intVal = new SparseIntArray();
			for(int m = 0; m < a; ++m){
				int k = popInt();
				int v = popInt();
				uinfos[i].intVal.put(k, v);
			}
			
			a = popInt();
			uinfos[i].strVal = new SparseArray<byte[]>();
			for(int m = 0; m < a; ++m){
				int k = popInt();
				byte[] v = popBytes();
				// Null string values are skipped. Int values are always stored.
				if(v != null)
					uinfos[i].strVal.put(k, v);
			}
		}	
	}
}
