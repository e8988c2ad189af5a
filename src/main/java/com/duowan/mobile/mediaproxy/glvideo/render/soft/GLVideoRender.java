/*
 * Draws video frames into a GLSurfaceView. onSurfaceCreated rebuilds the shader, camera and
 * monitor. onSurfaceChanged sizes the viewport and monitor, then flags a repaint. onDrawFrame
 * pulls the next frame from RenderFrameBuffer, uploads it as RGB or YUV by its format, and reports
 * render smoothness. onDrawFrame uses mCamera and mMonitor unchecked, so surface creation must
 * come first.
 */
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.SmoothnessCounter;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.glutils.tools.Camera;
import com.duowan.mobile.mediaproxy.glutils.utils.CatchError;
import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.IProtoMgr;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLVideoRender
    implements GLSurfaceView.Renderer
{
  Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
  /**
   * Stored so onSurfaceChanged can reapply orientation to a Monitor rebuilt by onSurfaceCreated.
   */
  YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
  int mRotateAngle = 0;
  PlayNotify playNotify;
  private Camera mCamera;
  private RenderFrameBuffer mFrameBuffer;
  private Monitor mMonitor;
  private VideoShader mVideoShader;
  private SmoothnessCounter mSmoothnessCounter = new SmoothnessCounter(5000L);
  /**
   * Set by onSurfaceChanged so the current frame is uploaded again even when render() reports
   * nothing new; cleared after the upload.
   */
  private boolean mNeedRepaint = false;
  private long mUserGroupId = 0L;
  private long mStreamId = 0L;

  public GLVideoRender(PlayNotify playNotify, boolean frameBufferFlag)
  {
    this.playNotify = playNotify;
    this.mFrameBuffer = new RenderFrameBuffer(frameBufferFlag);
  }

  private void GLOESReport()
  {
  }

  /**
   * The monitor goes first because its destroy takes handles from the shader, which must still
   * exist.
   */
  private void destroy()
  {
    if (this.mMonitor != null)
    {
      this.mMonitor.destroy(this.mVideoShader.mPositionHandle, this.mVideoShader.mTextureHandle);
      this.mMonitor = null;
    }
    if (this.mVideoShader != null)
    {
      this.mVideoShader.destroy();
      this.mVideoShader = null;
    }
  }

  /**
   * Needs a current GL context; the shader is built and in use before Monitor takes its attribute
   * handles.
   */
  private void init()
  {
    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    this.mVideoShader = new VideoShader();
    this.mVideoShader.use();
    this.mCamera = new Camera(1.0F, -1.0F, 1.0F, 2.0F * 1.0F, -1.0F);
    this.mMonitor = new Monitor(this.mVideoShader.mPositionHandle, this.mVideoShader.mTextureHandle, 1.0F, -1.0F, 1.0F - 1.0F);
    this.mCamera.setUp();
    GLOESReport();
  }

  /**
   * Returns null when the buffer has no current picture; otherwise copies its RGB565 bytes into a
   * new bitmap of the reported size.
   */
  public Bitmap getBitmap()
  {
    RenderFrameBuffer.RGB565ImageWithNoPadding image = new RenderFrameBuffer.RGB565ImageWithNoPadding();
    if (!this.mFrameBuffer.GetCurrentPictureDataRGB565(image))
      return null;
    Bitmap bitmap = Bitmap.createBitmap(image.mWidth, image.mHeight, Bitmap.Config.RGB_565);
    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.mData));
    return bitmap;
  }

  public RenderFrameBuffer getRenderFrameBuffer()
  {
    return this.mFrameBuffer;
  }

  public Constant.ScaleMode getScaleMode()
  {
    return this.mScaleMode;
  }

  /**
   * Swaps in a new frame buffer; the new one is not linked, while mUserGroupId and mStreamId keep
   * earlier values.
   */
  public void init(PlayNotify playNotify, boolean frameBufferFlag)
  {
    this.playNotify = playNotify;
    this.mFrameBuffer = new RenderFrameBuffer(frameBufferFlag);
  }

  /**
   * The ids are kept for the smoothness report sent from onDrawFrame.
   */
  public void linkToStream(long userGroupId, long streamId)
  {
    this.mUserGroupId = userGroupId;
    this.mStreamId = streamId;
    this.mFrameBuffer.linkToStream(userGroupId, streamId);
  }

  public void onDrawFrame(GL10 gl)
  {
    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT (0x4000 + 0x100), so color and depth are
    // cleared.
    GLES20.glClear(16640);
    boolean rendered = this.mFrameBuffer.render();
    ByteBuffer frame = this.mFrameBuffer.getFrame();
    // Uploads only when a frame exists and is new or a repaint is pending.
    if ((frame != null) && ((rendered) || (this.mNeedRepaint)))
    {
      if (this.playNotify != null)
        this.playNotify.DrawNotify();
      this.mNeedRepaint = false;
      this.mCamera.pressShutter(this.mVideoShader.mMatrixHandle);
      int frameFormat = this.mFrameBuffer.getFrameFormat();
      this.mMonitor.setRenderFormat(this.mVideoShader.mFormat, frameFormat);
      this.mMonitor.updateRenderSizeIfNeed(this.mFrameBuffer.getWidth(), this.mFrameBuffer.getHeight(), this.mFrameBuffer.getPixWidth(), this.mScaleMode);
      // Format 0 uploads with GL_UNSIGNED_BYTE at the Y plane size; 3 uses GL_UNSIGNED_SHORT_5_6_5
      // at frame size; 4 only logs; any other takes the YUV path.
      if (frameFormat == 0)
        this.mMonitor.updateAsRGB(this.mFrameBuffer.getWidthY(), this.mFrameBuffer.getHeightY(), 5121, frame);
      else if (3 == frameFormat)
        this.mMonitor.updateAsRGB(this.mFrameBuffer.getWidth(), this.mFrameBuffer.getHeight(), 33635, frame);
      else if (4 != frameFormat)
        this.mMonitor.updateAsYUV(this.mFrameBuffer);
      else
        YLog.error("GLVideoRender", "UNKNOWN FRAME FORMAT");
      // Wall-clock ms feed the counter; when it returns true, the coefficient is computed, sent
      // with the stream ids, and the counter reset.
      long now = System.currentTimeMillis();
      if (this.mSmoothnessCounter.RenderOneFrame(now))
      {
        double coefficient = this.mSmoothnessCounter.ComputeCoefficientOfVariationAndReset();
        IProtoMgr.instance().getMedia().onCoefficientOfVariationOfRenderInterval(this.mUserGroupId, this.mStreamId, this.mSmoothnessCounter.GetIntervalMilliTs(), coefficient);
      }
    }
    // Runs on every call, even without a new frame, so the last texture is drawn again after the
    // clear.
    this.mMonitor.refresh(this.mVideoShader.mPositionHandle, this.mVideoShader.mTextureHandle, this.mVideoShader.mSampleY, this.mVideoShader.mSampleU, this.mVideoShader.mSampleV);
    CatchError.catchError("onDrawFrame");
  }

  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    YLog.info("GLVideoRender", "surface changed width height " + width + " " + height);
    // Resizes the monitor with the current scale mode and forces the last frame to be uploaded
    // again at the next draw.
    GLES20.glViewport(0, 0, width, height);
    this.mCamera.sharpFocusing(-1.0F, 1.0F);
    this.mMonitor.setSize(width, height, this.mScaleMode);
    this.mMonitor.setOrientation(this.mOrientationType, this.mRotateAngle, true);
    this.mNeedRepaint = true;
  }

  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    YLog.info("GLVideoRender", "surface created");
    // Tearing down first lets a repeated surface creation start from fresh GL objects; the counter
    // reset keeps intervals from spanning it.
    destroy();
    init();
    this.mSmoothnessCounter.ResetToInitialState();
  }

  public void release()
  {
    // Frees only the frame buffer; shader and monitor are released in destroy.
    this.mFrameBuffer.release();
  }

  public void setOrientation(YSpVideoView.OrientationType orientationType, int rotateAngle, boolean updateNow)
  {
    this.mOrientationType = orientationType;
    this.mRotateAngle = rotateAngle;
    // Before the surface exists the monitor is null; the stored values are applied later in
    // onSurfaceChanged.
    if (this.mMonitor != null)
      this.mMonitor.setOrientation(orientationType, rotateAngle, updateNow);
  }

  public boolean setScaleMode(Constant.ScaleMode scaleMode)
  {
    // Takes effect on the next drawn frame via updateRenderSizeIfNeed.
    this.mScaleMode = scaleMode;
    return true;
  }

  public void unLinkFromStream(long userGroupId, long streamId)
  {
    this.mFrameBuffer.unLinkFromStream(userGroupId, streamId);
  }
}
