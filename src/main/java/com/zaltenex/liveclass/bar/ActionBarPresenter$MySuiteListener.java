/*
 * Reacts to class-suite events by re-applying balloon permission, chat state, mic state and
 * whiteboard auth on the presenter. Each Object overload casts its target to ActionBarPresenter
 * and delegates to the typed overload. Class begin, class end and login refresh permission without
 * a toast, while a permission update that carries key 4 refreshes it with one.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.whiteboard.WhiteboardAuth;

import java.util.Map;

class ActionBarPresenter$MySuiteListener extends WeakSuiteListener {
    ActionBarPresenter$MySuiteListener() {
    }

    public void onClassBegin(ActionBarPresenter target, int uid) {
        target.updateClassPermission(false);
        target.refreshChatState();
        // At class begin the mic is restored only if a teacher uid above zero is known and mic
        // state is 1, matching the code-1 branch of the mic listener.
        if(target.suiteService.getTeacherUid() > 0 && target.micService.getMicState() == 1) {
            if(target.micService.isMicEnabled()) {
                target.openMic();
                target.view.showMicStarted();
            } else {
                target.stopMediaPlayback();
                target.view.showMicStopped();
            }
        }

    }

    @Override
    public void onClassBegin(Object target, int uid) {
        onClassBegin((ActionBarPresenter) target, uid);
    }

    public void onClassPermissionUpdate(ActionBarPresenter target, Map<Integer, Boolean> flags) {
        // Only the presence of key 4 matters here; updateClassPermission then reads the current
        // value through getClassPermission(4).
        if(flags.containsKey(4)) {
            target.updateClassPermission(true);
        }

    }

    @Override
    public void onClassPermissionUpdate(Object target, Map flags) {
        onClassPermissionUpdate((ActionBarPresenter) target, flags);
    }

    public void onTeachingAppUse(ActionBarPresenter target, int type) {
        // An empty frame id makes updateWhiteboardAuth use the whiteboard's current frame.
        target.updateWhiteboardAuth("");
    }

    @Override
    public void onTeachingAppUse(Object target, int type) {
        onTeachingAppUse((ActionBarPresenter) target, type);
    }

    public void onClassEnd(ActionBarPresenter target, int userId) {
        // A class end closes the mic, hides the hand-raised mark and the whiteboard tools, and
        // restores the default auth regardless of app.
        target.updateClassPermission(false);
        target.stopMediaPlayback();
        target.view.hideHandRaised();
        target.view.hideCountdown();
        target.view.stopSpeakingAnimation();
        target.view.hideHandUpBig();
        target.view.setWhiteboardAuth(WhiteboardAuth.getDefaultAuth());
    }

    @Override
    public void onClassEnd(Object target, int userId) {
        onClassEnd((ActionBarPresenter) target, userId);
    }

    public void onLoginResp(ActionBarPresenter target, int result) {
        // The login reply re-applies permission and mic state from whatever the services report now.
        target.updateClassPermission(false);
        target.updateMicState();
    }

    @Override
    public void onLoginResp(Object target, int result) {
        onLoginResp((ActionBarPresenter) target, result);
    }
}
