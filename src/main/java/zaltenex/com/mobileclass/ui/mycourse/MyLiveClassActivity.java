/*
 * Shows the signed-in user's bought live classes. loadLiveClasses asks the server first and falls
 * back to the local database, and setupLiveClassList then sorts the result. The sorted list feeds
 * two views: a flat list of the classes that are running today or right now, and a category tree
 * of all of them. A tap on a list row's enter button passes a one-second debounce and a
 * sign-status check, then fetches a token and opens the live channel; long presses on list rows
 * and tree rows offer a desktop shortcut. The shared fields liveClasses, selectedIndex and
 * selectedLiveClass link the click handlers, the async token callback and the sign-protocol
 * broadcast receiver.
 */
package zaltenex.com.mobileclass.ui.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.ShortCutLiveClass;
import com.velrono.data.server.entity.UdbToken;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.util.OkHttpClientUtils;
import com.zaltenex.im.Network;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.TimeUtils;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.GuidePedometer;
import com.yy.android.educommon.widget.GuideWindow;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.CourseLayerListActivity;
import zaltenex.com.mobileclass.adapter.LiveClassCommonAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.download.ListUtils;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.atv.LiveFirstAtvHolder;
import zaltenex.com.mobileclass.ui.atv.LiveSecondAtvHolder;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.ChannelInfoUtil;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.utils.RetryWithLogin;
import zaltenex.com.mobileclass.utils.ShortCutUtil;
import zaltenex.com.mobileclass.utils.SysConfigHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description : 我购买的直播课课表
 */
public class MyLiveClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Flat list of the classes available now; adjustListViewHeight sizes it so that every row is
     * shown at once.
     */
    private ListView recentLiveList;
    /**
     * Holds the tree view that addTreeView appends.
     */
    private LinearLayout treeContainer;
    /**
     * Made visible when nothing was loaded, or when no loaded class is available now.
     */
    View emptyView;
    /**
     * Created only when the recent list has rows, so it stays null otherwise; the receiver checks
     * for that.
     */
    LiveClassCommonAdapter adapter;
    TitleBar titleBar;

    /**
     * Backs the recent list; the enter button's tag is an index into it. showRecentList appends to
     * it and does not clear it first.
     */
    List<LiveClass> liveClasses = new ArrayList<>();
    /**
     * The class whose sign-protocol dialog was last opened; the broadcast receiver marks it as
     * signed.
     */
    LiveClass selectedLiveClass;
    /**
     * Position in liveClasses taken from the last enter click that passed the debounce. The token
     * callback reads it later, so it must still point at the same entry when the response comes
     * back.
     */
    int selectedIndex;
    /**
     * Full sorted list, stored by setupLiveClassList; it stays null until a load yields classes,
     * and the title bar's right button reads it.
     */
    List<LiveClass> allLiveClasses;

    /**
     * elapsedRealtime of the last enter click, whether or not that click was accepted. It starts
     * at 0, so the first click passes.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live_classroom);
        // The views are looked up before setupTitleBar and loadLiveClasses run, because both of
        // those use titleBar and emptyView.
        ButterKnife.inject(this);

        recentLiveList = (ListView) findViewById(R.id.lv_recent_live);
        treeContainer = (LinearLayout) findViewById(R.id.rlyt_root);
        emptyView = findViewById(R.id.rlyt_recent_live);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        recentLiveList.setFocusable(false);
        // Long presses on list rows offer a desktop shortcut; tree rows get the same behaviour
        // through longClickListener in buildTreeNode.
        recentLiveList.setOnItemLongClickListener(itemLongClickListener);
        setupTitleBar();
        loadLiveClasses();
        // Registered here and unregistered in onDestroy; the action string must match the case
        // checked in the receiver.
        IntentFilter filter = new IntentFilter("finish_sign_protocol");
        registerReceiver(signProtocolReceiver, filter);
        // Runs after setupTitleBar, because it may hide the right title button until the guide is
        // dismissed.
        showPastLiveGuideOnce();

        // The config fetch does not depend on anything else in this activity.
        SysConfigHelper sysConfigHelper = new SysConfigHelper(ChannelInfoUtil.getChannel(this),
                "YOUR_APP_ID",
                AppUtils.getVersionName(this),
                AppUtils.getVersionCode(this),
                OkHttpClientUtils.getClient(getApplicationContext()));
        sysConfigHelper.fetchSysConfig();
    }

    /**
     * Handles the broadcast sent when the sign protocol is finished. It sets the remembered
     * class's sign_status to 2; onClick only stops a class at value 1, so the next tap goes
     * through. It then refreshes the adapter so the row redraws. Both null checks matter, because
     * the broadcast can arrive before any class was selected, or when the list never got an
     * adapter.
     */
    private BroadcastReceiver signProtocolReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "finish_sign_protocol":
                    if (selectedLiveClass != null) {
                        selectedLiveClass.sign_status = 2;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps the pressed row's position to the adapter item and offers a shortcut for it. Returning
     * true consumes the press, so it does not also count as a normal click.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            LiveClass liveClass = adapter.getItem(i);
            showShortcutDialog(liveClass);

            return true;
        }
    };

    /**
     * Returning true consumes the long press, like the list's item listener, which also
     * returns true.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Used for tree rows, since buildTreeNode sets this listener on each
            // LiveSecondAtvHolder; the class comes from the pressed view's tag.
            LiveClass liveClass = (LiveClass) v.getTag();
            showShortcutDialog(liveClass);

            return true;
        }
    };

    /**
     * Asks for confirmation first. Only the confirm button copies the class's name, topid, sid and
     * start and end times into a ShortCutLiveClass and hands it to ShortCutUtil; cancel does
     * nothing.
     */
    private void showShortcutDialog(final LiveClass liveClass){
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("是否添加进入该直播课讲堂的桌面快捷方式");
        commonDialog.setCancelText("取消");
        commonDialog.setConfirmText("确定");
        commonDialog.setOnConfirmClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int which) {
                ShortCutLiveClass sscl = new ShortCutLiveClass();
                sscl.name = liveClass.cname;
                sscl.topid = liveClass.topid;
                sscl.sid = liveClass.sid;
                sscl.start_time = liveClass.start_time;
                sscl.end_time = liveClass.end_time;
                ShortCutUtil.createLiveClassShortcut(MyLiveClassActivity.this, sscl);
            }
        });
        commonDialog.show();
    }

    /**
     * Removes duplicates by cls_id first, so a later entry replaces an earlier one with the same
     * id; entries with cls_id 5, 5 and 7 leave two classes, the second 5 winning. The rows then
     * follow HashMap iteration order, not the sorted order of the input.
     */
    private void showRecentList(List<LiveClass> liveCourses) {
        Map<Integer, LiveClass> liveClassMap = new HashMap<>(0);
        for (LiveClass liveClass : liveCourses) {
            liveClassMap.put(liveClass.cls_id,liveClass);
        }
        if (liveClassMap.size() > 0) {
            for (LiveClass liveClass : liveClassMap.values()) {
                // Only classes that pass isAvailableNow reach the recent list; the tree still
                // receives every class.
                if (isAvailableNow(liveClass)) {
                    liveClasses.add(liveClass);
                }
            }
        }

        if (liveClasses.size() == 0) {
            // No adapter is created in this case, so adapter stays null.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter = new LiveClassCommonAdapter(this, liveClasses);
            // This activity receives the enter-button clicks, which reach onClick under
            // btn_enter_live with the row position as tag.
            adapter.setEnterClickListener(this);
            recentLiveList.setAdapter(adapter);
            // Must run after setAdapter, because it measures the rows through the adapter.
            adjustListViewHeight(recentLiveList);
        }
    }

    /**
     * Returns true if the start or the end falls on today according to TimeUtils, or if the
     * current millisecond time lies strictly between start and end. A class that started yesterday
     * at 20:00 and ends tomorrow has neither end today but is running now, so it counts; a class
     * that ended yesterday does not.
     */
    private boolean isAvailableNow(LiveClass liveClass) {
        long currentTime = System.currentTimeMillis();
        if (TimeUtils.isToday(liveClass.start_time) || TimeUtils.isToday(liveClass.end_time)
                || liveClass.start_time < currentTime && liveClass.end_time > currentTime) {
            return true;
        }
        return false;
    }

    /**
     * Sums the height of every row, measured with unspecified size specs, and adds one divider
     * between each pair of rows. With 3 rows of 120 px and a 2 px divider the height is 360 + 2×2
     * = 364. The list then needs no scrolling of its own. A list without an adapter is left
     * unchanged.
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    private TreeNode buildTreeNode(List<LiveClass> liveClasses) {
        // 组装课程树
        TreeNode root = TreeNode.root();
        // Maps each getAvailableIntId value to a category name, looked up only once per id. Its
        // keys stay in ascending order, which sets the order of the top-level nodes.
        SparseArray<String> sparseArray = new SparseArray<String>();
        // Maps a category name to the index of the last class in that group, because the value is
        // overwritten on every match. Ids whose names are equal, including two empty names, share
        // one entry.
        Map<String, Integer> groupMap = new HashMap<String, Integer>();
        for (int i = 0; i < liveClasses.size(); i++) {
            LiveClass liveClass = liveClasses.get(i);
            // The sentinel "not-exist" tells a missing id apart from a stored name, which may be
            // empty.
            String categoryName = sparseArray.get(liveClass.getAvailableIntId(), "not-exist");
            if ("not-exist".equals(categoryName)) {
                sparseArray.put(liveClass.getAvailableIntId(), getCategoryName(liveClass));
                groupMap.put(getCategoryName(liveClass), i);
            } else {
                groupMap.put(categoryName, i);
            }
        }

        // Second pass: one parent per id, with the matching classes as children in list order. For
        // classes with ids 3, 5, 3 at indices 0, 1, 2, parent 3 gets children 0 and 2, and parent
        // 5 gets child 1.
        for (int i = 0; i < sparseArray.size(); i++) {
            TreeNode parent = new TreeNode(new LiveFirstAtvHolder.TreeItem(sparseArray.valueAt(i), true, true)).setViewHolder(new
                    LiveFirstAtvHolder(this));
            for (int j = 0; j < liveClasses.size(); j++) {
                boolean first = false;
                // The flag is true for the child whose index equals the groupMap value, which is
                // the last class of that group in list order. In the example above, index 2 is
                // flagged.
                if (j == groupMap.get(sparseArray.valueAt(i))) {
                    first = true;
                }
                if (sparseArray.keyAt(i) == liveClasses.get(j).getAvailableIntId()) {
                    // The activity is passed as the holder's click target, so tree taps reach
                    // onClick.
                    LiveSecondAtvHolder liveSecondAtvHolder = new LiveSecondAtvHolder(this, this);
                    liveSecondAtvHolder.setOnLongClickListener(longClickListener);
                    parent.addChild(new TreeNode(new LiveSecondAtvHolder.TreeItem

                            (liveClasses.get(j).cname,
                                    formatTimeRange(liveClasses.get(j).start_time, liveClasses.get(j).end_time),
                                    liveClasses
                                            .get(j).out_line, false, first).setLiveClass
                            (liveClasses.get(j)))
                            .setViewHolder
                                    (liveSecondAtvHolder));
                }
            }
            root.addChild(parent);
        }

        return root;
    }

    /**
     * 格式化直播课时间
     */
    private String formatTimeRange(long startTime, long endTime) {
        // Shows the start as a full date and time, then the end. When both times are 0, the result
        // is the ended label instead.
        String formatTimeRange;
        if (startTime == endTime && startTime == 0) {
            formatTimeRange = "已结束";
        } else {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String startTimeStr = format1.format(new Date(startTime));
            formatTimeRange = startTimeStr;

            // Both times are compared as calendar days in the default time zone. If they fall on
            // the same day, only the end's time is appended, as in "day 19:00-21:00"; if not, the
            // end gets its full date.
            if (format3.format(new Date(startTime)).equals(format3.format(new Date(endTime)))) {
                formatTimeRange += "-" + format2.format(new Date(endTime));
            } else {
                formatTimeRange += "-" + format1.format(new Date(endTime));
            }
        }
        return formatTimeRange;
    }

    /**
     * Looks up category_id when it is positive, otherwise second_category when that is positive,
     * otherwise id 0. A null class or a missing category gives an empty name.
     */
    private String getCategoryName(LiveClass liveClass) {
        if (liveClass == null) {
            return "";
        }
        Category category;
        if (liveClass.category_id > 0) {
            category = DbStore.getInstance().getCategoryStorage().getCategory(liveClass.category_id);
        } else if (liveClass.second_category > 0) {
            category = DbStore.getInstance().getCategoryStorage().getCategory(liveClass.second_category);
        } else {
            category = DbStore.getInstance().getCategoryStorage().getCategory(0);
        }
        return category != null ? category.name : "";
    }

    /**
     * Keeps any LinearLayout params the tree view already has and otherwise fills the container.
     * Each call appends another tree, so it is called only once for each load.
     */
    private void addTreeView(List<LiveClass> liveClasses) {
        View view = new AndroidTreeView(this, buildTreeNode(liveClasses)).getView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(params == null ? new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) : params);
        treeContainer.addView(view);
    }

    /**
     * There are two sources. Tree items carry a LiveClass tag and open the class detail. Enter
     * buttons carry an int position in liveClasses and go on to enterLiveClass. A sign_status of 1
     * on either path opens the protocol dialog instead and remembers the class for the broadcast
     * receiver.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_root:
                LiveClass liveClass = (LiveClass) v.getTag();
                if (liveClass.sign_status == 1){
                    selectedLiveClass = liveClass;
                    DialogUtil.createSignProtocolDialog(MyLiveClassActivity.this).show();
                    return;
                }
                ActUtils.startLiveClassDetail(this, (LiveClass) v.getTag(), false);
                break;
            case R.id.btn_enter_live:
                long currentTime = SystemClock.elapsedRealtime();
                //防止连续点击
                long prevTime = lastClickTime;
                // lastClickTime is updated even when the click is rejected, so steady tapping
                // stays blocked. Clicks at 5000, 5600 and 6200 ms: the first passes, and the next
                // two are each 600 ms after the previous click and are dropped. elapsedRealtime is
                // not affected by changes to the wall clock.
                lastClickTime = currentTime;
                if (currentTime - prevTime > 1000){
                    //按下的item的位置
                    int position = (int) v.getTag();
                    // Must be set before enterLiveClass, whose async callback reads it.
                    selectedIndex = position;
                    if (liveClasses.get(selectedIndex).sign_status == 1){
                        selectedLiveClass = liveClasses.get(selectedIndex);
                        DialogUtil.createSignProtocolDialog(MyLiveClassActivity.this).show();
                        return;
                    }
                    // Reported only after the sign check passes.
                    StatAgent.reportEvent(getApplicationContext(), "LearningCenter_Enter_live");
                    enterLiveClass();
                }
                break;
            default:
                break;
        }
    }

    private void setupTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                // 往期直播
                StatAgent.reportEvent(getApplicationContext(), "Learning_MyLive_PastLive");
                // Builds a two-level Course tree. Each group's header copies the fields of the
                // group's first Course, and the group list becomes its children. The lookup below
                // uses the header's category_id as the map key, so the grouping must be keyed by
                // category_id for children to be found. An empty or unloaded list only shows a
                // toast.
                if (allLiveClasses != null && allLiveClasses.size() > 0) {
                    Course parent = new Course();
                    List<Course> courseList = new ArrayList<>();
                    Map<Integer, List<Course>> map = ListUtils.groupLiveClassesByCategory(allLiveClasses);
                    for (Integer key : map.keySet()) {
                        Course course1 = map.get(key).get(0);
                        Course course = new Course();
                        course.category_name = course1.category_name;
                        course.category_id = course1.category_id;
                        course.name = course1.name;
                        course.second_category = course1.second_category;
                        course.course_id = course1.course_id;
                        courseList.add(course);
                    }
                    parent.setChildren(courseList);
                    for (int i = 0; i < courseList.size(); i++) {
                        List<Course> courses = map.get(courseList.get(i).category_id);
                        parent.getChildren().get(i).setChildren(courses);
                    }

                    CourseLayerListActivity.start(MyLiveClassActivity.this, parent, 3);
                } else {
                    ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.liveclass_empty_notice));
                }
            }
        });
    }

    private void enterLiveClass() {
        if (Network.isNetworkAvailable(MyLiveClassActivity.this)) {
            // The first subscribeOn sends the token request to io. The later
            // subscribeOn(mainThread) decides where doOnSubscribe runs, so the progress dialog
            // opens on the UI thread.
            Subscription subscription = DataApiFactory.getInstance()
                    .getServerApi()
                    .getUdbToken()
                    .retryWhen(new RetryWithLogin())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogUtil.showCancelableProgressDialog(MyLiveClassActivity.this, false);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UdbTokenRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ProgressDialogUtil.dismissProgressDialog();
                            YLog.error(this, e);

                            // LoginException sends the user to the login screen; any other error
                            // only shows the load-error toast.
                            if (e instanceof LoginException) {
                                ToastUtil.showRes(getApplicationContext(), R.string.login_expired);
                                startActivity(LoginActivity.createIntent(MyLiveClassActivity.this, false));
                            } else {
                                // 弹出Toast
                                ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.data_load_error));
                            }
                        }

                        @Override
                        public void onNext(UdbTokenRes tokenRes) {
                            ProgressDialogUtil.dismissProgressDialog();
                            // A status code of 0 means success. The class is read through
                            // selectedIndex at callback time, and the token fields are passed on
                            // together with the current user.
                            if (tokenRes.mStatus.code == 0) {
                                UdbToken udbToken = tokenRes.data;
                                ActUtils.startLiveChannel(MyLiveClassActivity.this, liveClasses.get(selectedIndex).topid,
                                        liveClasses.get(selectedIndex).sid,
                                        liveClasses.get(selectedIndex).start_time,
                                        liveClasses.get(selectedIndex).end_time,
                                        liveClasses.get(selectedIndex).cname,
                                        "", UserHelper.getCurrentUser().Name,
                                        Long.valueOf(udbToken.yyuid),
                                        udbToken.username, udbToken.accountinfo,
                                        udbToken.account_token, "YOUR_LIVE_APP_KEY", UserHelper.getUserId());
                            } else {
                                // 弹出Toast
                                ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.data_load_error));
                            }
                        }
                    });
            // Kept in the inherited subscriptions collection along with the load subscription.
            subscriptions.add(subscription);
        } else {
            ToastUtil.showRes(MyLiveClassActivity.this, R.string.network_not_available);
        }
    }

    private void showPastLiveGuideOnce() {
        // Only a false return from testAndSetFlag shows the guide; otherwise the right button is
        // made visible at once.
        boolean shortToastShown = PrefStore.getInstance().testAndSetFlag("TAG_SHOW_PAST_LIVE_GUIDE");
        if (!shortToastShown){
            // The right button is hidden while the guide is up and shown again by the dismiss
            // listener.
            titleBar.setRightVisibility(View.INVISIBLE);
            final View holderView = findViewById(R.id.live_root_view);
            // post defers the popup until the anchor view has been laid out, so it can drop down
            // from it.
            holderView.post(new Runnable() {
                @Override
                public void run() {
                    GuideWindow.showGuideAsDropDown(MyLiveClassActivity.this, holderView, new GuideWindow
                            .GuideViewFactory() {
                        @Override
                        public View createView(final GuidePedometer pedometer, int currentStep) {
                            View contentView = getLayoutInflater().inflate(R.layout.past_live_guide_layout, null);
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping anywhere on the guide content closes it through the
                                    // pedometer.
                                    pedometer.close();
                                }
                            });
                            return contentView;
                        }
                    }, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleBar.setRightVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }else{
            titleBar.setRightVisibility(View.VISIBLE);
        }
    }

    private void loadLiveClasses() {
        // The flatMap runs on io. A server response with data replaces the stored classes; a
        // response without data reads the database copy instead.
        Subscription subscription = DataApiFactory.getInstance()
                .getServerApi()
                .getCurrentLiveClass()
                .retryWhen(new RetryWithLogin())
                .flatMap(new Func1<LiveClassRes, Observable<List<LiveClass>>>() {
                    @Override
                    public Observable<List<LiveClass>> call(LiveClassRes liveClassRes) {
                        List<LiveClass> courseList = new ArrayList<>(0);

                        if (liveClassRes != null && liveClassRes.data != null) {
                            courseList.addAll(liveClassRes.data);

                            // The table is cleared before saving, so the store holds only the
                            // latest server set for this user.
                            DaoFactory.getInstance().getLiveClassDao().deleteAll();
                            DataApiFactory.getInstance().getDBApi().saveLiveClasses(courseList, UserHelper.getUserId());
                            // The joined ids of the bought classes are also kept in preferences.
                            PrefStore.getInstance().setBuyLiveCourseIds(ListUtils.joinVideoIds(courseList));
                        } else {
                            // 从数据库中获取
                            List<DBLiveClass> dbLiveClasses = DaoFactory.getInstance().getLiveClassDao().queryBuilder()
                                    .list();
                            if (dbLiveClasses != null) {
                                for (DBLiveClass dbCourse : dbLiveClasses) {
                                    courseList.add(dbCourse.toLivcClass());
                                }
                            }
                        }
                        // The result may be empty; onNext handles that case.
                        return Observable.just(courseList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shown on the main thread because of the later subscribeOn; it is
                        // dismissed in onCompleted or onError.
                        ProgressDialogUtil.showProgressDialog(MyLiveClassActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LiveClass>>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        ProgressDialogUtil.dismissProgressDialog();

                        // 从数据库中获取
                        List<LiveClass> liveClasses = new ArrayList<>(0);
                        List<DBLiveClass> dbLiveClasses = DaoFactory
                                .getInstance()
                                .getLiveClassDao()
                                .queryBuilder()
                                .list();
                        if (dbLiveClasses != null) {
                            for (DBLiveClass dbCourse : dbLiveClasses) {
                                liveClasses.add(dbCourse.toLivcClass());
                            }
                        }
                        if (liveClasses.size() > 0) {
                            setupLiveClassList(liveClasses);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            // Hides the past-live button, because allLiveClasses was never filled.
                            titleBar.setRightVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(List<LiveClass> liveClassList) {
                        // An empty result is treated like a failed load: empty view shown and
                        // right button hidden.
                        if (liveClassList != null && liveClassList.size() > 0) {
                            setupLiveClassList(liveClassList);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            titleBar.setRightVisibility(View.GONE);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sorts the caller's list in place by LiveClassTimeComparator. The same sorted list feeds the
     * flat list and the tree, and is then kept for the title bar's past-live grouping.
     */
    private void setupLiveClassList(List<LiveClass> liveClassList) {
        // 排序
        Collections.sort(liveClassList, new LiveClass.LiveClassTimeComparator());

        // 展示目录
        showRecentList(liveClassList);
        addTreeView(liveClassList);

        allLiveClasses = liveClassList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(signProtocolReceiver);
    }
}
