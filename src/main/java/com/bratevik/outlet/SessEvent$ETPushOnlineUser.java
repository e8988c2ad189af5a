package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.BufferUnderflowException;

public class SessEvent$ETPushOnlineUser extends SessEvent$ETSessBase {
	
	public SessEvent$SessUInfoKeyVal[] updates;
	public int[] removes;

	public SessEvent$ETPushOnlineUser(){
		mEvtType = 10054;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		int len = popInt();		
		// Each update needs at least 4 bytes, so len cannot exceed data.length / 4. The check runs
		// before allocating.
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
				// Null string values are skipped. Int values are always stored.
				if(v != null)
					updates[i].strVal.put(k, v);
			}
		}

		// removes is read only after every update has been consumed.
		removes = popIntArray();
	}
}
