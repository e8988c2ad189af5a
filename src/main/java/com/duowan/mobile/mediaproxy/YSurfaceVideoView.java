/*
 * Connects a SurfaceView's drawing surface to a hardware decoder that is looked up by stream id.
 * linkToStream registers the view with VideoDecoderCenter under the stream id, and
 * HoldDecoderStaff then fetches that stream's decoder and keeps only a weak reference to it.
 * surfaceChanged, setScaleMode and setOrientation push the current surface, size, rotation,
 * orientation and scale mode to the decoder, but only while both a decoder and a holder are
 * present. surfaceDestroyed and unLinkFromStream detach the PlayNotify from the decoder and hand
 * the surface back through OnSurfaceDestroyed.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.Constant.ScaleMode;
import com.duowan.mobile.media.HardDecodeWay;
import com.duowan.mobile.media.VideoDecoderCenter;
import com.duowan.mobile.utils.YLog;

import java.lang.ref.WeakReference;


public class YSurfaceVideoView extends SurfaceView implements  SurfaceHolder.Callback2 , YLightweightVideoView , YSpVideoView{

	private SurfaceHolder surfaceHolder_;
	/**
	 * Held weakly, so this view does not keep the decoder reachable; once it is collected, every
	 * notify method and getVideoScreenshot quietly do nothing.
	 */
	private WeakReference<HardDecodeWay> weakHard_;
	private int width_ = 64;
	private int height_ = 64;
	private long receiveVideoStreamId_;
	private long userGroupId;
	private ScaleMode scaleMode_ = ScaleMode.AspectFit;
	private PlayNotify notifier_;
	private OrientationType orientationType_ = OrientationType.Normal;
	private int rotateAngle_ = 0;

	
	public YSurfaceVideoView(Context context) {
		super(context);
		init();
	}

	public YSurfaceVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YSurfaceVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public YSurfaceVideoView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only logs; the surface first reaches the decoder in surfaceChanged, which the platform
		// calls after creation.
		YLog.info(this, "fastVideo surfaceCreated streamId = " + receiveVideoStreamId_
				   + ", userGroupId = " + userGroupId);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Storing the holder here is what first lets notifySurfaceToDecoderStaff pass its null
		// check.
		surfaceHolder_ = holder;
		width_ = width;
		height_ = height;
		notifySurfaceToDecoderStaff();
		// The redraw request follows the surface update, so it applies to the surface and size
		// just sent.
		notifySurfaceRedrawToDecoderStaff();
	}
	
	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		notifySurfaceRedrawToDecoderStaff();
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		YLog.info(this, "fastVideo surfaceDestroyed streamId = " + receiveVideoStreamId_
				 + ", userGroupId = " + userGroupId);
		// The holder is set first because notifyDecoderStaffToReleaseSurface reads its Surface; it
		// is cleared afterwards so later notifications skip until surfaceChanged runs again.
		surfaceHolder_ = holder;
		notifyDecoderStaffToReleaseSurface();
		surfaceHolder_ = null;
	}
	
	private void notifySurfaceToDecoderStaff() {
		// Values set before linking or before surfaceChanged are only stored here; they are sent
		// with the next successful call.
		if ((null != weakHard_) && (null != surfaceHolder_)) {
			HardDecodeWay hardDecodeWay = weakHard_.get();
			if (null != hardDecodeWay) {
				// The notifier is attached before the surface on every call, so it is restored
				// after a release cleared it.
				hardDecodeWay.SetPlayNotify(notifier_);
				hardDecodeWay.OnSurfaceChanged(surfaceHolder_.getSurface(), width_, height_, 
						               rotateAngle_, orientationType_, scaleMode_);
			}			
		}
	}
	
	private void notifySurfaceRedrawToDecoderStaff() {
		if (weakHard_ != null) {
			HardDecodeWay hardDecodeWay = weakHard_.get();
			if (null != hardDecodeWay) {
				hardDecodeWay.OnSurfaceRedraw();				
			}						
		}
	}

	private void notifyDecoderStaffToReleaseSurface() {
		if (null != weakHard_) {
			HardDecodeWay hardDecodeWay = weakHard_.get();
			if (null != hardDecodeWay) {
				// The notifier is detached even when no holder is present, so an unlinked view's
				// PlayNotify is no longer held by the decoder.
				hardDecodeWay.SetPlayNotify(null);
				if (null != surfaceHolder_) {
					hardDecodeWay.OnSurfaceDestroyed(surfaceHolder_.getSurface());
				}
			}			
		}
	}

	@Override
	public void linkToStream(long userGroupId, long streamId) {
		YLog.info(this, "fastVideo linktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
		notifier_.EndPlay(false);
		this.userGroupId = userGroupId;
		this.receiveVideoStreamId_ = streamId;
		notifier_.setVideoIds(this.userGroupId, receiveVideoStreamId_);
		// The stream id must already be stored, because HoldDecoderStaff looks the decoder up by
		// it; if none exists yet, weakHard_ keeps its previous value.
		VideoDecoderCenter.Link(receiveVideoStreamId_, this);
		HoldDecoderStaff();				
	}

	@Override
	public void unLinkFromStream(long userGroupId, long streamId) {		
		// The surface is released while weakHard_ still points at the decoder; weakHard_ is
		// cleared only afterwards, so later notifications do nothing.
		notifyDecoderStaffToReleaseSurface();
		VideoDecoderCenter.Unlink(streamId);
		if (notifier_ != null) {
			notifier_.EndPlay(true);
		}
		weakHard_ = null;
		YLog.info(this, "fastVideo unlinktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
	}
	
	public boolean setScaleMode(ScaleMode scaleMode) {
		scaleMode_ = scaleMode;
		notifySurfaceToDecoderStaff();
		return true;
	}
	
	/**
	 * animate is ignored here; the values go to the decoder.
	 */
	public void setOrientation(OrientationType type, int angle, boolean animate) {
		orientationType_ = type;
		rotateAngle_ = angle;
		notifySurfaceToDecoderStaff();
	}

	
	@Override
	public Bitmap getVideoScreenshot() {
		if (weakHard_ == null) {
			return null;
		}
		HardDecodeWay hardDecodeWay = weakHard_.get();
		if (null == hardDecodeWay) {
			return null;
		}
		Bitmap bitmap = hardDecodeWay.GetScreenShot();
		return bitmap;
	}

	@Override
	public void setPlayListner(PlayNotify.PlayListner listner) {
		notifier_.setPlayListner(listner);
	}

	@Override
	public void HoldDecoderStaff() {
		HardDecodeWay hardDecodeWay = VideoDecoderCenter.getDecoderStaff(receiveVideoStreamId_);
		if (null != hardDecodeWay) {
			weakHard_ = new WeakReference<HardDecodeWay>(hardDecodeWay);
			notifySurfaceToDecoderStaff();
		}
	}

	@Override
	public void init() {
		// An exception is logged and swallowed so construction continues, and notifier_ stays null
		// if PlayNotify failed.
		try { 
			setFocusable(true);
			getHolder().addCallback(this);
			setBackgroundColor(Color.TRANSPARENT);
			notifier_ = new PlayNotify();
			notifier_.Init();
		} catch( Exception ex ) {
			YLog.error(this, "[call] failed to init notifier");
		}		
	}

	@Override
	public void release() {
		try {
			// The null check makes a second release call do nothing.
			if( null != notifier_ ) {
				notifier_.Release();
				notifier_ = null;
			}			
		} catch( Exception ex ) {
			if( null != ex ) {
				YLog.error(this, ex.getMessage());
			}			
		}
	}

	@Override
	public void onPause() {}
	@Override
	public void onResume() {}

	@Override
	public ScaleMode getScaleMode() {
		return scaleMode_;
	}

	@Override
	public ViewType getViewType() {
		return ViewType.SFHardView;
	}

	
}
