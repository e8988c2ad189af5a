/*
 * Runs the settings screen. onCreate binds the views, wires the listeners and reads stored state,
 * and after that each row click lands in onClick's switch on the view id. Three switches keep
 * PrefStore values in step with the UI. Two of them ask for confirmation in one direction and
 * write the flag only from the dialog's buttons, while the reminder switch schedules or cancels an
 * alarm through setRemindTime and AlarmUtils. Logging out resets preferences, posts a logout
 * message on the EventBus, clears stored courses, pauses downloads and clears cookies, then opens
 * the home screen.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.cpssdk.CPSSDK;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.IntentUtils;
import com.yy.android.educommon.utils.NetworkUtil;
import com.yy.android.educommon.utils.Utils;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.TitleBar;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.logic.AppUpdateDelegate;
import zaltenex.com.mobileclass.logic.UpdateAsyncTask;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.storage.storage.SPStorage;
import zaltenex.com.mobileclass.storage.storage.StorageManager;
import zaltenex.com.mobileclass.storage.storage.StorageVolume;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.AlarmUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.GlobalUtils.DataCleanManager;
import zaltenex.com.mobileclass.widget.MyTimePicker;
import zaltenex.com.mobileclass.widget.SetDownloadPathDialog;

import java.util.List;
import java.util.Locale;

/**
 * Settings screen: each row is routed through onClick, and three switches persist preferences
 * through PrefStore. Views come partly from findViewById in onCreate and partly from ButterKnife
 * injection.
 */
public class SetupActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltyAppUpgrade;
    private TextView newVersionImageView;
    @InjectView(R.id.btn_mine_logout)
    Button btnLogout;

    private RelativeLayout downloadPathLayout;
    private TextView currentDownloadPathText;

    /**
     * Filled by loadDownloadPath. storageVolumes stays null until then, and onClick treats null
     * the same as having several volumes.
     */
    private StorageManager storageManager;
    private List<StorageVolume> storageVolumes;

    private SetDownloadPathDialog downloadPathDialog;

    private Switch privateSchoolSetupButton;
    private RelativeLayout privateSchoolNoticeTimeLayout;
    private TextView privateSchoolNoticeSelectTime;

    private LinearLayout privateSchoolSetLayout;

    private TitleBar titleBar;

    @InjectView(R.id.rlty_service_phone)
    View mServicePhone;
    Switch switchStopDownload;

    /**
     * Shows the name of the volume whose path equals the stored storage path: if the stored path
     * matches the second volume, the label reads the prefix string plus that volume's name.
     * Volumes with an empty path are skipped, and when none matches, the label keeps its previous
     * text.
     */
    private void loadDownloadPath() {
        storageManager = StorageManager.getInstance(this, getPackageName());
        storageVolumes = storageManager.getVolumes(this, true);

        String currentPath = SPStorage.getStoragePath(this);

        for (int i = 0; i < storageVolumes.size(); i++) {
            StorageVolume storageVolume = storageVolumes.get(i);
            if (!TextUtils.isEmpty(storageVolume.getPath())) {
                if (storageVolume.getPath().equals(currentPath)) {
                    currentDownloadPathText.setText(getResources().getString(R.string.setup_download_path_front) + storageVolume.getName());
                    break;
                }
            }
        }
    }

    /**
     * The title bar's left button closes the screen.
     */
    private void setupTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
    }


    @InjectView(R.id.switch_imported)
    Switch switchImported;
    @InjectView(R.id.rlty_about_us)
    RelativeLayout rltyAboutUs;
    @InjectView(R.id.rlty_delete_cach)
    RelativeLayout rltyDeleteCach;
    @InjectView(R.id.rlty_feed_back)
    RelativeLayout rltyFeedBack;

    @InjectView(R.id.rlty_use_help)
    RelativeLayout rltyUseHelp;

    /**
     * Reads both injected and looked-up fields, so onCreate calls it only after
     * ButterKnife.inject.
     */
    private void initViewStates() {
        rltyAboutUs.setOnClickListener(this);
        rltyUseHelp.setOnClickListener(this);
        rltyFeedBack.setOnClickListener(this);
        rltyDeleteCach.setOnClickListener(this);
        mServicePhone.setOnClickListener(this);
        rltyAppUpgrade.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        downloadPathLayout.setOnClickListener(this);

        // INVISIBLE hides the new-version marker but keeps its layout space.
        if (PrefStore.getInstance().isNeedUpdateVersion()) {
            newVersionImageView.setVisibility(View.VISIBLE);
        } else {
            newVersionImageView.setVisibility(View.INVISIBLE);
        }

        final boolean isMobileDownloadAllowed = PrefStore.getInstance().isMobileDownloadAllowed();
        final boolean isStopDownload = PrefStore.getInstance().isStopDownloadWhenPlaying();
        // The switches take their stored flags before any listener is attached, so restoring state
        // opens no confirmation dialog and leaves downloads alone.
        switchImported.setChecked(isMobileDownloadAllowed);
        switchStopDownload.setChecked(isStopDownload);
        switchImported.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning mobile download on stores nothing until the dialog is answered. The
                // cancel runnable's setChecked(false) changes the state, so this listener runs
                // again through its else branch, which stores false and also pauses downloads.
                if (isChecked) {
                    DialogUtil.showTwoButtonDialog(SetupActivity.this, "提示",
                            getResources().getString(R.string.wifisetup),
                            "开启", "取消",
                            new Runnable() {
                                @Override
                                public void run() {
                                    switchImported.setChecked(true);
                                    PrefStore.getInstance().setMobileDownloadAllowed(true);
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    switchImported.setChecked(false);
                                    PrefStore.getInstance().setMobileDownloadAllowed(false);
                                }
                            });
                } else {
                    switchImported.setChecked(false);
                    PrefStore.getInstance().setMobileDownloadAllowed(false);
                    // 暂停下载
                    VideoDownloadController.pauseDownloads(getApplicationContext());
                }
            }
        });
        switchStopDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning this on takes effect at once. Turning it off waits for the dialog, which
                // cannot be dismissed without a button: the positive button (labelled cancel)
                // re-checks the switch and keeps the flag true, and the negative button (labelled
                // OK) stores false.
                if (isChecked) {
                    // 开启
                    switchStopDownload.setChecked(true);
                    PrefStore.getInstance().setStopDownloadWhenPlaying(true);
                } else {
                    // 关闭
                    new CommonDialog.Builder(SetupActivity.this)
                            .setMessage(R.string.tips)
                            .setTitle(R.string.play_video_stop_download_notice)
                            .setPositiveButton(R.string.cancel, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    switchStopDownload.setChecked(true);
                                    PrefStore.getInstance().setStopDownloadWhenPlaying(true);
                                }
                            })
                            .setNegativeButton(R.string.ok, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    switchStopDownload.setChecked(false);
                                    PrefStore.getInstance().setStopDownloadWhenPlaying(false);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        });
        // When logged out, this branch only hides the logout button and leaves the reminder
        // section at its inflated visibility.
        if (UserHelper.getCurrentUser().isLogin) {
            btnLogout.setVisibility(View.VISIBLE);
            privateSchoolSetLayout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.INVISIBLE);
        }

        // 私塾学习提醒: on, the daily reminder rings at the time below it (08:00 until one is
        // picked); off, the alarm is cancelled.
        String remindTime = PrefStore.getInstance().getPrivateSchoolRemindTime();
        // A missing or empty stored time means the reminder is off. The switch is set before its
        // listener is attached, so restoring it schedules no alarm.
        privateSchoolSetupButton.setChecked(!TextUtils.isEmpty(remindTime));
        privateSchoolNoticeTimeLayout.setVisibility(TextUtils.isEmpty(remindTime) ? View.GONE : View.VISIBLE);
        privateSchoolNoticeSelectTime.setText(remindTime);
        privateSchoolNoticeTimeLayout.setOnClickListener(this);
        privateSchoolSetupButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setRemindTime(8, 0);
                } else {
                    // Storing null makes the next initViewStates read the reminder as off and hide
                    // the time row.
                    PrefStore.getInstance().setPrivateSchoolRemindTime(null);
                    AlarmUtils.cancelRemindAlarm(getApplicationContext());
                    privateSchoolNoticeTimeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the time as "HH:mm", arms the alarm and fetches the task counts that it rings with.
     */
    final void setRemindTime(int hour, int minute) {
        // Zero-padded: (8, 0) gives "08:00", the form the time-row click splits on the colon. The
        // fixed locale keeps the digits ASCII whatever the device language.
        final String remindTime = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
        PrefStore.getInstance().setPrivateSchoolRemindTime(remindTime);
        privateSchoolNoticeSelectTime.setText(remindTime);
        privateSchoolNoticeTimeLayout.setVisibility(View.VISIBLE);
        AlarmUtils.scheduleRemindAlarm(getApplicationContext(), hour, minute);
        AlarmUtils.refreshRemindTasks();
    }

    /**
     * Runs only from the logout dialog's OK. It clears the SDK user and resets two preference
     * flags before UserHelper.logout, then posts ON_LOGOT so EventBus subscribers can react. After
     * that it clears stored courses, pauses downloads and removes cookies, and opening the home
     * screen is the last step.
     */
    final void logout() {
        CPSSDK.getInstance().setUser(null, null);
        PrefStore.getInstance().setMobileDownloadAllowed(false);//登出后设置为非流量状态
        PrefStore.getInstance().setExamH5PopShown(false);

        UserHelper.logout();
        LogicMessage logicMessage = LogicMessage.create(LogicType.ON_LOGOT);
        EventBus.getDefault().post(logicMessage);
        btnLogout.setVisibility(View.INVISIBLE);
        ToastUtil.showRes(this, R.string.logout_success);

        //清空数据
        DbStore.getInstance().getCourseStorage().clearCourses();
        stopDownloadTasks();//停止当前下载任务
        Utils.clearCookies(getApplicationContext());

        HomeActivity.start(this, 3, true);
    }

    private void stopDownloadTasks() {
        VideoDownloadController.pauseDownloads(getApplicationContext());
    }

    /**
     * Re-runs loadDownloadPath, which refreshes both the label and the volume list that onClick
     * checks.
     */
    public void reloadDownloadPath() {
        loadDownloadPath();
    }

    @Override
    public void onClick(View v) {
        // Every non-switch listener set in initViewStates is this activity, so the action is
        // chosen by the clicked view's id.
        switch (v.getId()) {
            case R.id.download_path_layout: {
                // With exactly one volume there is nothing to choose, so only a notice is shown. A
                // null list or several volumes open the path dialog.
                if (storageVolumes != null) {
                    if (storageVolumes.size() == 1) {
                        ToastUtil.showText(SetupActivity.this, getResources().getString(R.string.sd_card_one_notice));
                    } else {
                        downloadPathDialog = new SetDownloadPathDialog(this);
                        downloadPathDialog.show();
                    }
                } else {
                    downloadPathDialog = new SetDownloadPathDialog(this);
                    downloadPathDialog.show();
                }
            }
            break;
            case R.id.private_school_setup_notice_time_layout: {
                // MyTimePicker's minute wheel steps by 5, so its value is the minute divided by 5.
                String[] time = privateSchoolNoticeSelectTime.getText().toString().split(":");
                final MyTimePicker timePicker = new MyTimePicker(this);
                timePicker.setIs24HourView(true);
                // The label holds "HH:mm" written by setRemindTime: "08:35" gives hour 8 and
                // minute value 35 / 5 = 7. The row is visible only while a time is stored, so the
                // text has both parts.
                timePicker.setCurrentHour(Integer.parseInt(time[0]));
                timePicker.setCurrentMinute(Integer.parseInt(time[1]) / 5);
                new AlertDialog.Builder(this)
                        .setTitle("提醒时间")
                        .setView(timePicker)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setRemindTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                            }
                        })
                        .show();
            }
            break;
            case R.id.rlty_delete_cach: {
                // The OK action sits on the negative button and cancel on the positive one. Only
                // OK clears app data and shows the completion toast.
                new CommonDialog.Builder(SetupActivity.this)
                        .setMessage(R.string.set_clear_cache_title_notice)
                        .setTitle(getResources().getString(R.string.set_clear_cache_content_notice))
                        .setNegativeButton(R.string.ok, new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, int which) {
                                DataCleanManager.clearAppData(SetupActivity.this);
                                ToastUtil.showText(SetupActivity.this, "清理完成!");
                            }
                        })
                        .setPositiveButton(R.string.cancel, null)
                        .show();
            }
            break;
            case R.id.rlty_feed_back: {
                StatAgent.reportEvent(getApplicationContext(), "My_Feedback");
                ActUtils.startFeedBack((Activity) this, false);
            }
            break;
            case R.id.rlty_use_help: {
                StatAgent.reportEvent(getApplicationContext(), "My_SetUp_FAQ");
                UseHelpActivity.start(this, 1);
            }
            break;
            case R.id.rlty_app_upgrade: {
                // This break leaves the whole switch, so no update task is created while the
                // network is unavailable.
                if (!NetworkUtil.isNetworkAvailable(Edu24App.appContext)) {
                    Toast.makeText(Edu24App.appContext, "网络不可用,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                }
                UpdateAsyncTask task = UpdateAsyncTask.getInstance(this, new AppUpdateDelegate(this, false));
                // When getInstance returns null, the tap does nothing.
                if (task != null) {
                    task.execute(new String[0]);
                }
            }
            break;
            case R.id.rlty_service_phone: {
            		// The call event is reported and the dialer opened only from the confirm
            		// runnable; the cancel side is given no action.
            		DialogUtil.showTwoButtonDialog(SetupActivity.this,
                        "提示", "确定拨打客服电话吗？",
                        "确定",  "取消",
                        new Runnable() {
                            @Override
                            public void run() {
                                StatAgent.reportEvent(getApplicationContext(), "My_SetUp_Contact_us");
                                IntentUtils.dial(SetupActivity.this,
                                        getResources().getString(R.string.service_number));
                            }
                        }, null);
            }
            break;
            case R.id.rlty_about_us:
                ActUtils.startMineAbout((Activity) this, false);
                break;
            case R.id.btn_mine_logout: {
                // As with clearing the cache, OK is the negative button, and only it calls logout.
                new CommonDialog.Builder(SetupActivity.this)
                        .setMessage(R.string.tips)
                        .setTitle(R.string.logout_message)
                        .setNegativeButton(R.string.ok, new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, int which) {
                                logout();
                            }
                        })
                        .setPositiveButton(R.string.cancel, null)
                        .show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById lookups and ButterKnife.inject.
        // initViewStates then needs all those fields, and loadDownloadPath writes into
        // currentDownloadPathText, so the order below is required.
        setContentView(R.layout.act_setup);

        rltyAppUpgrade = (RelativeLayout) findViewById(R.id.rlty_app_upgrade);
        newVersionImageView = (TextView) findViewById(R.id.new_version_image_view);

        downloadPathLayout = (RelativeLayout) findViewById(R.id.download_path_layout);
        currentDownloadPathText = (TextView) findViewById(R.id.current_download_path_text);

        privateSchoolSetupButton = (Switch) findViewById(R.id.private_school_setup_button);
        privateSchoolNoticeTimeLayout = (RelativeLayout) findViewById(R.id.private_school_setup_notice_time_layout);
        privateSchoolNoticeSelectTime = (TextView) findViewById(R.id.private_school_setup_notice_select_time);

        privateSchoolSetLayout = (LinearLayout) findViewById(R.id.private_school_set_layout);

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        switchStopDownload = (Switch) findViewById(R.id.switch_stop_download);

        ButterKnife.inject(this);
        setupTitleBar();
        initViewStates();
        loadDownloadPath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
