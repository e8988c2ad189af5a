package com.zaltenex.liveclass.title;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.im.IMService;
import com.zaltenex.im.Message;
import com.zaltenex.im.User;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.common.WeakCourseListener;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.common.WeakIMListener;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.course.CourseService;

import java.util.List;

public class TitlePresenter implements TitleContract.Presenter {
    TitleContract.View view;
    IMService imService;
    private CourseService courseService;
    private SuiteService suiteService;
    private WeakCourseListener courseListener = new MyCourseListener().setTarget(this);
    private WeakSuiteListener suiteListener = new MySuiteListener().setTarget(this);
    private WeakIMListener imListener = new MyIMListener().setTarget(this);
    private WeakEventHandler eventHandler = new MyEventHandler();

    public TitlePresenter(TitleContract.View view, CourseService courseService, SuiteService suiteService, IMService imService) {
        CLog.info("LC:TitlePresenter", "new");
        this.view = view;
        this.view.setPresenter(this);
        this.courseService = courseService;
        this.suiteService = suiteService;
        this.imService = imService;
    }

    private void onOnlineCountUpdate(int onlineCount) {
        CLog.debug("LC:TitlePresenter", "onOnlineCountUpdate " + onlineCount);
        view.updateTitle();
    }

    final void updateControls(boolean userListVisible) {
        List<User> assistantList = imService.getAssistantList();
        if (imService.shouldShowntrance()) {
            view.setUserListVisible(userListVisible);
            view.setInquiryButtonVisible(true);
            view.setUnreadVisible(false);
            view.updateAssistantList(assistantList);
        } else {
            view.setUserListVisible(false);
            view.setInquiryButtonVisible(false);
            view.setUnreadVisible(false);
            view.updateAssistantList(assistantList);
        }
    }

    final void scheduleRefresh(boolean notify) {
        // 102: refresh unread state and notify, 101: refresh unread state only
        int what = notify ? 102 : 101;
        eventHandler.sendEmptyMessageDelayed(what, 10);
    }

    final void updateUnread() {
        boolean visible = imService.getTotalUnreadMessageCount() > 0;
        view.setUnreadVisible(visible);
    }

    final void updateUnreadAndNotify() {
        boolean visible = imService.getTotalUnreadMessageCount() > 0;
        view.setUnreadVisible(visible);
        if (visible) {
            view.notifyNewMessage();
        }
    }

    @Override
    public void start() {
        CLog.info("LC:TitlePresenter", "start");
        courseService.addListener(courseListener);
        suiteService.addListener(suiteListener);
        imService.addListener(imListener);
        eventHandler.setTarget(this);
    }

    @Override
    public void setDiscussOpen(boolean isOpen) {
        courseService.setDiscussOpen(isOpen);
    }

    @Override
    public void stop() {
        CLog.info("LC:TitlePresenter", "end");
        courseService.removeListener(courseListener);
        courseListener.clear();
        suiteService.removeListener(suiteListener);
        suiteListener.clear();
        imService.removeListener(imListener);
        imListener.clear();
        eventHandler.clear();
    }

    @Override
    public void setVideoEnabled(boolean hasVideo) {
        courseService.setVideoEnabled(hasVideo);
    }

    @Override
    public String getClassName() {
        return courseService.getClassTitle();
    }

    @Override
    public int getOnlineCount() {
        return courseService.getOnlineCount();
    }

    @Override
    public boolean isDiscussOpen() {
        return courseService.isDiscussOpen();
    }

    @Override
    public boolean isVideoEnabled() {
        return courseService.isVideoEnabled();
    }

    @Override
    public boolean isTeacherCameraOn() {
        return suiteService.isTeacherCameraOn();
    }

    @Override
    public List<User> getAssistantList() {
        return imService.getAssistantList();
    }

    @Override
    public void relogin() {
        imService.relogin();
    }

    public boolean isUserListShowing() {
        return view.isUserListShowing();
    }

    static class MyCourseListener extends WeakCourseListener<TitlePresenter> {
        @Override
        public void onOnlineCountChanged(TitlePresenter presenter, int onlineCount) {
            presenter.onOnlineCountUpdate(onlineCount);
        }
    }

    static class MyEventHandler extends WeakEventHandler<TitlePresenter> {
        @Override
        public void onMessage(TitlePresenter target, int message) {
            if (message == 101) {
                target.updateUnread();
            } else {
                target.updateUnreadAndNotify();
            }
        }
    }

    static class MyIMListener extends WeakIMListener<TitlePresenter> {
        @Override
        public void onLoginSuccess(TitlePresenter target) {
            onIMConnected(target);
        }

        public void onIMConnected(TitlePresenter target) {
            super.onLoginSuccess(target);
        }

        @Override
        public void onLoginFail(TitlePresenter target, int eventCode, long extraCode, String extraMsg) {
            onImLoginError(target, eventCode, extraCode, extraMsg);
        }

        public void onImLoginError(TitlePresenter target, int eventCode, long extraCode, String extraMsg) {
            target.view.showImLoginError(eventCode, extraCode, extraMsg);
        }

        @Override
        public void onQueryRoomInfoFail(TitlePresenter target, int eventCode, String extraMsg) {
            onImError(target, eventCode, extraMsg);
        }

        public void onImError(TitlePresenter target, int eventCode, String extraMsg) {
            target.view.showChatRoomError(eventCode, extraMsg);
        }

        @Override
        public void onOpenConversation(TitlePresenter target, long talker) {
            onConversationOpened(target, talker);
        }

        public void onConversationOpened(TitlePresenter target, long talker) {
            target.scheduleRefresh(false);
        }

        @Override
        public void onCSListChange(TitlePresenter target, List<User> assistants) {
            onAssistantListChanged(target, assistants);
        }

        public void onAssistantListChanged(TitlePresenter target, List<User> assistants) {
            target.updateControls(target.imService.isMultiTalkEnable());
            target.scheduleRefresh(false);
        }

        @Override
        public void onRoomInfoChange(TitlePresenter target, boolean enableMultiTalk) {
            onMultiTalkChanged(target, enableMultiTalk);
        }

        public void onMultiTalkChanged(TitlePresenter target, boolean enableMultiTalk) {
            target.updateControls(enableMultiTalk);
            target.scheduleRefresh(false);
        }

        @Override
        public void onQueryHistoryMessageSuccess(TitlePresenter target, boolean noMoreMessage, long talker, List<Message> messages) {
            onMessagesLoaded(target, noMoreMessage, talker, messages);
        }

        public void onMessagesLoaded(TitlePresenter target, boolean noMoreMessage, long talker, List<Message> messages) {
            target.scheduleRefresh(false);
        }

        @Override
        public void onNewMessageNotify(TitlePresenter target, List<Message> messages) {
            onNewMessages(target, messages);
        }

        public void onNewMessages(TitlePresenter target, List<Message> messages) {
            target.scheduleRefresh(true);
        }
    }

    static class MySuiteListener extends WeakSuiteListener<TitlePresenter> {
        @Override
        public void onTeacherCameraOn(TitlePresenter target) {
            handleTeacherCameraOn(target);
        }

        public void handleTeacherCameraOn(TitlePresenter target) {
            target.view.updateSettingVisibility();
        }

        @Override
        public void onTeachingAppUse(TitlePresenter target, int type) {
            handleTeachingAppUse(target, type);
        }

        public void handleTeachingAppUse(TitlePresenter target, int type) {
            target.view.updateSettingVisibility();
            if (type == AppId.f) {
                target.view.dismissSettingPopup();
            }
        }

        @Override
        public void onTeacherCameraOff(TitlePresenter target) {
            handleTeacherCameraOff(target);
        }

        public void handleTeacherCameraOff(TitlePresenter target) {
            target.view.updateSettingVisibility();
        }

        @Override
        public void onLoginResp(TitlePresenter target, int state) {
            handleLoginResp(target, state);
        }

        public void handleLoginResp(TitlePresenter target, int state) {
            if (state == 0) {
                target.view.updateSettingVisibility();
            }
        }
    }
}
