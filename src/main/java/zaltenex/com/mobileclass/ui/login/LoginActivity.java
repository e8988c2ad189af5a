/*
 * Login screen that takes a phone number and password, passes them to the injected LoginPresenter,
 * and reacts to the presenter through the LoginContract.View callbacks. The login button is
 * enabled only while both fields hold text. A click checks the network, trims the input, hides the
 * keyboard and starts the login. On success, completeLogin posts a login event on EventBus, starts
 * at most one follow-up screen, sets RESULT_OK and finishes, and fetchUdbToken then asks the
 * presenter for a second token. When the server returns a message-info block, a DialogWrapper
 * shows it, and its callbacks either open a URL or finish the login in the same way.
 */
package zaltenex.com.mobileclass.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.UserResponseRes;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.userinfo.TeacherHomeActivty;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.ChannelHelper;
import zaltenex.com.mobileclass.utils.GlobalUtils;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.DialogWrapper;

import javax.inject.Inject;

/**
 * 独立登录页
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, LoginContract.View {
    /**
     * Bound in onCreate with findViewById; the text watcher and the login click handler read both
     * fields, so they must be set before any listener can fire.
     */
    EditText phoneEdit, passwordEdit;

    /**
     * initViews disables it first; after that only the text watcher toggles it.
     */
    Button loginButton;

    /**
     * Set by LoginActivity_MembersInjector at the very end of onCreate, and set again to the same
     * presenter through showData while it is being built; only doLogin and fetchUdbToken read it,
     * both from user or server callbacks.
     */
    @Inject
    LoginPresenter presenter;

    private TextView forgetPswView;
    /**
     * Created in initViews; shows the server's message info, and its callbacks may finish the
     * login.
     */
    private DialogWrapper dialogWrapper;
    /**
     * Bundle from the "extra_params" extra; may be null, and only its "channel_params" entry is
     * read.
     */
    private Bundle params;
    /**
     * Taken from "extra_back_to_home" with a default of true, so an intent built with the Bundle
     * variant of createIntent still returns home.
     */
    private boolean backToHome;
    /**
     * Comes from the "jump_url" extra; in completeLogin it wins over channel params and backToHome
     * for non-teachers.
     */
    private String jumpUrl;

    /**
     * One watcher is shared by both fields, so editing either one re-checks both.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the untrimmed text, so a field holding only spaces still enables the button;
            // the click handler trims and shows an empty-field toast in that case.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                    !TextUtils.isEmpty(passwordEdit.getText().toString())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    };

    /**
     * Sets only "extra_params"; onCreate then falls back to backToHome = true.
     */
    public static Intent createIntent(Context context, Bundle params) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_params", params);
        return intent;
    }

    /**
     * Sets only the flag, so params stays null and the channel branch of completeLogin is skipped.
     */
    public static Intent createIntent(Context context, boolean backToHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extra_back_to_home", backToHome);
        return intent;
    }

    /**
     * The presenter shows progress when the request is subscribed and reports back through
     * onLoginSuccess, showLoginFailure or showLoginError.
     */
    private void doLogin(String mobile, String password) {
        YLog.info(this, "do login");
        presenter.login(mobile, password);
    }

    /**
     * Both branches set "isLogin" to true and differ only in the LogicType. The message goes to
     * the default EventBus, so every subscriber registered there receives it.
     */
    private void sendLoginEvent(boolean isTeacher) {
        LogicMessage msg;
        if (isTeacher) {
            msg = LogicMessage.create(LogicType.ON_TEACHER_LOGIN);
            msg.put("isLogin", true);
        } else {
            msg = LogicMessage.create(LogicType.ON_LOGIN);
            msg.put("isLogin", true);
        }
        EventBus.getDefault().post(msg);
    }

    /**
     * Posts the event before navigating, then checks in a fixed order: teacher, jumpUrl, channel
     * params, backToHome. At most one screen is started. RESULT_OK and finish() run in every case,
     * including when no branch applies or the channel params are null.
     */
    private void completeLogin(boolean isTeacher) {
        sendLoginEvent(isTeacher);
        if (isTeacher) {
            startActivity(new Intent(this, TeacherHomeActivty.class));
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            // If isOwnPage accepts the URL, the passport is appended with "&". For example,
            // "page?a=1" becomes "page?a=1&zaltenex_token=" followed by the passport; other URLs
            // open unchanged.
            BrowseActivity.start(this, UserHelper.isOwnPage(jumpUrl) ? jumpUrl + "&zaltenex_token=" + UserHelper.getPassport() : jumpUrl);
        } else if (params != null && params.containsKey("channel_params")) {
            // The Bundle may hold the key with a null value; then only a debug log is written, and
            // the activity still finishes below.
            ChannelHelper.ChannelParams channelParams = (ChannelHelper.ChannelParams) params
                    .getParcelable("channel_params");
            if (channelParams == null) {
                YLog.debug(this, "Channel Params is null!");
            } else {
                new ChannelHelper(channelParams.channelType,
                        channelParams.retUrl, channelParams.jumpUrl,
                        UserHelper.getPassport(), this, true).start();
            }
        } else if (backToHome) {
            ActUtils.startHome(this, false);
        }
        // Reports success to a caller that started this screen for a result, whichever branch ran
        // above.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs in onCreate after the views are bound but before injection, so the listeners set here
     * must not touch presenter until a user or server event arrives.
     */
    private void initViews() {
        forgetPswView.setOnClickListener(this);

        // onCreate later pre-fills the phone, which fires the watcher; the password is still
        // empty, so the button stays disabled.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the toast is shown without validating the fields at all.
                if (NetUtils.isNetworkConnected(LoginActivity.this)) {
                    String mobile = phoneEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.showRes(LoginActivity.this, R.string.register_phone_format_empty);
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.showRes(LoginActivity.this, R.string.register_password_format_empty);
                    } else {
                        hideKeyboard();
                        doLogin(mobile, password);
                    }
                } else {
                    ToastUtil.showRes(getApplicationContext(),
                            R.string.login_network_exception);
                }
            }
        });

        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        // Both dialog callbacks rely on the presenter having saved the user before calling the
        // view. A response that succeeded but carried message info leaves isLogin true, so closing
        // the dialog finishes the login. A failed response saves nothing, so unless an earlier
        // user is still logged in, they get the failure toast.
        dialogWrapper = new DialogWrapper(this);
        dialogWrapper.setClickListener(new DialogWrapper.DialogWrapperClickListener() {
            @Override
            public void onUrlSelected(String url) {
                if (!TextUtils.isEmpty(url)) {
                    // A non-empty URL opens the browser and leaves this screen open, so the login
                    // is not completed on this path.
                    BrowseActivity.start(LoginActivity.this, url);
                } else if (UserHelper.getCurrentUser().isLogin) {
                    completeLogin(UserHelper.getCurrentUser().isTeacher());
                    fetchUdbToken();
                } else {
                    ToastUtil.showRes(getApplicationContext(), R.string.login_failure);
                }
            }

            @Override
            public void onOptionsUnavailable() {
                if (UserHelper.getCurrentUser().isLogin) {
                    completeLogin(UserHelper.getCurrentUser().isTeacher());
                    fetchUdbToken();
                } else {
                    ToastUtil.showRes(getApplicationContext(), R.string.login_failure);
                }
            }
        });
    }

    /**
     * Posts the focus work 200 ms later through a UIHandler bound to this activity instead of
     * running it right away in onCreate.
     */
    private void focusPhoneInput() {
        // 延迟聚焦手机号输入框并弹出软键盘
        new UIHandler(this)
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Focusability is set again right before requestFocus, so the field can
                        // take focus even if the layout declared it non-focusable.
                        phoneEdit.setFocusable(true);
                        phoneEdit.setFocusableInTouchMode(true);
                        phoneEdit.requestFocus();

                        InputMethodManager imm = (InputMethodManager)
                                phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(phoneEdit, 0);
                    }
                }, 200);
    }

    /**
     * Always called right after completeLogin, which has already called finish(); the presenter's
     * token request does not touch the view, so it still completes.
     */
    final void fetchUdbToken() {
        presenter.fetchUdbToken();
    }

    /**
     * Called from the login click handler just before doLogin.
     */
    final void hideKeyboard() {
        GlobalUtils.toggleSoftInput(this, passwordEdit, false);
    }

    /**
     * The presenter calls this for unsuccessful responses. Message info, when present, goes to the
     * dialog; otherwise a toast joins rMsg and rCode, e.g. rMsg "x" and rCode 3 give "登录失败 x:3".
     */
    @Override
    public void showLoginFailure(UserResponseRes res) {
        ProgressDialogUtil.dismissProgressDialog();
        // Show login failure dialog
        UserResponseRes.UserResponseMsgInfo msgInfo = res.data != null ? res.data.msginfo : null;
        if (msgInfo != null) {
            if (dialogWrapper != null) {
                dialogWrapper.showMessageDialog(msgInfo);
            }
        } else {
            ToastUtil.showText(getApplicationContext(),
                    "登录失败 " + res.rMsg + ":" + res.rCode);
        }
    }

    /**
     * Called from LoginPresenter.attachToView during injection; the cast requires the presenter to
     * be a LoginPresenter.
     */
    @Override
    public void showData(LoginContract.Presenter presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    /**
     * A LoginException shows its message with the status, e.g. status 7 gives "message( 7 )". Any
     * other error finishes the login as a non-teacher if the stored user is already logged in;
     * otherwise it shows a failure toast.
     */
    @Override
    public void showLoginError(Throwable error) {
        ProgressDialogUtil.dismissProgressDialog();
        if (error instanceof LoginException) {
            int status = ((LoginException) error).getStatus();
            ToastUtil.showText(getApplicationContext(),
                    error.getMessage() + "( " + status + " )");
            YLog.warn(this, "%s status: %d ", error.getMessage(), status);
        } else if (UserHelper.getCurrentUser().isLogin) {
            completeLogin(false);
            fetchUdbToken();
        } else {
            ToastUtil.showRes(getApplicationContext(), R.string.login_failure);
        }

    }

    /**
     * The presenter calls this only after saving the user, with non-null data. Without message
     * info, the login finishes using the teacher flag from the response. With message info, the
     * dialog decides the outcome through its callbacks.
     */
    @Override
    public void onLoginSuccess(UserResponseRes res) {
        ProgressDialogUtil.dismissProgressDialog();
        if (res.data != null) {
            UserResponseRes.UserResponseMsgInfo msgInfo = res.data.msginfo;
            if (msgInfo == null) {
                // check if teacher login
                completeLogin(res.getUser().isTeacher());
                fetchUdbToken();
            } else {
                if (dialogWrapper != null) {
                    dialogWrapper.showMessageDialog(msgInfo);
                }
            }
        }
    }

    @Override
    public void showProgress() {
        // Called from the presenter's doOnSubscribe when the login request starts.
        ProgressDialogUtil.showCancelableProgressDialog(this, false);
    }

    /**
     * The presenter checks this before every view callback; once completeLogin calls finish(),
     * later results are dropped.
     */
    @Override
    public boolean isAlive() {
        return !this.isFinishing();
    }

    /**
     * For request code 5, the child screen's OK or CANCELED result is passed on to this activity's
     * caller and this screen closes; any other result code leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Marks the result as canceled for a caller that started this screen for a result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    /**
     * Register passes 1 and forget-password passes 2 to InputPhoneActivity, after reporting a stat
     * event; the register listener is attached in onCreate and the forget-password listener in
     * initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                StatAgent.reportEvent(getApplicationContext(), "Register_Click");

                InputPhoneActivity.start(this, 1);
                break;
            case R.id.tv_forget_psw:
                StatAgent.reportEvent(getApplicationContext(), "ForgetPW_Click");

                InputPhoneActivity.start(this, 2);
                break;
        }
    }

    /**
     * Order: bind the views, attach the listeners, pre-fill the phone, read the extras, schedule
     * focus, then inject the presenter last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);

        phoneEdit = (EditText) this.findViewById(R.id.login_edittext_phone);
        passwordEdit = (EditText) this.findViewById(R.id.login_edittext_password);
        forgetPswView = (TextView) this.findViewById(R.id.tv_forget_psw);
        loginButton = (Button) this.findViewById(R.id.login_btn);

        initViews();

        // The presenter saves the phone number on each successful login, so the last one used
        // reappears here.
        String mob = UserHelper.getCurrentUser().mob;
        if (!TextUtils.isEmpty(mob)) {
            phoneEdit.setText(mob);
        }

        params = getIntent().getParcelableExtra("extra_params");
        backToHome = getIntent().getBooleanExtra("extra_back_to_home", true);

        jumpUrl = getIntent().getStringExtra("jump_url");

        focusPhoneInput();

        TextView registerView = (TextView) findViewById(R.id.tv_register);
        registerView.setOnClickListener(this);

        // ApiComponent supplies the API objects and LoginPresenterModule supplies this activity as
        // the view; during inject, the presenter calls showData on this activity.
        DaggerLoginComponent.builder()
                .setApiComponent(((Edu24App) getApplication()).getApiComponent())
                .setLoginPresenterModule(new LoginPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
