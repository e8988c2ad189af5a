/*
 * Request to modify extended user info. It keeps icon bytes keyed by type and marshals them as a
 * count followed by key and bytes entries.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class SvcRequest$SvcUInfoExModReq extends SvcRequest$SvcBaseReq {
	public SvcRequest$SvcUInfoExModReq() {

	}

	public SparseArray<byte[]> mType2Icon = new SparseArray<byte[]>();

	@Override
	public byte[] marshall() {
		int cnt = mType2Icon.size();
		pushInt(cnt);
		// SparseArray keeps its keys sorted, so the entries go out in ascending key order.
		for (int i = 0; i < cnt; ++i) {
			int key = mType2Icon.keyAt(i);
			// The key is cut to 16 bits; for example, key 70000 is sent as 4464.
			pushShort((short) key);
			pushBytes(mType2Icon.get(key));
		}
		return super.marshall();
	}

	public void setIcon(int key, byte[] value) {
		// Null values are ignored, and a repeated key replaces the earlier bytes.
		if (value != null) {
			mType2Icon.put(key, value);
		}
	}

	@Override
	public int reqType() {
		return SvcRequest$reqType.SVC_REQ_UINFOEX_MOD;
	}

	public final static int rtype = SvcRequest$reqType.SVC_REQ_UINFOEX_MOD;
}
