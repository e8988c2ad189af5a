/*
 * Shows one chat conversation, between the local user selfId and the peer chatId, as a
 * bottom-anchored RecyclerView. Incoming Message objects are flattened into one list of Data rows,
 * where time separator rows are mixed in with message rows and each row's viewType picks the
 * layout to inflate. setMessages resets the per-chat state and replaces the list, appendMessages
 * adds newer messages at the end, prependMessages inserts older ones at the front, and
 * updateMessageStatus changes a single row in place. The view edits the adapter's own list through
 * getData() and then notifies, so setMessages must run first to set chatId and the time markers.
 * Long-pressing a message opens a copy popup, which is closed by any touch-down or scroll change.
 */
package com.zaltenex.liveclass.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltenex.im.Message;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.DateUtils;
import com.zaltenex.liveclass.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListView extends RecyclerView {
    private long selfId = 0;
    private long chatId = 0;
    /**
     * Send time of the earliest separator row, used by prependMessages to decide where older
     * messages need a new separator.
     */
    private long oldestTime = 0;
    /**
     * Send time of the latest separator row at the end of the list; a message gets a new separator
     * when its time differs from this by more than 600.
     */
    private long latestTime = 0;
    /**
     * Stays true until the history tip row has been inserted, so the tip appears at most once per
     * setMessages call.
     */
    private boolean showHistoryTip = true;
    Adapter adapter = null;

    public MessageListView(Context context) {
        super(context);

        init(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(final Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the
        // newest message.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        adapter = new Adapter(context);
        setAdapter(adapter);

        setupListeners();
    }

    private void setupListeners() {
        addOnItemTouchListener(new OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    adapter.dismissPopup();
                }
                // Returning false lets the gesture continue to the rows, so long-press and click
                // still work while the popup is being closed.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                adapter.dismissPopup();
            }
        });
    }

    /**
     * Example: messages at 1000, 1300 and 2000 with latestTime 0 give T(1000), M, M, T(2000), M,
     * then the history tip. 1000-0 > 600 and 2000-1300 = 700 > 600 add separators, while 1300-1000
     * = 300 does not.
     */
    public void setMessages(long selfId, long chatId, List<Message> messages) {
        adapter.dismissPopup();

        this.selfId = selfId;
        this.chatId = chatId;
        oldestTime = 0;
        latestTime = 0;
        showHistoryTip = true;

        List<Data> data = new ArrayList<>(messages.size());
        for (Message msg : messages) {
            // Messages that are neither from nor to the current peer are dropped.
            if (msg.getFromUid() != this.chatId && msg.getToUid() != this.chatId) {
                continue;
            }
            if (Math.abs(msg.getSendTime() - latestTime) > 10 * 60) {   // 与上一条时间相差超过600时插入时间条
                latestTime = msg.getSendTime();
                data.add(TimeData.createFromTime(latestTime));
                // Only the first separator sets oldestTime, which makes it the time of the top
                // row.
                if (oldestTime <= 0) {
                    oldestTime = latestTime;
                }
            }
            data.add(MessageData.create(this.selfId, msg));
        }
        // The tip is appended below the loaded messages, so later appended messages come after it.
        if (data.size() > 0 && showHistoryTip) {
            showHistoryTip = false;
            data.add(TimeData.createFromText("以上是历史消息"));
        }

        adapter.setData(data);
        adapter.notifyDataSetChanged();
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void addMessage(Message message) {
        List<Message> messageList = new ArrayList<>();
        messageList.add(message);
        appendMessages(messageList);
    }

    /**
     * Expects messages in ascending time order. Walking backwards and inserting each one at index
     * 0 keeps that order on screen. Unlike the append paths, no chatId filter is applied here.
     */
    public void prependMessages(List<Message> messages) {
        if (messages == null || messages.size() <= 0) {
            return;
        }

        List<Data> data = adapter.getData();
        int oldSize = data.size();
        // Inserted at index 0 before the loop, so the tip ends up below all newly prepended
        // messages and above the old rows.
        if (showHistoryTip) {
            showHistoryTip = false;
            data.add(0, TimeData.createFromText("以上是历史消息"));
        }

        for (int i = messages.size() - 1; i >= 0; --i) {
            Message msg = messages.get(i);
            adapter.getData().add(0, MessageData.create(selfId, msg));
            // The first message of the batch always gets a separator above it. Example: oldestTime
            // 1000 and messages [200, 700]. i=1 inserts M700 without a separator, since |700-1000|
            // = 300. i=0 inserts M200 and then T(200), giving T(200), M200, M700, followed by the
            // old rows.
            if (i == 0 || Math.abs(msg.getSendTime() - oldestTime) > 10 * 60) {   // 与上一条时间相差超过600时插入时间条
                oldestTime = msg.getSendTime();
                data.add(0, TimeData.createFromTime(oldestTime));
            }
        }

        adapter.notifyDataSetChanged();
        // With at most two old rows there is nothing to keep in view, so the list jumps to the
        // bottom. Otherwise data.size()-oldSize is the index of the first old row. Example: 10 old
        // rows plus 5 new rows gives position 8, three rows past the boundary.
        if (oldSize <= 2) {
            scrollToPosition(adapter.getItemCount() - 1);
        } else {
            scrollToPosition(data.size() - oldSize + 3);
        }
    }

    /**
     * Matches by message id, searching from the newest row backwards. The status is copied into
     * the stored Message, so off-screen rows show it on their next bind.
     */
    public void updateMessageStatus(Message message) {
        List<Data> data = adapter.getData();
        if (data.size() <= 0) {
            return;
        }

        int index;
        for (index = data.size() - 1; index >= 0; --index) {
            Data item = data.get(index);
            if (!(item instanceof MessageData)) {
                continue;
            }
            MessageData msg = (MessageData)item;
            if (msg.message != null && msg.message.getId() == message.getId()) {
                msg.message.setStatus(message.getStatus());
                break;
            }
        }
        // index is -1 here only when no row had a matching id.
        if (index < 0) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)this.getLayoutManager();
        // Only a row that is currently laid out is patched directly. This uses the same status
        // mapping as bindHolder: 0 shows the spinner, 1 shows the error icon, and any other value
        // hides both.
        View view = layoutManager.findViewByPosition(index);
        if (view != null) {
            ImageView msgErrorView = (ImageView) view.findViewById(R.id.lc_im_message_item_err);
            ProgressBar loadingBar = (ProgressBar) view.findViewById(R.id.lc_im_message_item_loading);

            int messageStatus = message.getStatus();
            if (messageStatus == 0) {          // 发送中
                msgErrorView.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
            } else if (messageStatus == 1) {   // 发送失败
                msgErrorView.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
            } else {
                msgErrorView.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
            }
        }
    }

    /**
     * Uses the same filter and 600 gap rule as setMessages, but leaves oldestTime unchanged and
     * adds no history tip.
     */
    public void appendMessages(List<Message> messages) {
        if (messages == null || messages.size() <= 0) {
            return;
        }

        List<Data> data = adapter.getData();
        for (Message msg : messages) {
            if (msg.getFromUid() != chatId && msg.getToUid() != chatId) {
                continue;
            }
            if (Math.abs(msg.getSendTime() - latestTime) > 10 * 60) {   // 与上一条时间相差超过600时插入时间条
                latestTime = msg.getSendTime();
                data.add(TimeData.createFromTime(latestTime));
            }
            data.add(MessageData.create(this.selfId, msg));
        }

        adapter.notifyDataSetChanged();
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setMaxMessageWidth(int screenWidth) {
        // Leaves 100dp of the screen width for the avatar and margins. The limit only applies to
        // rows bound after this call.
        adapter.setMaxMessageWidth(screenWidth - DisplayUtils.dpToPx(getContext(), 100));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public interface ResendListener {
        void onResend(Message message);
    }

    public void setResendListener(ResendListener listener) {
        adapter.setResendListener(listener);
    }

    /**
     * Also acts as the shared click and long-click listener for every row. Each target view
     * carries its adapter position as a tag, so one listener can map a view back to its Data row.
     */
    static class Adapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
        private Context context = null;
        private List<Data> data = new ArrayList<>();

        private ResendListener resendListener = null;
        /**
         * -1 means no limit, and bindHolder then leaves the layout's own width in place.
         */
        private int maxMessageWidth = -1;

        /**
         * Row whose text the popup's copy action uses. It is set on each long-press because the
         * popup and its listener are created only once.
         */
        int selectedPosition = -1;
        private MessageActionPopup actionPopup = null;

        public Adapter(Context context) {
            super();

            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        public void setResendListener(ResendListener listener) {
            this.resendListener = listener;
        }

        public void bindHolder(ViewHolder item, int position) {
            if (item instanceof MessageViewHolder) {
                MessageViewHolder msgHolder = (MessageViewHolder) item;
                MessageData msgData = (MessageData)data.get(position);
                msgHolder.messageText.setText(msgData.message.getContent());
                if (maxMessageWidth > 0) {
                    msgHolder.messageText.setMaxWidth(maxMessageWidth);
                }
                // The position tag is re-set on every bind because RecyclerView reuses holders for
                // different rows.
                if (item instanceof MessageViewHolder) {
                    ((MessageViewHolder) item).messageText.setTag(position);
                }
                if (item instanceof RightMessageViewHolder) {
                    RightMessageViewHolder rightMsgHolder = (RightMessageViewHolder) item;
                    // Read by onClick to find which message to resend.
                    rightMsgHolder.errorIcon.setTag(position);

                    int messageStatus = msgData.message.getStatus();
                    if (messageStatus == 0) {          // 发送中
                        rightMsgHolder.errorIcon.setVisibility(GONE);
                        rightMsgHolder.loadingBar.setVisibility(VISIBLE);
                    } else if (messageStatus == 1) {   // 发送失败
                        rightMsgHolder.errorIcon.setVisibility(VISIBLE);
                        rightMsgHolder.loadingBar.setVisibility(GONE);
                    } else {
                        rightMsgHolder.errorIcon.setVisibility(GONE);
                        rightMsgHolder.loadingBar.setVisibility(GONE);
                    }
                }
            } else if (item instanceof TimeViewHolder) {
                TimeData timeData = (TimeData)data.get(position);
                ((TimeViewHolder) item).timeText.setText(timeData.text + "");
            }
        }

        /**
         * Copies the entries into the adapter's own list, so later edits to the caller's list have
         * no effect here.
         */
        public void setData(List<Data> data) {
            this.data.clear();
            this.data.addAll(data);

            notifyDataSetChanged();
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            ViewHolder ret = null;
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Only outgoing rows get the error-icon click for resending; incoming rows only get
            // long-press copy. An unknown viewType returns null.
            if (viewType == MessageViewHolder.MESSAGE_RIGHT) {
                view = inflater.inflate(R.layout.lc_item_im_message_right, parent, false);
                RightMessageViewHolder holder = new RightMessageViewHolder(view);
                ret = holder;
                holder.messageText.setLongClickable(true);
                holder.messageText.setOnLongClickListener(this);
                holder.errorIcon.setClickable(true);
                holder.errorIcon.setOnClickListener(this);
            } else if (viewType == MessageViewHolder.MESSAGE_LEFT) {
                view = inflater.inflate(R.layout.lc_item_im_message_left, parent, false);
                MessageViewHolder holder = new MessageViewHolder(view);
                ret = holder;
                holder.messageText.setLongClickable(true);
                holder.messageText.setOnLongClickListener(this);
            } else if (viewType == TimeViewHolder.TIME) {
                view = inflater.inflate(R.layout.lc_item_im_time, parent, false);
                TimeViewHolder holder = new TimeViewHolder(view);
                ret = holder;
            }
            return ret;
        }

        public List<Data> getData() {
            return data;
        }

        public void setMaxMessageWidth(int width) {
            maxMessageWidth = width;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.lc_im_message_item_err) {
                int position = (int) v.getTag();
                Data item = data.get(position);
                if (item instanceof MessageData) {
                    MessageData messageData = (MessageData) item;
                    if (resendListener != null) {
                        resendListener.onResend(messageData.message);
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.lc_im_message_item_msg) {
                // Returning true consumes the long-press, so no further long-click handling runs
                // after the popup opens.
                int position = (int) v.getTag();
                Data item = data.get(position);
                if (item instanceof MessageData) {
                    showActionPopup(v, position);
                    return true;
                }
            }
            return false;
        }

        private void showActionPopup(View view, int position) {
            selectedPosition = position;

            if (actionPopup == null) {
                actionPopup = new MessageActionPopup(context);
                actionPopup.setListener(new MessageActionPopup.Listener() {
                    @Override
                    public void onCopy() {
                        copyMessage(selectedPosition);
                        dismissPopup();
                    }
                });
            }
            // A popup that is still showing is closed first, so the single shared popup can be
            // re-anchored to the new row.
            if (actionPopup.isShowing()) {
                actionPopup.dismiss();
            }
            // The x offset aims about 20dp left of the row's horizontal centre. The y offset of
            // -(height + 40dp) places the popup above the pressed text.
            actionPopup.showAsDropDown(view,
                    view.getWidth() / 2 - DisplayUtils.dpToPx(context, 20),
                    -view.getHeight() - DisplayUtils.dpToPx(context, 40));
        }

        final void dismissPopup() {
            if (actionPopup != null && actionPopup.isShowing()) {
                actionPopup.dismiss();
            }
        }

        final void copyMessage(int position) {
            // The position may be out of date if the list changed while the popup was open, so
            // out-of-range values are ignored.
            if (position < 0 || position >= data.size()) {
                return;
            }
            Data data = this.data.get(position);
            if (data instanceof MessageData) {
                MessageData messageData = (MessageData)data;
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("im_msg", messageData.message.getContent());
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

    static class Data{
        public int viewType = 0;
    }

    static class MessageData extends Data {
        public Message message;

        private MessageData(){
        }

        public static MessageData create(long selfId, Message message) {
            MessageData data = new MessageData();
            // A message sent by selfId is drawn on the right with status indicators; any other
            // sender is drawn on the left.
            data.viewType = (message.getFromUid() == selfId) ? MessageViewHolder.MESSAGE_RIGHT :
                    MessageViewHolder.MESSAGE_LEFT;
            data.message = message;
            return data;
        }
    }

    static class TimeData extends Data {
        public String text;

        private TimeData() {
        }

        /**
         * The separator text is the time formatted by DateUtils.formatTime.
         */
        public static TimeData createFromTime(long time) {
            TimeData data = new TimeData();
            data.viewType = TimeViewHolder.TIME;
            data.text = DateUtils.formatTime(time);
            return data;
        }

        /**
         * Used for the fixed history tip row.
         */
        public static TimeData createFromText(String text) {
            TimeData data = new TimeData();
            data.viewType = TimeViewHolder.TIME;
            data.text = text;
            return data;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class TimeViewHolder extends ViewHolder {
        TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.lc_im_message_item_time);
        }

        /**
         * The three view type constants 1, 2 and 3 must stay distinct, because getItemViewType
         * returns them directly.
         */
        public final static int TIME = 3;
    }

    static class MessageViewHolder extends ViewHolder {
        protected ImageView icon;
        protected TextView messageText;

        public MessageViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.lc_im_message_item_icon);
            messageText = (TextView) itemView.findViewById(R.id.lc_im_message_item_msg);
        }

        public final static int MESSAGE_LEFT = 1;
        public final static int MESSAGE_RIGHT = 2;
    }

    static class RightMessageViewHolder extends MessageViewHolder {
        protected ImageView errorIcon;
        protected ProgressBar loadingBar;

        public RightMessageViewHolder(View itemView) {
            super(itemView);

            errorIcon = (ImageView) itemView.findViewById(R.id.lc_im_message_item_err);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.lc_im_message_item_loading);
        }
    }
}
