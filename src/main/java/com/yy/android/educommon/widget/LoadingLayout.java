/*
 * Inflates its own layout as children, then applies any texts and drawables given as XML
 * attributes, and starts in the loading state. No current state is stored: setState only switches
 * which of the three children is visible. The retry tap and setState are the only ways the state
 * changes from inside this class.
 */
package com.yy.android.educommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.android.educommon.R;

/**
 * Stands in for a screen's content while it loads: a spinner (STATE_LOADING), a network error
 * that retries on tap (STATE_NETWORK_ERROR), or an empty notice (STATE_EMPTY). A tap on the error
 * switches back to loading and calls the listener's onRetry.
 * <p>
 * XML attributes (styleable LoadingLayout): empty_text, empty_drawable, net_error_text,
 * net_error_drawable.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnLoadingLayoutListener {
        void onRetry(LoadingLayout layout);
    }

    public static final int STATE_LOADING = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    private final View progressBar;
    private final TextView networkText;
    private final TextView emptyText;

    private OnLoadingLayoutListener listener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the inflated children directly into this FrameLayout, which is
        // why findViewById on this works just after.
        LayoutInflater.from(context).inflate(R.layout.edu_loading_layout, this, true);
        progressBar = findViewById(R.id.loading_progress_bar);
        networkText = (TextView) findViewById(R.id.loading_network_text);
        emptyText = (TextView) findViewById(R.id.loading_empty_text);

        // Values come from the XML attributes first, then from the style given by defStyleAttr.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, 0);
        CharSequence empty = a.getText(R.styleable.LoadingLayout_empty_text);
        Drawable emptyDrawable = a.getDrawable(R.styleable.LoadingLayout_empty_drawable);
        CharSequence netError = a.getText(R.styleable.LoadingLayout_net_error_text);
        Drawable netErrorDrawable = a.getDrawable(R.styleable.LoadingLayout_net_error_drawable);
        // The values were all copied out above, so the TypedArray can be returned to the pool
        // before they are used.
        a.recycle();

        // A missing attribute leaves the layout's own text or drawable in place.
        if (empty != null) {
            emptyText.setText(empty);
        }
        if (emptyDrawable != null) {
            // The drawable goes in the top slot, so it sits above the text.
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        }
        if (netError != null) {
            networkText.setText(netError);
        }
        if (netErrorDrawable != null) {
            networkText.setCompoundDrawablesWithIntrinsicBounds(null, netErrorDrawable, null, null);
        }
        networkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to loading before calling the listener, so a listener that fails at
                // once can set STATE_NETWORK_ERROR again and that state is the one kept.
                setState(STATE_LOADING);
                if (listener != null) {
                    listener.onRetry(LoadingLayout.this);
                }
            }
        });
        setState(STATE_LOADING);
    }

    /**
     * One of STATE_LOADING, STATE_NETWORK_ERROR, STATE_EMPTY; any other value shows nothing.
     */
    public void setState(int state) {
        // For each valid state exactly one child is visible; each line compares against a single
        // constant.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        networkText.setVisibility(state == STATE_NETWORK_ERROR ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
    }

    public void setLoadingLayoutListener(OnLoadingLayoutListener listener) {
        this.listener = listener;
    }
}
