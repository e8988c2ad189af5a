package com.zaltenex.liveclass.chat;

import android.widget.Toast;

import com.zaltenex.liveclass.util.IntentUtils;
import com.zaltenex.liveclass.widget.CommonDialog;

class ChatHistoryMinView$1 implements CommonDialog.OnButtonClickListener {
    /**
     * {@code ChatHistoryMinView} this implementation belongs to
     */
    final ChatHistoryMinView hostView;

    /**
     * Holds the value of the url to be opened by the browser
     */
    final String url;

    ChatHistoryMinView$1(ChatHistoryMinView chatHistoryMinView, String url) {
        this.hostView = chatHistoryMinView;
        this.url = url;
    }

    @Override public void onButtonClick(CommonDialog dialog, int button) {
        if (!IntentUtils.openUrl(this.hostView.getActivity(), this.url)) {
          Toast.makeText(dialog.getContext(), "打开浏览器失败", Toast.LENGTH_SHORT).show();
        }
    }
}
