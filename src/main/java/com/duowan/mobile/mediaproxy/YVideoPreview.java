/*
 * A SurfaceView that stands in for a camera preview. It stores the scale mode, picture size,
 * surface size, orientation, rotation angle and encode size given to its VideoPreview setters, and
 * returns them from its getters. Screenshots come from the CameraClient passed to the constructor.
 * Layout changes arrive through onSizeChanged, which writes the same surface-size fields as
 * setSurfaceSize and then calls adjustScale; setOrientation also calls adjustScale when adjust is
 * true.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.VideoSizeUtils;

public class YVideoPreview extends SurfaceView implements VideoPreview {      
	Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
	
	int mPicWidth = 0;
	int mPicHeight = 0;	
	int mSurfaceWidth = 0;
	int mSurfaceHeight = 0;
	
	YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
	/**
	 * Starts at 90, paired with the Normal orientation, until setOrientation replaces both.
	 */
	int mRotateAngle = 90;
	
	/**
	 * Null until setVideoEncodeSize is called, so getVideoEncodeSize returns null before then.
	 */
	VideoSizeUtils.Size mEncodeSize;	
	CameraClient mCameraClient = null;
	
    public YVideoPreview(Context context, CameraClient camera) {
        super(context);
        mCameraClient = camera;        
    }

	@Override
	public Bitmap getPreviewScreenshot() {
		return mCameraClient.getPreviewScreenshot();
	}
	
	@Override
	public void adjustScale() {
		
	}

	@Override
	public Constant.ScaleMode getScaleMode() {
		return mScaleMode;
	}

	@Override
	public VideoSizeUtils.Size getVideoEncodeSize() {
		return mEncodeSize;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		mSurfaceWidth = w;
        mSurfaceHeight = h;
        adjustScale();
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
	public void setScaleMode(Constant.ScaleMode mode) {
		mScaleMode = mode;
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		mSurfaceWidth = width;
        mSurfaceHeight = height;
	}

	@Override
	public void setVideoEncodeSize(VideoSizeUtils.Size videoEncodeSize) {
		mEncodeSize = videoEncodeSize;
	}
	
}
