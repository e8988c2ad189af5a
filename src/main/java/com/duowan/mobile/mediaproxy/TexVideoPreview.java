package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.VideoSizeUtils;

/**
 * Texture view that shows the camera preview when CameraClient renders without the GPU filter
 * path (CameraClient is its SurfaceTextureListener). Like YVideoPreview it records the preview
 * sizes, orientation, scale mode and encode size; its screenshot is the view's own bitmap.
 */
public class TexVideoPreview extends TextureView implements VideoPreview {
	Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;

	int mPicWidth = 0;
	int mPicHeight = 0;
	int mSurfaceWidth = 0;
	int mSurfaceHeight = 0;

	YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
	int mRotateAngle = 90;

	VideoSizeUtils.Size mEncodeSize;

	public TexVideoPreview(Context context) {
		super(context);
	}

	@Override
	public Bitmap getPreviewScreenshot() {
		return getBitmap();
	}

	@Override
	public void adjustScale() {
	}

	@Override
	public Constant.ScaleMode getScaleMode() {
		return mScaleMode;
	}

	@Override
	public void setScaleMode(Constant.ScaleMode mode) {
		mScaleMode = mode;
	}

	@Override
	public VideoSizeUtils.Size getVideoEncodeSize() {
		return mEncodeSize;
	}

	@Override
	public void setVideoEncodeSize(VideoSizeUtils.Size videoEncodeSize) {
		mEncodeSize = videoEncodeSize;
	}

	@Override
	public void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean adjust) {
		mOrientationType = type;
		mRotateAngle = rotateAngle;
		if (adjust) {
			adjustScale();
		}
	}

	@Override
	public void setPicSize(int width, int height, int videoWidth, int videoHeight) {
		mPicWidth = width;
		mPicHeight = height;
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		mSurfaceWidth = width;
		mSurfaceHeight = height;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mSurfaceWidth = w;
		mSurfaceHeight = h;
	}
}
