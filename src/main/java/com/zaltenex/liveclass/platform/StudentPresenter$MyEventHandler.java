/*
 * Runs the presenter's delayed UI work on a message handler. It closes the speak tip and drives a
 * tick that reschedules itself to show how long the current speaker has been talking.
 */
package com.zaltenex.liveclass.platform;

import android.os.SystemClock;

import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.util.TimeUtils;

class StudentPresenter$MyEventHandler extends WeakEventHandler<StudentPresenter> {
        static final int MSG_CLOSE_TIP = 103;
        static final int MSG_REC_TIME = 104;

        /**
         * Uptime in ms of the first tick after a reset, or -1 when no timer runs. Later ticks
         * leave it unchanged, so the shown value is the total time elapsed.
         */
        private long lastTickTime = -1L;

        @Override
        public void onMessage(StudentPresenter target, int msg) {
            switch (msg) {
                case MSG_CLOSE_TIP:
                    target.view.hideSpeakTip();
                    break;
                case MSG_REC_TIME:
                    tickTimer();
                    break;
                default:
                    break;
            }
        }

        /**
         * Shows the elapsed time, then schedules the next tick 300 ms later. Example: a first tick
         * at uptime 10000 sets the start, and a tick at 15300 formats 5300 ms. With no target it
         * returns without rescheduling, which ends the loop.
         */
        public void tickTimer() {
            StudentPresenter presenter = getTarget();
            if (presenter == null) {
                return;
            }

            if (lastTickTime < 0) {
                lastTickTime = SystemClock.uptimeMillis();
            }
            String duration = TimeUtils.formatDuration(SystemClock.uptimeMillis() - lastTickTime);
            presenter.view.showSpeakTime(duration);
            // The presenter also calls tickTimer directly, so dropping any pending tick first
            // keeps a single 300 ms chain running.
            removeMessages(MSG_REC_TIME);
            sendEmptyMessageDelayed(MSG_REC_TIME, 300);
        }

        /**
         * Clearing the start makes the next tick count from zero, and removing the pending tick
         * stops the display from updating.
         */
        public void resetTimer() {
            lastTickTime = -1L;
            removeMessages(MSG_REC_TIME);
        }
    }
