/*
 * Holds singer photo lists keyed by int in a SparseArray; unmarshall ignores src, and toString
 * returns only a fixed label.
 */
package com.yy.event;

import android.util.SparseArray;

import java.util.List;

public class OnSingerPhotoAck extends YYChannelMsgBase {

	public SparseArray<List<String>> mPhotos;

	@Override
	public void unmarshall(byte[] src) {
	}

	@Override
	public YYChannelMessageCode messageCode() {
		return YYChannelMessageCode.MSG_CHANNEL_SINGER_PHOTO_ACK;
	}

	@Override
	public String toString() {
		return "OnSingerPhotoAck";
	}
}
