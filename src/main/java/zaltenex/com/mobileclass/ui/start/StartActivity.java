/*
 * Splash screen that decides where the app goes after launch. onCreate drops a duplicate launcher
 * start, notes whether a browser link opened it and injects the presenter. After a download-path
 * check it waits three seconds, then runs syncCategories. Categories come from the database, the
 * bundled asset file or, when online and the stored copy is over an hour old, the server, and each
 * outcome then calls tryAutoLogin. That either logs in again with the cached account through the
 * presenter or skips login, and each login result or error ends in finishToNext, which opens the
 * teacher or regular home screen and finishes this activity.
 */
package zaltenex.com.mobileclass.ui.start;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.UserResponseRes;
import com.edu24lib.utils.NetUtils;
import com.zaltenex.android.cpssdk.CPSSDK;
import com.zaltenex.android.hqielts.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.push.PushService;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.FileUtils;
import com.yy.android.educommon.utils.Utils;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.storage.storage.StorageManager;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.userinfo.TeacherHomeActivty;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartActivity extends BaseActivity implements StartActivityContract.View {
    @Inject StartActivityPresenter presenter;

    private boolean backPressed = false;
    /**
     * True when the launch intent carries CATEGORY_BROWSABLE; finishToNext then always opens
     * HomeActivity, even for a teacher.
     */
    private boolean browsable = false;
    /**
     * Set from the id of the first category in a successful server response.
     */
    private int categoryId = 0;
    /**
     * Created in scheduleStart and cleared in onDestroy, so the delayed category sync cannot fire
     * after the activity is gone.
     */
    private Handler handler;

    /**
     * Back presses are ignored, so the splash cannot be dismissed before the start flow finishes
     * it.
     */
    @Override public void onBackPressed() {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task and a plain MAIN/LAUNCHER intent started
        // it, the app is already running below it; finishing here returns the user to that task
        // instead of running the splash flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Runs before scheduling, so browsable is already known when finishToNext reads it.
        checkBrowsableLaunch();
        setContentView(R.layout.act_splash);

        // Injection also calls the presenter's bindPresenterToView, which sets the presenter field
        // through showData; it must happen before scheduleStart because the delayed sync uses
        // presenter.
        DaggerStartActivityComponent.builder()
                .setPresenterModule(new StartActivityPresenterModule(this))
                .setApiComponent(((Edu24App) getApplication()).getApiComponent())
                .build().inject(this);
        scheduleStart();
    }

    @Override protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, including the three-second
            // syncCategories runnable.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Asks StorageManager for the download directory and saves its path with a trailing separator,
     * e.g. a directory "/x/dl" is stored as "/x/dl/".
     */
    private void setStoragePath(Context context) {
        StorageManager storageManager = StorageManager.getInstance(context, getPackageName());
        String path = storageManager.getDownloadDir(context).getPath() + File.separator;
        PrefStore.getInstance().setSdCardPath(path);
    }

    /**
     * 广播用戶登陸事件
     */
    private void postLoginEvent(boolean isTeacher) {
        // Teachers and other users get different event types; both carry isLogin=true.
        LogicMessage message;
        if (isTeacher) {
            message = LogicMessage.create(LogicType.ON_TEACHER_AUTO_LOGIN);
            message.put("isLogin", true);
        } else {
            message = LogicMessage.create(LogicType.ON_AUTOLOGIN);
            message.put("isLogin", true);
        }
        EventBus.getDefault().post(message);
    }

    /**
     * Routing order: a browser-link launch goes to HomeActivity first, then teachers go to
     * TeacherHomeActivty and everyone else to HomeActivity. finish() removes the splash, so back
     * from the next screen does not return here.
     */
    private void finishToNext(boolean requested, boolean isTeacher) {
        // 记录第一次启动记录
        PrefStore.getInstance().testAndSetCombinedFlag(AppUtils.getVersionName(getApplicationContext()), "TAG_FIRST_OPEN");

        if (browsable) {
            startHomeActivity();
        } else if (isTeacher) {
            startActivity(new Intent(this, TeacherHomeActivty.class));
        } else {
            startHomeActivity();
        }
        finish();
    }

    // 判断是否由浏览器链接启动
    private void checkBrowsableLaunch() {

        Intent intent = getIntent();
        // getCategories returns null when the intent has no categories, hence the null check.
        Set<String> categories = intent.getCategories();
        if (categories != null && !categories.isEmpty()) {
            for (String category : categories) {
                if (Intent.CATEGORY_BROWSABLE.equals(category)) {
                    browsable = true;
                    break;
                }
            }
        }
    }

    /**
     * The storage check runs at once on the main thread; the Handler created here is bound to the
     * main looper, so syncCategories also runs on the main thread three seconds later.
     */
    private void scheduleStart() {
        checkStoragePath();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                syncCategories();
            }
        }, 3000);
    }

    private void checkStoragePath() {
        // 检查PrefStore中设置的路径是否存在
        Context context = getApplicationContext();
        String path = PrefStore.getInstance().getSdCardPath();
        // The path is reset both when none was saved and when the saved directory no longer
        // exists.
        if (TextUtils.isEmpty(path)) {
            setStoragePath(context);
        } else {
            if (!FileUtils.exists(path)) {
                setStoragePath(context);
            }
        }
    }

    /**
     * Called from syncCategories on its offline and online paths and from onCategoryError.
     * Auto-login needs network, a cached logged-in user and UserHelper.canAutoLogin(); otherwise
     * navigation happens at once with isTeacher false.
     */
    final void tryAutoLogin() {
        if (NetUtils.isNetworkAvailable(getApplicationContext())
                && UserHelper.getCurrentUser().isLogin
                && UserHelper.canAutoLogin()) {
            YLog.info(this, "autoLogin");
            requestUserLogin();
        } else {
            // 检查用户登陆是否已经失效
            long lastLogin = PrefStore.getInstance().getLastLoginTime();
            long interval = System.currentTimeMillis() - lastLogin;
            // 604800000 ms is 7 × 24 × 3600 × 1000, seven days; a last login eight days ago logs
            // the user out, one six days ago keeps the session.
            if(interval >= 604800000L) {
                UserHelper.logout();
            }

            // Without auto-login the teacher screen is never chosen.
            finishToNext(false, false);
        }
    }

    private void startHomeActivity() {
        // Copying the launch intent keeps its action, data and extras, such as a browser link's
        // URI, and only redirects the component to HomeActivity.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(this, HomeActivity.class));
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), R.anim.fade_in,
                R.anim.fade_out).toBundle();
        ActivityCompat.startActivity(this, intent, bundle);
    }

    /**
     * Runs on the main thread from the handler; the database read and the asset fallback are
     * synchronous.
     */
    final void syncCategories() {
        // 先从数据库中读取列表,如超过了缓存周期,那么再从网络获取
        List<Category> categories;
        categories = DbStore.getInstance().getCategoryStorage().getAllCategories();
        // 数据库为空??
        if (categories == null || categories.isEmpty()) {
            // 从assets目录中读取
            categories = readCategoriesFromAssets();
            // Only a non-empty asset list is stored, so a failed read leaves the database empty
            // and the next launch tries the assets again.
            if (categories != null && categories.size() > 0) {
                DbStore.getInstance().getCategoryStorage().saveCategories(categories);
            }
        }
        // This time only moves in handleCategories, after a successful non-empty server response.
        long lastUpdate = PrefStore.getInstance().getCategoryUpdateTime();

        // update the category list each 1 hours
        if (NetUtils.isNetworkAvailable(getApplicationContext())
                && System.currentTimeMillis() - lastUpdate > (1 * 60 * 60 * 1000)) {
            // 1 * 60 * 60 * 1000 is 3,600,000 ms. The call runs on an io thread and reports on the
            // main thread: onNext stores the list and onCompleted moves on to login; on error
            // onCompleted never runs, so onCategoryError calls tryAutoLogin instead, giving one
            // login attempt on either path.
            subscriptions.add(presenter.getCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CategoryRes>() {
                        @Override public void onCompleted() {
                            tryAutoLogin();
                        }

                        @Override public void onError(Throwable e) {
                            onCategoryError(e);
                        }

                        @Override public void onNext(CategoryRes categoryRes) {
                            handleCategories(categoryRes);
                        }
                    }));
        } else {
            tryAutoLogin();
        }

    }

    /**
     * Parses the bundled asset as a JSON array of Category; returns null if opening or reading
     * fails. The finally block closes the stream whichever way the read ends.
     */
    @Nullable private List<Category> readCategoriesFromAssets() {
        List<Category> categories = null;
        String fname = "category-json.json";
        InputStream is = null;
        try {
            is = getAssets().open(fname);
            InputStreamReader isr = new InputStreamReader(is);
            categories = new Gson().fromJson(isr,
                    new TypeToken<ArrayList<Category>>() {
                    }.getType());
        } catch (IOException e) {
            YLog.error(this, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    YLog.error(this, e);
                }
            }
        }
        return categories;
    }

    /**
     * onNext handles both a successful and an unsuccessful response and onError handles
     * exceptions, and each of those calls finishToNext; onCompleted has nothing left to do.
     */
    private void requestUserLogin() {
        subscriptions.add(presenter.loginWithCachedUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponseRes>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        handleLoginError(e);
                    }

                    @Override public void onNext(UserResponseRes userRes) {
                        handleUserResponse(userRes);
                    }
                }));
    }

    /**
     * The stored list is replaced only when the status code is 0 and data is non-empty; clearing
     * first keeps old entries from mixing with new ones, and the update time written afterwards
     * restarts the one-hour window in syncCategories. Any other response changes nothing.
     */
    public void handleCategories(CategoryRes categoryRes) {
        if (categoryRes.mStatus.code == 0 && categoryRes.data != null
                && categoryRes.data.size() > 0) {
            List<Category> data = categoryRes.data;
            final int size = data.size();
            categoryId = (int) data.get(0).id;
            YLog.info(this, "Category size: %d ", size);
            DbStore.getInstance().getCategoryStorage().clearCategories();
            DbStore.getInstance().getCategoryStorage().saveCategories(data);
            PrefStore.getInstance().setCategoryUpdateTime(System.currentTimeMillis());
        }
    }

    /**
     * @param userResponseRes 自动登录的结果
     */
    public void handleUserResponse(UserResponseRes userResponseRes) {
        boolean isTeacher = false;
        // An unsuccessful response, or one without data, skips saving and events but still
        // navigates, as a non-teacher.
        if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
            // 用户登陆成功
            YLog.info(this, "get user token success!");
            // phone and sec are the cached credentials the presenter copied into data, so the
            // saved user can auto-login again; userRole is what isTeacher is derived from.
            final User user = new User();
            user.isLogin = true;
            user.isDefault = false;
            user.mob = userResponseRes.data.phone;
            user.sec = userResponseRes.data.sec;
            user.Id = userResponseRes.data.uid;
            user.Name = userResponseRes.data.uName;
            user.Face = userResponseRes.data.faceUrl;
            user.Passport = userResponseRes.data.token;
            user.userRole = userResponseRes.data.userRole;
            UserHelper.saveUser(user);
            // The saved login time is what tryAutoLogin measures the seven-day expiry against.
            PrefStore.getInstance().markLoginTimeNow();
            // Push registration uses the id read back through UserHelper after saveUser.
            PushService.registerUser(getApplicationContext(), UserHelper.getUserId());
            PushService.bindUser(getApplicationContext(), UserHelper.getUserId());

            CPSSDK.getInstance().setUser(String.valueOf(user.Id), user.Name);

            isTeacher = user.isTeacher();
            postLoginEvent(isTeacher);
        }
        finishToNext(true, isTeacher);
    }

    /**
     * @param throwable 登陆异常
     */
    public void handleLoginError(Throwable throwable) {
        // A LoginException, including the one the presenter raises when the cached mobile or sec
        // is empty, logs the user out and clears cookies; any other error keeps the cached user
        // and still posts the auto-login event. Either way navigation continues as a non-teacher.
        YLog.error(this, throwable);
        if (throwable instanceof LoginException) {
            // 用户登陆失败
            UserHelper.logout();
            Utils.clearCookies(getApplicationContext());
        } else {
            postLoginEvent(false);
        }
        finishToNext(true, false);
    }

    /**
     *
     * @param error CategoryError
     */
    public void onCategoryError(Throwable error) {
        // A failed fetch does not stop startup; the database or asset categories stay in place and
        // login proceeds.
        YLog.error(this, error);
        tryAutoLogin();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // The event is still passed to normal dispatch afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override public boolean isAlive() {
        // False once finish() has been called or the activity is otherwise finishing.
        return !isFinishing();
    }

    /**
     * Called from the presenter's bindPresenterToView during injection; the cast expects
     * StartActivityPresenter, the only Presenter implementation shown.
     */
    @Override public void showData(StartActivityContract.Presenter presenter) {
        this.presenter = (StartActivityPresenter) presenter;
    }
}
