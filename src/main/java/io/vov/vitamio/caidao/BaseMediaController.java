/*
 * Turns touch gestures on a media controller view into brightness, volume and seek adjustments.
 * Every touch goes to a GestureDetector: onDown records the starting brightness, volume and
 * playback position, and each later scroll or fling computes a new value from that record and the
 * total distance moved since the press. The first scroll picks what to adjust: horizontal motion
 * seeks, vertical motion on the left half changes brightness, and vertical motion on the right
 * half changes volume. That choice then holds until the next press. Subclasses supply the current
 * position, receive each new value through the abstract callbacks, and set the seek scale through
 * setTotalTime.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

abstract public class BaseMediaController extends RelativeLayout {

    private final int TOUCH_MODE_TAP = 0;
    private final int TOUCH_MODE_ADJUST_BRIGHTNESS = 2;
    private final int TOUCH_MODE_ADJUST_VOLUME = 3;
    private final int TOUCH_MODE_ADJUST_PROGRESS = 4;
    private final float VALVE = 3.0F;
    /**
     * TOUCH_MODE_TAP means nothing has been chosen yet in this gesture; each setter switches to
     * its own mode, so later events in the same gesture keep adjusting the same thing.
     */
    int mTouchMode;
    /**
     * Both are zero until the first onSizeChanged, and the setters divide by them to scale finger
     * distance.
     */
    int mWidth, mHeight;
    private GestureDetector mGestureDetector;
    private BrightnessManager mBrightnessManager;
    private VolumeManager mVolumeManager;
    private int mInitBrightness, mInitVolume, mMaxVolume;
    /**
     * Amount of seek for a swipe across the full width, before the multiplication by 1000; it
     * stays 0 until setTotalTime is called, so seeking then leaves the position unchanged.
     */
    private long mProgressForwardFactor;
    private long mForwardOrBackwardProgress;
    private long mInitProgress;

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown makes mGestureDetector.onTouchEvent report the down event
            // as handled, which keeps the rest of the gesture coming to this view.
            getInitSettingsValue();

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            performClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            performDoubleClick();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Uses the same dispatch as onScroll, so a quick flick applies the final offset of the
            // gesture; in tap mode it chooses the axis by comparing the two velocities.
            if (mTouchMode == TOUCH_MODE_TAP) {
                float xLen = velocityX;
                float yLen = velocityY;
                if (xLen > yLen) {
                    setForwardOrBackwardProgress(e2.getX() - e1.getX());
                } else {
                    if (e1.getX() < mWidth / 2.0) {
                        setBrightness(e2.getY() - e1.getY());
                    } else {
                        setVolume(e2.getY() - e1.getY());
                    }
                }
            } else if (mTouchMode == TOUCH_MODE_ADJUST_BRIGHTNESS) {
                setBrightness(e2.getY() - e1.getY());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_PROGRESS) {
                setForwardOrBackwardProgress(e2.getX() - e1.getX());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_VOLUME) {
                setVolume(e2.getY() - e1.getY());
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: on a 1080-wide view, a mostly vertical drag that starts at x=100 is on the
            // left half, so it adjusts brightness.
            if (mTouchMode == TOUCH_MODE_TAP) {
                float xLen = Math.abs(distanceX);
                float yLen = Math.abs(distanceY);
                // distanceX and distanceY are only the latest step and decide the axis, but the
                // setters get the total offset from e1, the down event, because they work from the
                // values recorded at the press.
                if (xLen > yLen) {
                    setForwardOrBackwardProgress(e2.getX() - e1.getX());
                } else {
                    if (e1.getX() < mWidth / 2.0) {
                        setBrightness(e2.getY() - e1.getY());
                    } else {
                        setVolume(e2.getY() - e1.getY());
                    }
                }
            } else
            if (mTouchMode == TOUCH_MODE_ADJUST_BRIGHTNESS) {
                setBrightness(e2.getY() - e1.getY());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_PROGRESS) {
                setForwardOrBackwardProgress(e2.getX() - e1.getX());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_VOLUME) {
                setVolume(e2.getY() - e1.getY());
            }
            return true;
        }
    };

    public BaseMediaController(Context context) {
        super(context);
        init(context);
    }

    public BaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs on every press, so each gesture starts in tap mode with a zero seek offset and fresh
     * starting values.
     */
    final void getInitSettingsValue() {
        mInitBrightness = mBrightnessManager.getUserBrightness();
        mInitVolume = mVolumeManager.getCurrentVolume();
        mInitProgress = getCurrentProgress();
        mForwardOrBackwardProgress = 0;
        mTouchMode = TOUCH_MODE_TAP;
    }

    abstract protected long getCurrentProgress();

    private void init(Context context) {
        mTouchMode = TOUCH_MODE_TAP;
        mBrightnessManager = new BrightnessManager(context);
        mVolumeManager = VolumeManager.getInstance(context);
        mMaxVolume = mVolumeManager.getMaxVolume();
        mGestureDetector = new GestureDetector(context, simpleOnGestureListener);
    }

    final void setBrightness(float dy) {
        // A swipe over the full height changes brightness by 255; with mHeight 1000 and dy -200
        // (finger moved up), mBrightness is -51, so brightness becomes the starting value plus 51,
        // then it is held within 1 to 255.
        float mBrightness = 255 * dy / mHeight;
        float brightness = mInitBrightness - mBrightness;
        if (brightness > 255) {
            brightness = 255;
        }
        if (brightness < 1) {
            brightness = 1;
        }
        mBrightnessManager.setScreenBrightness(brightness);
        onBrightnessChanged(brightness);
        mTouchMode = TOUCH_MODE_ADJUST_BRIGHTNESS;
    }

    final void setForwardOrBackwardProgress(float dx) {
        // Example: factor 60, dx 540 and width 1080 give 60 * 0.5 * 1000 = 30000 added to
        // mInitProgress; the result is not clamped here.
        mForwardOrBackwardProgress = (long) (mProgressForwardFactor *
                dx / mWidth * 1000) + mInitProgress;
        onProgressChanged(mForwardOrBackwardProgress);
        mTouchMode = TOUCH_MODE_ADJUST_PROGRESS;
    }

    final void setVolume(float dy) {
        // The cast truncates toward zero: max 15, height 1000 and dy -300 give -4, so the volume
        // rises by 4, then it is held within 0 to mMaxVolume.
        int mVolume = (int) (mMaxVolume * dy / mHeight);
        float volume = mInitVolume - mVolume;
        if (volume > mMaxVolume) volume = mMaxVolume;
        if (volume < 0) volume = 0;
        mVolumeManager.setVolume((int) volume);
        onVolumeChanged(volume);
        mTouchMode = TOUCH_MODE_ADJUST_VOLUME;
    }

    /**
     * Puts the system brightness back once the controller is no longer used.
     */
    public void onDestory() {
        mBrightnessManager.restoreSystemBrightness();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These sizes give the scale for finger distances and the midline that separates the
        // brightness and volume areas.
        mWidth = w;
        mHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch is sent only to the gesture detector, and its result is what this view
        // reports as handled.
        return mGestureDetector.onTouchEvent(ev);
    }

    /**
     * Does nothing by default; a subclass overrides it to react to a double tap.
     */
    protected void performDoubleClick() {

    }

    //跳转到指定位置
    abstract protected void seekTo(long pos);

    //改变屏幕亮度
    abstract protected void onBrightnessChanged(float newBrightness);

    //改变目标视频时间
    abstract protected void onProgressChanged(long newPosition);

    abstract protected void onChangeCompleted();

    //改变音量
    abstract protected void onVolumeChanged(float volume);

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
    }

    protected void setTotalTime(long time) {
        // Below one minute the factor is the duration in seconds, so a full-width swipe covers the
        // whole clip (45 s gives 45); otherwise it is 60 times the square root of the minutes (100
        // minutes gives 600).
        float i = (float) (time / 60000.0);
        mProgressForwardFactor = (int) (i < 1 ? time / 1000.0f : 60 * Math.sqrt(i));
    }
}
