/*
 * Handles home-screen shortcut launches for a live class or an offline course, chosen by the
 * intent action, and closes itself once the target is opened or refused. With a logged-in user and
 * a network connection it opens the target right away. Without login it starts LoginActivity and
 * waits; onEventMainThread then reruns the same open step when an ON_LOGIN LogicMessage arrives.
 * Both open paths parse a JSON payload from the course_data extra and proceed only when its userId
 * matches the current user. Live classes first need a UDB token, fetched through an Rx chain held
 * in subscriptions and dropped in onDestroy.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ShortCutLiveClass;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.utils.RetryWithLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShortcutReceiverActivity extends Activity {

    /**
     * Holds the token request so onDestroy can cancel it.
     */
    protected CompositeSubscription subscriptions;

    /**
     * Shared with ShortcutReceiverActivity$1, which also starts login under this code after a
     * LoginException, so both cases return through onActivityResult.
     */
    static final int REQUEST_LOGIN_CODE = 1110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any branch runs, so an ON_LOGIN message posted while LoginActivity is
        // on top still reaches onEventMainThread.
        EventBus.getDefault().register(this);

        String openActionStr = getIntent().getAction();
        // Created on every path, because onDestroy unsubscribes it unconditionally.
        subscriptions = new CompositeSubscription();

        if (openActionStr.equals("zaltenex.com.mobileclass.from_shortcut_live_class")) {
            if (UserHelper.getCurrentUser().isLogin) {
                // Without a connection the shortcut gives up with a toast instead of waiting.
                if (NetUtils.isNetworkConnected(getApplicationContext())) {
                    openLiveClass();
                } else {
                    ToastUtil.showRes(this, R.string.network_not_available);
                    finish();
                }
            } else {
                // The activity stays alive behind login. It either resumes through
                // onEventMainThread or closes through onActivityResult.
                startActivityForResult(LoginActivity.createIntent(this, false), REQUEST_LOGIN_CODE);
            }
        } else if (openActionStr.equals("zaltenex.com.mobileclass.from_shortcut_offline_course")) {
            if (UserHelper.getCurrentUser().isLogin) {
                if (NetUtils.isNetworkConnected(getApplicationContext())) {
                    openOfflineCourse();
                } else {
                    ToastUtil.showRes(this, R.string.network_not_available);
                    finish();
                }
            } else {
                startActivityForResult(LoginActivity.createIntent(this, false), REQUEST_LOGIN_CODE);
            }
        } else {
            // Any other action closes the screen with nothing opened.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN_CODE) {
            // The user left login, so there is nothing to open. On success the ON_LOGIN message
            // does the work instead.
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openLiveClass() {
        // course_data holds a JSON ShortCutLiveClass, which Gson maps onto its fields by name.
        String jsonShortCutLiveClass = getIntent().getStringExtra("course_data");
        if (jsonShortCutLiveClass != null) {
            ShortCutLiveClass shortCutLiveClass = new Gson().fromJson(jsonShortCutLiveClass, ShortCutLiveClass.class);
            if (shortCutLiveClass != null) {
                // A shortcut works only for the user who created it. A different logged-in user
                // gets a toast, and the activity closes.
                if (shortCutLiveClass.userId == UserHelper.getUserId()) {
                    // subscribeOn(io) runs the request off the main thread. The later
                    // subscribeOn(mainThread) makes the doOnSubscribe dialog show on the main
                    // thread, and observeOn delivers results to ShortcutReceiverActivity$1 on the
                    // main thread.
                    subscriptions.add(DataApiFactory.getInstance().getServerApi().getUdbToken()
                            .retryWhen(new RetryWithLogin())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new ShortcutReceiverActivity$2(this))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ShortcutReceiverActivity$1(this, shortCutLiveClass)));
                } else {
                    ToastUtil.showText(getApplicationContext(), "请使用原有帐号重新登录");
                    finish();
                }
            }
        }
    }

    private void openOfflineCourse() {
        String jsonCourse = getIntent().getStringExtra("course_data");
        // Same payload key as the live class path, parsed as a Course instead.
        Course course = new Gson().fromJson(jsonCourse, Course.class);
        if (course != null) {
            if (course.userId == UserHelper.getUserId()) {
                // No token is needed for offline courses, so the lesson list opens directly and
                // this screen closes.
                LessonListActivity.start(this, course, true);
                finish();
            } else {
                ToastUtil.showText(getApplicationContext(), "请使用原有帐号重新登录");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing keeps a pending token request from reaching ShortcutReceiverActivity$1
        // after the activity is gone.
        subscriptions.unsubscribe();
    }

    /**
     * EventBus calls this on the main thread for each LogicMessage posted while the activity is
     * registered. Only ON_LOGIN acts, rerunning the open step for the launch action. The network
     * check from onCreate is not repeated here.
     */
    public void onEventMainThread(LogicMessage message) {
        switch (message.type) {
            case ON_LOGIN:
                String openActionStr = getIntent().getAction();
                if (openActionStr.equals("zaltenex.com.mobileclass.from_shortcut_live_class")) {
                    openLiveClass();
                } else if (openActionStr.equals("zaltenex.com.mobileclass.from_shortcut_offline_course")) {
                    openOfflineCourse();
                }

                break;
            default:
                break;
        }
    }

}
