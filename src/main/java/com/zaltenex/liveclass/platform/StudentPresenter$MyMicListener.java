/*
 * Turns mic-service events into presenter and view updates, and the Object-typed overrides cast
 * the target and call the typed overloads. A mic state change picks a tip from the new state, or
 * for any other state from the previous one. State 2 shows the hand-up panel, while every other
 * state clears the panels, the talk timer and the video. A speaker-queue update makes the first
 * queued uid the speaker and drives mic reporting, panel switching, the timer and the shown
 * stream. A hand-up list update queries user info only for uids missing from the previous list.
 */
package com.zaltenex.liveclass.platform;

import android.text.TextUtils;

import com.zaltenex.liveclass.StateReporter;
import com.zaltenex.liveclass.common.WeakMicListener;

import java.util.ArrayList;
import java.util.List;

class StudentPresenter$MyMicListener extends WeakMicListener {
        /**
         * Previous mic state, kept so that a move to a state other than 1 or 2 can say which mode
         * ended. It starts at 0, so no end tip appears until a mode has been entered.
         */
        private int lastMicState = 0;
        /**
         * Uids from the previous onSpeakUidsUpdated call, used to find uids that are newly listed.
         */
        private List<Integer> speakerUids = new ArrayList<>();

        public void onMicStateChanged(StudentPresenter target, int state) {
            String tip = "";
            if (state == 2) {
                tip = "老师已开启音视频对话";
            } else if (state == 1) {
                tip = "老师已开启自由发言，请参与互动吧";
            } else {
                // Example: going from 2 to 0 shows the end-of-talk tip, from 1 to 0 the
                // end-of-free-speech tip, and from 0 to 0 no tip at all.
                if (lastMicState == 2) {
                    tip = "老师已经结束本次对话";
                } else if (lastMicState == 1) {
                    tip = "老师已结束自由发言，感谢您的参与";
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                target.showTip(tip);
            }

            // Only state 2 during a started live shows the hand-up panel. Every other state hides
            // both panels, resets the talk timer and stops the shown video.
            if (state == 2) {
                if (target.courseService.isLiveStarted()) {
                    target.view.showHandUpPanel();
                }
            } else {
                target.view.hideHandUpPanel();
                target.view.hideSpeakerPanel();
                target.eventHandler.resetTimer();
                target.resetVideoStream();
            }

            // Stored last so that the tip choice above still sees the old state.
            lastMicState = state;
        }

        public void onMicUidsUpdated(StudentPresenter target, List<Integer> speakerUids) {
            // Only the list size is used, and an empty list shows the waiting-for-hands text.
            target.view.showHandUpCount(speakerUids.size());
        }

        public void onMicEnabledChanged(StudentPresenter target, boolean open) {
            // A tip appears only while the mic state is 1. In any other state the change is
            // silent.
            if (target.micService.getMicState() == 1) {
                target.showTip(open ? "老师已开启自由发言，请参与互动吧"
                        : "老师已关闭您的语音说话权限");
            }
        }

        @Override
        public void onMicStateChanged(Object target, int state) {
            onMicStateChanged((StudentPresenter) target, state);
        }

        @Override
        public void onQueueUidsUpdated(Object target, List activeSpeakers) {
            onQueueUidsUpdated((StudentPresenter) target, activeSpeakers);
        }

        @Override
        public void onMicEnabledChanged(Object target, boolean open) {
            onMicEnabledChanged((StudentPresenter) target, open);
        }

        /**
         * Finds uids absent from the previous list with a nested scan, replaces the stored list,
         * then queries info for the new uids. Example: previous [5, 7] and new [7, 9] queries only
         * 9. A new uid listed twice is queried twice.
         */
        public void onSpeakUidsUpdated(StudentPresenter target, List<Integer> handsUpUids) {
            List<Integer> newSpeakerUids = new ArrayList<>();
            for (int uid : handsUpUids) {
                boolean bNewUid = true;
                for (int speakerUid : speakerUids) {
                    if (uid == speakerUid) {
                        bNewUid = false;
                        break;
                    }
                }
                if (bNewUid) {
                    newSpeakerUids.add(uid);
                }
            }
            speakerUids.clear();
            speakerUids.addAll(handsUpUids);

            for (int uid : newSpeakerUids) {
                target.growthService.queryUserInfo(uid);
            }
        }

        @Override
        public void onSpeakUidsUpdated(Object target, List handsUpUids) {
            onSpeakUidsUpdated((StudentPresenter) target, handsUpUids);
        }

        public void onQueueUidsUpdated(StudentPresenter target, List<Integer> activeSpeakers) {
            // Does nothing until the live has started. The first uid in the queue becomes the
            // speaker, and an empty queue sets the speaker to 0.
            if (target.courseService.isLiveStarted()) {
                int oldSpeakerUid = target.speakerUid;
                if (activeSpeakers.size() > 0) {
                    target.speakerUid = activeSpeakers.get(0);
                } else {
                    target.speakerUid = 0;
                }
                int myUid = target.courseService.getUid();
                // Mic on/off is reported only on a change to or from the user's own uid.
                if (oldSpeakerUid == myUid) {
                    if (target.speakerUid != myUid) {
                        StateReporter.reportMicOff();
                    }
                } else if (target.speakerUid == myUid) {
                    StateReporter.reportMicOn();
                }

                // The hand-up and speaker panels are swapped only in mic state 2. In other states
                // their visibility is left as it is.
                if (target.micService.getMicState() == 2) {
                    if (target.speakerUid > 0) {
                        target.view.hideHandUpPanel();
                        target.view.showSpeakerPanel();
                    } else {
                        target.view.showHandUpPanel();
                        target.view.hideSpeakerPanel();
                    }
                }
                if (target.speakerUid > 0) {
                    target.growthService.queryUserInfo(target.speakerUid);
                }
                // tickTimer keeps an existing start time, so switching straight from one speaker
                // to another does not restart the count. Only a queue with no speaker resets it.
                if (target.speakerUid > 0) {
                    target.eventHandler.tickTimer();
                } else {
                    target.eventHandler.resetTimer();
                }
                // Each queue update stops publishing and hides the camera button. A permission
                // update from the suite listener can show the button again.
                target.setSpeakingState(false);
                // When the local user is the speaker, no remote video is shown. Another speaker's
                // stream is looked up, and with no speaker the shown video is stopped.
                if (target.courseService.getUid() == target.speakerUid) {
                    target.resetVideoStream();
                } else if (target.speakerUid > 0) {
                    target.refreshVideoStream();
                } else {
                    target.resetVideoStream();
                }
            }
        }

        @Override
        public void onMicUidsUpdated(Object target, List speakerUids) {
            onMicUidsUpdated((StudentPresenter) target, speakerUids);
        }

    }
