/*
 * Builder collects texts and listeners, and create() copies them into a new dialog's fields.
 * onCreate reads those fields to fill the lc_common_dialog layout, hiding every part with no text.
 * Each button gets a ButtonClick whose which constant picks the left or right listener. The custom
 * panel is always hidden.
 */
package com.zaltenex.liveclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.liveclass.R;

/**
 * The live class's dialog: an optional title, a message and up to two buttons (left, right), built
 * with {@link Builder}. Only the parts that were given are shown. A tap on a button calls its
 * listener (if any) with BUTTON_NEGATIVE for the left button or BUTTON_POSITIVE for the right one,
 * then dismisses the dialog. Not cancelable unless the builder says so.
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, int which);
    }

    private CharSequence title;
    private CharSequence message;
    private CharSequence leftText;
    private CharSequence rightText;
    private OnButtonClickListener leftListener;
    private OnButtonClickListener rightListener;

    public CommonDialog(Context context) {
        super(context, R.style.lc_common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_common_dialog);

        TextView titleView = (TextView) findViewById(R.id.lc_common_dialog_tv_title);
        TextView messageView = (TextView) findViewById(R.id.lc_common_dialog_tv_message);
        TextView leftButton = (TextView) findViewById(R.id.lc_comment_dialog_left_button);
        TextView rightButton = (TextView) findViewById(R.id.lc_comment_dialog_right_button);
        // The layout's custom panel is hidden here, and nothing in this class fills or shows it.
        findViewById(R.id.lc_common_dialog_custom_panel).setVisibility(View.GONE);

        bindText(titleView, title);
        bindText(messageView, message);
        // The scroll view follows the message's visibility, so an empty message leaves no blank
        // scroll area.
        findViewById(R.id.lc_common_dialog_scrollview).setVisibility(messageView.getVisibility());
        bindText(leftButton, leftText);
        bindText(rightButton, rightText);
        // The divider and bottom panel appear when at least one button has text; with only a right
        // text "OK", the left button is gone but the panel still shows.
        boolean hasButtons = !TextUtils.isEmpty(leftText) || !TextUtils.isEmpty(rightText);
        findViewById(R.id.lc_common_dialog_divider).setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        findViewById(R.id.lc_common_dialog_bottom_panel).setVisibility(hasButtons ? View.VISIBLE : View.GONE);

        leftButton.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_NEGATIVE));
        rightButton.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_POSITIVE));
    }

    private static void bindText(TextView view, CharSequence text) {
        // TextUtils.isEmpty is true for both null and "", so a button given "" is hidden just like
        // one never set.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private class ButtonClick implements View.OnClickListener {
        private final int which;

        ButtonClick(int which) {
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            // BUTTON_NEGATIVE selects the left listener; any other value selects the right one.
            OnButtonClickListener listener = which == DialogInterface.BUTTON_NEGATIVE ? leftListener : rightListener;
            if (listener != null) {
                listener.onButtonClick(CommonDialog.this, which);
            }
            // The dialog is dismissed whether or not a listener exists; the listener runs first,
            // while the dialog is still showing.
            dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
        private OnButtonClickListener leftListener;
        private OnButtonClickListener rightListener;
        /**
         * The default is false, so unless setCancelable(true) is called, Back and touches outside
         * do not close the dialog.
         */
        private boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(int textId, OnButtonClickListener listener) {
            // The string resource is resolved right away with the builder's context.
            return setLeftButton(context.getString(textId), listener);
        }

        public Builder setLeftButton(String text, OnButtonClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(int textId, OnButtonClickListener listener) {
            return setRightButton(context.getString(textId), listener);
        }

        public Builder setRightButton(String text, OnButtonClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        /**
         * The negative button is the left one.
         */
        public Builder setNegativeButton(int textId, OnButtonClickListener listener) {
            return setLeftButton(textId, listener);
        }

        /**
         * The positive button is the right one.
         */
        public Builder setPositiveButton(int textId, OnButtonClickListener listener) {
            return setRightButton(textId, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Values are copied when create() runs, so builder changes made afterwards do not reach
         * this dialog, and one builder can create several dialogs.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.title = title;
            dialog.message = message;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.leftListener = leftListener;
            dialog.rightListener = rightListener;
            // One flag covers both ways of cancelling: Back and a touch outside.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        /**
         * onCreate, which binds the stored texts, runs when the dialog is first shown.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
