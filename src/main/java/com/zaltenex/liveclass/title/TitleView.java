package com.zaltenex.liveclass.title;

import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.im.User;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.StateReporter;
import com.zaltenex.liveclass.im.UserListPopup;
import com.zaltenex.liveclass.util.TipUtils;

import java.util.List;

public class TitleView extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TitleContract.View{
    TitleContract.Presenter presenter;
    SettingPopup settingPopup;
    UserListPopup userListPopup;
    private ImageButton userListButton;
    private Button chatButton;
    private View unreadView;
    private View titleBar;
    private ImageView exitButton;
    private CheckBox chatSwitch;
    private ImageView settingButton;
    private TextView classNameView;

    private void exitClass() {
        CLog.info("LC:TitleView", "onExitClick");
        StateReporter.reportQuitLesson();
        ((LiveClassActivity) getActivity()).confirmExit();
    }

    private void openSettingPopup() {
        CLog.info("LC:TitleView", "onSettingClick");
        if (settingPopup == null) {
            settingPopup = new SettingPopup(getActivity(), presenter.isVideoEnabled());
            settingPopup.setSettingListener(new SettingPopup.SettingListener() {
                @Override
                public void onVideoEnabledChanged(boolean enabled) {
                    presenter.setVideoEnabled(enabled);
                }
            });
            settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    settingPopup.setSettingListener(null);
                    settingPopup.setOnDismissListener(null);
                    settingPopup = null;
                }
            });
        }
        View rootView = getActivity().findViewById(R.id.lc_liveclass_root);
        settingPopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    private void toggleUserList() {
        if (userListPopup != null && userListPopup.isShowing()) {
            dismissUserList();
        } else {
            showUserList();
        }
    }

    private void onChatButtonClick() {
        Integer tag = (Integer) chatButton.getTag();
        if (tag >= 0) {
            dismissUserList();
            startPrivateChat(0);
        } else {
            presenter.relogin();
        }
    }

    private void startPrivateChat(long uid) {
        ((LiveClassActivity) getActivity()).showIMChat(uid);
    }

    private void showUserList() {
        if (userListPopup == null) {
            userListPopup = new UserListPopup(getActivity());
            userListPopup.setListener(new UserListPopup.Listener() {
                @Override
                public void onUserClick(User user) {
                    dismissUserList();
                    startPrivateChat(user.getUid());
                }
            });
            userListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    userListPopup.setListener(null);
                    userListPopup.setOnDismissListener(null);
                    userListPopup = null;
                }
            });
            userListPopup.setUsers(presenter.getAssistantList());
        }
        int offsetY = (titleBar.getHeight() - userListButton.getHeight()) / 2;
        userListPopup.showAsDropDown(userListButton, 0, offsetY);
    }

    final void dismissUserList() {
        if (userListPopup != null) {
            userListPopup.dismiss();
        }
    }

    @Override
    public void updateTitle() {
        String name = presenter.getClassName();
        String titleText = name + " (" + presenter.getOnlineCount() + "人) ";
        CLog.debug("LC:TitleView", "updateTitle " + titleText);
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), titleText.lastIndexOf("("), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        classNameView.setText(spannableString);
        chatSwitch.setOnCheckedChangeListener(null);
        chatSwitch.setChecked(presenter.isDiscussOpen());
        chatSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showImLoginError(int eventCode, long extraCode, String extraMsg) {
        ((LiveClassActivity) getActivity()).showTitleView();
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setText("登录咨询");
        chatButton.setTag(-1);
        Toast.makeText(getActivity(), "登录IM服务失败，请重新登录(" + eventCode + "," + extraCode + "," + extraMsg + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showChatRoomError(long eventCode, String extraMsg) {
        ((LiveClassActivity) getActivity()).showTitleView();
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setText("登录咨询");
        chatButton.setTag(-1);
        Toast.makeText(getActivity(), "获取聊天室信息失败，请重新登录(," + eventCode + "," + extraMsg + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(TitleContract.Presenter presenter) {
        CLog.info("LC:TitleView", "setPresenter");
        this.presenter = presenter;
    }

    @Override
    public void updateAssistantList(List<User> assistants) {
        if (userListPopup != null) {
            userListPopup.setUsers(assistants);
        }
        if (assistants == null || assistants.size() <= 0) {
            dismissUserList();
        }
    }

    @Override
    public void setInquiryButtonVisible(boolean visible) {
        chatButton.setTag(0);
        chatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            chatButton.setText("咨询");
        }
    }

    @Override
    public void updateSettingVisibility() {
        try {
            boolean visible = presenter.isTeacherCameraOn();
            CLog.info("LC:TitleView", "updateSetting" + visible);
            settingButton.setVisibility(visible ? ImageView.VISIBLE : ImageView.INVISIBLE);
        } catch (Exception e) {
            CLog.warn("LC:TitleView", "updateSetting fail: " + e.getMessage());
        }
    }

    @Override
    public void setUserListVisible(boolean visible) {
        userListButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            dismissUserList();
        }
    }

    @Override
    public void dismissSettingPopup() {
        if (settingPopup != null) {
            settingPopup.dismiss();
        }
    }

    @Override
    public void setUnreadVisible(boolean visible) {
        if (chatButton.getVisibility() == View.VISIBLE) {
            unreadView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isUserListShowing() {
        return userListPopup != null && userListPopup.isShowing();
    }

    @Override
    public void notifyNewMessage() {
        ((LiveClassActivity) getActivity()).showTitleView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CLog.info("LC:TitleView", "onCheckedChanged " + isChecked);
        if (isChecked) {
            StateReporter.reportChatOn();
        } else {
            StateReporter.reportChatOff();
        }
        presenter.setDiscussOpen(isChecked);
        TipUtils.showToast(this.getActivity(), isChecked ? R.string.lc_open_discuss : R.string.lc_close_discuss);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.info("LC:TitleView", "onCreateView");
        View root = inflater.inflate(R.layout.lc_fragment_title, container, false);
        titleBar = root.findViewById(R.id.lc_title_bar);
        exitButton = (ImageView) root.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
        classNameView = (TextView) root.findViewById(R.id.class_name);
        userListButton = (ImageButton) root.findViewById(R.id.lc_im_open_list);
        userListButton.setOnClickListener(this);
        chatButton = (Button) root.findViewById(R.id.lc_im_open_chat);
        chatButton.setOnClickListener(this);
        unreadView = root.findViewById(R.id.lc_im_unread);
        chatSwitch = (CheckBox) root.findViewById(R.id.chat_switch);
        chatSwitch.setChecked(true);
        chatSwitch.setOnCheckedChangeListener(this);
        settingButton = (ImageView) root.findViewById(R.id.class_setting);
        settingButton.setOnClickListener(this);
        presenter.start();
        updateTitle();
        updateSettingVisibility();
        return root;
    }

    @Override
    public void onDestroyView() {
        CLog.info("LC:TitleView", "onDestroyView");
        super.onDestroyView();
        presenter.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dismissUserList();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit) {
            exitClass();
        } else if (id == R.id.class_setting) {
            openSettingPopup();
        } else if (id == R.id.lc_im_open_list) {
            toggleUserList();
        } else if (id == R.id.lc_im_open_chat) {
            onChatButtonClick();
        }
    }
}
