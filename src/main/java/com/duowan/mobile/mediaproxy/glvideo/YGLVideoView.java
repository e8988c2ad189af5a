/*
 * A GLSurfaceView that shows a video stream by forwarding stream linking, scaling, orientation,
 * screenshots and release to a GLVideoRender installed as its renderer, while a PlayNotify
 * receives play state and the play listener. Every constructor runs init, which creates that
 * PlayNotify; linkToStream and setPlayListner use it unguarded, so they should not follow release.
 */
package com.duowan.mobile.mediaproxy.glvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.glvideo.render.soft.GLVideoRender;

/**
 * 描述	: video control view
 */
public class YGLVideoView extends GLSurfaceView implements YSpVideoView{
    private GLVideoRender mVideoRender;
 
    PlayNotify playNotify;

    public YGLVideoView(Context context) {
        super(context);
        init(true);
    }

    public YGLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(true);
    }

	public YGLVideoView(Context context, boolean isSoftRender) {
		super(context);
		init(isSoftRender);
	}
    
    private void init(boolean isSoftRender){
    	   playNotify = new PlayNotify();
           playNotify.Init();

           // GLSurfaceView accepts setRenderer only once, so a repeated init keeps the existing
           // renderer and reinitialises it with the new PlayNotify.
           if(mVideoRender == null){
               // Must come before setRenderer to get an ES 2.0 context.
               setEGLContextClientVersion(2);
               mVideoRender = new GLVideoRender(playNotify, isSoftRender);
               setRenderer(mVideoRender);
           } else {
        	   mVideoRender.init(playNotify, isSoftRender);
           }
    }

    @Override
	public void init(){
    	init(true);
    }
    
    @Override
    public void linkToStream(long streamId, long subStreamId){
    	mVideoRender.linkToStream(streamId, subStreamId);

        // Link ends the current play with false and then stores the new ids; unLinkFromStream
        // passes true.
        playNotify.EndPlay(false);

        playNotify.setVideoIds(streamId, subStreamId);
	}

	@Override
	public void unLinkFromStream(long streamId, long subStreamId) {
		mVideoRender.unLinkFromStream(streamId, subStreamId);

        // playNotify is null after release, so this guard lets unlink follow release.
        if(playNotify != null)
            playNotify.EndPlay(true);
	}

    @Override
    public boolean setScaleMode(Constant.ScaleMode mode) {
        return mVideoRender.setScaleMode(mode);
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mVideoRender.getScaleMode();
    }

    @Override
    public void setOrientation(YSpVideoView.OrientationType type, int degree,
            boolean mirror) {
        mVideoRender.setOrientation(type, degree, mirror);
    }

    @Override
    public Bitmap getVideoScreenshot() {
       return  mVideoRender.getBitmap();
    }

    @Override
    public void release() {
        mVideoRender.release();
        // Clearing the reference makes a second release skip PlayNotify, while mVideoRender is
        // released on each call.
        if(playNotify != null){
            playNotify.Release();
            playNotify = null;
        }
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner playListner) {
        playNotify.setPlayListner(playListner);
    }

    @Override
    public YSpVideoView.ViewType getViewType() {
        return YSpVideoView.ViewType.GLView;
    }

	public RenderFrameBuffer getRenderFrameBuffer() {
		// Guarded for null, unlike the other forwarders.
		return mVideoRender != null ? mVideoRender.getRenderFrameBuffer() : null;
	} 
}
