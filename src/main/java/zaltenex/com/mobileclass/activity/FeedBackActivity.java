/*
 * Collects a typed feedback message with optional contact details, validates it, and uploads it
 * with a zip of local diagnostics. Validation runs from the title bar's right button and hands off
 * to buildReportAndSend, which formats the text and calls uploadFeedback. The upload zips the
 * app's databases, recent daily logs and other matching log files on an IO thread, then sends the
 * zip with the text. Success or failure comes back on the main thread. The chosen radio type,
 * stored in feedbackType, and the user name and id set in onCreate are shared state read when the
 * upload is built.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.dns.DnsManager;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.feedback.FeedbackController;
import com.yy.android.educommon.feedback.FeedbackLogLevelEnum;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.ZipUtils;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Screen whose fields are bound in onCreate; feedbackType stays 0 until a radio button is checked,
 * and while it is 0 no upload is started.
 */
public class FeedBackActivity extends BaseActivity {

    TitleBar titleBar;
    EditText contentEdit;
    EditText contactEdit;
    private RadioGroup typeGroup;
    int feedbackType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    /**
     * Builds the zip in the first stage and emits its path. The second stage sends it and emits
     * the server's boolean result. Any exception in either stage goes to onError.
     */
    private void uploadFeedback(final String feedBackText, final int feedbackLevel) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String logDir = getLogDirectory();
                // The zip always goes to the same cache path, so each submission overwrites the
                // previous archive.
                String outputFile = FeedBackActivity.this.getCacheDir().getPath() + File.separator + "logs.zip";
                try {
                    Calendar yesterday = Calendar.getInstance();
                    // 得到数据库文件列表
                    String[] dbs = FeedBackActivity.this.databaseList();
                    List<String> loglist = new ArrayList<String>();
                    List<String> dblist = new ArrayList<String>();
                    List<String> otherlist = listFeedbackFiles(logDir);
                    int otherNum = 0;
                    if (otherlist != null) {
                        otherNum = otherlist.size();
                    }
                    // 加入数据文件
                    for (String db : dbs) {
                        if (TextUtils.isEmpty(db)) {
                            continue;
                        }
                        if (db.endsWith("db")) {
                            File f = FeedBackActivity.this.getDatabasePath(db);
                            // 31457280 bytes is 30 MiB; larger database files are left out of the
                            // zip.
                            if (f != null && f.exists() && f.length() <= 31457280L) {
                                dblist.add(f.getPath());
                            }
                        }
                    }

                    // 加入日志文件
                    for (int i = 0; i < 5; i++) {
                        yesterday.add(Calendar.DATE, 0 - i);
                        String date = YLog.getLogFileName(yesterday.getTime());
                        String logPath = logDir + File.separator + date;
                        File log = new File(logPath);
                        if (log.exists() && log.length() <= 31457280L) {
                            loglist.add(logPath);
                        }
                        yesterday.add(Calendar.DATE, i);
                    }

                    // The array is sized for all three lists, and files are placed by offset: logs
                    // first, then databases at loglist.size() + i, then the other files after
                    // both.
                    File[] tmpfiles = new File[loglist.size() + dblist.size() + otherNum];

                    for (int i = 0; i < loglist.size(); i++) {
                        String logPath = loglist.get(i);
                        if (TextUtils.isEmpty(logPath)) {
                            continue;
                        }
                        File log = new File(logPath);
                        if (log.exists()) {
                            tmpfiles[i] = log;
                        }
                    }

                    for (int i = 0; i < dblist.size(); i++) {
                        String dbPath = dblist.get(i);
                        if (TextUtils.isEmpty(dbPath)) {
                            continue;
                        }
                        File db = new File(dbPath);
                        if (db.exists()) {
                            tmpfiles[loglist.size() + i] = db;
                        }
                    }

                    if (otherlist != null) {
                        for (int i = 0; i < otherNum; i++) {
                            String filePath = otherlist.get(i);
                            if (TextUtils.isEmpty(filePath)) {
                                continue;
                            }
                            File another = new File(filePath);
                            if (another.exists()) {
                                tmpfiles[loglist.size() + dblist.size() + i] = another;
                            }
                        }
                    }
                    // Only emits the path once zipping has finished, so the upload stage never
                    // sees a partial archive.
                    ZipUtils.zipFiles(tmpfiles, new File(outputFile));
                    subscriber.onNext(outputFile);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    YLog.error(this, "feedback filezip generate error " + e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final String outputFile) {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // userName and userId are the guest defaults unless onCreate found a
                            // logged-in user.
                            boolean ret = FeedbackController.getInstance().sendFeedback(feedBackText, outputFile, userName, userId, toLogLevel(feedbackLevel));
                            subscriber.onNext(ret);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            YLog.error(this, "feedback files upload error " + e.getMessage());
                            subscriber.onError(e);
                        } finally {
                            // Runs on success and on failure, so the zip never outlives a single
                            // send attempt.
                            new File(outputFile).delete();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    ProgressDialogUtil.showCancelableProgressDialog(FeedBackActivity.this, false);
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Boolean>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ProgressDialogUtil.dismissProgressDialog();

                    // An unresolved host triggers a lookup through DnsManager. If an address comes
                    // back, later sends go straight to that IP; the current attempt is still
                    // reported as failed.
                    if (e instanceof UnknownHostException) {
                        String ip = DnsManager.getInstance().getIp("feedback.example");
                        if (!TextUtils.isEmpty(ip)) {
                            String hostUrl = "http://" + ip + "/feedback.php";
                            // 改用解析出的 ip 作为反馈地址
                            FeedbackController.getInstance().setUrl(hostUrl);
                        }
                    }
                    showSubmitFailed();
                }

                @Override
                public void onNext(Boolean ret) {
                    ProgressDialogUtil.dismissProgressDialog();
                    // A false result from the server is treated the same as an error: the failure
                    // toast is shown and the submit button is restored.
                    if (ret) {
                        Toast.makeText(FeedBackActivity.this, "提交成功，谢谢您的反馈～", Toast.LENGTH_SHORT).show();
                        titleBar.setRightVisibility(View.VISIBLE);
                        FeedBackActivity.this.finish();
                    } else {
                        showSubmitFailed();
                    }
                }
            });
    }

    /**
     * 将反馈级别转换为日志级别
     */
    private FeedbackLogLevelEnum toLogLevel(@FeedbackType int type) {
        FeedbackLogLevelEnum logLevel;
        switch (type) {
            case 2:
                logLevel = FeedbackLogLevelEnum.ERROR;
                break;
            default:
                logLevel = FeedbackLogLevelEnum.FEEDBACK;
                break;
        }
        return logLevel;
    }

    private boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return pattern.matcher(email).matches();
    }

    private boolean isValidPhone(String phone) {
        // matches() checks the whole string, so exactly 11 digits are needed; 10 or 12 digits, or
        // any separator, fail.
        Pattern pattern = Pattern.compile("\\d{11}");
        return pattern.matcher(phone).matches();
    }

    /**
     * Guest label and id 0 are what gets sent when nobody is logged in.
     */
    private String userName = "游客";
    private long userId = 0l;

    /**
     * Marker for the int feedback type taken by toLogLevel; it has no members and is not kept at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedbackType {
    }

    /**
     * Returns null when the directory is missing, which uploadFeedback treats as zero extra files.
     * Otherwise it keeps up to four files whose name contains "yyeduand" and are at most 30 MiB,
     * in listFiles order.
     */
    final List<String> listFeedbackFiles(String logDir) {
        File log = new File(logDir);
        List<String> fileList = new ArrayList<String>();
        if (log.exists() && log.isDirectory()) {
            File[] logFiles = log.listFiles();
            for (File tmpFile : logFiles) {
                String fileName = tmpFile.getName();
                if (!TextUtils.isEmpty(fileName)
                    && fileName.contains("yyeduand")) {
                    if (tmpFile.length() <= 31457280L) {
                        // The check comes before the add, so a fifth match makes the method return
                        // with four paths.
                        if (fileList.size() >= 4) {
                            return fileList;
                        }
                        fileList.add(tmpFile.getPath());
                    }
                }
            }
        } else {
            fileList = null;
        }
        return fileList;
    }

    /**
     * Left button closes the screen; right button is the submit action.
     */
    private void initTitleBar() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar bar) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar bar) {
                validateAndSubmit();
            }
        });
    }

    /**
     * Trimmed description saved by validateAndSubmit; buildReportAndSend rereads the field instead
     * of using this.
     */
    private String content;

    /**
     * Checks run in a fixed order and only the first failure is shown: network, type chosen,
     * non-empty description, at least 5 characters, then contact. For example, a 4-character
     * description fails before the contact is looked at.
     */
    final void validateAndSubmit() { // Validate feedback content (including email and phone number) and submit
        content = contentEdit.getText().toString().trim();
        final String contact = contactEdit.getText().toString().trim();
        int checkedID = typeGroup.getCheckedRadioButtonId();
        if (!NetUtils.isNetworkConnected(FeedBackActivity.this)) {
            ToastUtil.showText(FeedBackActivity.this, "网络未连接");
        } else if (checkedID == -1) {
            ToastUtil.showText(FeedBackActivity.this, "请选择反馈类型");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showText(FeedBackActivity.this, "问题描述不能为空哦");
            contentEdit.requestFocus();
        } else if (content.length() < 5) {
            ToastUtil.showText(FeedBackActivity.this, "问题描述太简单了，再详细描述一下好么⊙︿⊙");
            contentEdit.requestFocus();
        } else if (TextUtils.isEmpty(contact)) {
            // With an empty contact the user confirms in a dialog before sending. If the activity
            // is already finishing, the dialog is skipped and the report is sent directly.
            if (!isFinishing()) {
                DialogUtil.showFeedbackEmptyDialog(this, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int whichButton) {
                        buildReportAndSend();
                    }
                }, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int whichButton) {
                        contactEdit.requestFocus();
                        // The 300 ms delay lets focus settle on the contact field before the soft
                        // keyboard is asked to open on it.
                        contactEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager inputMgr = (InputMethodManager) contactEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                inputMgr.showSoftInput(contactEdit, 0);
                            }
                        }, 300);
                    }
                });
            } else {
                buildReportAndSend();
            }
        } else if (isValidEmail(contact) || isValidPhone(contact)) {
            buildReportAndSend();
        } else {
            ToastUtil.showText(FeedBackActivity.this, getResources().getString(R.string.feedback_contact_format_error));
        }
    }


    final void buildReportAndSend() {
        // Hides submit while the upload runs; showSubmitFailed or the success path makes it
        // visible again.
        titleBar.setRightVisibility(View.INVISIBLE);
        String text = "";
        // Relies on validateAndSubmit having confirmed that a radio button is checked, so the
        // lookup finds a button.
        RadioButton typeButton = (RadioButton) findViewById(typeGroup.getCheckedRadioButtonId());
        String type = typeButton.getText().toString();
        // The fields are joined with <br>, so the text reads as HTML lines: type, content, then
        // contact.
        text += "反馈类型: " + type + "<br>";
        text += "反馈内容: " + contentEdit.getText().toString().trim() + "<br>";
        text += "反馈人联系方式: " + contactEdit.getText().toString().trim();

        // Only types 1 to 3 start an upload; they match the three radio ids set in
        // onCheckedChanged.
        switch (feedbackType) {
            case 1:
                uploadFeedback(text, 1);
                break;
            case 2:
                uploadFeedback(text, 2);
                break;
            case 3:
                uploadFeedback(text, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the submit button so the user can retry, possibly against the IP set in onError.
     */
    final void showSubmitFailed() {
        Toast.makeText(FeedBackActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
        titleBar.setRightVisibility(View.VISIBLE);
    }

    final String getLogDirectory() {
        // Logs live under external storage. The directory is created if absent, so
        // listFeedbackFiles normally finds it.
        String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/100yy/log";
        File log = new File(logDir);
        if (!log.exists()) {
            log.mkdirs();
        }
        return logDir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_feedback);

        contentEdit = (EditText) findViewById(R.id.fb_send_content);
        contactEdit = (EditText) findViewById(R.id.fb_telephone);
        typeGroup = (RadioGroup) findViewById(R.id.fb_type_group);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        initTitleBar();

        // Caps the description at 1000 characters. onTextChanged records where the latest insert
        // ends, and afterTextChanged trims the overflow back from that point.
        contentEdit.addTextChangedListener(new TextWatcher() {
            private boolean lengthAllowed = true;

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 998 chars plus a 5-char paste at the end gives insertEnd 1003 and
                // excess 3. Characters 1000 to 1003 are deleted, leaving 1000. That delete runs
                // the watcher again with lengthAllowed false.
                if (previousText.length() > 1000) {
                    lengthAllowed = false;
                    int excess = s.length() - 1000;
                    s.delete(Math.max(0, insertEnd - excess), insertEnd);
                } else {
                    lengthAllowed = true;
                }
            }

            private CharSequence previousText;

            private int insertEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // start plus count is the index just after the inserted text, which
                // afterTextChanged uses as the end of its deletion range.
                insertEnd = arg1 + arg3;
                // Reached during the trimming delete. The toast is shown and the cursor is moved
                // to the end of the shortened text.
                if (!lengthAllowed) {
                    Toast.makeText(FeedBackActivity.this, "字数不能超过1000", Toast.LENGTH_SHORT).show();
                    Editable editable = contentEdit.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the code used by buildReportAndSend and toLogLevel; an
                // unknown id leaves the previous value.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.product_feedback: {
                        feedbackType = 1;
                        break;
                    }
                    case R.id.program_bug_feedback: {
                        feedbackType = 2;
                        break;
                    }
                    case R.id.course_feedback: {
                        feedbackType = 3;
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Overrides the guest defaults so the feedback carries the logged-in user's name and id.
        if (UserHelper.getCurrentUser().isLogin) {
            userName = UserHelper.getCurrentUser().Name;
            userId = UserHelper.getCurrentUser().Id;
        }
    }


}
