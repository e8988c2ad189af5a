/*
 * Shows a shared hardware decoder's output on a TextureView by wrapping its SurfaceTexture in a
 * Surface and passing that Surface to the decoder. linkToStream registers the view with
 * VideoDecoderCenter, and HoldDecoderStaff keeps a weak reference to the decoder returned for the
 * stream id. Texture availability, size changes, scale mode and orientation push the surface,
 * size, rotation, orientation and scale mode to the decoder whenever both exist. Texture
 * destruction and unLinkFromStream detach the PlayNotify and return the Surface through
 * OnSurfaceDestroyed.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.mobile.Constant.ScaleMode;
import com.duowan.mobile.media.HardDecodeWay;
import com.duowan.mobile.media.VideoDecoderCenter;
import com.duowan.mobile.utils.YLog;

import java.lang.ref.WeakReference;


public class YTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener, YLightweightVideoView , YSpVideoView{

	private Surface surface_;
	/**
	 * A weak reference, so this view does not keep the decoder reachable; once it is collected,
	 * the notify methods and getVideoScreenshot do nothing.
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

	
	public YTextureVideoView(Context context) {
		super(context);
		init();
	}

	public YTextureVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YTextureVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public YTextureVideoView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	
	
	private void notifySurfaceToDecoderStaff() {
		// Needs both a linked decoder and a live Surface; values set earlier are stored and sent
		// on the next successful call.
		if ((null != weakHard_) && (null != surface_)) {
			HardDecodeWay hardDecodeWay = weakHard_.get();
			if (null != hardDecodeWay) {
				// The notifier is reattached on every call, since a release sets it to null on the
				// decoder.
				hardDecodeWay.SetPlayNotify(notifier_);
				hardDecodeWay.OnSurfaceChanged(surface_, width_, height_, 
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
				hardDecodeWay.SetPlayNotify(null);
				hardDecodeWay.OnSurfaceDestroyed(surface_);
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
		VideoDecoderCenter.Link(receiveVideoStreamId_, this);
		HoldDecoderStaff();				
	}

	@Override
	public void unLinkFromStream(long userGroupId, long streamId) {		
		// The surface is returned while weakHard_ still points at the decoder, and weakHard_ is
		// cleared afterwards so later notifications are skipped.
		notifyDecoderStaffToReleaseSurface();
		VideoDecoderCenter.Unlink(streamId);
		if (notifier_ != null) {
			notifier_.EndPlay(true);
		}
		weakHard_ = null;
		YLog.info(this, "fastVideo unlinktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// The width and height given here are stored and delivered with the new Surface.
		width_ = width;
		height_ = height;
		// A new Surface wraps each texture; onSurfaceTextureDestroyed releases it.
		surface_ = new Surface(surface);
		notifySurfaceToDecoderStaff();
		YLog.info(this, "fastVideo surfaceCreated streamId = " + receiveVideoStreamId_
		+ ", userGroupId = " + userGroupId);		
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {		
		width_ = width;
		height_ = height;
		notifySurfaceToDecoderStaff();
		// A size change also asks for a redraw after the new size is sent; first availability does
		// not.
		notifySurfaceRedrawToDecoderStaff();
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		YLog.info(this, "fastVideo surfaceDestroyed streamId = " + receiveVideoStreamId_
				   + ", userGroupId = " + userGroupId);
		// The decoder gets the Surface back before it is released and cleared, so later
		// notifications skip until a new texture arrives.
		notifyDecoderStaffToReleaseSurface();
		surface_.release();
		surface_ = null;
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {		
		
	}

	
	public boolean setScaleMode(ScaleMode scaleMode) {
		scaleMode_ = scaleMode;
		notifySurfaceToDecoderStaff();
		return true;
	}
	
	
	/**
	 * animate is ignored; the values go straight to the decoder.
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
		// Looks the decoder up by the stored stream id; if none is found, the previous reference
		// is kept.
		HardDecodeWay hardDecodeWay = VideoDecoderCenter.getDecoderStaff(receiveVideoStreamId_);
		if (null != hardDecodeWay) {
			weakHard_ = new WeakReference<HardDecodeWay>(hardDecodeWay);
			notifySurfaceToDecoderStaff();
		}
	}


	@Override
	public void init() {
		// An exception is logged and swallowed, and notifier_ stays null if PlayNotify failed.
		try { 
			setFocusable(true);
			setSurfaceTextureListener(this);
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
		return ViewType.TXHardView;
	}
	
};
