package com.bratevik.outlet;

import android.util.SparseArray;

import java.nio.BufferUnderflowException;

/**
 * 获取公聊频道每个子频道的keyval事件
 */
public class SessEvent$ETGetChInfoKeyVal extends SessEvent$ETSessBase {
	public SessEvent$ChInfoKeyVal chInfos[];
	
	public SessEvent$ETGetChInfoKeyVal(){
		mEvtType = 10011;				
	}

	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);

		final int len = popInt();		
		// Each entry needs at least a 4-byte count, so for example a 100-byte payload allows at
		// most 25 entries. This rejects negative or oversized counts before the array is
		// allocated.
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
