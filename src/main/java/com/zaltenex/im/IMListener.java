/*
 * Callback contract for IM events. IMService calls each registered listener after decoding native
 * payloads into User and Message objects. On failure callbacks, msg is null whenever no payload
 * bytes arrived.
 */
package com.zaltenex.im;

import java.util.List;

public interface IMListener {
    public void onLoginSuccess();
    public void onLoginFail(int code, long uid, String msg);
    public void onQueryRoomInfoFail(int code, String msg);
    public void onOpenConversation(long talker);
    public void onMessageStatusChange(Message message);
    public void onCSListChange(List<User> cs);
    public void onRoomInfoChange(boolean enableMultiTalk);
    public void onQueryHistoryMessageSuccess(boolean noMoreMessage, long talker, List<Message> messages);
    public void onQueryHistoryMessageFail(int code, String msg);
    public void onForceSwitchConversation(long newTalker);
    public void onNewMessageNotify(List<Message> messages);
}
