/*
 * Shows the latest chat rows in up to six lines and shrinks them away over time. addChat appends
 * to chatList and posts CHAT_UPD. showPanel then picks the line count and schedules AUTO_HIDE, and
 * autoHideTick answers by removing one line every 7 seconds until the panel hides. All updates run
 * on the main thread through the handler.
 */
package com.zaltenex.liveclass.chat;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.widget.ChatLineLayout;
import com.zaltenex.liveclass.widget.CommonDialog;
import com.zaltenex.service.chat.UserChatInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryMinView extends Fragment implements ChatHistoryMinContract.View, ChatLineLayout.OnChatClickListener {

    private ChatHistoryMinContract.Presenter presenter;
    
    private View panelView;
    private ChatLineLayout[] lineLayouts = new ChatLineLayout[6];
    
    /**
     * Time of the previous showPanel with chats, in milliseconds. Because it starts at 0, the
     * first chat never counts as a burst.
     */
    private long lastChatTime;
    private int visibleLines = 2;
    private ChatHistoryMinView$ChatHandler handler = new ChatHistoryMinView$ChatHandler(this);

    private List<UserChatInfo> chatList = new ArrayList<>();

    /**
     * Slot i shows chatList[size - 1 - i] and is visible only if i < visibleLines. Example: with 3
     * chats and visibleLines 2, slot 0 gets the third chat and slot 1 the second, while slot 2
     * (the first chat) and slots 3 to 5 are hidden.
     */
    private void refreshLines() {
        if (!isDetached()) {
            int size = chatList.size();
            for (int i = 0; i < 6; ++i) {
                if (size -i - 1 >= 0) {
                    UserChatInfo line = chatList.get(size -i -1);
                    lineLayouts[i].setContent(line.getNickSpan(), line.getTextSpan());
                    if (i < visibleLines) {
                        lineLayouts[i].setVisibility(View.VISIBLE);
                    } else {
                        lineLayouts[i].setVisibility(View.GONE);
                    }
                } else {
                    lineLayouts[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each tick removes one line. With 2 lines, the first tick after 7 s leaves 1 and reschedules;
     * the second tick hides the whole panel and stops.
     */
    void autoHideTick(Handler handler) {
        if (panelView == null) {
            return;
        }

        if (visibleLines <= 0) {
            return;
        }

        visibleLines--;
        refreshLines();
        if (visibleLines == 0) {
            panelView.setVisibility(View.GONE);
        } else {
            handler.sendEmptyMessageDelayed(ChatHistoryMinView$ChatHandler.AUTO_HIDE, 7000L);
        }


    }

    /**
     * A chat arriving within 500 ms of the previous update, with more than 2 in the list, adds one
     * visible line, up to 6. Otherwise a hidden panel reopens with 1 line, and a visible one
     * resets to 2, or to the list size if that is smaller. Example: five chats handled 100 ms
     * apart show 1, 2, 3, 4, then 5 lines.
     */
    final void showPanel(Handler handler) {
        // 每次收到消息，都重新计算延时
        handler.removeMessages(ChatHistoryMinView$ChatHandler.AUTO_HIDE);
        int chatLength = chatList.size();

        if (chatLength > 0) {
            panelView.setVisibility(View.VISIBLE);
            long currTime = System.currentTimeMillis();
            if (currTime - lastChatTime <= 500 && chatLength > 2) {
                visibleLines++;
                if (visibleLines > 6) {
                    visibleLines = 6;
                }
            } else {
                if (visibleLines == 0) {
                    visibleLines = 1;
                } else {
                    if (chatLength > 2) {
                        visibleLines = 2;
                    } else {
                        visibleLines = chatLength;
                    }
                }
            }
            CLog.debugFormat("LC:ChatHistoryMinView", "Size: %d Chat lines: %d ", chatLength, visibleLines);
            lastChatTime = currTime;
            refreshLines();
        }

        handler.sendEmptyMessageDelayed(ChatHistoryMinView$ChatHandler.AUTO_HIDE, 7000L);
    }

    @Override
    public void setPresenter(ChatHistoryMinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addChat(final UserChatInfo chatInfo) {
        // Removing any pending CHAT_UPD before sending a new one merges chats added before the
        // handler runs into a single showPanel call.
        chatList.add(chatInfo);
        handler.removeMessages(ChatHistoryMinView$ChatHandler.CHAT_UPD);
        handler.sendEmptyMessage(ChatHistoryMinView$ChatHandler.CHAT_UPD);
    }


    @Override
    public void onChatClick(final String url, final ChatLineLayout lineLayout) {

        // The OK button opens url through ChatHistoryMinView$1, which shows a toast if the browser
        // cannot be opened; cancel has no listener.
        new CommonDialog.Builder(getActivity())
            .setMessage("使用浏览器打开网页")
            .setLeftButton(R.string.lc_common_cancel, null)
            .setRightButton(R.string.lc_common_ok, new ChatHistoryMinView$1(this, url))
            .show();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug("LC:ChatHistoryMinView", "onCreateView");
        View root = inflater.inflate(R.layout.lc_fragment_chat_history_min, container, false);
        panelView = root.findViewById(R.id.chat_panel_content);
        panelView.setVisibility(View.GONE);

        lineLayouts[0] = (ChatLineLayout) root.findViewById(R.id.chat_line0);
        lineLayouts[1] = (ChatLineLayout) root.findViewById(R.id.chat_line1);
        lineLayouts[2] = (ChatLineLayout) root.findViewById(R.id.chat_line2);
        lineLayouts[3] = (ChatLineLayout) root.findViewById(R.id.chat_line3);
        lineLayouts[4] = (ChatLineLayout) root.findViewById(R.id.chat_line4);
        lineLayouts[5] = (ChatLineLayout) root.findViewById(R.id.chat_line5);

        for (ChatLineLayout line : lineLayouts) {
            line.setOnChatClickListener(this);
            line.setVisibility(View.GONE);
        }

        // presenter must already be set, which the presenter's constructor does through
        // setPresenter. chatList is emptied after listening starts, so a recreated view begins
        // with no earlier rows.
        presenter.start();
        chatList.clear();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }
}
