/*
 * Common base for activities. onCreate creates the CompositeSubscription that subclasses and
 * BaseAnnounceController add Rx requests to, builds a wake lock and records whether a channel is
 * saved in PrefStore. onDestroy unsubscribes everything in that CompositeSubscription.
 * popSoftInputKeyBoard opens the keyboard for a view after a delay, and a UIHandler passes its
 * messages on to onUiMessage.
 */
package zaltenex.com.mobileclass.common.base;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.edu24lib.base.BaseCommonActivity;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;

import rx.subscriptions.CompositeSubscription;
import android.os.Handler;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends BaseCommonActivity {
    /**
     * Created in onCreate, so it is null before that; once onDestroy unsubscribes it, RxJava
     * unsubscribes anything added later right away.
     */
    protected CompositeSubscription subscriptions;
    private PowerManager.WakeLock wakeLock;
    private WindowManager windowManager;
    private PowerManager powerManager;
    private KeyguardManager.KeyguardLock keyguardLock = null;

    private boolean channelStored;

    private void acquireWakeLock() {
        // The managers are looked up once; windowManager shows whether both have been fetched.
        if (null == this.windowManager) {
            this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        }
        // Builds a full wake lock that also turns the screen on, tagged with this class's name;
        // this method only creates the lock object.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                BaseActivity.class.getName());
    }

    /**
     * Empty here; subclasses override it to handle messages sent to a UIHandler.
     */
    protected void onUiMessage(Activity activity, Message msg) {

    }

    @Override
    protected boolean isChannelStored() {
        return channelStored;
    }

    @Override
    public int getUserId() {
        return UserHelper.getUserId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        YLog.info(this, "%s onCreate!", getClass().getSimpleName());
        acquireWakeLock();
        // Read once per onCreate, so a channel saved later is not seen until the activity is
        // created again.
        channelStored = !TextUtils.isEmpty(PrefStore.getInstance().getChannel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消所有订阅的请求
        subscriptions.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 延时弹出输入键盘
     */
    public void popSoftInputKeyBoard(final View view) {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        UIHandler handler = new UIHandler(this);
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();

                InputMethodManager inputManager =
                        (InputMethodManager) view.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);

            }
        };
        // After 200 ms, focus is requested before showSoftInput so the keyboard opens for this
        // view.
        handler.postDelayed(runnable, 200);
    }

    public static class UIHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory;
         * messages that arrive after it is collected are dropped.
         */
        private WeakReference<BaseActivity> activityRef;

        public UIHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = this.activityRef.get();
            if (null != activity) {
                activity.onUiMessage(activity, msg);
            }
        }
    }
}
