/*
 * Full-screen dialog for typing whiteboard text in one of three font sizes. It reports to a
 * Listener as the text changes, when the text is sent and when input is cancelled. showWithText
 * opens it preset with a size and a text. Edits are reported live through afterTextChanged, and
 * send reports the edited content. Cancel or back reports the size and the text the dialog was
 * opened with. Every dismissal hides the soft keyboard first.
 */
package com.zaltenex.liveclass.whiteboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画文字时的输入对话框
 */
public class TextInputDialog extends Dialog implements TextWatcher, View.OnClickListener
{
    public interface Listener {
        public void onTextChanged(int fontSize, String text);
        public void onCancel(int fontSize, String text);
        public void onSend(int fontSize, String text);
    }

    private EditText editText;
    /**
     * Holds the text the dialog was opened with, not the edited content; show resets it to an
     * empty string.
     */
    private String text;
    private ImageButton sendButton;
    private ImageButton cancelButton;

    private Listener listener;
    /**
     * Stays 0 until a size is selected, since show alone does not select one.
     */
    private int fontSize;
    private List<View> fontSizeViews = new ArrayList<View>();

    public TextInputDialog(Context context) {
        super(context, R.style.lc_ChatInputDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CLog.debug("LC:TID", "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lc_dialog_text_input);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancelButton = (ImageButton)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        sendButton = (ImageButton)findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        editText = (EditText)this.findViewById(R.id.chat_edit_text);
        editText.setHint("请输入");
        editText.addTextChangedListener(this);

        final int ids[] = {R.id.lc_wbc_font_size_1, R.id.lc_wbc_font_size_2, R.id.lc_wbc_font_size_3};
        final int n = ids.length;

        // Each size view carries its size as a tag, which selectFontSize and onClick read back.
        final int[] fontSizes = {10, 14, 18};

        for (int i = 0; i < n; ++i) {
            View v = findViewById(ids[i]);
            v.setClickable(true);
            v.setOnClickListener(this);
            v.setTag(fontSizes[i]);
            fontSizeViews.add(v);
        }
    }

    private void cancelInput() {
        dismiss();
        if (listener != null) {
            listener.onCancel(fontSize, text);
        }
    }

    /**
     * Unknown sizes fall back to the first view: asking for 12 matches no tag, so the 10 view is
     * selected and fontSize becomes 10.
     */
    private void selectFontSize(int size) {
        boolean set = false;

        for (View v : fontSizeViews) {
            int viewSize = (Integer)v.getTag();
            if (viewSize == size) {
                v.setSelected(true);
                set = true;
            } else {
                v.setSelected(false);
            }
        }

        if (set) {
            fontSize = size;
        } else { // 设置一个默认值
            View v = fontSizeViews.get(0);
            v.setSelected(true);
            fontSize = (Integer)v.getTag();
        }
    }

    /**
     * Sends the live editor content, unlike cancel, which reports the stored original text.
     */
    private void sendInput() {
        dismiss();
        if (listener != null) {
            CharSequence editable = editText.getText();
            String content = editable.toString();
            listener.onSend(fontSize, content);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_cancel) {
            cancelInput();
        } else if (id == R.id.btn_send) {
            sendInput();
        } else if (id == R.id.lc_wbc_font_size_1 || id == R.id.lc_wbc_font_size_2 || id == R.id.lc_wbc_font_size_3) {
            selectFontSize((Integer)v.getTag());
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                IBinder binder = currentFocus.getWindowToken();
                if (binder != null) {
                    inputManager.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        this.text = "";
    }

    /**
     * show runs first because the first show triggers onCreate, which creates editText and the
     * size views. setText then fires afterTextChanged, so the listener gets onTextChanged with the
     * preset text.
     */
    public void showWithText(int fontSize, String text) {
        show();
        this.fontSize = fontSize;
        selectFontSize(fontSize);
        this.text = text;
        editText.setText(text);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while a focused view and its window
        // token still exist.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The default handling closes the dialog, through the overridden dismiss, before the
        // listener hears of the cancel.
        super.onBackPressed();
        if (listener != null) {
            listener.onCancel(fontSize, text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onTextChanged(fontSize, s.toString());
        }
    }
}
