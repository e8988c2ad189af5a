/*
 * Home screen of the teacher mode. It shows a user info header and a grid of eight feature tiles
 * plus one blank cell, and each tile reports a stat event and opens its screen. onCreate builds
 * the views, broadcasts the finish_home_activity action, refreshes the user info, registers with
 * EventBus and with a receiver for announce and exit actions, and runs a silent update check.
 * onDestroy undoes both registrations. LogicMessage events drive the login refresh, push
 * registration, closing on logout and nickname reloads, and back must be pressed twice within 2
 * seconds to leave.
 */
package zaltenex.com.mobileclass.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.response.UserResponseRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.push.PushService;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.activity.CourseActivity;
import zaltenex.com.mobileclass.activity.EBookListActivity;
import zaltenex.com.mobileclass.activity.FeedBackActivity;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.base.BaseAnnounceController;
import zaltenex.com.mobileclass.logic.AppUpdateDelegate;
import zaltenex.com.mobileclass.logic.UpdateAsyncTask;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.IntentHandleHelper;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

public class TeacherHomeActivty extends BaseActivity {

    /**
     * Broadcast action that asks this screen to request announcements for a logged-in user.
     */
    private final static String ACTION_REQUEST_ANNOUNCE = "com.100yy.intent.action.REQUEST_ANNOUNCE";

    private GridView gridView;
    UserInfoViewOperator userInfoView;
    private long lastBackPressTime;
    BaseAnnounceController announceController = null;

    private void checkUpdate(boolean silent) {
    	AppUpdateDelegate updateDelegate = new AppUpdateDelegate(this, silent);
    	// getInstance may return null, and then no update check runs.
    	UpdateAsyncTask asyncTask = UpdateAsyncTask.getInstance(this, updateDelegate);
        if (asyncTask != null) {
            asyncTask.execute(new String[0]);
        }
    }

    private void refreshUserInfo() {
        boolean isLogin = UserHelper.getCurrentUser().isLogin;
        // When logged in, the header is redrawn at once from stored data and again when the server
        // reply arrives; otherwise it shows a login prompt.
        if (isLogin) {
            loadUserInfo();
            userInfoView.refresh();
        } else {
            userInfoView.showLoginPrompt();
        }
    }

    private void loadUserInfo() {
        // The subscriber is tied to the subscriptions of the base activity; onNext casts each item
        // to UserResponseRes.
        userInfoView.loadUserInfo(subscriptions, new Subscriber() {
            private void onUserInfoLoaded(UserResponseRes result) {
                // A null reply or a reply without data leaves the stored user info as it is.
                if (result == null || result.data == null) {
                    return;
                }
                UserHelper.saveUserInfo(result.getUserInfo());
                userInfoView.refresh();
            }

            @Override
            public void onCompleted() {
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                YLog.error(this, e);
            }

            @Override
            public void onNext(Object o) {
                onUserInfoLoaded((UserResponseRes) o);
            }
        });
    }

    private void registerPush() {
        // The push service is started before the current user id is registered and bound.
        PushService.start(this, 0);
        PushService.registerUser(this, UserHelper.getUserId());
        PushService.bindUser(getApplicationContext(), UserHelper.getUserId());
    }

    private void registerAnnounceReceiver() {
        final IntentFilter requestAnnounceFilter = new IntentFilter();
        requestAnnounceFilter.addAction(ACTION_REQUEST_ANNOUNCE);
        // One receiver handles both actions: announce requests and exiting the app.
        requestAnnounceFilter.addAction("com.100yy.intent.action.EXIT_APP");
        if (announceReceiver != null) {
            registerReceiver(announceReceiver, requestAnnounceFilter);
        }
    }

    private BroadcastReceiver announceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_REQUEST_ANNOUNCE.equals(action)) {
                // Announcements are only requested for a logged-in user.
                if (UserHelper.getCurrentUser().isLogin && announceController != null) {
                    announceController.requestAnnounce(TeacherHomeActivty.this);
                }
            } else if ("com.100yy.intent.action.EXIT_APP".equals(action)) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press only shows the hint; a second press
        // less than 2000 ms later closes the screen.
        if (now - lastBackPressTime >= 2000) {
            ToastUtil.showRes(this, R.string.exit_app_notice);
            lastBackPressTime = now;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(R.layout.activity_teacher_home);

        userInfoView = new UserInfoViewOperator(this, findViewById(R.id.user_info_view), true);
        gridView = (GridView) findViewById(R.id.grid_view);
        GridAdapter adapter = new GridAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Announcements are marked read in the local database by resource id.
        announceController = new BaseAnnounceController() {

            @Override
            protected void markAnnounceRead(int resId) {
                DbStore.getInstance().getAnnounceStorage().markAsRead(resId);
            }
        };

        // This screen's own receiver does not listen for this action.
        sendBroadcast(new Intent("com.100yy.intent.action.finish_home_activity"));

        refreshUserInfo();
        // Registration lets EventBus call onEventMainThread with LogicMessage events.
        EventBus.getDefault().register(this);

        registerAnnounceReceiver();

        // 检测更新
        checkUpdate(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (announceReceiver != null) {
            unregisterReceiver(announceReceiver);
        }
    }

    /**
     * EventBus calls this on the main thread, so views can be changed here directly.
     */
    public void onEventMainThread(LogicMessage msg) {
        switch (msg.type) {
            case ON_TEACHER_AUTO_LOGIN:
            	 // Auto login only registers push; unlike a manual login it does not refresh the
            	 // header.
            	 registerPush();
                 break;
            case ON_TEACHER_LOGIN:
                refreshUserInfo();
                registerPush();
                break;
            case ON_LOGOT:
                finish();
                break;
            case ON_NICK_NAME_CHANGE:
                // A nickname change fetches the user info from the server again.
                loadUserInfo();
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentHandleHelper helper = new IntentHandleHelper(this);
        // Incoming intents are passed to IntentHandleHelper with the flag set to true.
        helper.handleIntent(intent, true);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        	Intent it = null;
            // Positions follow the order of the GridAdapter arrays; position 8 is the blank cell,
            // matches no case and does nothing.
            switch (position) {
                case 0: {
                	StatAgent.reportEvent(TeacherHomeActivty.this, "CC_MyClass");
                    // The class list opens as a web page, with the user's passport passed as a
                    // token in the query string.
                    String url = "https://mapp.eduapp.example/school_app/face2face_v2/classes?token=" + UserHelper.getPassport();
                    BrowseActivity.start(TeacherHomeActivty.this, url);
                    break;
                }
                case 1: {
                	StatAgent.reportEvent(TeacherHomeActivty.this, "CC_MySchedule");
                    // 我的课程
                	CourseActivity.start(TeacherHomeActivty.this, true);
                    break;
                }
                case 2: {
                	StatAgent.reportEvent(TeacherHomeActivty.this, "CC_TrainingSchedule");
                	CourseActivity.start(TeacherHomeActivty.this, false);
                    break;
                }
                case 3:
                	StatAgent.reportEvent(TeacherHomeActivty.this, "CC_Book");
                    EBookListActivity.launch(TeacherHomeActivty.this);
                    break;
                case 4:
                    StatAgent.reportEvent(getApplicationContext(), "CC_Record");
                    it = new Intent(TeacherHomeActivty.this, MyCourseActivity.class);
                	startActivity(it);
                    break;
                case 5:
                    StatAgent.reportEvent(getApplicationContext(), "CC_Feedback");
                    FeedBackActivity.start(TeacherHomeActivty.this);
                    break;
                case 6:
                    StatAgent.reportEvent(TeacherHomeActivty.this, "CC_Meg");
                    ActUtils.startAnnouncement(TeacherHomeActivty.this, false);
                    break;
                case 7:
                    StatAgent.reportEvent(TeacherHomeActivty.this, "CC_Setting");
                    ActUtils.startSetup(TeacherHomeActivty.this, false);
                    break;
            }
        }
    };

    /**
     * Grid of home tiles built from two parallel arrays, where -1 marks an empty cell.
     */
    static class GridAdapter extends BaseAdapter {
        final TeacherHomeActivty activity;
        private Context context;

        private static class ViewHolder {
            final GridAdapter adapter;
            ImageView icon;
            TextView title;

            ViewHolder(GridAdapter adapter) {
                this.adapter = adapter;
            }
        }


        public GridAdapter(TeacherHomeActivty activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        /**
         * Label and icon arrays must stay the same length and in the same order as the click
         * switch; getCount uses this array's length.
         */
        private int[] labelIds = {
                R.string.grid_my_class,
                R.string.grid_my_class_course,
                R.string.grid_my_study_course,
                R.string.grid_ebook,
                R.string.grid_offline_cource,
                R.string.more_feed_back,
                R.string.announ,
                R.string.setup,
                -1
        };

        private int[] iconIds = {
                R.mipmap.icon_myclass,
                R.mipmap.icon_my_course,
                R.mipmap.icon_training,
                R.mipmap.icon_ebook,
                R.mipmap.icon_offline_course,
                R.mipmap.icon_feedback,
                R.mipmap.icon_message,
                R.mipmap.icon_setting,
                -1
        };

        @Override
        public int getCount() {
            return labelIds.length;
        }

        @Override
        public Object getItem(int i) {
            return labelIds[i];
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so the click handler relies on the position alone.
            return 0;
        }

        @Override
        public View getView(int i, View _view, ViewGroup parent) {
            View view = _view;
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder(this);
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_home_grid_view, null);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                holder.title = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A -1 entry shows a transparent color and empty text, so the cell stays blank.
            holder.icon.setImageResource(iconIds[i] == -1 ? R.color.transparent : iconIds[i]);
            holder.title.setText(labelIds[i] == -1 ? "" : context.getString(labelIds[i]));
            return view;
        }
    }
}
