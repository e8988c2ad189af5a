/*
 * The setters store each part in a field and then call updateViews, which copies all fields into
 * the inflated views. Before onCreate inflates the layout, the view fields are null and
 * updateViews returns at once. Only the onCreate call, run when the dialog is first shown, applies
 * parts set earlier, such as those Builder.create passes in. Button listeners and autoDismiss are
 * read at tap time, so they can be changed while the dialog is showing. Builder carries no custom
 * view or auto-dismiss setting; set those on the dialog it returns.
 */
package com.yy.android.educommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.android.educommon.R;

/**
 * The app's dialog: a title, a message or a custom view, and up to three buttons (left, middle,
 * right) below them. Only the parts that were given are shown. A button tap calls its listener
 * with the button's which (BUTTON_NEGATIVE for left, BUTTON_NEUTRAL for middle, BUTTON_POSITIVE for
 * right) and then dismisses the dialog, unless setAutoDismiss(false) was called.
 */
public class CommonDialog extends Dialog {

    /**
     * which is one of DialogInterface.BUTTON_NEGATIVE, BUTTON_NEUTRAL or BUTTON_POSITIVE, matching
     * left, middle and right.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, int which);
    }

    private CharSequence title;
    private CharSequence message;
    private View customView;
    private CharSequence leftText;
    private CharSequence middleText;
    private CharSequence rightText;
    private OnButtonClickListener leftListener;
    private OnButtonClickListener middleListener;
    private OnButtonClickListener rightListener;
    /**
     * Read at each tap, so a change made while the dialog is showing applies to the next tap.
     */
    private boolean autoDismiss = true;

    /**
     * These stay null until onCreate; updateViews uses titleView being null to tell that the
     * layout is not inflated yet.
     */
    private TextView titleView;
    private View scrollView;
    private TextView messageView;
    private View customPanel;
    private FrameLayout customContainer;
    private View divider;
    private View bottomPanel;
    private TextView leftButton;
    private TextView middleButton;
    private TextView rightButton;
    private View leftDivider;
    private View rightDivider;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edu_common_dialog);
        titleView = (TextView) findViewById(R.id.common_dialog_tv_title);
        scrollView = findViewById(R.id.common_dialog_scrollview);
        messageView = (TextView) findViewById(R.id.common_dialog_tv_message);
        customPanel = findViewById(R.id.common_dialog_custom_panel);
        customContainer = (FrameLayout) findViewById(R.id.common_dialog_custom);
        divider = findViewById(R.id.common_dialog_divider);
        bottomPanel = findViewById(R.id.common_dialog_bottom_panel);
        leftButton = (TextView) findViewById(R.id.comment_dialog_left_button);
        middleButton = (TextView) findViewById(R.id.common_dialog_middle_button);
        rightButton = (TextView) findViewById(R.id.comment_dialog_right_button);
        leftDivider = findViewById(R.id.common_divider_left);
        rightDivider = findViewById(R.id.common_divider_right);

        // Each click handler keeps only its which constant; ButtonClick looks up the matching
        // listener field when tapped, so listeners set later still take effect.
        leftButton.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_NEGATIVE));
        middleButton.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_NEUTRAL));
        rightButton.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_POSITIVE));
        // Earlier setter calls returned early in updateViews, so this is where parts set before
        // showing reach the views.
        updateViews();
    }

    /**
     * Does not call super, so the text goes only to the layout's title view; the window has no
     * title feature anyway.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        updateViews();
    }

    @Override
    public void setTitle(int titleId) {
        // getText throws Resources.NotFoundException for an id that does not exist.
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        updateViews();
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    /**
     * Shown below the message.
     */
    public void setCustomView(View view) {
        // Only the reference is kept here; updateViews moves the view into the dialog's container,
        // or drops it when null.
        this.customView = view;
        updateViews();
    }

    public void setLeftButtonText(CharSequence text) {
        leftText = text;
        updateViews();
    }

    public void setMiddleButtonText(CharSequence text) {
        middleText = text;
        updateViews();
    }

    public void setRightButtonText(CharSequence text) {
        rightText = text;
        updateViews();
    }

    public void setLeftButtonListener(OnButtonClickListener listener) {
        leftListener = listener;
    }

    public void setMiddleButtonListener(OnButtonClickListener listener) {
        middleListener = listener;
    }

    public void setRightButtonListener(OnButtonClickListener listener) {
        rightListener = listener;
    }

    /**
     * The cancel button is the left one.
     */
    public void setCancelText(CharSequence text) {
        setLeftButtonText(text);
    }

    /**
     * The confirm button is the right one.
     */
    public void setConfirmText(CharSequence text) {
        setRightButtonText(text);
    }

    public void setOnConfirmClickListener(OnButtonClickListener listener) {
        setRightButtonListener(listener);
    }

    /**
     * With false, a button tap leaves the dialog open; the listener dismisses it.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Called again after every change; does nothing before the views exist.
     */
    private void updateViews() {
        // onCreate assigns all view fields together, so this one check covers every view used
        // below.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        // Both null and "" hide the title, so setTitle("") removes it from the dialog.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        messageView.setText(message);
        // The whole scroll view is hidden, not only the text, so an empty message takes up no
        // space.
        scrollView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // Cleared on every update so that a replaced or cleared custom view does not stay. The
        // same view is then added again.
        customContainer.removeAllViews();
        if (customView != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached from any earlier parent first.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            customContainer.addView(customView);
        }
        customPanel.setVisibility(customView == null ? View.GONE : View.VISIBLE);

        boolean left = showButton(leftButton, leftText);
        boolean middle = showButton(middleButton, middleText);
        boolean right = showButton(rightButton, rightText);
        // Dividers appear only between visible neighbours. For example, with only left and right
        // set, left is true, middle is false and right is true, so the left divider shows and the
        // right one stays gone.
        leftDivider.setVisibility(left && (middle || right) ? View.VISIBLE : View.GONE);
        rightDivider.setVisibility(middle && right ? View.VISIBLE : View.GONE);
        boolean anyButton = left || middle || right;
        // With no button text at all, both the button row and the line above it are hidden.
        bottomPanel.setVisibility(anyButton ? View.VISIBLE : View.GONE);
        divider.setVisibility(anyButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text even when hiding the button, so stale text never remains. Returns whether the
     * button is visible so the caller can lay out dividers.
     */
    private static boolean showButton(TextView button, CharSequence text) {
        button.setText(text);
        boolean shown = !TextUtils.isEmpty(text);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    private class ButtonClick implements View.OnClickListener {
        private final int which;

        ButtonClick(int which) {
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            OnButtonClickListener listener;
            // Only the three constants from onCreate are ever stored, so default stands for
            // BUTTON_POSITIVE, the right button.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    listener = leftListener;
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    listener = middleListener;
                    break;
                default:
                    listener = rightListener;
                    break;
            }
            // A button with text but no listener still closes the dialog when autoDismiss is true.
            if (listener != null) {
                listener.onButtonClick(CommonDialog.this, which);
            }
            // dismiss runs after the listener, so the listener sees the dialog still showing; with
            // autoDismiss false, the listener must dismiss it itself.
            if (autoDismiss) {
                dismiss();
            }
        }
    }

    /**
     * Collects the parts, then builds the dialog. Negative is the left button and positive the
     * right one.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence middleText;
        private CharSequence rightText;
        private OnButtonClickListener leftListener;
        private OnButtonClickListener middleListener;
        private OnButtonClickListener rightListener;
        /**
         * True by default, like Dialog's own default.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setLeftButton(CharSequence text, OnButtonClickListener listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public Builder setLeftButton(int textId, OnButtonClickListener listener) {
            return setLeftButton(context.getText(textId), listener);
        }

        public Builder setMiddleButton(CharSequence text, OnButtonClickListener listener) {
            middleText = text;
            middleListener = listener;
            return this;
        }

        public Builder setMiddleButton(int textId, OnButtonClickListener listener) {
            return setMiddleButton(context.getText(textId), listener);
        }

        public Builder setRightButton(CharSequence text, OnButtonClickListener listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        public Builder setRightButton(int textId, OnButtonClickListener listener) {
            return setRightButton(context.getText(textId), listener);
        }

        /**
         * Only resource ids are accepted here; use setLeftButton for CharSequence text.
         */
        public Builder setNegativeButton(int textId, OnButtonClickListener listener) {
            return setLeftButton(textId, listener);
        }

        public Builder setPositiveButton(int textId, OnButtonClickListener listener) {
            return setRightButton(textId, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Every setter here finds the views not yet inflated, so nothing is drawn until show()
         * runs onCreate. Null parts simply stay hidden.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setLeftButtonText(leftText);
            dialog.setLeftButtonListener(leftListener);
            dialog.setMiddleButtonText(middleText);
            dialog.setMiddleButtonListener(middleListener);
            dialog.setRightButtonText(rightText);
            dialog.setRightButtonListener(rightListener);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Showing the new dialog runs its onCreate, which applies everything create() passed in.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
