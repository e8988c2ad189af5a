/*
 * Chat input dialog along the bottom of the class. showTip stores the title and message and opens
 * the box. The send button and the keyboard's send action both go through send, which asks the
 * presenter's checkMessage for a code. Code 0 clears and closes the box. Codes 1, 2, 3, 4, 6 and 7
 * keep the text in the box and add a warning to the chat through the activity. Any other code is
 * only logged.
 */
package com.zaltenex.liveclass.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

/**
 * The chat input box, a dialog along the bottom of the class. It opens with the current chat
 * limits as a tip; send hands the text to the presenter, which checks and sends it. A sent text
 * clears the box and closes it; a refused one stays in the box and the reason goes to the chat.
 */
public class ChatInputView extends Dialog implements ChatInputContract$View, View.OnClickListener {

    private final LiveClassActivity activity;
    private ChatInputContract$Presenter presenter;

    private View tipPanel;
    private TextView titleView;
    private TextView messageView;
    private EditText editText;

    /**
     * The tip is kept in fields because the views exist only after onCreate; bindTip returns early
     * until then, and onCreate applies the stored tip.
     */
    private String tipTitle = "";
    private String tipMessage = "";

    public ChatInputView(LiveClassActivity activity) {
        super(activity, R.style.lc_ChatInputDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_fragment_chat_input);
        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the bottom edge at full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside closes the box, as cancel does.
        setCanceledOnTouchOutside(true);

        tipPanel = findViewById(R.id.content_parent);
        titleView = (TextView) findViewById(R.id.title_text);
        messageView = (TextView) findViewById(R.id.content_text);
        editText = (EditText) findViewById(R.id.chat_edit_text);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action takes the same path as the send button; returning
                // true consumes it, and other actions return false and are left to the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        bindTip();
    }

    @Override
    public void setPresenter(ChatInputContract$Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the box (if closed) with the tip; an empty title and message hide the tip.
     */
    @Override
    public void showTip(String title, String message) {
        // Null becomes "" so the emptiness checks in bindTip hide that line.
        tipTitle = title == null ? "" : title;
        tipMessage = message == null ? "" : message;
        // show() runs onCreate on first use, so the views exist before bindTip fills them.
        if (!isShowing()) {
            show();
        }
        bindTip();
        if (editText != null) {
            editText.requestFocus();
        }
    }

    private void bindTip() {
        if (tipPanel == null) {
            return;
        }
        titleView.setText(tipTitle);
        titleView.setVisibility(TextUtils.isEmpty(tipTitle) ? View.GONE : View.VISIBLE);
        messageView.setText(tipMessage);
        messageView.setVisibility(TextUtils.isEmpty(tipMessage) ? View.GONE : View.VISIBLE);
        // The panel hides only when both are empty; a title with an empty message shows the panel
        // with the title alone.
        boolean empty = TextUtils.isEmpty(tipTitle) && TextUtils.isEmpty(tipMessage);
        tipPanel.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isShown() {
        return isShowing();
    }

    /**
     * Routes the contract's hide to dismiss, which closes the dialog rather than just hiding its
     * window.
     */
    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_send) {
            send();
        }
    }

    private void send() {
        String text = editText.getText().toString();
        // The presenter must be set before a send.
        int errCode = presenter.checkMessage(text);
        String warning = null;
        // Only success clears the text; on any other code the typed text stays for editing.
        if (errCode == 0) {
            editText.setText("");
            dismiss();
        } else if (errCode == 1) {
            warning = getContext().getString(R.string.lc_chat_limited);
        } else if (errCode == 2) {
            warning = getContext().getString(R.string.lc_chat_limited_me);
        } else if (errCode == 3) {
            // The time and length limits come from the presenter and fill the string; for example,
            // code 4 with a limit of 50 formats lc_chat_len_limited with 50.
            warning = getContext().getString(R.string.lc_chat_time_limited, presenter.getTimeLimit());
        } else if (errCode == 4) {
            warning = getContext().getString(R.string.lc_chat_len_limited, presenter.getLengthLimit());
        } else if (errCode == 6) {
            warning = getContext().getString(R.string.lc_chat_url_limited);
        } else if (errCode == 7) {
            warning = getContext().getString(R.string.lc_chat_repeat_limited);
        } else {
            // 101: nothing typed.
            CLog.warn("LC:ChatInputView", "send msg fail resp: " + errCode);
        }
        // Warnings go to the chat list, not to the tip panel; unlisted codes add nothing.
        if (warning != null) {
            activity.addChatMessage(warning);
        }
    }
}
