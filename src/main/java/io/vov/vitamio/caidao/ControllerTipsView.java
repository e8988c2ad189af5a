/*
 * Draws tip panels over the player, all inflated from one layout: a loading panel with percentage
 * text, an adjust panel for brightness, volume and seek, a download tip that hides itself after
 * two seconds, and a network-disconnect panel with retry and back clicks. onFinishInflate looks up
 * every panel, so it must run before the show, hide, adjust and text-setting methods, which all
 * dereference those fields. Show methods make a panel visible and set the shared showing flag. The
 * adjust and loading text setters only change text, so callers pair them with showAdjustView or
 * showLoadingView. Disconnect-panel clicks are forwarded to an OnNoNetClickListener.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.vov.vitamio.R;
import io.vov.vitamio.utils.StringUtils;

/**
 * @Description: 自定义的播放器的提示View
 */
public class ControllerTipsView extends RelativeLayout implements View.OnClickListener {

	public static final int MODE_INIT = 0;
	public static final int MODE_ADJUST_PROGRESS = 1;
	public static final int MODE_ADJUST_BRIGHTNESS = 2;
	public static final int MODE_ADJUST_VOLUME = 3;
	public static final int MODE_DOWNLOAD = 4;
	public static final int MODE_LOADING = 5;
	public static final int MODE_PAUSE = 6;
	public static final int MODE_NET_DISCONNECT = 7;

	private LinearLayout mLlytLoading;
	private ProgressBar mPbarLoading;
	private TextView mTvLoading;
	private LinearLayout mIvDownload;
	private TextView iv_download_tips2;
	private RelativeLayout mRlytAdjust;
	private ImageView mIvAdjust;
	private TextView mTvAdjust;
	private RelativeLayout mRlytNoNet;
	private ImageView mIvBack;
	private OnNoNetClickListener mOnNoNetClickListener;
	/**
	 * Set to true by pause and by the showAdjustView, showLoadingView and showNoNetView methods,
	 * and read by isShowing; the hide methods leave it as it is.
	 */
	private boolean showing;
	
	/**
	 * The only message code the handler acts on; other codes fall to the default branch and do
	 * nothing.
	 */
	private final int MSG_DISMISS = 0;
	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, normally
	 * the UI thread, so hideDownloadTips runs there when the delayed message arrives.
	 */
	private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_DISMISS:
                    hideDownloadTips();
                    break;
                default:
                    break;
                }
            }
	};
	/**
	 * Tracks only the disconnect panel, separately from showing; it is set by
	 * showTipsNetDisconnect and cleared by hideNoNetView.
	 */
	private boolean isNoNetViewViewShowing = false;

	public ControllerTipsView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initContentView(context);
	}

	public ControllerTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContentView(context);
	}

	public ControllerTipsView(Context context) {
		super(context);
		initContentView(context);
	}

	/**
	 * 
	 * @Title: initContentView
	 * @Description： 初始化控件
	 * @param context
	 * @return void 返回类型
	 */
	private void initContentView(Context context) {
		// Attaching to this view with true places the layout's children inside this
		// RelativeLayout, and onFinishInflate later looks them up by id.
		LayoutInflater.from(context).inflate(
				R.layout.widget_media_controller_tips, this, true);
	}

	/**
	 * 
	 * @Title: adjustBrightness
	 * @Description： 调节亮度
	 * @param currentBright
	 * @return void 返回类型
	 */
	public void adjustBrightness(int currentBright) {
		// Resource id 0 clears any icon, so the adjust panel shows only text; for example, 45
		// becomes "45%".
		mIvAdjust.setImageResource(0);
		String label = String.valueOf(currentBright) + "%";
		mTvAdjust.setText(label);
	}

	/**
	 * 
	 * @Title: adjustProgress
	 * @Description： 跳转进度
	 * @param position
	 * @param duration
	 * @return void 返回类型
	 */
	public void adjustProgress(long position, long duration) {
		// The position and duration are each formatted by StringUtils.generateTime and joined with
		// " / " to read as "position / duration".
		mIvAdjust.setImageResource(0);
		String label = StringUtils.generateTime(position) + " / "
				+ StringUtils.generateTime(duration);
		mTvAdjust.setText(label);
	}

	/**
	 * 
	 * @Title: adjustVolume
	 * @Description： 调节音量
	 * @param currentVolume
	 * @return void 返回类型
	 */
	public void adjustVolume(int currentVolume) {
		mIvAdjust.setImageResource(0);
		String label = String.valueOf(currentVolume) + "%";
		mTvAdjust.setText(label);
	}

	/**
	 * 
	 * @Title: hideAdjustView
	 * @Description： 隐藏调节
	 * @return void 返回类型
	 */
	public void hideAdjustView() {
		mRlytAdjust.setVisibility(View.GONE);
		// Clears both icon and text so the next show starts empty rather than briefly showing the
		// last value.
		mIvAdjust.setImageDrawable(null);
		mTvAdjust.setText("");
	}
	
	public void hideDownloadTips(){
	    mIvDownload.setVisibility(View.GONE);
	}

	/**
	 * 
	 * @Title: hideLoadingView
	 * @Description： 隐藏loading
	 * @return void 返回类型
	 */
	public void hideLoadingView() {
		mLlytLoading.setVisibility(View.GONE);
		mTvLoading.setText("");
	}
	
	/**
	 * Unlike showNoNetView, this leaves showing unchanged.
	 */
	public void hideNoNetView(){
	    mRlytNoNet.setVisibility(View.GONE);
	    isNoNetViewViewShowing = false;
	}
	
	public boolean isNoNetViewShowing(){
	    return isNoNetViewViewShowing;
	}

	/**
	 * 
	 * @Title: isShowing
	 * @Description： 是否正显示
	 * @return boolean 返回类型
	 */
	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onClick(View v) {
	    int id = v.getId();
	    // A click on the whole disconnect panel counts as retry. Clicks with no listener set are
	    // ignored.
	    if(id == R.id.rlyt_net_disconnect){
	        if(mOnNoNetClickListener != null){
	            mOnNoNetClickListener.onRetryClick(v);
	        }
	    }else if(id == R.id.iv_no_net_back){
            if(mOnNoNetClickListener != null){
                mOnNoNetClickListener.onBackClick(v);
            }
	    }
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups run when this view is itself inflated from XML, after its children exist;
		// the casts fail if the layout uses different view types for these ids.
		mLlytLoading = (LinearLayout) findViewById(R.id.llyt_loading);
		mPbarLoading = (ProgressBar) findViewById(R.id.pBar_loading);
		mTvLoading = (TextView) findViewById(R.id.tv_progress);
		mIvDownload = (LinearLayout) findViewById(R.id.iv_download);
		iv_download_tips2 = (TextView) findViewById(R.id.iv_download_tips2);
		mRlytAdjust = (RelativeLayout) findViewById(R.id.rlyt_adjust);
		mIvAdjust = (ImageView) findViewById(R.id.iv_video_adjust);
		mTvAdjust = (TextView) findViewById(R.id.tv_video_adjust);
		mRlytNoNet = (RelativeLayout) findViewById(R.id.rlyt_net_disconnect);
		mIvBack = (ImageView) findViewById(R.id.iv_no_net_back);
		// This view handles both clicks and dispatches them by id in onClick.
		mRlytNoNet.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
	}

	/**
	 * 
	 * @Title: pause
	 * @Description： 暂停
	 * @return void 返回类型
	 */
	public void pause() {
		showing = true;
	}

	public void setDownloadTips(String tips, String tips2) {
		mIvDownload.setVisibility(View.VISIBLE);
		// The two strings are joined with no separator, and only the second text view is filled.
		iv_download_tips2.setText(tips + tips2);
		// Removing any pending dismiss first restarts the timer: calls at 0 ms and 1500 ms hide
		// the tip at 3500 ms, not at 2000 ms.
		mHandler.removeMessages(MSG_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2000);
	}

	/**
	 * 
	 * @Title: setInitializing
	 * @Description： 设置正初始化
	 * @return void 返回类型
	 */
	public void setInitializing() {
		// Replaces whatever percentage setLoading last wrote into the same text view.
		mTvLoading.setText("初始化播放器");
	}

	/**
	 * 
	 * @Title: setLoading
	 * @Description： 设置进度
	 * @param progress
	 * @return void 返回类型
	 */
	public void setLoading(int progress) {
		// For example, 37 is shown as "37%"; the value is not clamped to 0–100.
		String strProgress = String.valueOf(progress) + "%";
		mTvLoading.setText(strProgress);
	}

	public void setOnNetDisconnectListener(OnNoNetClickListener listener) {
		this.mOnNoNetClickListener = listener;
	}

	/**
	 * 
	 * @Title: showAdjustView
	 * @Description： 显示调节
	 * @return void 返回类型
	 */
	public void showAdjustView() {
		mRlytAdjust.setVisibility(View.VISIBLE);
		showing = true;
	}

	/**
	 * 
	 * @Title: showLoadingView
	 * @Description：显示loading
	 * @return void 返回类型
	 */
	public void showLoadingView() {
		mLlytLoading.setVisibility(View.VISIBLE);
		showing = true;
	}
	
	public void showNoNetView(){
	    // Shows the disconnect panel and also sets showing, whereas calling showTipsNetDisconnect
	    // directly leaves showing untouched.
	    showTipsNetDisconnect();
	    showing = true;
	}

	public void showTipsNetDisconnect() {
		mRlytNoNet.setVisibility(View.VISIBLE);
		isNoNetViewViewShowing = true;
	}
	
	public interface OnNoNetClickListener{
	    void onBackClick(View v);
        void onRetryClick(View v);
	}

}
