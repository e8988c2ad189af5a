/*
 * Shows an overlay in which a content view slides in over a black mask that fades up to 70%
 * opacity, and hides both with the reverse animations. setContent must be called first. It
 * installs the content, builds the four animations for the chosen direction and duration, and
 * leaves the view GONE. showContent makes the view visible and starts the slide and fade together,
 * and hideContent starts the reverse pair. The view goes GONE when the mask fade ends. This class
 * listens only to the fade animations, so the animating flag and the end callbacks follow the
 * mask, while the start callbacks fire as soon as the animations are started.
 */
package zaltenex.com.mobileclass.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FilterView extends RelativeLayout implements Animation.AnimationListener {
	private Context context;

    private View contentView;
    private View maskView;

    /**
     * Called on mask taps, but not while an animation runs.
     */
    OnClickListener bgClickListener;

    private TranslateAnimation slideIn, slideOut;
    private AlphaAnimation alphaIn, alphaOut;

    private OnAnimationEndListener endListener;
    private OnAnimationStartListener startListener;

    /**
     * Clamped to at least 100 ms in setContent.
     */
    private int duration;
    
    /**
     * True from construction and after hideContent. It is read when a fade ends to decide whether
     * to set GONE.
     */
    private boolean hidden;
    boolean animating;
    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterView(Context context) {
        super(context);
        initView(context);
    }
    private void initAnimations(int type) {
        // The mask never goes past 0.7 alpha, so whatever lies behind the overlay stays partly
        // visible.
        alphaIn = new AlphaAnimation(0f, 0.7f);
        alphaOut = new AlphaAnimation(0.7f, 0f);

        // With TRANSLATE_TOP_DOWN the content starts one of its own heights below its place (y
        // from 1 to 0) and setContent aligns it to the bottom. With TRANSLATE_BOTTOM_UP it starts
        // one height above (y from -1 to 0). The slide-outs run the same paths in reverse.
        if(type == TRANSLATE_TOP_DOWN) {
            slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        } else if(type == TRANSLATE_BOTTOM_UP) {
            slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        }
        alphaIn.setAnimationListener(this);
        alphaOut.setAnimationListener(this);

        // Fill-after keeps each end state, so the mask stays at 0.7 and the content stays in place
        // until the reverse animation runs.
        alphaIn.setFillAfter(true);
        alphaOut.setFillAfter(true);
        slideIn.setFillAfter(true);
        slideOut.setFillAfter(true);

        alphaIn.setDuration(duration);
        slideIn.setDuration(duration);
        alphaOut.setDuration(duration);
        slideOut.setDuration(duration);
    }

    private void initView(Context context) {
		this.context = context;
        initBackground();
        hidden = true;
	}

    private void alignContentBottom() {
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
    }

    private void initBackground() {
        maskView = new View(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);

        maskView.setBackgroundColor(Color.BLACK);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!animating) {
                    if(bgClickListener != null){
                        bgClickListener.onClick(v);
                    }
                }
            }
        });

        // The mask is added first, so content added later in setContent is drawn above it.
        addView(maskView);
    }

    public static final int TRANSLATE_TOP_DOWN = 1, TRANSLATE_BOTTOM_UP = 0;
    public void setContent(View contentView, int type, int duration) {
        setVisibility(GONE);
        // Any previous content view is removed, so only one content view sits above the mask.
        if(this.contentView != null)
            removeView(this.contentView);

        this.contentView = contentView;

        // Example: 50 becomes 100, and 300 stays 300.
        this.duration = duration<100 ? 100 : duration;

        addView(this.contentView);
        // The animations are rebuilt on every call so they pick up the new direction and duration.
        initAnimations(type);

        if(type == TRANSLATE_TOP_DOWN) {
            alignContentBottom();
        }
    }
    public boolean isAnimating() {
        return animating;
    }


    public void showContent() {
        // Without content, show and hide do nothing, including the listener calls.
        if(this.contentView != null) {
            hidden = false;
            setVisibility(VISIBLE);
            contentView.startAnimation(slideIn);
            maskView.startAnimation(alphaIn);

            if(startListener != null) {
                startListener.onShow(contentView);
            }
        }
    }
	public void hideContent() {
        if(this.contentView != null) {
            hidden = true;
            // The view stays VISIBLE during the slide-out. onAnimationEnd sets it GONE once
            // alphaOut ends.
            contentView.startAnimation(slideOut);
            maskView.startAnimation(alphaOut);

            if(startListener != null) {
                startListener.onHide(contentView);
            }
        }
	}

	public OnAnimationEndListener getOnAnimationEndListener() {
		return endListener;
	}
	public OnAnimationStartListener getOnAnimationStartListener() {
		return startListener;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
        animating = false;
        // hidden is read when a fade ends, not when it started, so the latest show or hide request
        // decides whether the view goes GONE.
        if(hidden) {
            setVisibility(GONE);
        }

        // The identity check tells which fade ended: onShown follows alphaIn and onHidden follows
        // alphaOut.
        if(animation == alphaIn){
          if(endListener != null) {
              endListener.onShown();
          }
        }else if(animation == alphaOut){
              if(endListener != null) {
                  endListener.onHidden();
              }
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
        animating = true;
    }

    public void setFilterBgClickListener(OnClickListener l) {
        bgClickListener = l;
    }
	public void setOnAnimationEndListener(OnAnimationEndListener l) {
		endListener = l;
	}
	public void setOnAnimationStartListener(OnAnimationStartListener l) {
		startListener = l;
	}

    public interface OnAnimationEndListener {

        void onHidden();

        void onShown();
    }

    public interface OnAnimationStartListener {

        void onHide(View contentView);

        void onShow(View contentView);
    }
}
