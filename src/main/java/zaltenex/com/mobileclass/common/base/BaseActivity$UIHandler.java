package zaltenex.com.mobileclass.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseActivity$UIHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep a finished activity alive.
     */
    private WeakReference<BaseActivity> activityRef;

    public BaseActivity$UIHandler(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseActivity activity = this.activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (null != activity) {
            activity.onUiMessage(activity, msg);
        }
    }
}
