/*
 * Base class for the service requests. It reports SvcRequest.mtype as the module type, and each
 * subclass pushes its own fields before this class pushes the context string.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoReq;

/**
 * 所有请求类型的基类，SvcRequest.mtype用于ProtoReq的modType
 * 
 * 
 */
public class SvcRequest$SvcBaseReq extends ProtoReq {

	/**
	 * Context string pushed by marshall; setCtx replaces it and it defaults to empty.
	 */
	protected String mContext = "";

	public void setCtx(String ctx) {
		mContext = ctx;
	}

	@Override
	public int modType() {
		return SvcRequest.mtype;
	}

	@Override
	public byte[] marshall() {
		pushString16(mContext);
		return super.marshall();
	}
}
