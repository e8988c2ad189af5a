/*
 * Decodes and shows a video stream inside a TextureView, using its own H.264 or H.265 hardware
 * render instead of a shared decoder. Native methods link the view to a stream, and callers feed
 * encoded frames through PushFrame, which decodes onto a Surface wrapped around the view's
 * SurfaceTexture. InitDecoder needs that surface to exist first. When the texture returns,
 * onSurfaceTextureAvailable rebuilds the decoder from the last stream type and picture size, and
 * destroying the texture releases it. adjustScale fits the picture by setting the view's own
 * rotation and scaleX/scaleY on the UI thread. Synchronized methods keep decoder creation, frame
 * pushes and surface teardown from overlapping.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.mobile.Constant.ScaleMode;
import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.media.H265DecRender;
import com.duowan.mobile.media.HardDecRender;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.MediaVideoImp;

import java.util.concurrent.atomic.AtomicBoolean;


public class YTXVideoView extends TextureView implements TextureView.SurfaceTextureListener , YSpVideoView
   {

	
	HardDecRender mHardDecoder;
	/**
	 * -1 means no stream type has been chosen yet; while it is -1, onSurfaceTextureAvailable does
	 * not rebuild a decoder.
	 */
	int mStreamType = -1 ;
    /**
     * Atomic so IsSurfaceReady can read it without taking the object lock.
     */
    AtomicBoolean  mIsSurfaceOK = new AtomicBoolean(false);
    /**
     * Set by InitDecoder; while either value is 0, adjustScale leaves the view untouched.
     */
    int mPicWidth = 0 , mPicHeight = 0 ;
    int mSurfaceWidth = 0 , mSurfaceHeight = 0;
    Surface mSurface = null;
    ScaleMode mScaleMode = ScaleMode.AspectFit;
    OrientationType mOrientationType = OrientationType.Normal;
    int mRotateAngle = 0;
    PlayNotify mPlayNotify ;

	
	public YTXVideoView(Context context) {
		super(context);
		init();
	}

	public YTXVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YTXVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// 0 = H.264, 1 = H.265
	public static boolean IsDecoderAvailable( int videoFormat ) {
		// Any value other than 0 or 1 is reported as unavailable.
		if( 0 == videoFormat  ) {
			return H264DecRender.IsAvailable();
		} else if( 1 == videoFormat  ) {
			return H265DecRender.IsAvailable();
		} else {
			return false;
		}	
	}
	
	static public native int LoadTest();
	
	@Override
	public void init() {
		// Without the native library, setup stops here: no texture listener is installed and
		// mPlayNotify stays null.
		if( !MediaVideoImp.isInitialized() ) {
			YLog.error(this, "[call] LoadLibarary failed, YTXVideoView.init");
			return;
		} 
		
		setSurfaceTextureListener( this );
		this.setFocusable(true);
		

		try { 
			mPlayNotify = new PlayNotify();
			mPlayNotify.Init();
		} catch( Exception ex ) {
			YLog.error(this, "[call] failed to init notifier");
		}
		
		YLog.info(this, "[call] YTXVideoView.init");  
	}
	
	public void release() {
		if( !MediaVideoImp.isInitialized() ) {
			YLog.error(this, "[call] LoadLibarary failed, YTXVideoView.release"); 
			return;
		} 
		YLog.info(this, "[call] YTXVideoView.release");
		try {
			ReleaseDecoder();
			if( null != mPlayNotify ) {
				mPlayNotify.Release();
				mPlayNotify = null;
			}	
		} catch( Exception ex ) {
			if( null != ex ) {
				YLog.error(this, ex.getMessage());
			}
		}
		
	}

	public boolean IsSurfaceReady() {
		return mIsSurfaceOK.get();
	}
	@Override
	public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface,
			int width, int height) {
		mSurfaceHeight = height;
		mSurfaceWidth = width;
		// A new Surface wraps each texture instance; onSurfaceTextureDestroyed releases it.
		mSurface = new Surface( surface );
		mIsSurfaceOK.set( true );
		// The decoder is rebuilt only if a stream type was set earlier, using the stored picture
		// size.
		if( mStreamType != -1 ) {
			ReInitDecoder();
		}
		adjustScale();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
			int width, int height) {
		mSurfaceHeight = height;
		mSurfaceWidth = width;
		adjustScale();
	}

	@Override
	public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The flag is cleared first so InitDecoder rejects new setups, and the decoder is released
		// before the Surface it renders into.
		mIsSurfaceOK.set( false );
		ReleaseDecoder();
		mSurface.release();
		mSurface = null;
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			
	}
	
	/**
	 * Returns -1 when no decoder exists; a positive result from the decoder fires DrawNotify.
	 */
	public synchronized long PushFrame( byte[] data , long timestamp , boolean isKeyFrame ) {
	      if( mHardDecoder == null ) {
	    	  return -1 ;
	      }
	      long ret = mHardDecoder.PushFrame( mSurface, data, timestamp , isKeyFrame );
	      if( ret > 0 ) {
	    	  mPlayNotify.DrawNotify();
	      }
	      return ret;
	}
	
	

	public synchronized int InitDecoder( int streamType , int picWidth , int picHeight ){
		
	     // On this failure mStreamType is not updated, so a later onSurfaceTextureAvailable will
	     // not create this decoder.
	     if(!mIsSurfaceOK.get()) {
	    	 YLog.error(this, "[call] surface is not OK");
	    	 return -1;
	     }
	     // A type change discards the old decoder; the same type reuses it through reset. For
	     // example, switching from 0 to 1 releases the H.264 render and builds an H.265 one.
	     if( streamType != mStreamType ) {
	    	  ReleaseDecoder();
	      }
	      mStreamType = streamType ;
	      if( mHardDecoder == null ) {
	    	  // Only type 1 selects H.265; every other value, including 0, builds an H.264 render.
	    	  if( mStreamType == 1 ) {
	    		  mHardDecoder = new H265DecRender( mSurface, picWidth , picHeight );
	    	  } else {
	    		  mHardDecoder = new H264DecRender(  mSurface, picWidth , picHeight );
	    	  }
	      } else {
	    	  mHardDecoder.reset(mSurface, picWidth, picHeight);
	      }
	      mPicHeight = picHeight;
	      mPicWidth = picWidth;
	      adjustScale();
	      return 0;
	}
	

	
	public int ReInitDecoder(){
		return InitDecoder( mStreamType , mPicWidth, mPicHeight );
	}
	
	public synchronized int ReleaseDecoder(){
	      if( mHardDecoder != null ) {
	    	  mHardDecoder.release();
	    	 mHardDecoder = null; 
	      }
		return 0;
	}
	
	
	private native int nLinkToStream( long usergroupid,long streamid);
	private native int nUnLinkFromStream( long usergroupid,long streamid);


	@Override
	public void linkToStream(long userGroupId, long streamId) {		
		// Each 64-bit id is logged as its high and low 32-bit halves.
		YLog.info(this, "[call] YTXVideoView.linkToStream groupId %d %d, streamId %d %d" , 
				userGroupId >> 32 , userGroupId & 0xffffffffL ,
				streamId >> 32 , streamId & 0xffffffffL);
		mPlayNotify.EndPlay(false);
		nLinkToStream( userGroupId , streamId );		
		mPlayNotify.setVideoIds(userGroupId, streamId);
	}

	@Override
	public void unLinkFromStream(long userGroupId, long streamId) {
		YLog.info(this, "[call] YTXVideoView.unLinkFromStream groupId %d %d, streamId %d %d" , 
				userGroupId >> 32 , userGroupId & 0xffffffffL ,
				streamId >> 32 , streamId & 0xffffffffL);
		nUnLinkFromStream( userGroupId , streamId );
		if( mPlayNotify != null ) {
			mPlayNotify.EndPlay(true);
		}
		// mStreamType is kept, so a later onSurfaceTextureAvailable rebuilds a decoder of the same
		// type and size.
		ReleaseDecoder();
	}
	
	public void ConfigDone() {
		if( mHardDecoder != null ) {
			mHardDecoder.ConfigDone();
		}
	}
	
	/**
	 * Reports that configuration is needed whenever no decoder exists.
	 */
	public boolean IsNeedConfig() {
		if( mHardDecoder != null ) {
		   return mHardDecoder.IsNeedConfig();
		} else {
			return true;
		}
	}

	@Override
	public ScaleMode getScaleMode() {
		return mScaleMode;
	}

	@Override
	public boolean setScaleMode(ScaleMode scaleMode) {
		mScaleMode = scaleMode;
		adjustScale();
		return true;
	}

	@Override
	public void setOrientation(OrientationType type, int angle, boolean animate) {
		mOrientationType = type;
		mRotateAngle= angle ; 
		// Without animate, the new rotation is only stored and takes effect at the next
		// adjustScale call, such as a size or scale-mode change or InitDecoder.
		if( animate ) {
			this.adjustScale();
		}
	}

	@Override
	public Bitmap getVideoScreenshot() {
		   // Captures the view's content rescaled to the decoded picture size.
		   return this.getBitmap(mPicWidth, mPicHeight);
	}

	@Override
	public void setPlayListner(PlayNotify.PlayListner listener) {
		mPlayNotify.setPlayListner(listener);
		
	}

	@Override
	public void onPause() {	}

	@Override
	public void onResume() {}

	@Override
	public ViewType getViewType() {
		return ViewType.TXView;
	}
	
	void adjustScale() {
		// Posted so it runs on the UI thread; the fields are read when the Runnable runs, not when
		// it is posted.
		this.post(new Runnable(){
			public void run() {
				// Waits until both picture and surface sizes are known, which also avoids dividing
				// by zero.
				if( mPicHeight <= 0 || mPicWidth <= 0 || mSurfaceWidth <= 0 || mSurfaceHeight <= 0 ) {
					return;
				}
				YLog.info(this, "adjustScale: orientationType = " + mOrientationType +
						", scaleMode = " + mScaleMode + 
						", picHeight = %d, picWidth = %d, surfaceHeight = %d, surfaceWidth = %d",
						mPicHeight , mPicWidth , mSurfaceHeight , mSurfaceWidth  );
				float scaleX = 1, scaleY = 1;
				float translateRatioX = 1 , translateRatioY = 1;
				double ratioPic 			= mPicWidth * 1.0 / mPicHeight;
				double ratioSurface 		= mSurfaceWidth * 1.0 / mSurfaceHeight;
				// The view is rotated only for Force, or for Auto when exactly one of picture and
				// surface is portrait; otherwise rotation is reset to 0.
				if( mOrientationType != OrientationType.Force && 
					 (mOrientationType != OrientationType.Auto || 
							 (mPicWidth < mPicHeight) == (mSurfaceWidth < mSurfaceHeight) ) ) {
					setRotation(0);
					ratioSurface = mSurfaceWidth * 1.0 / mSurfaceHeight;
				} else {
					if (mRotateAngle == 0 || mRotateAngle == 180) {
						ratioSurface = mSurfaceWidth * 1.0 / mSurfaceHeight;						
					} else {
						// At 90 or 270 degrees the rotated view's width lies along the surface
						// height. For example, with a 1080x1920 surface, a 1280x720 picture and
						// angle 90, both ratios are 1.778, so AspectFit leaves 1 and 1; the
						// translate ratios then give scaleX 1.778 and scaleY 0.5625, filling the
						// screen.
						ratioSurface = mSurfaceHeight * 1.0 / mSurfaceWidth;
						translateRatioX = mSurfaceHeight*1.0F / mSurfaceWidth;
						translateRatioY = mSurfaceWidth*1.0F / mSurfaceHeight;
					}
					setRotation(mRotateAngle);
				}
				
				// AspectFit shrinks one axis to leave bars, and ClipToBounds enlarges one axis to
				// crop. For a 1280x720 picture (1.778) on a 1080x1080 surface, AspectFit sets
				// scaleY to 0.5625 and ClipToBounds sets scaleX to 1.778. Any other mode keeps
				// both scales at 1, so the picture fills the view.
				if( mScaleMode == ScaleMode.AspectFit ) {					
					if( ratioPic > ratioSurface ) {
						scaleX *= 1;
						scaleY *= (float)( ratioSurface / ratioPic );
					} else {
						scaleX *= (float)( ratioPic / ratioSurface );
						scaleY *= 1;
					}
				} else if( mScaleMode == ScaleMode.ClipToBounds ) {
					if( ratioPic > ratioSurface ) {
						scaleY *= 1;
						scaleX *= (float)( ratioPic / ratioSurface );
					} else {
						scaleY *= (float)( ratioSurface / ratioPic );
						scaleX *= 1;
					}						
				}
				scaleX *= translateRatioX;
				scaleY *= translateRatioY;
				setScaleX(scaleX);
				setScaleY(scaleY);
			}			
		});
	}
	
};
