/*
 * Fragment that shows the full chat history in a list and reacts to new messages and link taps.
 * The adapter asks the presenter for the list on every call, so a notifyDataSetChanged refresh is
 * enough to show a new message. The presenter is started in onCreateView, after the adapter and
 * button exist, and stopped in onDestroyView. Tapping a link in a row opens a confirmation dialog
 * and then the browser, and the close button asks the host activity to hide the fragment.
 * setPresenter must be called before the view is created.
 */
package com.zaltenex.liveclass.chat;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.IntentUtils;
import com.zaltenex.liveclass.widget.ChatLineLayout;
import com.zaltenex.liveclass.widget.CommonDialog;
import com.zaltenex.service.chat.UserChatInfo;

public class ChatHistoryFullView extends Fragment implements ChatHistoryFullContract.View {
    ChatHistoryFullContract.Presenter presenter;
    ListView chatList;
    private ChatListAdapter adapter;
    ImageButton newMessageButton;

    final void hideNewMessageHint() {
        newMessageButton.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(ChatHistoryFullContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChatReceived(UserChatInfo chatInfo) {
        // The adapter holds no copy of the messages, so this refresh picks up the new item.
        adapter.notifyDataSetChanged();
        // The new-message button appears only while the fragment is visible.
        if (this.isVisible()) {
            newMessageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lc_fragment_chat_history_full, container, false);

        // Init the chat list
        chatList = (ListView) v.findViewById(R.id.list);
        adapter = new ChatListAdapter(ChatHistoryFullView.this);
        chatList.setAdapter(adapter);
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {}

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {}
        });

        newMessageButton = (ImageButton) v.findViewById(R.id.new_message_btn);
        newMessageButton.setVisibility(View.GONE);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newMessageButton.setVisibility(View.GONE);
                // Jumps to the newest row, the last index in the presenter's list.
                chatList.setSelection(chatList.getCount() - 1);
                hideNewMessageHint();
            }
        });

        ImageButton closeBtn = (ImageButton) v.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LiveClassActivity) getActivity()).hideChatHistoryFull(true);
            }
        });

        // Called last so that any incoming chat finds the adapter and newMessageButton already set
        // up.
        presenter.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the chat service so that it no longer calls onChatReceived on this
        // destroyed view.
        presenter.stop();
    }

    class ChatListAdapter extends BaseAdapter implements ChatLineLayout.OnChatClickListener {
        final ChatHistoryFullView view;

        ChatListAdapter(ChatHistoryFullView view) {
            this.view = view;
        }

        @Override
        public void onChatClick(final String url, ChatLineLayout v) {
            // Asks for confirmation before opening the tapped URL, and shows a toast if
            // openBrowser returns false.
            new CommonDialog.Builder(view.getActivity())
                    .setMessage("使用浏览器打开网页")
                    .setLeftButton(R.string.lc_common_cancel, null)
                    .setRightButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int button) {
                            boolean succ = IntentUtils.openBrowser(view.getActivity(), url);
                            if (!succ) {
                                Toast.makeText(dialog.getContext(), "打开浏览器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .show();
        }

        @Override
        public int getCount() {
            // Reads the presenter's list on every call, so the row count follows the service's
            // messages.
            return presenter.getChatHistory().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getChatHistory().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable when items change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A newly inflated row gets a ViewHolder stored in its tag, so recycled rows skip the
            // findViewById lookup.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) view.getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.lc_chat_list_item, null);
                holder = new ViewHolder(ChatListAdapter.this);
                holder.chatLine = (ChatLineLayout) convertView.findViewById(R.id.chat_line);
                // Each row's chat line reports link taps back to this adapter's onChatClick.
                holder.chatLine.setOnChatClickListener(this);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserChatInfo chatInfo = (UserChatInfo) getItem(position);
            holder.chatLine.setContent(chatInfo.getNickSpan(), chatInfo.getTextSpan());
            return convertView;
        }

        class ViewHolder {
            final ChatListAdapter adapter;
            ChatLineLayout chatLine;
            ViewHolder(ChatListAdapter adapter) {
                this.adapter = adapter;
            }
        }
    }
}
