package com.bratevik.outlet;

import android.util.SparseArray;

import java.nio.BufferUnderflowException;

/**
 * 获取子频道相关信息
 */
public class SessEvent$ETGetSubChInfoKeyVal extends SessEvent$ETSessBase {
	public SessEvent$ChInfoKeyVal chInfos[];

	public SessEvent$ETGetSubChInfoKeyVal(){
		mEvtType = 10015;
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);

		final int len = popInt();
		// Each entry needs at least a 4-byte count, so len cannot exceed data.length / 4. The
		// check runs before allocating.
		if (len < 0 || len > data.length / 4) {
			throw new BufferUnderflowException();
		}
		chInfos = new SessEvent$ChInfoKeyVal[len];
		for (int i = 0; i < len; ++i) {
			chInfos[i] = new SessEvent$ChInfoKeyVal();
			int sz = popInt();
			chInfos[i].strVal = new SparseArray<byte[]>();
			for (int j = 0; j < sz; ++j) {
				int k = popInt();
				byte[] v = popBytes();
				// Null values are skipped, so getStrVal falls back to INVALID_VALUE for them.
				if(v != null)
					chInfos[i].strVal.put(k, v);
			}
		}
	}
}
