/*
 * Typed read-only view over a decoded RowDataImp: each getter looks up the column key in the map
 * for its type and returns a fixed default (false, 0 or an empty string) when the key is absent.
 */
package com.bratevik.db.impl;

import com.bratevik.db.IRow;

public class RowImpl implements IRow {
	private RowDataImp  mData;
	public RowImpl(RowDataImp data){
		mData = data;
	}
	@Override
	public void dump() {
		// Blob values are not printed.
		System.out.println(mData.mInt32Val);
		System.out.println(mData.mBoolVal);
		System.out.println(mData.mInt8Val);
		System.out.println(mData.mStrVal);
	}

	@Override
	public byte[] getBlob(int key) {
		if(mData.mBlobVal.containsKey(key)){
			return mData.mBlobVal.get(key);
		}
		// A missing blob yields a one-element array holding 0, not an empty array.
		return new byte[1];
	}

	@Override
	public boolean getBool(int key) {
		if(mData.mBoolVal.containsKey(key)){
			return mData.mBoolVal.get(key);
		}
		return false;
	}

	@Override
	public byte getByte(int key) {
		if(mData.mInt8Val.containsKey(key)){
			return mData.mInt8Val.get(key);
		}
		return 0;
	}

	@Override
	public int getInt32(int key) {
		if(mData.mInt32Val.containsKey(key)){
			return mData.mInt32Val.get(key);
		}
		return 0;
	}

	@Override
	public String getString(int key) {
		if(mData.mStrVal.containsKey(key)){
			return mData.mStrVal.get(key);
		}
		return "";
	}

}
