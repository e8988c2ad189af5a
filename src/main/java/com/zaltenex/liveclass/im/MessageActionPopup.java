/*
 * A wrap-content popup holding a single copy action inflated from its layout. A click on that
 * action is passed to the Listener given to setListener, and with no listener set the click does
 * nothing. The popup does not dismiss itself on click, so the caller decides when to close it.
 */
package com.zaltenex.liveclass.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.liveclass.R;

public class MessageActionPopup extends PopupWindow implements View.OnClickListener {
    private Listener listener;

    public interface Listener {
        void onCopy();
    }

    public MessageActionPopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.lc_message_action_popup, null, false);
        setContentView(contentView);
        TextView copyAction = (TextView) contentView.findViewById(R.id.lc_message_action_copy);
        copyAction.setClickable(true);
        copyAction.setOnClickListener(this);
    }

    private void onCopyClicked() {
        if (listener != null) {
            listener.onCopy();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lc_message_action_copy) {
            onCopyClicked();
        }
    }
}
