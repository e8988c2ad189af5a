/*
 * Decodes one table row from a packet into five maps keyed by column index, one map per value
 * type. Both unmarshall overloads read the same layout: five sections in the fixed order int32,
 * int8, bool, blob, string, each a count followed by that many key/value pairs. The ByteBuffer
 * path parses a header first and the byte-array path does not. RowImpl reads the maps through its
 * typed getters.
 */
package com.bratevik.db.impl;

import android.util.Log;

import com.bratevik.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class RowDataImp extends ProtoPacket {
	public Map<Integer, Integer> mInt32Val;
	public Map<Integer, Byte> mInt8Val;
	public Map<Integer, Boolean> mBoolVal;
	public Map<Integer, String> mStrVal;
	public Map<Integer, byte[]> mBlobVal;

	public RowDataImp(){
		mInt32Val = new HashMap<Integer, Integer>();
		mInt8Val = new HashMap<Integer, Byte>();
		mBoolVal = new HashMap<Integer, Boolean>();
		mStrVal = new HashMap<Integer, String>();
		mBlobVal = new HashMap<Integer, byte[]>();
	}

	@Override
	public void unmarshall(ByteBuffer buffer) {
		super.unmarshall(buffer);
		parseHeader();

		// The section order must match the writer; swapping two loops would misread every value
		// after them.
		int count = popInt();
		for(int i=0; i<count; i++){
			// The key is popped before the value, and a key repeated within a section keeps the
			// last value read.
			mInt32Val.put(popInt(), popInt());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mInt8Val.put(popInt(), popByte());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mBoolVal.put(popInt(), popBool());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mBlobVal.put(popInt(), popBytes());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mStrVal.put(popInt(), popString16UTF8());
		}
	}

	@Override
	public void unmarshall(byte[] data) {
		// An empty array stands for an absent row, so the maps stay empty and RowImpl's getters
		// return their defaults.
		if (data.length == 0) {
			Log.i("YYSDK", "no such row...");
			return;
		}
		super.unmarshall(data);

		int count = popInt();
		for(int i=0; i<count; i++){
			mInt32Val.put(popInt(), popInt());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mInt8Val.put(popInt(), popByte());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mBoolVal.put(popInt(), popBool());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mBlobVal.put(popInt(), popBytes());
		}

		count = popInt();
		for(int i=0; i<count; i++){
			mStrVal.put(popInt(), popString16UTF8());
		}
	}

}
