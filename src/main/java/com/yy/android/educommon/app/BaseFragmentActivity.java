/*
 * Base activity whose nested handler forwards messages to an overridable hook. The handler holds
 * the activity only weakly, so queued messages do not keep a finished activity alive.
 */
package com.yy.android.educommon.app;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class BaseFragmentActivity extends FragmentActivity {
	protected void handleUiMessage(FragmentActivity activity, Message msg) {
	}

	public static class UIHandler extends Handler {
		private WeakReference<BaseFragmentActivity> activityRef;

		public UIHandler(BaseFragmentActivity activity) {
			activityRef = new WeakReference<BaseFragmentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragmentActivity activity = activityRef.get();
			// Messages that arrive after the activity was collected are dropped.
			if (null != activity) {
				activity.handleUiMessage(activity, msg);
			}
		}
	}
}
