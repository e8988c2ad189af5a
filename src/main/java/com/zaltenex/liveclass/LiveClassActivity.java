/*
 * Hosts the live class screen. onCreate initialises the shared LiveClass, builds every panel as a
 * view and presenter pair bound to its services, registers the listener wrappers, then logs in
 * with the intent extras written by startWithAccount or startWithPassport. onPostCreate attaches
 * presenters, the pay receiver and the gesture detector, and onDestroy detaches them. Service
 * callbacks come in through the listener wrappers and the message handler, and user input through
 * the back key, taps and upward flings; all of them end in methods here that show or hide
 * fragments and dialogs. The released flag makes teardown run only once and stops gesture handling
 * after it.
 */
package com.zaltenex.liveclass;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zaltenex.edusdk.GrowthService;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.im.IMService;
import com.zaltenex.liveclass.balloon.BalloonPresenter;
import com.zaltenex.liveclass.balloon.BalloonView;
import com.zaltenex.liveclass.bar.ActionBarPresenter;
import com.zaltenex.liveclass.bar.ActionBarView;
import com.zaltenex.liveclass.chat.ChatHistoryFullPresenter;
import com.zaltenex.liveclass.chat.ChatHistoryFullView;
import com.zaltenex.liveclass.chat.ChatHistoryMinPresenter;
import com.zaltenex.liveclass.chat.ChatHistoryMinView;
import com.zaltenex.liveclass.chat.ChatInputPresenter;
import com.zaltenex.liveclass.chat.ChatInputView;
import com.zaltenex.liveclass.chat.QuickChatPresenter;
import com.zaltenex.liveclass.chat.QuickChatView;
import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.liveclass.common.WeakCourseListener;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.liveclass.common.WeakYYListener;
import com.zaltenex.liveclass.course.CoursePresenter;
import com.zaltenex.liveclass.course.CourseView;
import com.zaltenex.liveclass.desktopshare.DesktopSharePresenter;
import com.zaltenex.liveclass.desktopshare.DesktopShareView;
import com.zaltenex.liveclass.exercise.ExercisePresenter;
import com.zaltenex.liveclass.exercise.ExerciseView;
import com.zaltenex.liveclass.goods.GoodsPresenter;
import com.zaltenex.liveclass.goods.GoodsView;
import com.zaltenex.liveclass.im.IMChatPresenter;
import com.zaltenex.liveclass.im.IMChatView;
import com.zaltenex.liveclass.notice.NoticePresenter;
import com.zaltenex.liveclass.notice.NoticeView;
import com.zaltenex.liveclass.platform.StudentPresenter;
import com.zaltenex.liveclass.platform.StudentView;
import com.zaltenex.liveclass.platform.TeacherPresenter;
import com.zaltenex.liveclass.platform.TeacherView;
import com.zaltenex.liveclass.status.StatusPresenter;
import com.zaltenex.liveclass.status.StatusView;
import com.zaltenex.liveclass.title.TitlePresenter;
import com.zaltenex.liveclass.title.TitleView;
import com.zaltenex.liveclass.util.ScreenTool;
import com.zaltenex.liveclass.video.AppVideoPresenter;
import com.zaltenex.liveclass.video.AppVideoView;
import com.zaltenex.liveclass.web.AppWebPresenter;
import com.zaltenex.liveclass.web.AppWebView;
import com.zaltenex.liveclass.webshare.WebSharePresenter;
import com.zaltenex.liveclass.webshare.WebShareView;
import com.zaltenex.liveclass.whiteboard.WhiteboardPresenter;
import com.zaltenex.liveclass.whiteboard.WhiteboardThumbContract;
import com.zaltenex.liveclass.whiteboard.WhiteboardThumbContract$ThumbVisibleChangeListener;
import com.zaltenex.liveclass.whiteboard.WhiteboardThumbPresenter;
import com.zaltenex.liveclass.whiteboard.WhiteboardThumbView;
import com.zaltenex.liveclass.whiteboard.WhiteboardView;
import com.zaltenex.liveclass.widget.CommonDialog;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.service.mic.MicService;
import com.zaltenex.whiteboard.WhiteboardService;

public class LiveClassActivity extends Activity  implements WhiteboardThumbContract$ThumbVisibleChangeListener {

    private static final String TAG = "LC:LiveClassActivity";
    /**
     * Shared singleton: init and initLauncher in onCreate and uninit in releaseResources bracket
     * this screen's session, and every service is fetched from it.
     */
    LiveClass liveClass = LiveClass.INSTANCE;
    /**
     * Each wrapper is bound to this activity with setTarget, registered on its service at the end
     * of initComponents, and cleared in releaseResources. Its callbacks get the activity as their
     * target argument.
     */
    private WeakYYListener yyListener = new LiveClassActivity$MyYYListener().setTarget(this);
    private WeakCourseListener courseListener = new LiveClassActivity$MyCourseListener().setTarget(this);
    private WeakChatListener chatListener = new LiveClassActivity$MyChatListener().setTarget(this);
    private WeakSuiteListener suiteListener = new LiveClassActivity$MySuiteListener().setTarget(this);
    /**
     * Carries message 102, the delayed title-bar hide that showTitleView schedules and
     * hideTitleView cancels.
     */
    private WeakEventHandler eventHandler = new LiveClassActivity$EventHandler().setTarget(this);

    /**
     * Set in initViews; MyChatListener uses it as the anchor for the chat guide window.
     */
    View rootView;

    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private RelativeLayout topContainer;

    /**
     * Non-null only while registered, so registerPayReceiver and unregisterPayReceiver can each be
     * called more than once without registering twice.
     */
    private BroadcastReceiver payReceiver;

    private GestureDetector gestureDetector;
    /**
     * Both are set once in initViews and read by updateChatLayout to size the left container.
     */
    private int screenWidth;
    private int chatPanelWidth;
    private GestureDetector.OnGestureListener gestureListener;

    /**
     * Read only by MyYYListener.onLoginResult, which shows login failures only while this is
     * false.
     */
    boolean joinPending = false;
    /**
     * Becomes true on the first releaseResources call and is never reset. The gesture callbacks
     * check it so that touches after teardown are ignored.
     */
    boolean released = false;

    private WhiteboardView whiteboardView;
    private WhiteboardPresenter whiteboardPresenter;
    private StatusView statusView;
    private StatusPresenter statusPresenter;

    private AppWebView appWebView;
    private AppWebPresenter appWebPresenter;
    private AppVideoView appVideoView;
    private AppVideoPresenter appVideoPresenter;

    private CourseView courseView;
    private CoursePresenter coursePresenter;
    private DesktopShareView desktopShareView;
    private DesktopSharePresenter desktopSharePresenter;
    private WebShareView webShareView;
    private WebSharePresenter webSharePresenter;
    private StudentView studentView;
    private StudentPresenter studentPresenter;
    private TeacherView teacherView;
    private TeacherPresenter teacherPresenter;

    private ChatHistoryMinView chatHistoryMinView;
    private ChatHistoryMinPresenter chatHistoryMinPresenter;

    private ChatHistoryFullView chatHistoryFullView;
    private ChatHistoryFullPresenter chatHistoryFullPresenter;

    private ChatInputView chatInputView;
    private ChatInputPresenter chatInputPresenter;

    private QuickChatView quickChatView;
    private QuickChatPresenter quickChatPresenter;

    private ActionBarView actionBarView;
    private ActionBarPresenter actionBarPresenter;

    private WhiteboardThumbView whiteboardThumbView;
    private WhiteboardThumbPresenter whiteboardThumbPresenter;

    private ExercisePresenter exercisePresenter;
    private ExerciseView exerciseView;

    private TitlePresenter titlePresenter;
    private TitleView titleView;

    private NoticeView noticeView;
    private NoticePresenter noticePresenter;

    private BalloonView balloonView;
    private BalloonPresenter balloonPresenter;

    private IMChatPresenter imChatPresenter;
    private IMChatView imChatView;


    /**
     * The pay receiver uses it to forward each successful payment's goods id.
     */
    GoodsPresenter goodsPresenter;

    private GoodsView goodsView;


    /**
     * Tears down only once. The flag is set before any other step, so finishActivity, onDestroy,
     * the kick-off path and the channel-move path can all call this again without clearing the
     * listeners a second time or calling liveClass.uninit twice.
     */
    private void releaseResources() {
        if (!released) {
            released = true;
            whiteboardThumbView.resetList();
            eventHandler.clear();
            yyListener.clear();
            courseListener.clear();
            chatListener.clear();
            suiteListener.clear();
            liveClass.uninit();
        }
    }

    private void initGestureDetector() {
        // Taps and upward flings go to onSingleTap and onFlingUp. Each callback returns true only
        // when it handled the event, and exceptions from the panels are logged instead of
        // propagating out of touch handling.
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                boolean ret = false;
                if(!released) {
                    ret = true;
                    try {
                        onSingleTap();
                    } catch (Exception ex) {
                        CLog.error(TAG, "onSingleTapUp fail: " + ex.getMessage());
                    }
                }
                return ret;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean ret = false;
                if(!released) {
                    if (e1 != null && e2 != null) {
                        // Both deltas are start minus end, so y is positive when the finger moved
                        // up. The fling counts only when the upward movement exceeds the
                        // horizontal movement. From (100,500) to (120,200), x is -20 and y is 300,
                        // so it is accepted. From (100,200) to (100,500), y is -300, so it is
                        // ignored.
                        float x = e1.getX() - e2.getX();
                        float y = e1.getY() - e2.getY();
                        if (y > Math.abs(x)) {
                            ret = true;
                            try {
                                onFlingUp();
                            } catch (Exception ex) {
                                CLog.error(TAG, "onFling fail: " + ex.getMessage());
                            }
                        }
                    } else {
                        // A missing event is only logged, and the fling is not consumed.
                        if (e1 == null) {
                            CLog.warn(TAG, "onFling e1 is null");
                        }
                        if (e2 == null) {
                            CLog.warn(TAG, "onFling e2 is null");
                        }
                    }
                }
                return ret;
            }
        };
        // Built in onPostCreate, so onTouchEvent returns false for touches that arrive before
        // then.
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * Builds the message from a prefix plus the raw codes. For example, respCode 3, udbRes 0 and
     * msg x give the join-failed string followed by (respCode:3, udbRes: 0, msg: x). The OK button
     * finishes the activity and notifies the LiveClass listener only when udbRes is 15.
     */
    void showJoinFailedDialog(final int respCode, final int udbRes, String msg) {
        String statusMsg = "(respCode:" + respCode + ", udbRes: " + udbRes + ", msg: " + msg +")";
        if(respCode == 0) { // 未获得任何服务器响应, 可能断开连接
            statusMsg = "网络连接断开" + statusMsg;
        } else {
            statusMsg = getString(R.string.lc_live_join_failed) + statusMsg;
        }

        new CommonDialog.Builder(this)
                .setMessage(statusMsg)
                .setLeftButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        // The listener is read before finishActivity, whose releaseResources calls
                        // liveClass.uninit.
                        LiveClass.Listener classListener = liveClass.getListener();
                        finishActivity();
                        if (classListener != null) {
                            switch (udbRes) {
                                case 15:
                                    classListener.onEvent();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * An empty message finishes the screen without a dialog. The retryable path leaves resources
     * in place, so the rejoin runs on the live session and its results still reach the registered
     * listeners. The other path releases resources before its dialog.
     */
    void handleKickOff(final int code, String message, boolean retryable) {
        if (TextUtils.isEmpty(message)) {
            finishActivity();
        } else if (retryable) {
            // 可重试的错误: 取消则退出, 确定则重新连接
            new CommonDialog.Builder(this)
                    .setMessage(message)
                    .setLeftButton(R.string.lc_common_cancel, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            finishActivity();
                        }
                    })
                    .setRightButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            liveClass.getYYService().joinChannelWithMultiKick();
                        }
                    })
                    .show();
        } else {
            // Released before the dialog appears. The second release inside finishActivity returns
            // at once because released is already true.
            releaseResources();
            new CommonDialog.Builder(this)
                    .setMessage(message)
                    .setLeftButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            finishActivity();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows a fragment in a transaction of its own. A failure, such as a commit after the state is
     * saved, is logged rather than thrown.
     */
    private void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            CLog.warn(TAG, "showFragment fail " + fragment.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }

    /**
     * Launches activityClass, or this class when it is null, with account and password extras.
     * loginYYService picks the account login because no passport extra is present. Only the
     * account is logged.
     */
    protected static void startWithAccount(Context context, String account, String password,
                                           Class<?> activityClass) {
        CLog.infoFormat(TAG, "startLiveAct account:%s", account);
        if (activityClass == null) {
            activityClass = LiveClassActivity.class;
        }

        Intent liveIntent = new Intent(context, activityClass);
        liveIntent.putExtra("account", account);
        liveIntent.putExtra("password", password);
        context.startActivity(liveIntent);
    }


    /**
     * Works like startWithAccount but adds passport, password and token. The passport extra is
     * what makes loginYYService use loginWithToken.
     */
    protected static void startWithPassport(Context context, String passport, String password,
                                            String token, Class<?> activityClass) {
        CLog.infoFormat(TAG, "startLiveAct passport:%s", passport);
        if (activityClass == null) {
            activityClass = LiveClassActivity.class;
        }

        Intent liveIntent = new Intent(context, activityClass);
        liveIntent.putExtra("passport", passport);
        liveIntent.putExtra("password", password);
        liveIntent.putExtra("token", token);
        context.startActivity(liveIntent);
    }

    /**
     * Receives the channel-join result code. Codes 0 and 1 get fixed messages, and any other code
     * gets a generic failure text that includes the code and msg. The welcome is cleared first,
     * and OK finishes the activity.
     */
    final void showKickedOrError(int respCode, String msg) {
        coursePresenter.clearWelcome();

        String message = "";
        switch (respCode) {
            case 0:
                message = "您被管理员请出教室，暂时无法进入";
                break;
            case 1:
                message = "您被管理员加入黑名单, 无法进入教室";
                break;
            default:
                message = "加入课堂失败(respCode:" + respCode + ", msg:" + msg + ")";
                break;
        }

        new CommonDialog.Builder(this)
                .setMessage(message)
                .setLeftButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        finishActivity();
                    }
                })
                .show();
    }

    /**
     * Releases this session and finishes the activity before calling liveClass.start with the new
     * course id, so uninit runs before the start.
     */
    private void leaveForCourse(long newCourseId) {
        releaseResources();
        finish();
        liveClass.start(this, newCourseId);
    }

    /**
     * Hides a fragment, with the same logged failure handling as showFragment.
     */
    private void hideFragment(Fragment f) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(f);
            fragmentTransaction.commit();
        } catch (Exception e) {
            CLog.warn(TAG, "hideFragment fail " + f.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }

    /**
     * Releases resources at once, then waits for OK before moving to courseId through
     * leaveForCourse, whose own releaseResources call then does nothing. The id comes from the sid
     * passed to onTuoRen.
     */
    void showReplacedDialog(final long courseId) {
        releaseResources();
        new CommonDialog.Builder(this)
                .setMessage("您被管理员拉进其他课堂, 现将退出进入新课堂")
                .setLeftButton(R.string.lc_common_ok, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        leaveForCourse(courseId);
                    }
                })
                .show();
    }

    /**
     * Closing the discussion hides every chat panel. Opening it shows the small history again.
     */
    final void onDiscussOpenChanged(boolean open) {
        if (open) {
            showChatHistoryMin();
        } else {
            hideChatInput();
            hideQuickChat();
            hideChatHistoryMin();
            // Passing false keeps hideChatHistoryFull from showing the small history again while
            // the discussion is closing.
            hideChatHistoryFull(false);
        }
    }

    /**
     * Registers only with the local broadcast manager, for the pay-success action. The goodsId
     * extra defaults to 0 when it is absent and is cast to int for the presenter.
     */
    private void registerPayReceiver() {
        if (payReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("zaltenex.intent.action.PAY_SUCCESS");
            payReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long goodsId = intent.getLongExtra("goodsId", 0);
                    CLog.infoFormat(TAG, "broadcast goodsId %d", goodsId);
                    try {
                        // Errors from the presenter are logged instead of propagating out of the
                        // receiver.
                        goodsPresenter.onPaySuccess((int) goodsId);
                    } catch (Exception e) {
                        CLog.error(TAG, "broadcast onPayFinished fail: " + e.getMessage());
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, intentFilter);
        }
    }

    private void unregisterPayReceiver() {
        // Setting the field back to null lets a later registerPayReceiver call register again.
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Must run after setContentView, because it looks up the containers in the inflated layout.
     */
    private void initViews() {
        CLog.debug(TAG, "initActivity");
        rootView = findViewById(R.id.lc_liveclass_root);
        leftContainer = (RelativeLayout) findViewById(R.id.lc_liveclass_left);
        rightContainer = (RelativeLayout) findViewById(R.id.lc_liveclass_right);
        topContainer = (RelativeLayout) findViewById(R.id.lc_liveclass_top);

        ScreenTool.Screen screen = ScreenTool.getScreen(this);
        screenWidth = screen.width;
        int toolBarWidth = getResources().getDimensionPixelSize(R.dimen.lc_channel_chat_toolbar_height);
        int margin = getResources().getDimensionPixelSize(R.dimen.lc_channel_camera_view_margin);
        // The right chat container is half of the screen height minus the toolbar and one margin,
        // plus two margins, using integer division. Height 1080, toolbar 100 and margin 10 give
        // (1080 - 100 - 10) / 2 + 20 = 505.
        chatPanelWidth = (screen.height - toolBarWidth - margin)/2 + 2 * margin;
        ViewGroup.LayoutParams rightRp = rightContainer.getLayoutParams();
        rightRp.width = chatPanelWidth;
        rightContainer.setLayoutParams(rightRp);
    }

    /**
     * Builds every view and presenter pair and adds the fragment views to one transaction,
     * committed once at the end. The left container holds the whiteboard, status, web and video
     * views; the top holds the rest, except the balloon, which goes in the root. The course,
     * desktop share, web share, chat input and IM chat views take this activity in their
     * constructor and are not added to the transaction.
     */
    private void initComponents() {
        CLog.info(TAG, "initComponent begin");
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        liveClass.getYYService();
        CourseService courseService = liveClass.getCourseService();
        MediaService mediaService = liveClass.getMediaService();
        ChatService chatService = liveClass.getChatService();
        SuiteService suiteService = liveClass.getSuiteService();
        MicService micService = liveClass.getMicService();
        GrowthService growthService = liveClass.getGrowthService();
        WhiteboardService whiteboardService = liveClass.getWhiteboardService();
        IMService imService = liveClass.getImService();
        LiveClassLauncher launcher = liveClass.getLauncher();

        // white board
        whiteboardView = new WhiteboardView();
        // Within one container, later additions have their views added later, so reordering these
        // adds changes which panel is drawn above another.
        transaction.add(R.id.lc_liveclass_left, whiteboardView);
        whiteboardPresenter = new WhiteboardPresenter(whiteboardView, mediaService, suiteService,
                whiteboardService, courseService);

        statusView = new StatusView();
        transaction.add(R.id.lc_liveclass_left, statusView);
        statusPresenter = new StatusPresenter(statusView);

        appWebView = new AppWebView();
        transaction.add(R.id.lc_liveclass_left, appWebView);
        appWebPresenter = new AppWebPresenter(appWebView, suiteService);
        appVideoView = new AppVideoView();
        transaction.add(R.id.lc_liveclass_left, appVideoView);
        appVideoPresenter = new AppVideoPresenter(appVideoView, mediaService, suiteService);

        courseView = new CourseView(this);
        coursePresenter = new CoursePresenter(courseView, launcher, courseService, suiteService);
        desktopShareView = new DesktopShareView(this);
        desktopSharePresenter = new DesktopSharePresenter(desktopShareView, mediaService, suiteService);
        webShareView = new WebShareView(this);
        webSharePresenter = new WebSharePresenter(webShareView, suiteService);

        studentView = new StudentView();
        transaction.add(R.id.lc_liveclass_top, studentView);
        studentPresenter = new StudentPresenter(studentView, courseService, mediaService,
                suiteService, micService, growthService);
        teacherView = new TeacherView();
        transaction.add(R.id.lc_liveclass_top, teacherView);
        teacherPresenter = new TeacherPresenter(teacherView, courseService, mediaService, suiteService, micService);

        actionBarView = new ActionBarView();
        transaction.add(R.id.lc_liveclass_top, actionBarView);
        actionBarPresenter = new ActionBarPresenter(actionBarView, this, mediaService, courseService,
                chatService, suiteService, micService, whiteboardService);
        goodsView = new GoodsView();
        transaction.add(R.id.lc_liveclass_top, goodsView);
        goodsPresenter = new GoodsPresenter(goodsView, suiteService, launcher, courseService);

        chatHistoryMinView = new ChatHistoryMinView();
        transaction.add(R.id.lc_liveclass_top, chatHistoryMinView);
        chatHistoryMinPresenter = new ChatHistoryMinPresenter(chatHistoryMinView, this, chatService);
        whiteboardThumbView = new WhiteboardThumbView();
        transaction.add(R.id.lc_liveclass_top, whiteboardThumbView);
        whiteboardThumbPresenter = new WhiteboardThumbPresenter(whiteboardThumbView, whiteboardService);
        chatInputView = new ChatInputView(this);
        chatInputPresenter = new ChatInputPresenter(chatInputView, this, chatService);
        quickChatView = new QuickChatView();
        transaction.add(R.id.lc_liveclass_top, quickChatView);
        quickChatPresenter = new QuickChatPresenter(quickChatView, this, chatService);

        exerciseView = new ExerciseView();
        transaction.add(R.id.lc_liveclass_top, exerciseView);
        exercisePresenter = new ExercisePresenter(exerciseView, growthService, suiteService, courseService);
        titleView = new TitleView();
        transaction.add(R.id.lc_liveclass_top, titleView);
        // Hidden in the same transaction, so the title bar starts hidden and appears only through
        // showTitleView.
        transaction.hide(titleView);
        titlePresenter = new TitlePresenter(titleView, courseService, suiteService, imService);

        noticeView = new NoticeView();
        transaction.add(R.id.lc_liveclass_top, noticeView);
        noticePresenter = new NoticePresenter(noticeView, this, courseService, suiteService);
        balloonView = new BalloonView();
        transaction.add(R.id.lc_liveclass_root, balloonView);
        balloonPresenter = new BalloonPresenter(balloonView, suiteService);

        chatHistoryFullView = new ChatHistoryFullView();
        transaction.add(R.id.lc_liveclass_top, chatHistoryFullView);
        // Starts hidden; showChatHistoryFull reveals it and hideChatHistoryFull hides it again.
        transaction.hide(chatHistoryFullView);
        chatHistoryFullPresenter = new ChatHistoryFullPresenter(chatHistoryFullView, chatService);

        imChatView = new IMChatView(this);
        imChatPresenter = new IMChatPresenter(imChatView, imService, launcher);

        transaction.commit();
        // Listeners are registered only after all presenters exist, and onCreate logs in only
        // after this method returns, so login and join results find their handlers in place.
        liveClass.getYYService().addListener(yyListener);
        liveClass.getCourseService().addListener(courseListener);
        liveClass.getChatService().addListener(chatListener);
        liveClass.getSuiteService().addListener(suiteListener);
        CLog.info(TAG, "initComponent end");
    }

    /**
     * The passport extra decides the path. If it is present, the token login uses passport,
     * password and token. If it is absent, the account login uses account and password, which
     * getStringExtra returns as null when neither starter wrote them.
     */
    private void loginYYService() {
        CLog.info(TAG, "loginYYService");
        Intent intent = getIntent();
        if (intent.hasExtra("passport")) {
            String passport = intent.getStringExtra("passport");
            String password = intent.getStringExtra("password");
            String token = intent.getStringExtra("token");
            liveClass.getYYService().loginWithToken(passport, password, token);
        } else {
            String account = intent.getStringExtra("account");
            String password = intent.getStringExtra("password");
            liveClass.getYYService().login(account, password);
        }
    }

    /**
     * Releases resources before finish so that teardown happens now rather than in onDestroy,
     * where the repeated call does nothing.
     */
    final void finishActivity() {
        releaseResources();
        finish();
    }

    /**
     * Starts a WeChat payment for the goods page; the host activity overrides it. This base does
     * nothing.
     */
    public int onWeChatPay(String appid, String partnerid, String prepayid, String packageValue,
                                 String noncestr, String timestamp, String sign) {
        return 0;
    }

    /**
     * Uses commitAllowingStateLoss, unlike showFragment, so the show is not rejected after the
     * state is saved. Removing any pending 102 before posting a new one restarts the five-second
     * countdown on each call instead of stacking several hides.
     */
    public void showTitleView() {
        Fragment f = titleView;
        try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(f);
            fragmentTransaction.commitAllowingStateLoss();
            // 5 秒后自动隐藏标题栏
            eventHandler.removeMessages(102);
            eventHandler.sendEmptyMessageDelayed(102, 5000);
        } catch (Exception e) {
            CLog.warn(TAG, "showTitleView fail " + e.getMessage());
        }
    }

    public void showStatusText(int icon, String statusMsg) {
        statusPresenter.showStatus(icon, statusMsg);
    }

    /**
     * Opens the conversation only when the IM view is not already showing, so repeated calls do
     * not reopen it.
     */
    public void showIMChat(long myId) {
        if (!imChatPresenter.isViewShowing()) {
            imChatPresenter.openConversation(myId);
        }
    }

    public void playVideoAt(long pos, long d) {
        appVideoPresenter.onProgress(pos, d);
    }

    public void showStatusAnimation(AnimationDrawable animation, String statusMsg) {
        statusPresenter.showAnimatedStatus(animation, statusMsg);
    }

    public void addChatMessage(String message) {
        chatHistoryMinPresenter.showWarning(message);
    }

    public void loadWebPage(String url, boolean fullScreen, boolean pageinfoConfirmed) {
        appWebPresenter.showWeb(url, fullScreen, pageinfoConfirmed);
    }

    /**
     * The left container takes the full screen width, or that width minus the chat panel when chat
     * is shown. With the initViews example and a 1920 screen, that is 1920 - 505 = 1415. The
     * whiteboard presenter is told the same width.
     */
    public void updateChatLayout(boolean showChat) {
        int width = screenWidth;
        if (showChat) {
            width -= chatPanelWidth;
        }

        ViewGroup.LayoutParams lp = leftContainer.getLayoutParams();
        lp.width = width;
        leftContainer.setLayoutParams(lp);
        whiteboardPresenter.onWidthChanged(width);
    }

    /**
     * The left button confirms and finishes the activity. The right button only dismisses, and
     * setCancelable(true) also lets the dialog be cancelled without finishing.
     */
    public void confirmExit() {
        new CommonDialog.Builder(this)
                .setTitle("您是否要退出课堂？")
                .setLeftButton("确定", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        finishActivity();
                    }
                })
                .setRightButton("取消", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * A user-invoked hide is never skipped. The timed hide from message 102 is skipped while the
     * user list is showing, and the bar then stays until something else hides it. Any pending
     * timed hide is cancelled before hiding.
     */
    public void hideTitleView(boolean isUserInvoke) {
        if (isUserInvoke || !titlePresenter.isUserListShowing()) {
            try {
                eventHandler.removeMessages(102);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(titleView);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                CLog.warn(TAG, "hideTitleView fail " + e.getMessage());
            }
        }
    }

    public void showChatInput() {
        CourseService cs = liveClass.getCourseService();
        // The limit tip appears only when the discussion is open and the input is not already shown.
        if (cs.isDiscussOpen() && !chatInputPresenter.isInputShown()) {
            chatInputPresenter.showLimitTip();
        }
    }

    /**
     * Passing true restores the small history, which showChatHistoryMin shows only while the
     * discussion is open.
     */
    public void hideChatHistoryFull(boolean showMin) {
        hideFragment(chatHistoryFullView);
        if (showMin) {
            showChatHistoryMin();
        }
    }

    public void hideChatInput() {
        if (chatInputPresenter.isInputShown()) {
            chatInputPresenter.hideInput();
        }
    }

    /**
     * Passes this activity to the presenter as the listener that receives onThumbVisibleChanged.
     */
    public void updateThumbVisibility(boolean visible) {
        whiteboardThumbPresenter.setThumbVisible(false, visible, this);
    }

    /**
     * Does nothing while the discussion is closed. Otherwise the title bar is hidden as a
     * user-invoked hide, which also cancels its pending timed hide, before quick chat is shown.
     */
    public void showQuickChat() {
        CourseService cs = liveClass.getCourseService();
        if (cs.isDiscussOpen()) {
            CLog.debug(TAG, "showQuickChatView");
            hideTitleView(true);
            quickChatPresenter.showView();
        }
    }

    /**
     * Pairs with showWhiteboardThumb, which locks the action bar: once the thumbnails report
     * hidden, editing is turned back on. A visible report changes nothing.
     */
    @Override
    public void onThumbVisibleChanged(boolean visible) {
        if (!visible) {
            actionBarPresenter.setEditable(true);
        }
    }

    public void hideQuickChat() {
        quickChatPresenter.hideView();
    }

    /**
     * Guarded by the discussion state, so callers such as hideChatHistoryFull(true) cannot show it
     * while the discussion is closed.
     */
    public void showChatHistoryMin() {
        CourseService cs = liveClass.getCourseService();
        if (cs.isDiscussOpen()) {
            showFragment(chatHistoryMinView);
        }
    }

    public void hideChatHistoryMin() {
        hideFragment(chatHistoryMinView);
    }

    /**
     * Reports the opening, then swaps the small history for the full one.
     */
    public void showChatHistoryFull() {
        StateReporter.reportChatHistory();
        hideChatHistoryMin();
        showFragment(chatHistoryFullView);
    }

    public void showActionBar() {
        actionBarPresenter.setEditable(true);
    }

    public void hideActionBar() {
        actionBarPresenter.setEditable(false);
    }

    public void hideAll() {
        hideActionBar();
        updateThumbVisibility(false);
    }

    public void restoreActionBar() {
        showActionBar();
    }

    /**
     * Locks the action bar before showing the thumbnails; onThumbVisibleChanged unlocks it when
     * they hide.
     */
    public void showWhiteboardThumb() {
        actionBarPresenter.setEditable(false);
        whiteboardThumbPresenter.setThumbVisible(true, true, this);
    }

    public void hideStatus() {
        statusPresenter.hideStatus();
    }

    public void resumeWebPage() {
        appWebPresenter.clearWeb();
    }

    public void stopVideo() {
        appVideoPresenter.onSuiteEvent();
    }

    /**
     * Closes the topmost chat layer first, in this order: the full history (which restores the
     * small one), the chat input, then quick chat. Only when none of them is open does back ask to
     * exit.
     */
    @Override
    public void onBackPressed() {
        CLog.debug(TAG, "onBackPressed");
        if (chatHistoryFullView.isVisible()) {
            hideChatHistoryFull(true);
        } else if (chatInputPresenter.isInputShown()) {
            hideChatInput();
        } else if (quickChatPresenter.isShown()) {
            hideQuickChat();
        } else {
            confirmExit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CLog.debug(TAG, "onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * When activity is recreated after being killed,
         * fragments are also recreated
         */
        if (null != savedInstanceState) {
            // Dropping the saved fragment state before super.onCreate stops the framework from
            // restoring old fragments. initComponents adds new instances of every panel on each
            // creation, so the old ones would otherwise remain next to them.
            savedInstanceState.remove("android:fragments");
        }

        super.onCreate(savedInstanceState);

        CLog.info(TAG, "onCreate");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.lc_activity_liveclass);
        joinPending = false;
        // Order matters. LiveClass is initialised before initViews and initComponents fetch its
        // services, and login comes last so that the listeners added in initComponents are ready
        // for its results.
        liveClass.initLauncher(this);
        liveClass.init(this);

        initViews();
        initComponents();
        loginYYService();
    }

    /**
     * Detaches the presenters attached in onPostCreate, then drops the pay receiver and releases
     * resources. The release does nothing if finishActivity has already run it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        CLog.debug(TAG, "onDestroy");
        appWebPresenter.detachListener();
        appVideoPresenter.detach();
        coursePresenter.detach();
        desktopSharePresenter.detach();
        webSharePresenter.detachListener();
        exercisePresenter.detach();

        unregisterPayReceiver();
        releaseResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the title bar as a user-invoked hide and cancels its timed
        // hide.
        hideTitleView(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate. The attaches and the receiver set up here are undone in onDestroy,
        // while the gesture detector is stopped through the released flag instead.
        super.onPostCreate(savedInstanceState);
        CLog.debug(TAG, "onPostCreate");
        appWebPresenter.attachListener();
        appVideoPresenter.attach();
        coursePresenter.attach();
        desktopSharePresenter.attach();
        webSharePresenter.attachListener();
        exercisePresenter.attach();

        registerPayReceiver();
        initGestureDetector();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CLog.warn(TAG, "onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CLog.warn(TAG, "onSaveInstanceState");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, leaving the event unconsumed, when the detector is not built yet.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
    }

    /**
     * A tap closes quick chat first. Otherwise it toggles the title bar, and showing the bar
     * starts the five-second auto-hide.
     */
    public void onSingleTap() {
        if (quickChatPresenter.isShown()) {
            hideQuickChat();
        } else if (titleView.isVisible()) {
            hideTitleView(true);
        } else {
            showTitleView();
        }
    }

    public void onFlingUp() {
        // Opens the full history only if it is not already visible, so repeated flings do not show
        // it again.
        if (!chatHistoryFullView.isVisible()) {
            showChatHistoryFull();
        }
    }

    public int onOpenCourseCenter() {
        // Goes through finishActivity so that resources are released before the screen closes.
        finishActivity();
        return 0;
    }
}
