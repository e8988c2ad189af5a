/*
 * Turns mic service callbacks into presenter and view updates for hand raising and speaking. Each
 * Object-typed override casts its target to ActionBarPresenter and calls the typed overload. The
 * typed overloads read the presenter's courseService, micService and view fields directly and call
 * openMic, stopMediaPlayback or updateMicState. onSpeakUidsUpdated keeps its last result in the
 * presenter's speakAllowed field, so its view changes happen only when that result changes.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakMicListener;

import java.util.Iterator;
import java.util.List;

class ActionBarPresenter$MyMicListener extends WeakMicListener {
    ActionBarPresenter$MyMicListener() {
    }

    public void onMicStateChanged(ActionBarPresenter target, int code) {
        // Code 2 is handled only once the live has started; an empty queue leaves first at 0.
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

        // Code 1 follows the service's current mic-enabled flag: when enabled, the mic opens and
        // shows as started, otherwise it closes and shows as stopped.
        if(code == 1) {
            if(target.micService.isMicEnabled()) {
                target.openMic();
                target.view.showMicStarted();
            } else {
                target.stopMediaPlayback();
                target.view.showMicStopped();
            }
        }

        // Code 0 closes the mic and clears the hand-raised mark, the countdown, the speaking
        // animation and the big hand-up button.
        if(code == 0) {
            target.stopMediaPlayback();
            target.view.hideHandRaised();
            target.view.hideCountdown();
            target.view.stopSpeakingAnimation();
            target.view.hideHandUpBig();
        }

    }

    @Override
    public void onMicStateChanged(Object target, int code) {
        onMicStateChanged((ActionBarPresenter) target, code);
    }

    /**
     * Hand-up replies, cancel replies and mic-list updates all recompute the hand button from
     * current service state through updateMicState.
     */
    public void onHandupResp(ActionBarPresenter target, int resp) {
        target.updateMicState();
    }

    @Override
    public void onHandupResp(Object target, int resp) {
        onHandupResp((ActionBarPresenter) target, resp);
    }

    public void onMicUidsUpdated(ActionBarPresenter target, List<Integer> uids) {
        target.updateMicState();
    }

    @Override
    public void onMicUidsUpdated(Object target, List uids) {
        onMicUidsUpdated((ActionBarPresenter) target, uids);
    }

    /**
     * Queue changes are ignored until the live has started.
     */
    public void onQueueUidsUpdated(ActionBarPresenter target, List<Integer> uids) {
        if(target.courseService.isLiveStarted()) {
            target.updateMicState();
        }
    }

    @Override
    public void onQueueUidsUpdated(Object target, List uids) {
        onQueueUidsUpdated((ActionBarPresenter) target, uids);
    }

    public void onMicEnabledChanged(ActionBarPresenter target, boolean enabled) {
        // Mic-enabled changes act only in mic state 1.
        if(target.micService.getMicState() == 1) {
            if(enabled) {
                target.openMic();
                target.view.showMicStarted();
            } else {
                target.stopMediaPlayback();
                target.view.showMicStopped();
            }
        }

    }

    @Override
    public void onMicEnabledChanged(Object target, boolean enabled) {
        onMicEnabledChanged((ActionBarPresenter) target, enabled);
    }

    /**
     * Linear scan; an empty list makes present false, which clears the speaking UI if the user was
     * allowed before.
     */
    public void onSpeakUidsUpdated(ActionBarPresenter target, List<Integer> uids) {
        int myUid = target.courseService.getUid();
        boolean present = false;
        // present means the uid from getUid is in the speak list.
        Iterator iterator = uids.iterator();

        while(iterator.hasNext()) {
            int uid = ((Integer)iterator.next()).intValue();
            if(uid == myUid) {
                present = true;
                break;
            }
        }

        // The view changes only when presence flips. speakAllowed holds the previous result, so
        // repeated lists with the same presence do nothing.
        if(present) {
            if(target.speakAllowed == false) {
                target.view.hideHandRaised();
                target.view.hideCountdown();
                target.view.showHandUpDelayed();
            }
        } else if(target.speakAllowed) {
            // Losing speak permission closes the mic first, then recomputes the hand button
            // through updateMicState.
            target.stopMediaPlayback();
            target.view.hideHandUpBig();
            target.view.stopSpeakingAnimation();
            target.updateMicState();
        }

        // Stored after the view updates, so the next call compares against this list's result.
        target.speakAllowed = present;
    }

    @Override
    public void onSpeakUidsUpdated(Object target, List uids) {
        onSpeakUidsUpdated((ActionBarPresenter) target, uids);
    }

    public void onCancelHandupResp(ActionBarPresenter target, int code) {
        target.updateMicState();
    }

    @Override
    public void onCancelHandupResp(Object target, int code) {
        onCancelHandupResp((ActionBarPresenter) target, code);
    }
}
