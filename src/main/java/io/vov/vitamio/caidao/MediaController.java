/*
 * A player control overlay drawn over a VideoView that is set with setMediaPlayer. It slides a top
 * and a bottom bar in and out, and shows a seek bar, a clock, a battery level, a speed picker, a
 * video list panel and a lecture panel. Its timed work goes through signalDelayedHandler: show()
 * starts the once-a-second progress loop and schedules auto-hide after 4 seconds, and user actions
 * push that hide back through sendFadeOutMsg. Player callbacks for prepare and buffering drive the
 * center tips view. Brightness, volume and seek gestures from the base class show a popup or the
 * center adjust view. Button clicks go to the host's OnClickListener, whose download and
 * ask-question return codes decide what happens next. The context must be an Activity, and
 * onDestory ends the handler loop.
 */
package io.vov.vitamio.caidao;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import base.IVideoPlayer;

import com.yy.android.educommon.utils.TipUtils;

import io.vov.vitamio.R;
import io.vov.vitamio.utils.AnimationUtils;
import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.BatteryView;
import io.vov.vitamio.widget.SeekBarWindow;
import io.vov.vitamio.widget.VideoView;

import java.util.Calendar;

public class MediaController extends BaseMediaController implements IVideoPlayer.OnBufferStateChangeListener, IVideoPlayer.OnBufferingUpdateListener, IVideoPlayer.OnPreparedListener {
    private final String TAG = "MediaController";
    /**
     * Result codes that OnClickListener.onDownloadClick returns and setCenterDownload turns into a
     * tip. DOWNLOAD_ERROR and any unlisted value show nothing.
     */
    public static final int DOWNLOAD_ERROR=-1;
    public static final int DOWNLOAD_ADD_NEW_DOWNLOAD=0;
    public static final int DOWNLOAD_IS_DOWNLOADING=1;
    public static final int DOWNLOAD_DOWNLOADED=2;
    public static final int DOWNLOAD_TRYLEARN=3;
    public static final int DOWNLOAD_PERMISSION_INSUFFICIENT = 4;

    /**
     * Return codes of onAskQuestionClick. ASK_QUESTION_TRYLEARN stops the ask-question click. Any
     * other value, ASKQUESTION_NORMAL included, pauses playback and notifies the homework
     * listener.
     */
    public static final int ASKQUESTION_NORMAL=0;
    public static final int ASK_QUESTION_TRYLEARN=-1;
    /**
     * 500 ms for the bar slides and the video list panel. The lecture panel uses twice this (1000
     * ms), and hideLectureView resumes playback after this delay.
     */
    private final long DEFAULT_ANIM_DURATION = 500L;
    private Context mContext;

    RelativeLayout mRlytTop, mRlytBottom;

    private LinearLayout mLlytModeClass;

    private TextView mTvTittle, mTvCurrentTime, mTvTotalTime, feedback_btn, mTvTime;

    TextView mTvWatchDocu, mAskQuestionBtn;

    private BatteryView mBatteryView;
    private SeekBar mSbar;
    ImageView mIvBack, mIvDownload, mIvNext;
    private TranslateAnimation mBottomIn, mBottomOut;
    TranslateAnimation mTopIn, mTopOut;
    ObjectAnimator mRightIn, mRightOut, mLeftIn, mLeftOut;

    /**
     * These codes must match the cases in MediaController$SignalDelayedHandler: 2 runs the
     * progress loop, 3 clears the center tips and 1 hides the bars. Code 0,
     * Dismiss_SeekBar_Window, is declared further down.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int HIDE_CENTER_TIPS = 3;
    private static final int DEFAULT_TIMEOUT = 4000;
    public static final int FADE_OUT = 1;

    /**
     * mIsShowing turns true or false as soon as show or hide starts, not when the slide ends.
     * mIsDoingAnimation is true while the top bar is sliding and blocks show and hide. The left
     * and right flags make clicks on the lecture and list buttons do nothing while those panels
     * slide.
     */
    boolean mIsShowing, mIsDoingAnimation, mIsLeftDoingAnimation, mIsRightDoingAnimation;
    /**
     * True while the user drags the seek bar, so the progress loop does not overwrite the thumb
     * position.
     */
    boolean mIsSbarDragging;
    CheckedTextView mChkVideoList;
    private ImageView mChkPlay;
    OnClickListener mMCOnClickListener;
    VideoView mPlayer;
    ListView mLvVideoList;
    AudioManager mAudioManager;
    /**
     * When true, every drag step seeks at once and the music stream is muted during the drag. When
     * false, a single seek is made on release.
     */
    boolean mInstantSeeking;
    /**
     * Flipped by the lecture button. After a show attempt it is set back to isShowingLectureView,
     * so a refused show leaves it false.
     */
    boolean mToWatchDocu;
    /**
     * Duration in milliseconds, refreshed by setTotalTime. The seek bar itself counts whole
     * seconds.
     */
    long mVideoDuration;
    ControllerTipsView mRlytCenter;
    LectureView mLectureView;
    private View mKeyPointsTv;
    private View toolbarDivider1;
    private View toolbarDivider2;
    private View toolbarDivider3;

    private boolean mIsUserOperat = true;
    /**
     * -1 means unset. While the player is paused, any other value is shown as the current position
     * instead of the player's own.
     */
    private long forceShowPosition = -1;

    /**
     * Set by onDestory; the handler's message 2 checks it and stops posting itself.
     */
    boolean destroyed = false;

    /**
     * Posts message 2. Each time the handler processes it, it posts the next one, so one call
     * keeps the refresh going until destroyed is set.
     */
    final void startRefreshSeekBar() {
        this.signalDelayedHandler.sendSignalMessage(this.signalDelayedHandler.obtainMessage(SHOW_PROGRESS));
    }

    private void refreshProgress() {
    }

    /**
     * Restarts the 4-second auto-hide countdown. Any pending hide is removed first, so each user
     * action pushes the hide back to 4 s from now.
     */
    final void sendFadeOutMsg() {
        if (signalDelayedHandler.hasMessages(FADE_OUT)) {
            signalDelayedHandler.removeMessages(FADE_OUT);
        }
        signalDelayedHandler.sendMessageDelayed(signalDelayedHandler.obtainMessage(FADE_OUT), DEFAULT_TIMEOUT);
    }

    /**
     * All three constructors call initView after the superclass constructor.
     */
    public MediaController(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaController(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the layout into this view, builds the bar slide animations, sets the window mode,
     * and creates the popup and the handler that later methods rely on.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.widget_media_controller, this, true);
        mTopIn = AnimationUtils.getTopInAnimation(DEFAULT_ANIM_DURATION);
        mTopOut = AnimationUtils.getTopOutAnimation(DEFAULT_ANIM_DURATION);
        mBottomIn = AnimationUtils.getBottomInAnimation(DEFAULT_ANIM_DURATION);
        mBottomOut = AnimationUtils
                .getBottomOutAnimation(DEFAULT_ANIM_DURATION);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mContext = context;

        // Throws ClassCastException unless the view was created with an Activity context.
        final Activity activity=(Activity)getContext();
        // On Android 12 (S) and later, the status and navigation bars are made translucent. The
        // controller shows itself when the system bars come back, and they are hidden again once
        // the top bar has slid out. Older versions only set the fullscreen flag.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            Window window=activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this runs when no hiding flag is left, that
                    // is, when the system bars have come back.
                    if(i==View.SYSTEM_UI_FLAG_VISIBLE){
                        show();
                    }
                }
            });
            // An Animation holds a single listener, so hide() replaces this one with
            // mAnimationListener. That listener sets the same system UI flags on S and later when
            // the slide ends.
            mTopOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else{
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        seekBarWindow = new SeekBarWindow(context);
        // The controller is passed as both the handler's anchor and the controller whose methods
        // the messages call.
        signalDelayedHandler = new MediaController$SignalDelayedHandler(this, this);
    }

    /**
     * Finds the child views, builds the side-panel animators, labels the speed buttons, selects
     * the 1.0X rate and attaches every listener. The other methods use these fields without null
     * checks, so this must run first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRlytTop = (RelativeLayout) findViewById(R.id.rlyt_controller_top);
        mIvBack = (ImageView) findViewById(R.id.iv_controller_back);
        mIvDownload = (ImageView) findViewById(R.id.iv_controller_download);
        feedback_btn = (TextView) findViewById(R.id.feedback_btn);
        mTvTittle = (TextView) findViewById(R.id.tv_controller_tittle);
        mBatteryView = (BatteryView) findViewById(R.id.iv_battery_view);
        mTvTime = (TextView) findViewById(R.id.tv_controller_time);
        // On S and later, the battery and clock are made INVISIBLE, so they still take up their
        // space in the top bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            mBatteryView.setVisibility(INVISIBLE);
            mTvTime.setVisibility(INVISIBLE);
        }

        video_tips_view = (FrameLayout) findViewById(R.id.video_tips_view);
        mRlytBottom = (RelativeLayout) findViewById(R.id.rlyt_controller_bottom);
        mSbar = (SeekBar) findViewById(R.id.sbar_controller);
        mSbar.setPadding(0, 0, 0, 0);
        mChkPlay = (ImageView) findViewById(R.id.chk_controller_start);
        mIvNext = (ImageView) findViewById(R.id.iv_controller_next);

        mTvCurrentTime = (TextView) findViewById(R.id.tv_controller_current_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_controller_total_time);

        mLlytModeClass = (LinearLayout) findViewById(R.id.llyt_mode_goods);
        mTvWatchDocu = (TextView) findViewById(R.id.tv_controller_watchTxt);
        mAskQuestionBtn = (TextView) findViewById(R.id.tv_controller_ask_question);
        mChkVideoList = (CheckedTextView) findViewById(R.id.chk_controller_videos);
        toolbarDivider1 = findViewById(R.id.toolbar_divider1);
        toolbarDivider2 = findViewById(R.id.toolbar_divider2);
        toolbarDivider3 = findViewById(R.id.toolbar_divider3);
        mKeyPointsTv = findViewById(R.id.tv_key_points);
        mLvVideoList = (ListView) findViewById(R.id.lv_controller_videos);
        mRlytCenter = (ControllerTipsView) findViewById(R.id.rlyt_tips_view);
        mLectureView = (LectureView) findViewById(R.id.rlyt_lacture_view);

        // The right animators slide the video list and the left ones slide the lecture view over
        // 1000 ms. All four share mAnimatorListener, which tells them apart by identity.
        mRightIn = AnimationUtils.getRightInAnimation(mContext, mLvVideoList, DEFAULT_ANIM_DURATION);
        mRightOut = AnimationUtils.getRightOutAnimation(mContext, mLvVideoList, DEFAULT_ANIM_DURATION);
        mRightIn.addListener(mAnimatorListener);
        mRightOut.addListener(mAnimatorListener);

        mLeftIn = AnimationUtils.getLeftInAnimation(mContext, mLectureView, DEFAULT_ANIM_DURATION * 2);
        mLeftOut = AnimationUtils.getLeftOutAnimation(mContext, mLectureView, DEFAULT_ANIM_DURATION * 2);
        mLeftIn.addListener(mAnimatorListener);
        mLeftOut.addListener(mAnimatorListener);

        mSbar.setProgress(0);
        revise_play_speed = findViewById(R.id.revise_play_speed);
        space_line = findViewById(R.id.space_line);
        play_speed_view = findViewById(R.id.play_speed_view);
        play_speed_1 = findViewById(R.id.play_speed_1);
        play_speed_2 = findViewById(R.id.play_speed_2);
        play_speed_3 = findViewById(R.id.play_speed_3);
        play_speed_4 = findViewById(R.id.play_speed_4);
        play_speed_5 = findViewById(R.id.play_speed_5);
        play_speed_6 = findViewById(R.id.play_speed_6);

        // Labels come from rateSelect by index, for example 0.8f gives "0.8X" and 2.0f gives
        // "2.0X".
        play_speed_1.setText(rateSelect[0] + "X");
        play_speed_2.setText(rateSelect[1] + "X");
        play_speed_3.setText(rateSelect[2] + "X");
        play_speed_4.setText(rateSelect[3] + "X");
        play_speed_5.setText(rateSelect[4] + "X");
        play_speed_6.setText(rateSelect[5] + "X");

        // rateSelect[1] is 1.0, so play_speed_2 starts as the selected button, matching the "1.0X"
        // label.
        play_speed_2.setSelected(true);
        currentRateButton = play_speed_2;
        revise_play_speed.setText("1.0X");
        revise_play_speed.setSelected(false);

        setListener();
    }

    /**
     * Returns the controller to its start state for the next video: bars hidden, play icon shown,
     * zero progress, no forced position, empty lecture, and the speed selection back on the 1.0X
     * button. The hide only happens if the bars are showing and not mid-animation.
     */
    public void reset() {
        hide();
        mIsUserOperat = false;
        updatePausePlay(false);
        mSbar.setProgress(0);
        forceShowPosition = -1;
        setLecture("");
        // The old button is deselected before currentRateButton moves, so exactly one speed button
        // stays selected.
        currentRateButton.setSelected(false);
        revise_play_speed.setSelected(false);
        revise_play_speed.setText("1.0X");
        currentRateButton = play_speed_2;
        currentRateButton.setSelected(true);
    }

    /**
     * Runs only when the bars are hidden and the top bar is not animating. It also refreshes the
     * clock, starts the progress loop and schedules auto-hide.
     */
    public void show() {
        if (!mIsShowing && !mIsDoingAnimation) {
            mRlytTop.setVisibility(View.VISIBLE);
            mRlytBottom.setVisibility(View.VISIBLE);
            // Attached again on every show because onAnimationEnd removes it.
            mTopIn.setAnimationListener(mAnimationListener);
            mRlytTop.startAnimation(mTopIn);
            mRlytBottom.startAnimation(mBottomIn);
            mSbar.setEnabled(true);
            updateClock();
            mIsShowing = true;
            startRefreshSeekBar();
            sendFadeOutMsg();
        }
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * The bars stay visible until mTopOut ends, when mAnimationListener sets them to GONE. An open
     * video list is slid out with them, and the speed picker is closed.
     */
    public void hide() {
        if (mIsShowing && !mIsDoingAnimation) {
            mTopOut.setAnimationListener(mAnimationListener);
            mRlytTop.startAnimation(mTopOut);
            mRlytBottom.startAnimation(mBottomOut);
            if (mChkVideoList.isChecked()) {
                mChkVideoList.setChecked(false);
                mRightOut.start();
            }
            mIsShowing = false;
            hideSelectPlaySpeedView();
        }
    }

    /**
     * Toggles the bars and always reports the click as handled. Clicks on the lecture view are
     * routed here too.
     */
    @Override
    public boolean performClick() {
        if (mIsShowing) {
            hide();
        } else {
            show();
        }
        return true;
    }

    /**
     * Removing all callbacks and messages drops every pending message of every code. The destroyed
     * flag also stops a message 2 loop from posting itself again.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        destroyed = true;
        signalDelayedHandler.removeCallbacksAndMessages(null);
        if (mLectureView != null) {
            mLectureView.destroyWebView();
        }
    }

    public void setName(String name) {
        mTvTittle.setText(name);
    }

    /**
     * Reads the duration and seek bar maximum, resets the progress, and matches the play icon to
     * the player. The loop restarts only if the video is playing while the bars are shown. The
     * speed label goes back to 1.0X and the current speed button is deselected.
     */
    @Override
    public void onPrepared(IVideoPlayer player) {
        setTotalTime();
        mSbar.setProgress(0);
        updatePausePlay(player.isPlaying());

        if (player.isPlaying() && mIsShowing) {
            startRefreshSeekBar();
        }

        if (revise_play_speed != null) {
            currentRateButton.setSelected(false);
            revise_play_speed.setText("1.0X");
        }
    }

    /**
     * The hour is not padded but the minute is: 9:05 gives "9:05" and 14:07 gives "14:07".
     */
    private void updateClock() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String time = hour + ":" + (minute >= 10 ? minute : "0" + minute);
        mTvTime.setText(time);
    }

    public void setMCOnClickListener(OnClickListener listener) {
        mMCOnClickListener = listener;
    }


    /**
     * 主动让进度为100%
     */
    public void adjustProgress() {
        if (mSbar != null) {
            mSbar.setProgress(mSbar.getMax());
        }
    }

    public void setPower(int power) {
        mBatteryView.setPower(power);
    }

    /**
     * The seek bar maximum is the duration in whole seconds: 125500 ms gives 125.5 and is cut to
     * 125. The base class always receives mVideoDuration, which keeps its last value when no
     * player is set.
     */
    protected void setTotalTime() {
        if (mPlayer != null) {
            mVideoDuration = mPlayer.getDuration();
            mTvTotalTime.setText(StringUtils.generateTime(mVideoDuration));

            float temp = mVideoDuration / 1000f;
            mSbar.setMax((int) temp);
        }
        super.setTotalTime(mVideoDuration);
    }

    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
    }

    /**
     * Integer division turns milliseconds into the seek bar's seconds, so 61999 ms gives 61. The
     * bar is not updated while hidden.
     */
    private void setSeekBarProgress(long currPosition) {
        if (mIsShowing) {
            mSbar.setProgress((((int) currPosition) / 1000));
        }
    }

    private void setTittle(String tittle) {
        mTvTittle.setText(tittle);
    }

    /**
     * Also closes an open speed picker, so the seek bar becomes visible again.
     */
    private void hideRevisePlaySpeedButton() {
        revise_play_speed.setVisibility(View.GONE);
        hideSelectPlaySpeedView();
    }

    private void showRevisePlaySpeedButton() {
        revise_play_speed.setVisibility(View.VISIBLE);
        revise_play_speed.setSelected(false);
    }


    /**
     * One shared listener handles the toolbar buttons by view id. The play button and the speed
     * buttons have their own listeners.
     */
    private void setListener() {
        mKeyPointsTv.setOnClickListener(mOnClickListener);
        mIvBack.setOnClickListener(mOnClickListener);
        mIvDownload.setOnClickListener(mOnClickListener);
        feedback_btn.setOnClickListener(mOnClickListener);
        mChkPlay.setOnClickListener(mCheckedChangeListener);
        mIvNext.setOnClickListener(mOnClickListener);
        mAskQuestionBtn.setOnClickListener(mOnClickListener);
        mTvWatchDocu.setOnClickListener(mOnClickListener);
        mChkVideoList.setOnClickListener(mOnClickListener);
        mSbar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mLectureView.setLactureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaController.this.performClick();
            }
        });
        play_speed_1.setOnClickListener(playSpeedSelectListener);
        play_speed_2.setOnClickListener(playSpeedSelectListener);
        play_speed_3.setOnClickListener(playSpeedSelectListener);
        play_speed_4.setOnClickListener(playSpeedSelectListener);
        play_speed_5.setOnClickListener(playSpeedSelectListener);
        play_speed_6.setOnClickListener(playSpeedSelectListener);
        revise_play_speed.setOnClickListener(selectPlayPeedClick);
    }

    /**
     * Dispatches toolbar clicks by view id. Most branches do nothing without a host listener.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_controller_back) {
                if (mMCOnClickListener != null) {
                    mMCOnClickListener.onBackClick(mIvBack);
                }
            } else if (id == R.id.iv_controller_download) {
                if (mMCOnClickListener != null) {
                    // The returned code chooses the download tip, and the auto-hide countdown
                    // restarts.
                    int r = mMCOnClickListener.onDownloadClick(mIvDownload);
                    setCenterDownload(r);
                    sendFadeOutMsg();
                }
            } else if (id == R.id.tv_controller_watchTxt) {
                if (mIsLeftDoingAnimation) {
                    return;
                }
                // If showLectureView refuses (no callback, lecture empty or still loading), the
                // flag is set back to false so the next click tries to show the lecture again.
                mToWatchDocu = !mToWatchDocu;
                if (mMCOnClickListener != null) {
                    mMCOnClickListener.onVideoOrTextClick(mTvWatchDocu, mToWatchDocu);
                    if (mToWatchDocu) {
                        showLectureView();
                        mToWatchDocu = isShowingLectureView;
                    } else {
                        hideLectureView();
                    }
                }
            } else if (id == R.id.chk_controller_videos) {
                if (mIsRightDoingAnimation) {
                    return;
                }
                // Checked means the list is open. An open list slides out and auto-hide resumes.
                // Otherwise the list slides in, unless the bars are animating, and the pending
                // hide is removed so the bars stay while the list is open.
                if (mChkVideoList.isChecked()) {
                    mRightOut.start();
                    sendFadeOutMsg();
                } else {
                    if (mIsDoingAnimation) {
                        return;
                    }
                    mLvVideoList.setVisibility(View.VISIBLE);
                    mRightIn.start();
                    signalDelayedHandler.removeMessages(FADE_OUT);
                }
                // The checked state is flipped by hand so it follows whether the list is open.
                mChkVideoList.setChecked(!mChkVideoList.isChecked());
            } else if (id == R.id.iv_controller_next) {
                if (mMCOnClickListener != null) {
                    mMCOnClickListener.onNextClick(mIvNext);
                    sendFadeOutMsg();
                }
            } else if (id == R.id.tv_controller_ask_question) {
                // Without a host listener the question path always goes ahead. With one, a return
                // of ASK_QUESTION_TRYLEARN (-1) skips both the pause and the homework callback.
                if(mMCOnClickListener == null || mMCOnClickListener.onAskQuestionClick(mAskQuestionBtn) != ASK_QUESTION_TRYLEARN) {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                        updatePausePlay(false);
                    }
                    if(paragraphHomeworkListener!=null) {
                        paragraphHomeworkListener.onClickAskQuestion();
                    }
                }
            } else if (id == R.id.tv_key_points) {
                if (mMCOnClickListener != null) {
                    mMCOnClickListener.onKeyPointsBtnClick(v);
                }
            } else if(id==R.id.feedback_btn){
                if(mMCOnClickListener!=null){
                    mMCOnClickListener.onClickFeedback();
                    sendFadeOutMsg();
                }
            }
        }
    };
    /**
     * Set to true when the lecture starts sliding in and to false when it starts sliding out.
     */
    private boolean isShowingLectureView = false;

    public boolean isShowingLectureView() {
        return isShowingLectureView;
    }

    /**
     * Toggles playback from the play button and restarts auto-hide. mPlayer must already be set
     * through setMediaPlayer.
     */
    private View.OnClickListener mCheckedChangeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            sendFadeOutMsg();
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags in instant mode seek here. Seconds map to milliseconds by ratio:
            // progress 30 of max 120 on a 120500 ms video seeks to 0.25 × 120500 = 30125 ms.
            if (fromUser && mInstantSeeking && mPlayer != null) {
                mPlayer.seekTo((long) (mVideoDuration * ((progress * 1.0) / seekBar.getMax())));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The drag flag pauses the loop's thumb updates. Audio is muted in instant mode, and
            // auto-hide is cancelled for the whole drag.
            mIsSbarDragging = true;
            if (mInstantSeeking) {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            if (signalDelayedHandler.hasMessages(FADE_OUT)) {
                signalDelayedHandler.removeMessages(FADE_OUT);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // In non-instant mode the single seek happens on release, using the same ratio as the
            // instant path, and a paused player is started.
            if (!mInstantSeeking && mPlayer != null) {
                mPlayer.seekTo((long) (mVideoDuration * ((seekBar.getProgress() * 1.0) / seekBar.getMax())));
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    mPlayer.start();
                    updatePausePlay(true);
                    sendFadeOutMsg();
                }
            }
            // Unmutes what onStartTrackingTouch muted in instant mode.
            if (mInstantSeeking) {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            // The flag is cleared before the loop restarts, so the next tick reads the player
            // position again.
            mIsSbarDragging = false;
            startRefreshSeekBar();
            sendFadeOutMsg();
        }
    };

    /**
     * Tracks only the top bar's animations; the bottom bar uses the same duration. When the
     * slide-out ends, both bars are set to GONE, and on S and later the system bars are hidden.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(mTopIn)
                    || animation.equals(mTopOut)) {
                mIsDoingAnimation = true;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(mTopIn)
                    || animation.equals(mTopOut)) {
                // Detached here; show and hide attach it again before each run.
                animation.setAnimationListener(null);
                mIsDoingAnimation = false;
                if (animation.equals(mTopOut)) {
                    mRlytBottom.clearAnimation();
                    mRlytBottom.setVisibility(View.GONE);
                    mRlytTop.clearAnimation();
                    mRlytTop.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }
            }
        }
    };
    /**
     * Shared by the four side-panel animators. It recognises them by equals and keeps the left and
     * right busy flags up to date.
     */
    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            if (animation.equals(mRightIn) || animation.equals(mRightOut)) {
                mIsRightDoingAnimation = true;
            } else if (animation.equals(mLeftIn) || animation.equals(mLeftOut)) {
                // The lecture view is made visible at the start of both of its slides, so it is
                // drawn while sliding out too.
                mLectureView.setVisibility(View.VISIBLE);
                mIsLeftDoingAnimation = true;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation.equals(mRightIn) || animation.equals(mRightOut)) {
                mIsRightDoingAnimation = false;
                if (animation.equals(mRightOut)) {
                    mLvVideoList.setVisibility(View.GONE);
                }
            } else if (animation.equals(mLeftIn)) {
                // Once the lecture has slid in, the bars are hidden.
                hide();
                mIsLeftDoingAnimation = false;
            } else if (animation.equals(mLeftOut)) {
                mIsLeftDoingAnimation = false;
                mLectureView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Posts message 3 at once. If the center view is showing, that hides its loading view,
     * download tips and adjust view.
     */
    public void setVideoPlayerInitialized() {
        if (mRlytCenter != null) {
            signalDelayedHandler.sendEmptyMessage(HIDE_CENTER_TIPS);
        }
    }

    public void setVideoPlayerInitializing() {
        if (mRlytCenter != null) {
            // A pending clear is removed so it cannot hide the loading view that is shown next.
            signalDelayedHandler.removeMessages(HIDE_CENTER_TIPS);
            mRlytCenter.showLoadingView();
            mRlytCenter.setInitializing();
        }
    }

    @Override
    public void onBufferStart() {
        setTipsLoading();
    }

    /**
     * When buffering ends, the loading view is hidden and the progress loop is restarted.
     */
    @Override
    public void onBufferEnd() {
        if (mRlytCenter != null) {
            mRlytCenter.hideLoadingView();
            startRefreshSeekBar();
        }
    }

    @Override
    public void onBufferingUpdate(IVideoPlayer mp, final int percent) {
        if (mRlytCenter != null) {
        	mRlytCenter.setLoading(percent);
        }
    }

    /**
     * Clears the other tips, cancels any pending clear, and shows the loading view at 0 percent.
     */
    public void setTipsLoading() {
        if (mRlytCenter != null) {
            mRlytCenter.hideAdjustView();
            mRlytCenter.hideDownloadTips();
            mRlytCenter.hideNoNetView();
            signalDelayedHandler.removeMessages(HIDE_CENTER_TIPS);
            mRlytCenter.showLoadingView();
            mRlytCenter.setLoading(0);
        }
    }

    public void setTipsNoNet() {
        mRlytCenter.showNoNetView();
    }

    public void setTipsNoNetListener(ControllerTipsView.OnNoNetClickListener listener) {
        mRlytCenter.setOnNetDisconnectListener(listener);
    }

    public ControllerTipsView getTipsView() {
        return mRlytCenter;
    }

    public ListView getLv() {
        return mLvVideoList;
    }

    /**
     * Milliseconds from the player, or 0 when no player is set.
     */
    protected long getCurrentProgress() {
        if (mPlayer == null)
            return 0;
        return mPlayer.getCurrentPosition();
    }

    protected void seekTo(long position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    /**
     * Toggles playback before calling the base class; mPlayer must already be set.
     */
    protected void performDoubleClick() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        super.performDoubleClick();
    }

    /**
     * Shows the pause icon while playing and the play icon while paused.
     */
    public void updatePausePlay(boolean playing) {
        if (mChkPlay != null) {
            if (playing) {
                mChkPlay.setImageResource(R.drawable.selector_controller_pause);
            } else {
                mChkPlay.setImageResource(R.drawable.selector_controller_play);
            }
            mIsUserOperat = false;
        }
    }

    public void sendUpdataProgressMsg() {
        startRefreshSeekBar();
    }

    /**
     * Returns 0 and changes nothing when no player is set or the user is dragging. While paused, a
     * forced position takes the place of the player's own position. Each tick also refreshes the
     * total time, so a late duration is picked up. The handler uses the returned milliseconds to
     * time the next tick.
     */
    public long updateSeekBarProgress() {
        long position = 0;
        if (mPlayer == null || mIsSbarDragging) {
            return position;
        }
        if (mPlayer.isPlaying()) {
            position = mPlayer.getCurrentPosition();
        } else if (forceShowPosition != -1) {
            position = forceShowPosition;
        } else {
            position = mPlayer.getCurrentPosition();
        }
        if (mSbar != null) {
            setSeekBarProgress(position);
        }
        mTvCurrentTime.setText(StringUtils.generateTime(position));
        setTotalTime();
        return position;
    }

    public void setParagraphHomeworkListener(ParagraphHomeworkListener listener) {
        paragraphHomeworkListener = listener;
    }

    ParagraphHomeworkListener paragraphHomeworkListener;

    /**
     * Index i holds the rate of button play_speed_{i+1}. The button labels are read from it only
     * once, in onFinishInflate.
     */
    public static float[] rateSelect = {0.8f, 1.0f, 1.2f, 1.3f, 1.5f, 2.0f};
    /**
     * Moves the selection to the clicked button, maps its id to a rate (1.0 if no id matches),
     * tells the listener, and updates the label. The picker stays open.
     */
    private View.OnClickListener playSpeedSelectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            v.setSelected(true);
            currentRateButton.setSelected(false);
            currentRateButton = (Button) v;
            float rate = 1.0f;

            int id = v.getId();
            if (id == R.id.play_speed_1) {
                rate = rateSelect[0];
            } else if (id == R.id.play_speed_2) {
                rate = rateSelect[1];
            } else if (id == R.id.play_speed_3) {
                rate = rateSelect[2];
            } else if (id == R.id.play_speed_4) {
                rate = rateSelect[3];
            } else if (id == R.id.play_speed_5) {
                rate = rateSelect[4];
            } else if (id == R.id.play_speed_6) {
                rate = rateSelect[5];
            }
            if (onPlaySpeedChangeListener != null) {
                onPlaySpeedChangeListener.onPlaySpeedChange(rate);
            }
            // For example, 1.5f gives "1.5X" and 2.0f gives "2.0X".
            revise_play_speed.setText(rate + "X");
        }
    };
    private Button play_speed_1;
    private Button play_speed_2;
    private Button play_speed_3;
    private Button play_speed_4;
    private Button play_speed_5;
    private Button play_speed_6;
    private View play_speed_view;
    private View space_line;
    Button revise_play_speed;
    Button currentRateButton;

    /**
     * The speed button's selected state records whether the picker is open, so each click toggles
     * it. Auto-hide restarts as well.
     */
    private View.OnClickListener selectPlayPeedClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            sendFadeOutMsg();
            if (revise_play_speed.isSelected()) {
                hideSelectPlaySpeedView();
            } else {
                showSelectPlaySpeedView();
            }
        }
    };

    /**
     * The picker takes the seek bar's place; INVISIBLE keeps the seek bar's layout space.
     */
    final void showSelectPlaySpeedView() {
        revise_play_speed.setSelected(true);
        play_speed_view.setVisibility(View.VISIBLE);
        space_line.setVisibility(View.VISIBLE);
        mSbar.setVisibility(INVISIBLE);

    }

    final void hideSelectPlaySpeedView() {
        revise_play_speed.setSelected(false);
        play_speed_view.setVisibility(View.GONE);
        space_line.setVisibility(View.GONE);
        mSbar.setVisibility(VISIBLE);
    }

    /**
     * Does nothing before inflation, while revise_play_speed is still null.
     */
    public void setChangePlaySpeedAvailable(boolean canRevise) {
        if (revise_play_speed != null) {
            if (canRevise) {
                showRevisePlaySpeedButton();
            } else {
                hideRevisePlaySpeedButton();
            }
        }
    }

    public void setLectureCallback(LectureCallback mLectureCallback) {
        this.lectureCallback = mLectureCallback;
    }

    private LectureCallback lectureCallback;


    public void setLecture(String html) {
        if (mLectureView != null) {
            mLectureView.setContentHtml(html);
        }
    }

    public void setLecture(String baseCssUrl, String html) {
        if (mLectureView != null) {
            mLectureView.setContentHtml(baseCssUrl, html);
        }
    }

    /**
     * Maps a download result to the center tip. DOWNLOAD_ERROR and unknown codes leave the tips
     * unchanged.
     */
    final void setCenterDownload(int r) {
        switch (r) {
            case DOWNLOAD_ADD_NEW_DOWNLOAD:
                mRlytCenter.setDownloadTips("成功加入下载队列\n",getResources().getString(R.string.downlaod_tips2));
                break;
            case DOWNLOAD_IS_DOWNLOADING:
                mRlytCenter.setDownloadTips("视频正在下载中\n",getResources().getString(R.string.downlaod_tips1));
                break;
            case DOWNLOAD_DOWNLOADED:
                mRlytCenter.setDownloadTips("视频已下载完毕\n",getResources().getString(R.string.downlaod_tips2));
                break;
            case DOWNLOAD_TRYLEARN:
                mRlytCenter.setDownloadTips("无法进行下载\n",getResources().getString(R.string.trying_player_lesson_download_notice));
                break;
            case DOWNLOAD_PERMISSION_INSUFFICIENT:
                mRlytCenter.setDownloadTips("无法进行下载\n", getResources().getString(R.string.lesson_permission_insufficient_download_notice));
                break;

        }
    }

    /**
     * 显示讲义
     */
    public void showLectureView() {
        // Does nothing without a callback. A null lecture shows a loading tip, or for the VLC
        // player the no-lecture tip. An empty lecture shows the no-lecture tip. Otherwise, if the
        // panel is hidden, the lecture is loaded, the button label changes, the panel slides in
        // and playback pauses.
        if (lectureCallback != null) {
            if (lectureCallback.getLectureContent() != null) {
                if (TextUtils.isEmpty(lectureCallback.getLectureContent())) {
                    TipUtils.showTip(getContext(), "亲，本视频暂无讲义哦");
                    return;
                }
                if (mLectureView.getVisibility() != View.VISIBLE) {
                    isShowingLectureView = true;
                    lectureCallback.onLoadLecture();
                    mTvWatchDocu.setText("看视频");
                    mLeftIn.start();
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                        updatePausePlay(false);
                    }
                }
            } else {
                if (!mPlayer.isVLCPlayer()) {
                    TipUtils.showTip(getContext(), "亲，讲义正在加载中，请稍候");
                } else {
                    TipUtils.showTip(getContext(), "亲，本视频暂无讲义哦");
                }
            }
        }
    }

    /**
     * Runs only while the panel is visible. Playback resumes 500 ms later if still paused, which
     * is halfway through the 1000 ms slide-out.
     */
    public void hideLectureView() {
        if (mLectureView.getVisibility() == View.VISIBLE) {
            isShowingLectureView = false;
            mTvWatchDocu.setText("看讲义");
            mLeftOut.start();
            sendFadeOutMsg();
            mLectureView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        mPlayer.start();
                        updatePausePlay(true);
                    }
                }
            }, DEFAULT_ANIM_DURATION);
        }
    }

    /**
     * Each toolbar button is hidden and shown together with the divider beside it.
     */
    public void hidePlayListBtn() {
        toolbarDivider2.setVisibility(GONE);
        mChkVideoList.setVisibility(GONE);
    }

    public void showPlayListBtn() {
        toolbarDivider2.setVisibility(VISIBLE);
        mChkVideoList.setVisibility(VISIBLE);
    }

    public void hideLlyModeView() {
        mLlytModeClass.setVisibility(GONE);
    }

    public void hideQuestionBtn() {
        toolbarDivider1.setVisibility(GONE);
        mAskQuestionBtn.setVisibility(GONE);
    }

    public void showQuestionBtn() {
        toolbarDivider1.setVisibility(VISIBLE);
        mAskQuestionBtn.setVisibility(VISIBLE);
    }

    public void hideDownloadIcon() {
        mIvDownload.setVisibility(GONE);
    }

    /**
     * Passing false leaves the icon as it is; use hideDownloadIcon to hide it.
     */
    public void showDownloadIcon(boolean enabled) {
        if (enabled) {
            mIvDownload.setVisibility(VISIBLE);
        }
    }

    public void hideKeyPointsBtn() {
        mKeyPointsTv.setVisibility(GONE);
        toolbarDivider3.setVisibility(GONE);
    }

    public void showKeyPointsBtn() {
        mKeyPointsTv.setVisibility(VISIBLE);
        toolbarDivider3.setVisibility(VISIBLE);
    }

    public void showNextBtn() {
        mIvNext.setVisibility(VISIBLE);
    }

    public void hideNextBtn() {
        mIvNext.setVisibility(GONE);
    }

    /**
     * Pass -1 to clear. It is used only while the player is paused.
     */
    public void setForceShowPosition(long position) {
        forceShowPosition = position;
    }

    public void setInstantSeeking(boolean instantSeeking) {
        mInstantSeeking = instantSeeking;
    }

    @Override
    protected void onBrightnessChanged(float mBrightness) {
        if (mRlytCenter != null) {
        	// Brightness on a 0 to 255 scale becomes a percentage: 128 gives 50.2, shown as 50.
        	int percent = Math.round((Math.round((mBrightness / 255.0f) * 100)));
            seekBarWindow.setIcon(R.drawable.icon_bright);
            seekBarWindow.setTitle("亮度");
            seekBarWindow.setProgress(percent);
            showSeekBarWindow();
        }
    }

    @Override
    protected void onVolumeChanged(float volume) {
        if (mRlytCenter != null) {
        	int maxVolume = VolumeManager.getInstance(mContext).getMaxVolume();
        	// The volume is a float, so the division keeps its fraction: 7 of 15 gives 46.7, shown
        	// as 47. A result of 0 shows the silence icon.
        	int percent = Math.round((Math.round((volume / maxVolume) * 100)));
            if (percent == 0) {
                seekBarWindow.setIcon(R.drawable.icon_silence);
            } else{
                seekBarWindow.setIcon(R.drawable.icon_voice);
            }
            seekBarWindow.setTitle("音量");
            seekBarWindow.setProgress(percent);
            showSeekBarWindow();
        }
    }

    /**
     * Clamps the gesture position to 0 through the duration, so 130000 on a 120000 ms video
     * becomes 120000. The seek, the adjust view and the delayed tip clear only happen when the
     * center view exists.
     */
    @Override
    protected void onProgressChanged(long progress) {
        if (mPlayer != null) {
            if (progress > mPlayer.getDuration()) {
                progress = mPlayer.getDuration();
            }
            if (progress < 0) {
                progress = 0;
            }
            setSeekBarProgress(progress);
            if (mRlytCenter != null) {
            	mRlytCenter.showAdjustView();
            	mRlytCenter.adjustProgress(progress, mPlayer.getDuration());
            	seekTo(progress);
            	onChangeCompleted();
            }
        }
    }

    private SeekBarWindow seekBarWindow;
    MediaController$SignalDelayedHandler signalDelayedHandler;

    @Override
    protected void onChangeCompleted() {
        // Clears the center tips 500 ms from now.
        signalDelayedHandler.sendEmptyMessageDelayed(HIDE_CENTER_TIPS, 500);
    }

    private void showSeekBarWindow() {

        // Shows the popup centered on this view; message 0 dismisses it after 1000 ms.
        seekBarWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        signalDelayedHandler.sendSignalMessageDelayed(signalDelayedHandler.obtainMessage(Dismiss_SeekBar_Window), 1000);
    }

    private static final int Dismiss_SeekBar_Window = 0;

    /**
     * Dismisses only while this view is attached to a window.
     */
    final void dismissSeekBarWindow() {
        if (getWindowToken() != null) {
            seekBarWindow.dismiss();
        }
    }

    public FrameLayout getVideoTipsView() {
        return video_tips_view;
    }

    FrameLayout video_tips_view;
    MediaController$OnPlaySpeedChangeListener onPlaySpeedChangeListener = null;

    public void setOnPlaySpeedChangeListener(MediaController$OnPlaySpeedChangeListener onPlaySpeedChangeListener) {
        this.onPlaySpeedChangeListener = onPlaySpeedChangeListener;
    }

    /**
     * Host callbacks for toolbar clicks. onDownloadClick returns one of the DOWNLOAD_ codes, and
     * onAskQuestionClick returns ASKQUESTION_NORMAL or ASK_QUESTION_TRYLEARN.
     */
    public interface OnClickListener {
        void onBackClick(View view);

        void onBuyClick(View view);

        void onClickFeedback();

        int onDownloadClick(View view);

        void onKeyPointsBtnClick(View view);

        void onNextClick(View view);

        void onVideoOrTextClick(View view, boolean toWatchDocu);
        int onAskQuestionClick(View view);
    }

    /**
     * Supplies the lecture: getLectureContent is null while it is still loading and empty when
     * there is none; onLoadLecture is called as the lecture panel opens.
     */
    public interface LectureCallback {
        String getLectureContent();

        void onLoadLecture();
    }

    /**
     * judeShowParagraphHomework is called on every progress tick, and onClickAskQuestion after the
     * ask-question button pauses playback.
     */
    public interface ParagraphHomeworkListener {
        void judeShowParagraphHomework();

        void onClickAskQuestion();
    }
}
