package com.zaltenex.liveclass.title;

import com.zaltenex.im.User;
import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

import java.util.List;

public class TitleContract {

    interface Presenter extends BasePresenter {
        String getClassName();

        int getOnlineCount();

        boolean isDiscussOpen();

        boolean isVideoEnabled();

        void setDiscussOpen(boolean open);

        void setVideoEnabled(boolean enabled);

        boolean isTeacherCameraOn();

        List<User> getAssistantList();

        void relogin();
    }

    public interface View extends BaseView<Presenter> {
        void updateTitle();

        void showImLoginError(int error, long uid, String var);

        void showChatRoomError(long id, String details);

        void updateAssistantList(List<User> assistants);

        void setInquiryButtonVisible(boolean visible);

        void updateSettingVisibility();

        void setUserListVisible(boolean visible);

        void dismissSettingPopup();

        void setUnreadVisible(boolean visible);

        boolean isUserListShowing();

        void notifyNewMessage();
    }
}
