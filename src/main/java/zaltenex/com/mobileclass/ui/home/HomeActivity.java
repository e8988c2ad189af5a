/*
 * Hosts the four tab fragments, switching between them by hide and show so each keeps its state,
 * and handles the intents and broadcasts that reach the student home. onCreate picks the tab from
 * saved state or from the intent. It registers the broadcast receiver and EventBus, which
 * onDestroy undoes, and handles the launch bundle on a fresh start only. For a signed-in user it
 * also starts the lesson-log upload and the study-data refresh. onNewIntent repeats the tab choice
 * and the launch handling for a screen that is already running. showTab sets the current tab
 * index, onSaveInstanceState keeps it and onCreate restores it.
 */
package zaltenex.com.mobileclass.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.edu24lib.utils.ToastUtil;
import com.velrono.data.models.StudyDataModel;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.push.PushService;
import com.zaltenex.im.Network;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.PrivateSchoolActivity;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.base.BaseAnnounceController;
import zaltenex.com.mobileclass.frg.CourseFragment;
import zaltenex.com.mobileclass.frg.HomeFragment;
import zaltenex.com.mobileclass.frg.PersonFragment;
import zaltenex.com.mobileclass.frg.StudyFragment;
import zaltenex.com.mobileclass.logic.AppUpdateDelegate;
import zaltenex.com.mobileclass.logic.UpdateAsyncTask;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.service.UploadService;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;
import zaltenex.com.mobileclass.utils.AlarmUtils;
import zaltenex.com.mobileclass.utils.IntentHandleHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The student home screen: four tabs (home, courses, study, mine) over a bottom bar. It opens what
 * the launching intent carries (a shared page, or the study reminder's private-school page), checks
 * for an update silently, pops the newest announcement when asked, closes when the teacher home
 * opens, and exits on a second Back within two seconds.
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The tab constants are indices into TAB_BUTTON_IDS and parts of the fragment tags, so they
     * must follow the array's order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_COURSE = 1;
    public static final int TAB_STUDY = 2;
    public static final int TAB_PERSON = 3;

    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    private static final String EXTRA_SWITCH_COURSE_TAB = "extra_switch_course_tab";
    private static final String KEY_CURRENT_TAB = "current_tab";
    private static final String ACTION_FINISH_HOME = "com.100yy.intent.action.finish_home_activity";
    private static final String ACTION_REQUEST_ANNOUNCE = "com.100yy.intent.action.REQUEST_ANNOUNCE";

    /**
     * The order of this array decides which radio button maps to which tab index.
     */
    private static final int[] TAB_BUTTON_IDS = {
            R.id.home_tab_home, R.id.home_tab_course, R.id.home_tab_study, R.id.home_tab_person
    };

    private RadioGroup tabBar;
    /**
     * Starts at -1 so the first showTab never takes the early return.
     */
    private int currentTab = -1;
    /**
     * Starts at 0, so the first Back always shows the notice.
     */
    private long lastBackPressTime;
    private BaseAnnounceController announceController;

    /**
     * Opens the home screen on the given tab (TAB_PERSON after a logout).
     *
     * @param finish true: the calling activity is finished
     */
    public static void start(Context context, int tab, boolean finish) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tab);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Only an activity context can be finished; for any other context the finish flag is
        // ignored.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);

        tabBar = (RadioGroup) findViewById(R.id.home_tab_bar);
        int tab;
        // On re-creation the saved tab wins over the intent. Example: a screen rotated while on
        // the study tab stays on the study tab.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_HOME);
        } else {
            tab = tabFromIntent(getIntent(), TAB_HOME);
        }
        // The tab is selected before the listener is set, so this first check does not go through
        // onCheckedChanged. Fragments restored by the system are found by tag in showTab and not
        // added twice.
        selectTab(tab);
        tabBar.setOnCheckedChangeListener(this);

        announceController = new BaseAnnounceController() {
            @Override
            protected void markAnnounceRead(int id) {
                // Reading an announcement marks it read in the local store.
                DbStore.getInstance().getAnnounceStorage().markAsRead(id);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FINISH_HOME);
        filter.addAction(ACTION_REQUEST_ANNOUNCE);
        filter.addAction("com.100yy.intent.action.EXIT_APP");
        // Unregistered in onDestroy.
        registerReceiver(homeReceiver, filter);
        EventBus.getDefault().register(this);

        // Only on a fresh start, so a re-created screen does not open the launch page again.
        if (savedInstanceState == null) {
            handleLaunchIntent(getIntent());
        }

        // 静默检测更新; a silent check ends with REQUEST_ANNOUNCE
        checkUpdate(true);

        // Lesson logs that the player kept for later go up in one batch.
        if (UserHelper.getCurrentUser().isLogin && Network.isConnected(this)) {
            // Starts the upload only when signed in and connected.
            Intent upload = new Intent(this, UploadService.class);
            upload.setAction("command_upload_lesson_log");
            startService(upload);
        }
        if (UserHelper.getCurrentUser().isLogin) {
            refreshStudyData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. The current tab is the
        // default, so an intent without a tab extra keeps the tab as it is.
        setIntent(intent);
        selectTab(tabFromIntent(intent, currentTab));
        handleLaunchIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the screen is re-created.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A student's sign-in registers push for the user, as the teacher home does on a teacher's.
     */
    public void onEventMainThread(LogicMessage msg) {
        // All other message types are ignored here.
        if (msg.type == LogicType.ON_LOGIN) {
            PushService.registerUser(getApplicationContext(), UserHelper.getUserId());
            PushService.bindUser(getApplicationContext(), UserHelper.getUserId());
            refreshStudyData();
        }
    }

    /**
     * Caches the bought courses that the learning centre reads, then the study reminder's task
     * counts for them.
     */
    private void refreshStudyData() {
        // The study data itself is not read here; its arrival only triggers the reminder refresh,
        // and errors are only logged.
        subscriptions.add(MyCourseActivity.requestStudyData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyDataModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(HomeActivity.this, e);
                    }

                    @Override
                    public void onNext(StudyDataModel data) {
                        AlarmUtils.refreshRemindTasks();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 10.0 s and 11.5 s finish the screen; presses at 10.0 s and 12.5 s
        // show the notice again.
        if (now - lastBackPressTime >= 2000) {
            ToastUtil.showRes(this, R.string.exit_app_notice);
            lastBackPressTime = now;
        } else {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that is not in TAB_BUTTON_IDS changes nothing.
        for (int i = 0; i < TAB_BUTTON_IDS.length; i++) {
            if (TAB_BUTTON_IDS[i] == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    private int tabFromIntent(Intent intent, int defaultTab) {
        if (intent == null) {
            return defaultTab;
        }
        if (intent.getBooleanExtra(EXTRA_SWITCH_COURSE_TAB, false)) {
            return TAB_COURSE;
        }
        return intent.getIntExtra(EXTRA_TAB_INDEX, defaultTab);
    }

    private void selectTab(int tab) {
        // Any out-of-range index falls back to the home tab. Example: 7 or -1 gives TAB_HOME.
        if (tab < 0 || tab >= TAB_BUTTON_IDS.length) {
            tab = TAB_HOME;
        }
        showTab(tab);
        // The button is checked only when it differs. Checking it fires onCheckedChanged, whose
        // showTab then returns early because currentTab already matches.
        if (tabBar.getCheckedRadioButtonId() != TAB_BUTTON_IDS[tab]) {
            tabBar.check(TAB_BUTTON_IDS[tab]);
        }
    }

    /**
     * Shows the tab's fragment and hides the others; each fragment is made once and kept.
     */
    private void showTab(int tab) {
        // A repeated selection does nothing, which also ends the nested call caused by
        // tabBar.check.
        if (tab == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_BUTTON_IDS.length; i++) {
            // Fragments are looked up by tag, so ones restored after re-creation are reused
            // instead of created again.
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.home_content, createTab(i), tabTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // State loss is allowed because this can run from onNewIntent, which may come after the
        // state was saved.
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    private static String tabTag(int tab) {
        return "home_tab_" + tab;
    }

    /**
     * Any unknown index builds the home fragment.
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_COURSE:
                return CourseFragment.newInstance();
            case TAB_STUDY:
                return StudyFragment.newInstance();
            case TAB_PERSON:
                return PersonFragment.newInstance();
            case TAB_HOME:
            default:
                return HomeFragment.newInstance();
        }
    }

    /**
     * The launch bundle of a cold start: a shared page ("extra_url") is opened by
     * IntentHandleHelper; any other bundle holds the study reminder's extras, which open the
     * private-school page.
     */
    private void handleLaunchIntent(Intent intent) {
        Bundle launchBundle = intent.getBundleExtra(IntentHandleHelper.EXTRA_LAUNCH_BUNDLE);
        if (launchBundle == null) {
            return;
        }
        // Whether the bundle holds a shared page is read before the helper handles the intent.
        boolean hasUrl = launchBundle.containsKey("extra_url");
        new IntentHandleHelper(this).handleIntent(intent, true);
        // An empty bundle opens nothing beyond what the helper does.
        if (!hasUrl && !launchBundle.isEmpty()) {
            YLog.info(this, "open private school from launch bundle");
            Intent privateSchoolIntent = new Intent(this, PrivateSchoolActivity.class);
            privateSchoolIntent.putExtras(launchBundle);
            startActivity(privateSchoolIntent);
        }
    }

    private void checkUpdate(boolean silent) {
        AppUpdateDelegate updateDelegate = new AppUpdateDelegate(this, silent);
        UpdateAsyncTask asyncTask = UpdateAsyncTask.getInstance(this, updateDelegate);
        // When getInstance returns null, no update check runs.
        if (asyncTask != null) {
            asyncTask.execute(new String[0]);
        }
    }

    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The finish and exit actions both just close this screen.
            if (ACTION_FINISH_HOME.equals(action) || "com.100yy.intent.action.EXIT_APP".equals(action)) {
                finish();
            } else if (ACTION_REQUEST_ANNOUNCE.equals(action)) {
                // An announcement is requested only for a signed-in user.
                if (UserHelper.getCurrentUser().isLogin && announceController != null) {
                    announceController.requestAnnounce(HomeActivity.this);
                }
            }
        }
    };
}
