package com.bratevik.outlet;

import java.nio.BufferUnderflowException;

//获取频道禁言的结果
public class SessEvent$ETGetSubChannelDisableInfoRes extends SessEvent$ETSessBase {

	/** 子频道ID int */
	public int mSubSid;
	/** 按麦用户ID */
	public int[] mDisableVoiceUsers = null;
	/** 禁言用户ID */
	public int[] mDisableTextUsers = null;
	
	
	public SessEvent$ETGetSubChannelDisableInfoRes(){
		mEvtType = 10059;				
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		mSubSid = popInt();

		int len = popInt();
		// Each uid takes 4 bytes, so a count above data.length / 4 cannot fit.
		if (len < 0 || len > data.length / 4) {
			throw new BufferUnderflowException();
		}
		// A zero count leaves the array null rather than empty, so callers must null-check both
		// arrays.
		if(len != 0){
			mDisableVoiceUsers = new int[len];
			for(int i = 0; i < len; ++i){
				mDisableVoiceUsers[i] = popInt();
			}
		}

		len = popInt();
		// The second list is checked the same way, against the whole payload length.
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
