/*
 * Shows the tasks of one study phase as a list under a header with progress and time, and sends
 * each tap to the screen its task type needs. onCreate reads the ids passed by start and finishes
 * at once if either is missing; loadPhaseDetail then fetches the phase on an IO thread, and
 * convertTasks flattens tasks and their knowledge items into adapter rows. Live tasks go through
 * enterTask, which reuses a cached token or fetches it together with the task. Returning from the
 * browser marks the tapped task done, and a homework broadcast triggers a quiet reload two seconds
 * later. All requests share one subscription set, which onDestroy cancels.
 */
package zaltenex.com.mobileclass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.models.OnlineTaskModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.PrivateSchoolTask;
import com.velrono.data.server.entity.UdbToken;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.PhaseDetailRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.PrivateSchoolListAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.PrivateSchoolTypeBean;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.DataFailedView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 根据阶段ID查询任务详情
 */

public class PhaseDetailActivity extends BaseActivity {

    /**
     * Starts at -1, which onCreate treats as a missing id, as it does for phaseId.
     */
    int caid = -1;
    int phaseId;
    /**
     * Percentage read from the intent; the header shows it as text with "%" appended and also
     * passes it straight to the progress bar.
     */
    int progress;
    String timeText;
    private String classes;
    private TitleBar titleBar;
    ListView listView;
    View headerView;
    PrivateSchoolListAdapter adapter;
    private BroadcastReceiver receiver;
    /**
     * Adapter index of the last tapped row with header views already subtracted, read back in
     * onActivityResult to find the row the browser was opened for.
     */
    int clickedPosition;
    DataFailedView dataFailedView;

    /**
     * Emits one level-1 row per task, followed by one row per knowledge item of that task.
     * lineType is 2 for a task that has children; a childless task gets 0 if it is the last task
     * and 1 otherwise; child rows get 0 for the last child and 3 for the rest. Example: task A
     * with two knowledge items, then task B with none, gives A=2, A's children 3 and 0, B=0.
     */
    private List<PrivateSchoolTypeBean> convertTasks(List<PrivateSchoolTask> srcData) {
        List<PrivateSchoolTypeBean> beans = new ArrayList<>();

        for (int i = 0; i < srcData.size(); i++) {
            PrivateSchoolTypeBean bean = new PrivateSchoolTypeBean();
            PrivateSchoolTask task = srcData.get(i);
            bean.levelType = 1;
            bean.initValue(task);
            if (task.mKnowledgeDtos != null && task.mKnowledgeDtos.size() > 0) {
                bean.lineType = 2;
            } else {
                // srcData.size() - i equals 1 only at the final index, so only the last task gets
                // 0 here.
                bean.lineType = ((srcData.size() - i) == 1 ? 0 : 1);
            }
            beans.add(bean);

            if (task.mKnowledgeDtos != null && task.mKnowledgeDtos.size() > 0) {
                int knowledgeSize = task.mKnowledgeDtos.size();
                for (int j = 0; j < knowledgeSize; j++) {
                    PrivateSchoolTypeBean bean1 = new PrivateSchoolTypeBean();
                    // Child rows take their fields from initValue with both the task and the
                    // knowledge item; levelType is not set in this loop.
                    bean1.initValue(task, task.mKnowledgeDtos.get(j));
                    bean1.lineType = ((knowledgeSize - 1) == j ? 0 : 3);
                    beans.add(bean1);
                }
            }
        }
        return beans;
    }

    /**
     * Reports a task id to the server; onError and onCompleted are empty, so a failed call leaves
     * no trace on screen, and the result is only logged.
     */
    private void saveTaskStatus(final int taskId) {
        IServerApi server = DataApiFactory.getInstance().getServerApi();

        // Creates the set on first use so the request can be cancelled in onDestroy.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(server.saveTask(UserHelper.getPassport(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaveTaskRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SaveTaskRes saveTaskRes) {
                        YLog.info(PhaseDetailActivity.this, "task id " + taskId + " status save " + saveTaskRes.data);
                    }
                }));
    }


    /**
     * A true showDialog means a quiet refresh: no progress dialog, and no empty or failure view,
     * so the current list stays as it is. False shows the progress dialog and, on error, the
     * load-failed view. The failure view is hidden first so a retry starts with it gone.
     */
    final void loadPhaseDetail(int caid, int phaseId, final boolean showDialog) {
        dataFailedView.hide();
        IServerApi server = DataApiFactory.getInstance().getServerApi();
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(server.getPhaseDetail(
                UserHelper.getPassport(),
                caid,
                phaseId,
                classes)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the scheduler of the subscribeOn below it, so this
                        // dialog is shown on the main thread, while the upper subscribeOn(io)
                        // still runs the network call on IO.
                        if (!showDialog) {
                            ProgressDialogUtil.showProgressDialog(PhaseDetailActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhaseDetailRes>() {
                    @Override
                    public void onCompleted() {
                        // Only dismisses the dialog when this load showed it.
                        if (!showDialog) {
                            ProgressDialogUtil.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(PhaseDetailActivity.this, e);
                        // On a quiet refresh an error is only logged and the list on screen is
                        // kept.
                        if (!showDialog) {
                            ProgressDialogUtil.dismissProgressDialog();
                            PhaseDetailActivity.this.dataFailedView.showLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(PhaseDetailRes phaseDetailRes) {
                        // A null response and an empty data list both end in the empty view, and
                        // again only for a non-quiet load.
                        if (phaseDetailRes != null) {
                            if (phaseDetailRes.data.size() > 0) {
                                // The first non-empty result fills the header and creates the
                                // adapter with the click listener; later results only replace the
                                // items. The header text therefore always comes from the intent
                                // extras, never from the response.
                                if (adapter == null) {
                                    TextView startTime = (TextView) headerView.findViewById(R.id.time_text);
                                    startTime.setText(timeText);
                                    TextView progressText = (TextView) headerView.findViewById(R.id.progress_text);
                                    progressText.setText(progress + "%");
                                    ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
                                    progressBar.setProgress(progress);

                                    adapter = new PrivateSchoolListAdapter(PhaseDetailActivity.this,
                                            convertTasks(phaseDetailRes.data));
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(onItemClickListener);
                                } else {
                                    adapter.setItems(convertTasks(phaseDetailRes.data));
                                }
                            } else {
                                if (!showDialog)
                                    dataFailedView.showEmpty("暂无任务");
                            }
                        } else {
                            if (!showDialog)
                                dataFailedView.showEmpty("暂无任务");
                        }
                    }
                }));
    }

    /**
     * The extra keys must match the ones onCreate reads; a caid or phaseId of -1 makes the screen
     * finish right away.
     */
    public static void start(Context context, int caid, int phaseId, String title, int progress, String timeText, String classes) {
        Intent intent = new Intent(context, PhaseDetailActivity.class);
        intent.putExtra("caid", caid);
        intent.putExtra("phaseId", phaseId);
        intent.putExtra("title", title);
        intent.putExtra("progress", progress);
        intent.putExtra("timeText", timeText);
        intent.putExtra("classes", classes);
        context.startActivity(intent);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts header views, so subtracting them gives the adapter index; a tap on
            // the header gives a negative value and is ignored.
            int realPosition = position - listView.getHeaderViewsCount();
            if (realPosition >= 0) {
                clickedPosition = realPosition;
                PrivateSchoolTypeBean bean = adapter.getBean(realPosition);
                // levelType 2 rows are knowledge items and open the video player for that item;
                // level-1 rows branch on task type; any other level does nothing.
                if (bean.levelType == 2){
                    ActUtils.startVideoPlayerForKnowledge(PhaseDetailActivity.this, bean.taskId,
                            bean.type, bean.knowledgeId,
                            bean.lessonId, bean.courseId);
                } else if (bean.levelType == 1) {
                    switch (bean.type) {
                        case 0: //录播课
                            ActUtils.startVideoPlayerForTask(PhaseDetailActivity.this, bean.taskId, bean.type, bean.lessonId, bean.courseId);
                            break;
                        case 6://直播课
                            // Both bounds are compared with System.currentTimeMillis(), so
                            // startTime and endTime are read as epoch milliseconds. Example: start
                            // 1000, end 2000, now 1500 passes both checks and calls enterTask; now
                            // 2500 shows the ended toast and returns.
                            if (System.currentTimeMillis() > bean.endTime) {
                                ToastUtil.showRes(PhaseDetailActivity.this, R.string.private_school_live_end_notice);
                                return;
                            } else if (System.currentTimeMillis() < bean.startTime) {
                                ToastUtil.showRes(PhaseDetailActivity.this, R.string.live_not_started);
                                return;
                            } else {
                                enterTask(bean.taskId);
                            }
                            break;
                        case 3://答疑课
                            // Patterns 0 and 1 do nothing on tap; pattern 2 uses the same time
                            // window as a live task but with its own messages; any other pattern
                            // shows a toast.
                            switch (bean.pattern) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                                case 2://直播
                                    if (System.currentTimeMillis() > bean.endTime) {
                                        ToastUtil.showRes(PhaseDetailActivity.this, R.string.private_school_qa_time_end_notice);
                                        return;
                                    } else if (System.currentTimeMillis() < bean.startTime) {
                                        ToastUtil.showRes(PhaseDetailActivity.this, R.string.private_school_qa_time_different_notice);
                                        return;
                                    } else {
                                        enterTask(bean.taskId);
                                    }
                                    break;
                                default:
                                    ToastUtil.showRes(PhaseDetailActivity.this, R.string.private_school_qa_type_unknown);
                                    break;
                            }
                            break;
                        case 2://模考试卷
                            DialogUtil.showDialog(PhaseDetailActivity.this, "提示", PhaseDetailActivity.this.getString(R.string.private_school_exam_papers_notice), "确定", null, null, null);
                            break;
                        case 7: //资料
                            // Pattern 1 opens a browser page for a result, built from the app
                            // version name, the passport and the task id; closing it lands in
                            // onActivityResult. Pattern 0 only shows a notice dialog.
                            switch (bean.pattern) {
                                case 1:
                                    String sequenceNum = AppUtils.getVersionName(getApplicationContext());
                                    String url = zaltenex.com.mobileclass.utils.AppUtils.getTaskDataUrl(sequenceNum, UserHelper.getPassport(), bean.taskId);
                                    startActivityForResult(BrowseActivity.buildIntent(PhaseDetailActivity.this, url), REQ_PRIVATE_SCHOOL_DOWNLOAD);
                                    break;
                                case 0:
                                    DialogUtil.showDialog(PhaseDetailActivity.this, "提示", PhaseDetailActivity.this.getString(R.string.private_school_type_download_notice), "确定", null, null, null);
                                    break;
                                default:
                                    ToastUtil.showText(PhaseDetailActivity.this, "资料存在异常");
                                    break;
                            }
                            break;
                    }
                }

            }
        }
    };

    /**
     * Request code passed to startActivityForResult for the browser and matched in
     * onActivityResult.
     */
    final static int REQ_PRIVATE_SCHOOL_DOWNLOAD = 1;

    /**
     * With a cached token only the task is requested; without one a combined request returns both
     * token and task, and the token is cached for later calls. Both branches add to the shared
     * subscription set, and their onError does nothing.
     */
    final void enterTask(int taskId) {
        IServerApi server = DataApiFactory.getInstance().getServerApi();
        if (UserHelper.udbToken != null) {
            UdbToken token = UserHelper.udbToken;
            subscriptions.add(server.getOnlineTask(
                    UserHelper.getPassport(), taskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OnlineTaskRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(OnlineTaskRes onlineTaskRes) {
                            // A null task shows the token failure toast and opens no channel.
                            OnlineTaskRes.OnlineTask task = onlineTaskRes.data;
                            if (task != null) {
                                // Channel fields come from the task, and account fields come from
                                // the cached token.
                                ActUtils.startLiveChannel(
                                        PhaseDetailActivity.this,
                                        task.topid,
                                        task.sid,
                                        0L,
                                        0L,
                                        task.cname,
                                        "",
                                        UserHelper.getCurrentUser().Name,//用户的昵称
                                        Long.valueOf(UserHelper.udbToken.yyuid),
                                        UserHelper.udbToken.username,
                                        UserHelper.udbToken.accountinfo,
                                        UserHelper.udbToken.account_token,
                                        "YOUR_APP_KEY",
                                        UserHelper.getUserId());
                            } else {
                                ToastUtil.showRes(PhaseDetailActivity.this, R.string.get_udb_token_fail);
                            }
                        }
                    }));
        } else {
            subscriptions.add(server.getOnlineTaskModel(
                    UserHelper.getPassport(), taskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OnlineTaskModel>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(OnlineTaskModel onlineTaskModel) {
                            // Both parts must be present; the token is cached only when the
                            // channel is actually opened.
                            UdbToken udbToken = onlineTaskModel.udbTokenRes.data;
                            OnlineTaskRes.OnlineTask task = onlineTaskModel.onlineTaskRes.data;
                            // With either part missing nothing is cached, so the next tap makes
                            // the combined request again.
                            if (udbToken != null && task != null) {
                                UserHelper.udbToken = udbToken;
                                ActUtils.startLiveChannel(
                                        PhaseDetailActivity.this,
                                        task.topid,
                                        task.sid,
                                        0L,
                                        0L,
                                        task.cname,
                                        "",
                                        UserHelper.getCurrentUser().Name,//用户的昵称
                                        Long.valueOf(udbToken.yyuid),
                                        udbToken.username,
                                        udbToken.accountinfo,
                                        udbToken.account_token,
                                        "YOUR_APP_KEY",
                                        UserHelper.getUserId());
                            } else {
                                ToastUtil.showRes(PhaseDetailActivity.this, R.string.get_udb_token_fail);
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored; resultCode is not checked, so the task is marked
        // however the browser was closed.
        switch (requestCode) {
            case REQ_PRIVATE_SCHOOL_DOWNLOAD:
                // Looks up the row by the index saved at the last tap; with no adapter nothing is
                // done.
                PrivateSchoolTypeBean bean = adapter != null ? adapter.getBean(clickedPosition) : null;
                if (bean != null) {
                    saveTaskStatus(bean.taskId);
                    if (bean != null) {
                        // Status 2 is set on the local row so it redraws at once without a reload,
                        // while saveTaskStatus reports it to the server.
                        bean.status = 2;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1 and the screen finishes without a layout or a receiver.
        caid = getIntent().getIntExtra("caid", -1);
        phaseId = getIntent().getIntExtra("phaseId", -1);
        if (caid == -1 || phaseId == -1) {
            finish();
        } else {
            progress = getIntent().getIntExtra("progress", 0);
            timeText = getIntent().getStringExtra("timeText");
            classes = getIntent().getStringExtra("classes");
            setContentView(R.layout.activity_task_detail_activity);
            titleBar = (TitleBar) findViewById(R.id.title_bar);
            titleBar.setTitle(getIntent().getStringExtra("title"));
            listView = (ListView) findViewById(R.id.listview);
            // The header is inflated without a parent and added before any adapter is set.
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_task_detail_header, null);
            listView.addHeaderView(headerView);
            dataFailedView = (DataFailedView) findViewById(R.id.data_failed_view);
            // Tapping the failure or empty view retries as a full load with the progress dialog.
            dataFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPhaseDetail(caid, phaseId, false);
                }
            });

            IntentFilter filter = new IntentFilter();
            filter.addAction("action_task_homework_finish");
            filter.addAction("action_weike_homework_finish");
            // Listens for both homework-finished actions sent while this screen exists.
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("action_task_homework_finish")
                            || intent.getAction().equals("action_weike_homework_finish")) {
                        // Waits two seconds on the list's handler, then reloads quietly, so the
                        // list is kept if that request fails.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPhaseDetail(caid, phaseId, true);
                            }
                        }, 2 * 1000);
                    }
                }
            };
            registerReceiver(receiver, filter);

            loadPhaseDetail(caid, phaseId, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the subscription set stops pending callbacks from updating views or opening
        // screens after this point.
        super.onDestroy();
        // the receiver is only registered when the activity was started with valid ids
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
