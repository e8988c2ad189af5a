/*
 * Handles class-session events, and the Object-typed overrides cast the target and delegate. After
 * a login response of 0, a known teacher uid begins the class and no teacher uid resets the
 * panels. In either case a free-speech tip is shown when the mic state is 1. Permission updates
 * under key 5 set the speaking state, and class end hides both panels and the tip.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.common.WeakSuiteListener;

import java.util.Map;

class StudentPresenter$MySuiteListener extends WeakSuiteListener {
        public void onLoginResp(StudentPresenter target, int event) {
            // Any other login response value changes nothing.
            if (event == 0) {
                int teacherUid = target.suiteService.getTeacherUid();
                if (teacherUid > 0) {
                    onClassBegin(target, teacherUid);
                } else {
                    resetClassState(target, 0);
                }

                if (target.micService.getMicState() == 1) {
                    target.showTip("老师已开启自由发言，请参与互动吧");
                }
            }
        }

        public void onClassPermissionUpdate(StudentPresenter target, Map<Integer, Boolean> statusMap) {
            // Other keys are ignored. When key 5 is absent, the speaking state and camera button
            // stay as they were.
            if (statusMap.containsKey(5)) {
                boolean microphoneOpen = statusMap.get(5);
                target.setSpeakingState(microphoneOpen);
            }
        }

        @Override
        public void onClassEnd(Object target, int classState) {
            resetClassState((StudentPresenter) target, classState);
        }

        @Override
        public void onClassPermissionUpdate(Object target, Map statusMap) {
            onClassPermissionUpdate((StudentPresenter) target, statusMap);
        }

        public void onClassBegin(StudentPresenter target, int teacherUid) {
            // The hand-up panel is shown only when the mic state is already 2.
            if (target.micService.getMicState() == 2) {
                target.view.showHandUpPanel();
            }
        }

        @Override
        public void onClassBegin(Object target, int teacherUid) {
            onClassBegin((StudentPresenter) target, teacherUid);
        }

        /**
         * Hides only the panels and the tip. The talk timer and the shown video are left
         * untouched.
         */
        public void resetClassState(StudentPresenter target, int classState) {
            target.view.hideHandUpPanel();
            target.view.hideSpeakerPanel();
            target.view.hideSpeakTip();
        }

        @Override
        public void onLoginResp(Object target, int event) {
            onLoginResp((StudentPresenter) target, event);
        }
    }
