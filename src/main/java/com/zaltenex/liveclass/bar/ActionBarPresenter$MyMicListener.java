package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakMicListener;

import java.util.Iterator;
import java.util.List;

class ActionBarPresenter$MyMicListener extends WeakMicListener {
    ActionBarPresenter$MyMicListener() {
    }

    public void onMicStatusCode(ActionBarPresenter target, int code) {
        // Code 2 counts only once the live has started. Only the uid at the head of the queue
        // opens the mic. An empty queue yields 0, which matches only uid 0.
        if(code == 2 && target.courseService.isLiveStarted()) {
            List<Integer> queueUids = target.micService.getQueueUids();
            int first = 0;
            if(queueUids.size() > 0) {
                first = queueUids.get(0);
            }

            // The countdown ends by opening the mic, so only the student at the head gets it.
            if(first == target.courseService.getUid()) {
                target.openMic();
                target.view.showCountdown();
            } else {
                target.stopMediaPlayback();
            }
        }

        // Code 1 makes the mic follow isMicEnabled.
        if(code == 1) {
            if(target.micService.isMicEnabled()) {
                target.openMic();
                target.view.showMicStarted();
            } else {
                target.stopMediaPlayback();
                target.view.showMicStopped();
            }
        }

        if(code == 0) {
            target.stopMediaPlayback();
            target.view.hideHandRaised();
            target.view.hideCountdown();
            target.view.stopSpeakingAnimation();
            target.view.hideHandUpBig();
        }

    }

    @Override
    public void onStatusChanged(Object target, int code) {
        onMicStatusCode((ActionBarPresenter) target, code);
    }

    public void onMicRoleChanged(ActionBarPresenter target, int role) {
        target.updateMicState();
    }

    @Override
    public void onCountChanged(Object target, int role) {
        onMicRoleChanged((ActionBarPresenter) target, role);
    }

    public void onMicListUpdated(ActionBarPresenter target, List<Integer> uids) {
        target.updateMicState();
    }

    @Override
    public void onUsersChanged(Object target, List uids) {
        onMicListUpdated((ActionBarPresenter) target, uids);
    }

    public void onMicQueueChanged(ActionBarPresenter target, List<Integer> uids) {
        // Queue changes before the live starts are ignored.
        if(target.courseService.isLiveStarted()) {
            target.updateMicState();
        }
    }

    @Override
    public void onQueueChanged(Object target, List uids) {
        onMicQueueChanged((ActionBarPresenter) target, uids);
    }

    public void onMicSpeakingChanged(ActionBarPresenter target, boolean speaking) {
        // Speaking changes act only in mic state 1.
        if(target.micService.getMicState() == 1) {
            if(speaking) {
                target.openMic();
                target.view.showMicStarted();
            } else {
                target.stopMediaPlayback();
                target.view.showMicStopped();
            }
        }

    }

    @Override
    public void onMuteChanged(Object target, boolean speaking) {
        onMicSpeakingChanged((ActionBarPresenter) target, speaking);
    }

    public void onOnlineUsersChanged(ActionBarPresenter target, List<Integer> uids) {
        int myUid = target.courseService.getUid();
        boolean present = false;
        // present means the uid from getUid is in the online list.
        Iterator iterator = uids.iterator();

        while(iterator.hasNext()) {
            int uid = ((Integer)iterator.next()).intValue();
            if(uid == myUid) {
                present = true;
                break;
            }
        }

        // The view changes only when presence flips. teacherPresent holds the previous result, so
        // repeated lists with the same presence do nothing.
        if(present) {
            if(target.teacherPresent == false) {
                target.view.hideHandRaised();
                target.view.hideCountdown();
                target.view.showHandUpDelayed();
            }
        } else if(target.teacherPresent) {
            target.stopMediaPlayback();
            target.view.hideHandUpBig();
            target.view.stopSpeakingAnimation();
            target.updateMicState();
        }

        target.teacherPresent = present;
    }

    @Override
    public void onSpeakersChanged(Object target, List uids) {
        onOnlineUsersChanged((ActionBarPresenter) target, uids);
    }

    public void onMicUpdate(ActionBarPresenter target, int code) {
        target.updateMicState();
    }

    @Override
    public void onLevelChanged(Object target, int code) {
        onMicUpdate((ActionBarPresenter) target, code);
    }
}
