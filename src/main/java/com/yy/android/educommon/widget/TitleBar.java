/*
 * Builds all its children in code in the constructor. It reads every attribute first, then adds
 * the left button, right button, title and bottom divider to this RelativeLayout. Sizes given in
 * dp or sp go through dp() and sp(), and text sizes are then set in pixels. Click listeners are
 * read when tapped, so they can be set at any time after construction. showLeftText is fixed when
 * the bar is built and filters every later setLeftText call.
 */
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.educommon.R;

/**
 * A screen's title bar: a left button (text with an optional icon, "返回" unless set), the title in
 * the middle, a right button (text or a background image) and a thin line along the bottom. With
 * no left listener, a tap on the left button finishes the activity the bar is in.
 * <p>
 * XML attributes (styleable TitleBar): left_text, left_text_color, left_text_drawable, showLeftText,
 * title_text, title_text_color, title_text_size, right_text, right_text_color, right_text_size,
 * right_drawable, title_divider_color.
 */
public class TitleBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick(View v, TitleBar titleBar);
    }

    public interface OnRightClickListener {
        void onRightClick(View v, TitleBar titleBar);
    }

    /**
     * Colours are ARGB ints; the 0xFF prefix makes them fully opaque.
     */
    private static final int DEFAULT_BACKGROUND = Color.WHITE;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DISABLED_TEXT_COLOR = 0xFFAAAAAA;
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFDDDDDD;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View dividerView;
    private final boolean showLeftText;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr lets a theme style supply defaults that the XML attributes then override.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        String leftText = a.getString(R.styleable.TitleBar_left_text);
        int leftColor = a.getColor(R.styleable.TitleBar_left_text_color, DEFAULT_TEXT_COLOR);
        Drawable leftDrawable = a.getDrawable(R.styleable.TitleBar_left_text_drawable);
        // Final and read only here, so a bar built with showLeftText false never shows left text,
        // whatever setLeftText is given.
        showLeftText = a.getBoolean(R.styleable.TitleBar_showLeftText, true);
        String titleText = a.getString(R.styleable.TitleBar_title_text);
        int titleColor = a.getColor(R.styleable.TitleBar_title_text_color, DEFAULT_TEXT_COLOR);
        // getDimension returns pixels, so the 18sp default goes through sp() to pixels too; with a
        // scaled density of 2 it becomes 36 pixels.
        float titleSize = a.getDimension(R.styleable.TitleBar_title_text_size, sp(18));
        String rightText = a.getString(R.styleable.TitleBar_right_text);
        int rightColor = a.getColor(R.styleable.TitleBar_right_text_color, DEFAULT_TEXT_COLOR);
        // This one size is used for both the left and right buttons.
        float sideSize = a.getDimension(R.styleable.TitleBar_right_text_size, sp(15));
        Drawable rightDrawable = a.getDrawable(R.styleable.TitleBar_right_drawable);
        int dividerColor = a.getColor(R.styleable.TitleBar_title_divider_color, DEFAULT_DIVIDER_COLOR);
        a.recycle();

        // A background set in XML is kept; white is applied only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_BACKGROUND);
        }
        // 12dp of side padding for both buttons; at density 2 that is 24 pixels.
        int padding = dp(12);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setSingleLine();
        leftView.setTextColor(leftColor);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideSize);
        leftView.setCompoundDrawablePadding(dp(4));
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);
        // Goes through setLeftText so that showLeftText also hides the default "返回" text.
        setLeftText(leftText == null ? "返回" : leftText);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the left button finishes the activity only when the bar's
                // context is an Activity; otherwise the tap does nothing.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick(v, TitleBar.this);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setSingleLine();
        // The first matching state set wins. {-state_enabled} matches only a disabled view, which
        // gets grey; the empty set matches everything else, which gets rightColor. Swapping the
        // two would make the button never grey.
        rightView.setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                new int[]{DISABLED_TEXT_COLOR, rightColor}));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideSize);
        rightView.setText(rightText);
        // An image set here replaces the view's background; setRightTextBackground can change it
        // later.
        if (rightDrawable != null) {
            rightView.setBackgroundDrawable(rightDrawable);
        }
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = dp(4);
        // Fixes the height at 32dp, overriding the WRAP_CONTENT passed when the params were built.
        rightParams.height = dp(32);
        // Added before the title so that the title, added later, is drawn above both buttons where
        // they overlap.
        addView(rightView, rightParams);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(v, TitleBar.this);
                }
            }
        });

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setText(titleText);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Keeps 80dp clear on each side for the buttons; a longer title is cut with an ellipsis at
        // its end instead of running under them.
        titleParams.leftMargin = dp(80);
        titleParams.rightMargin = dp(80);
        addView(titleView, titleParams);

        dividerView = new View(context);
        dividerView.setBackgroundColor(dividerColor);
        // The height is 1 pixel, not 1dp, so the line stays one pixel thick at any density.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dividerView, dividerParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Not shown when the bar was built with showLeftText false; the icon stays.
     */
    public void setLeftText(CharSequence text) {
        // With showLeftText false the text is cleared; the compound drawable is separate and
        // stays.
        leftView.setText(showLeftText ? text : null);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightText(int textId) {
        rightView.setText(textId);
    }

    /**
     * Shows the drawable behind the right button, e.g. an icon with no text.
     */
    public void setRightTextBackground(int drawableId) {
        // Replaces any right_drawable from XML.
        rightView.setBackgroundResource(drawableId);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    /**
     * A disabled right button is greyed and ignores taps.
     */
    public void setRightButtonEnable(boolean enable) {
        // Disabled views get no clicks, and the colour list built in the constructor greys the
        // text.
        rightView.setEnabled(enable);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    /**
     * Rounds to the nearest pixel: 12dp at density 1.5 gives 18 pixels.
     */
    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /**
     * Left unrounded because it is used only as a float text size in pixels.
     */
    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }
}
