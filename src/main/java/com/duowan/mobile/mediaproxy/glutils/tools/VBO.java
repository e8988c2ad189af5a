/*
 * Wraps one GLES20 buffer object: the constructor creates and fills it, subBuffer overwrites its
 * start, and delete frees it; each needs a current GL context.
 */
package com.duowan.mobile.mediaproxy.glutils.tools;

import android.opengl.GLES20;

import com.duowan.mobile.mediaproxy.glutils.utils.CatchError;

import java.nio.Buffer;

public class VBO {
	private int mID = -1;

	public VBO(int bufferType, int __size, Buffer __datas, int drawType) {
		int[] buffer = new int[1];
		GLES20.glGenBuffers(1, buffer, 0);
		mID = buffer[0];

		GLES20.glBindBuffer(bufferType, mID);

		GLES20.glBufferData(bufferType, __size, __datas, drawType);

		// Unbinds so later buffer calls on this target leave this buffer alone.
		GLES20.glBindBuffer(bufferType, 0);
		CatchError.catchError("VBO");
	}
	
	public void delete() {
		if (-1 != mID) {
			GLES20.glDeleteBuffers(1, new int[] { mID }, 0);
			CatchError.catchError("deleteVBOBuffer");
			// The reset makes a second delete a no-op.
			mID = -1;
		}
	}
	public int getId(){
		return mID;
	}
	public void subBuffer(int target, int size, Buffer data){
		GLES20.glBindBuffer(target, mID);
		GLES20.glBufferSubData(target, 0, size, data);
		CatchError.catchError("subBuffer");
		GLES20.glBindBuffer(target, 0);
	}
	
}
