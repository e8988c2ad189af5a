/*
 * A dialog that shows one private conversation. It builds its widgets in onCreate, sends typed
 * text and confirmed resends through the presenter, and asks for older history on pull-to-refresh.
 * Overriding show and dismiss ties the presenter's listener registration to visibility, and every
 * dismissal also closes the conversation in the service. The spinner started by a pull is stopped
 * by whichever of onRefresh, onHistoryLoaded or showHistoryError ends the request.
 */
package com.zaltenex.liveclass.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.im.Message;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.DisplayUtils;
import com.zaltenex.liveclass.widget.CommonDialog;

import java.util.List;

public class IMChatView extends Dialog implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IMChatContract.View, MessageListView.ResendListener {
    IMChatContract.Presenter presenter;
    private TextView nameView;
    private EditText inputEdit;
    private Button sendButton;
    private SwipeRefreshLayout refreshLayout;
    private MessageListView messageList;

    public IMChatView(Context context) {
        super(context, R.style.lc_ChatInputDialog);
    }

    private void onCloseClicked() {
        presenter.hideView();
    }

    private void onSendClicked() {
        String text = inputEdit.getText().toString();
        // Empty input is rejected before the length check. Text longer than the service's limit is
        // refused with the limit in the toast, e.g. 201 characters against a limit of 200.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        int maxLength = presenter.getMessageMaxLength();
        if (text.length() > maxLength) {
            Toast.makeText(getContext(), String.format("消息长度不能超过%d个字符", maxLength), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null message means the send was not accepted; the input is kept so the user can retry.
        Message message = presenter.sendText(text);
        if (message != null) {
            messageList.addMessage(message);
            inputEdit.setText("");
        } else {
            Toast.makeText(getContext(), "发送消息失败，请检查网络是否连通", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        int errorCode = presenter.loadHistory();
        // -1 means no request was made, so no callback will stop the spinner. Any other code
        // leaves it running until the history result or error arrives.
        if (errorCode == -1) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), "无更多历史消息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHistoryError(int errorCode, String errorInfo) {
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "获取历史消息失败" + "(" + errorCode + ", " + errorInfo + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConversation(long selfId, long chatId, String chatName, List<Message> messages) {
        // show() is overridden to start the presenter, so the listener is registered before
        // messages flow. When already showing, as on a conversation switch, this step is skipped.
        if (!isShowing()) {
            show();
        }
        nameView.setText(chatName);
        messageList.setMessages(selfId, chatId, messages);
    }

    @Override
    public void addMessage(Message message) {
        // Both new and status-changed messages arrive here from the presenter and are handed to
        // the list's updateMessageStatus.
        messageList.updateMessageStatus(message);
    }

    @Override
    public void setPresenter(IMChatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void prependMessages(List<Message> messages) {
        // Messages the service announces as new are added at the end of the list, while history
        // goes to the front.
        messageList.appendMessages(messages);
    }

    @Override
    public void onHistoryLoaded(List<Message> messages, boolean noMoreMessage) {
        refreshLayout.setRefreshing(false);
        messageList.prependMessages(messages);
        // The toast appears only for an empty result not flagged as the end of the history.
        if (messages.size() <= 0 && !noMoreMessage) {
            Toast.makeText(getContext(), "没有更多的历史消息", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResend(final Message message) {
        if (message != null) {
            // The right button triggers the resend; the left one only closes the confirmation.
            new CommonDialog.Builder(getContext()).setTitle("重发改消息？").setLeftButton("取消", new CommonDialog.OnButtonClickListener() {
                public void onButtonClick(CommonDialog dialog, int id) {
                    dialog.dismiss();
                }
            }).setRightButton("重发", new CommonDialog.OnButtonClickListener() {
                public void onButtonClick(CommonDialog dialog, int id) {
                    presenter.resendMessage(message);
                }
            }).setCancelable(true).show();
            return;
        }
        CLog.warn("LC:IMChatView", "resend msg is null");
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void dismissView() {
        // The check keeps closeConversation and onStop from running for a dialog that is not
        // showing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is gone, so the conversation is closed and the listener removed on
        // each dismissal. This covers the close button, a forced switch to no partner, or a direct
        // dismiss.
        presenter.closeConversation();
        presenter.onStop();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lc_private_chat_close) {
            onCloseClicked();
        } else if (id == R.id.lc_private_chat_send) {
            onSendClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_dialog_im_chat);
        // The dialog is 150 px shorter than the screen and 1.2 times as wide as it is tall, e.g. a
        // 1080 px screen gives 930 by 1116. Message bubbles are capped at that width.
        int height = DisplayUtils.getScreenHeight(getContext()) - 150;
        int width = (int) (((double) height) * 1.2d);
        getWindow().setLayout(width, height);
        nameView = (TextView) findViewById(R.id.lc_private_chat_name);
        inputEdit = (EditText) findViewById(R.id.lc_private_chat_edit);
        sendButton = (Button) findViewById(R.id.lc_private_chat_send);
        sendButton.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.lc_private_chat_close)).setOnClickListener(this);
        messageList = (MessageListView) findViewById(R.id.lc_im_message_list);
        messageList.setMaxMessageWidth(width);
        messageList.setResendListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.lc_im_swipe);
        // The spinner scales in while moving from 50 to 200 px below the top.
        refreshLayout.setProgressViewOffset(true, 50, 200);
        refreshLayout.setSize(1);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show(), mirroring dismiss, which unregisters after
        // super.dismiss().
        presenter.onStart();
    }
}
