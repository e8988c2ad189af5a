/*
 * Shows a list of chat users in a wrap-content PopupWindow whose content is a RecyclerView.
 * setUsers copies the users into the adapter, and each row shows a nickname and a coloured status
 * badge. Tapping a row maps the view's position tag back to its User and passes it to the
 * Listener. The popup and its adapter are created once, and the list is replaced on each setUsers
 * call.
 */
package com.zaltenex.liveclass.im;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.im.User;
import com.zaltenex.liveclass.R;

import java.util.ArrayList;
import java.util.List;

public class UserListPopup extends PopupWindow{
    /**
     * Created with the field so that setListener and setUsers can be called at any time after
     * construction.
     */
    private Adapter adapter = new Adapter();
    private RecyclerView recyclerView;

    public UserListPopup(final Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = new RecyclerView(context);
        this.setContentView(recyclerView);

        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setBackgroundResource(R.drawable.lc_im_user_list_shadow);
        this.recyclerView.setAdapter(adapter);
    }

    public interface Listener {
        void onUserClick(User user);
    }

    public void setListener(Listener listener) {
        adapter.setListener(listener);
    }

    public void setUsers(List<User> users) {
        adapter.setUsers(users);
    }

    /**
     * Acts as the click listener for every row. The row's position, tagged on each bind,
     * identifies the clicked User.
     */
    static class Adapter extends RecyclerView.Adapter implements View.OnClickListener{
        private List<User> users = new ArrayList<>();
        private Listener listener;

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public void bindHolder(ViewHolder holder, int position) {
            // Re-tagged on each bind because holders are reused for different positions.
            holder.itemView.setTag(position);

            User user = users.get(position);
            holder.nameText.setText(user.getNickName());

            String statusText;
            int statusTextColor;
            int statusBackgroundRes;
            // An enabled user always shows the first badge, whatever its status. Otherwise status
            // 1 selects the second badge and any other status selects the third.
            if (user.isEnabled()) {
                statusText = "未读";
                statusTextColor = 0xffc02d2d;
                statusBackgroundRes = R.drawable.lc_im_unread_bg_1;
            } else {
                if (user.getStatus() == 1) {
                    statusText = "咨询";
                    statusTextColor = 0xff33b169;
                    statusBackgroundRes = R.drawable.lc_im_unread_bg_2;
                } else {
                    statusText = "留言";
                    statusTextColor = 0xffef7438;
                    statusBackgroundRes = R.drawable.lc_im_unread_bg_3;
                }
            }
            holder.statusText.setText(statusText);
            holder.statusText.setTextColor(statusTextColor);
            holder.statusText.setBackgroundResource(statusBackgroundRes);

            // The first row has no divider above it.
            holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        /**
         * A null list clears the popup instead of failing.
         */
        public void setUsers(List<User> users) {
            this.users.clear();
            if (users != null) {
                this.users.addAll(users);
            }

            notifyDataSetChanged();
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lc_item_chat_user, parent, false);
            view.setClickable(true);
            view.setOnClickListener(this);

            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onClick(View v) {
            // The tag is the position from the last bind, which is current because setUsers
            // rebinds every row.
            int clickedPosition = (int)v.getTag();
            Log.d("LC:UserListPopup", "onItemClick " + clickedPosition);
            if (listener != null) {
                listener.onUserClick(users.get(clickedPosition));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the base class's itemView; bindHolder reads this field.
         */
        View itemView;

        private ImageView icon;
        TextView nameText;
        TextView statusText;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.lc_chat_user_icon);
            nameText = (TextView) itemView.findViewById(R.id.lc_chat_user_name);
            statusText = (TextView) itemView.findViewById(R.id.lc_chat_unread);
            divider = itemView.findViewById(R.id.lc_im_user_item_diver);
        }
    }
}
