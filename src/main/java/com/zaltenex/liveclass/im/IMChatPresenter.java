/*
 * Drives one private conversation at a time. openConversation picks the chat partner and shows the
 * cached messages; when there are none, it asks the service for history. User actions from the
 * view are forwarded to IMService for the current conversationUid. Service callbacks arrive
 * through a listener wrapping the presenter, which is registered only between onStart and onStop;
 * the view calls these when it is shown and dismissed. The waitingHistory flag ties the automatic
 * history query to its result, so a failure of that query stays silent.
 */
package com.zaltenex.liveclass.im;

import com.zaltenex.im.IMService;
import com.zaltenex.im.Message;
import com.zaltenex.im.User;
import com.zaltenex.liveclass.LiveClassLauncher;
import com.zaltenex.liveclass.common.WeakIMListener;

import java.util.List;

public class IMChatPresenter implements IMChatContract.Presenter {

    IMChatContract.View view;
    private IMService imService;
    private LiveClassLauncher launcher;
    private WeakIMListener listener;
    /**
     * Partner of the open conversation, zero until openConversation succeeds. It is used to filter
     * incoming messages and history results.
     */
    private long conversationUid;
    // set while the history query of a just opened, empty conversation is pending
    boolean waitingHistory = false;

    private static class MyIMListener extends WeakIMListener<IMChatPresenter> {

        @Override
        public void onQueryHistoryMessageFail(IMChatPresenter presenter, int code, String info) {
            // A failure of the automatic query started for an empty conversation only clears the
            // flag; failures of user-requested loads are shown.
            if (presenter.waitingHistory) {
                presenter.waitingHistory = false;
            } else {
                presenter.view.showHistoryError(code, info);
            }
        }

        @Override
        public void onForceSwitchConversation(IMChatPresenter presenter, long chatUid) {
            // A positive uid switches to that partner; zero or negative closes the dialog instead
            // of falling back to the assistant.
            if (chatUid > 0) {
                presenter.openConversation(chatUid);
            } else {
                presenter.hideView();
            }
        }

        @Override
        public void onMessageStatusChange(IMChatPresenter presenter, Message message) {
            presenter.onMessageReceived(message);
        }

        @Override
        public void onNewMessageNotify(IMChatPresenter presenter, List<Message> messageList) {
            presenter.view.prependMessages(messageList);
        }

        @Override
        public void onQueryHistoryMessageSuccess(IMChatPresenter presenter, boolean noMoreMessage, long chatUid, List<Message> messageList) {
            // Results for any other conversation are dropped, such as a late reply arriving after
            // a forced switch.
            if (chatUid != presenter.conversationUid) {
                return;
            }
            if (presenter.waitingHistory) {
                presenter.waitingHistory = false;
            }
            presenter.view.onHistoryLoaded(messageList, noMoreMessage);
        }
    }

    public IMChatPresenter(IMChatContract.View view, IMService imService, LiveClassLauncher launcher) {
        listener = new MyIMListener().setTarget(this);
        this.view = view;
        this.view.setPresenter(this);
        this.imService = imService;
        this.launcher = launcher;
    }

    final void onMessageReceived(Message message) {
        // A message belongs here when either end is the partner, so both incoming and own outgoing
        // messages pass.
        if (message.getFromUid() == conversationUid
                || message.getToUid() == conversationUid) {
            view.addMessage(message);
        }
    }

    @Override
    public Message sendText(String content) {
        return imService.sendMessage(conversationUid, content);
    }

    @Override
    public void onStart() {
        imService.addListener(listener);
    }

    @Override
    public void resendMessage(Message message) {
        imService.resendMessage(message.getToUid(), message.getReqSeq());
    }

    public boolean openConversation(long chatUid) {
        // Zero or negative means the default partner, the service's assistant uid. If that is not
        // positive either, or the user is unknown, nothing changes and false is returned.
        if (chatUid <= 0) {
            chatUid = imService.getAssistantUid();
        }
        if (chatUid > 0) {
            User chatUser = imService.getUserInfo(chatUid);
            if (chatUser != null) {
                conversationUid = chatUid;
                List<Message> messageList = imService.openConversation(chatUid);
                view.showConversation(launcher.getAppUserUid(), conversationUid, chatUser.getNickName(), messageList);
                // A null or empty cached list triggers one history query, marked by waitingHistory
                // so that its failure is not reported.
                if (messageList == null || messageList.size() <= 0) {
                    waitingHistory = true;
                    imService.queryHistoryMessage(chatUid);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        imService.removeListener(listener);
    }

    @Override
    public void hideView() {
        view.dismissView();
    }

    @Override
    public void closeConversation() {
        imService.closeConversation(conversationUid);
    }

    @Override
    public int getMessageMaxLength() {
        return imService.getMessageMaxLength();
    }

    @Override
    public int loadHistory() {
        // -1 tells the view to stop its refresh spinner at once; other values come straight from
        // queryHistoryMessage.
        if (imService.isNoMoreHistoryMessage(conversationUid)) {
            return -1;
        }
        return imService.queryHistoryMessage(conversationUid);
    }

    public boolean isViewShowing() {
        return view.isDialogShowing();
    }
}
