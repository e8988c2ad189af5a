/*
 * Runs the second step of sign-up or password reset: the user enters the SMS code and a password
 * for the mobile number passed in the intent. The two static starters put the mobile number, the
 * mode flag and any login parameters into the intent, and onCreate reads them back. A 60-second
 * countdown keeps the resend button disabled. Each countdown restart also requests a new code.
 * Submit checks the inputs locally, then calls either the reset or the register API on an IO
 * thread and handles the result on the main thread. Success opens LoginActivity and closes this
 * screen.
 */
package zaltenex.com.mobileclass.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu24lib.utils.ToastUtil;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.response.UserResponseRes;
import com.zaltenex.android.hqielts.R;
import com.zaltenex.im.Network;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Second step of registering or resetting the password, after InputPhoneActivity has had the SMS
 * code sent: the user enters the code and a password. On success the login screen opens (with the
 * parameters the registration was started with, if any).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by the two static starters and onCreate.
     */
    private static final String EXTRA_MOBILE = "extra_mobile";
    private static final String EXTRA_RESET = "extra_reset_password";
    private static final String EXTRA_PARAMS = "extra_params";
    private static final long RESEND_INTERVAL = 60 * 1000L;

    private String mobile;
    /**
     * Chooses the title, which API submit calls, and the failure and success texts.
     */
    private boolean resetPassword;
    /**
     * Null when startRegister got no params, and always null in the reset flow; onDone uses this
     * to choose how to build the LoginActivity intent.
     */
    private Bundle params;

    private EditText codeEdit;
    private EditText passwordEdit;
    private Button resendButton;
    Button submitButton;
    /**
     * Holds the most recently started countdown, so that onDestroy can cancel it.
     */
    private CountDownTimer resendTimer;

    /**
     * @param params login parameters handed on to LoginActivity afterwards; may be null
     */
    public static void startRegister(Activity activity, Bundle params, String mobile) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_RESET, false);
        // Without params the extra is absent, so getBundleExtra in onCreate returns null.
        if (params != null) {
            intent.putExtra(EXTRA_PARAMS, params);
        }
        activity.startActivity(intent);
    }

    /**
     * The reset flow carries no params, so onDone uses createIntent(this, true) for it.
     */
    public static void startResetPassword(Activity activity, String mobile) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_RESET, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        resetPassword = getIntent().getBooleanExtra(EXTRA_RESET, false);
        params = getIntent().getBundleExtra(EXTRA_PARAMS);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(resetPassword ? R.string.reset_password : R.string.register);
        TextView noticeView = (TextView) findViewById(R.id.tv_phone_notice);
        noticeView.setText("验证码已发送至 " + mobile);
        codeEdit = (EditText) findViewById(R.id.et_verify_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        resendButton = (Button) findViewById(R.id.btn_resend_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The code was just sent by the previous screen.
        startResendCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the buttons of a destroyed screen.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resend_code:
                resendCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The resend button stays disabled until onFinish, so it can only be tapped after the previous
     * countdown has ended.
     */
    private void startResendCountDown() {
        resendButton.setEnabled(false);
        resendTimer = new CountDownTimer(RESEND_INTERVAL, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown in whole seconds using integer division: 59,980 ms
                // gives 59.
                resendButton.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                resendButton.setEnabled(true);
                resendButton.setText("重新获取");
            }
        }.start();
    }

    private void resendCode() {
        // The countdown starts before the request and runs whatever the outcome, which limits
        // resends to one per interval.
        startResendCountDown();
        subscriptions.add(DataApiFactory.getInstance().getUserApi().sendSmsCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        showError();
                    }

                    @Override
                    public void onNext(UserResponseRes res) {
                        // A failed server response shows its message with the code in brackets, as
                        // "msg( code )". A transport error goes to showError instead.
                        if (!res.isSuccessful()) {
                            ToastUtil.showText(RegisterActivity.this, res.rMsg + "( " + res.rCode + " )");
                        }
                    }
                }));
    }

    private void submit() {
        // Checks run in this order: code empty, password empty, password length. The first failing
        // check shows a toast, focuses its field and sends nothing.
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "请输入验证码");
            codeEdit.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(this, R.string.register_password_format_empty);
            passwordEdit.requestFocus();
            return;
        }
        // The length is measured after trimming, so 6 and 16 characters pass and 5 or 17 are
        // rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showText(this, "密码长度为6-16位");
            passwordEdit.requestFocus();
            return;
        }

        IUserApi userApi = DataApiFactory.getInstance().getUserApi();
        // The two calls take their arguments in different orders: reset takes code before
        // password, register takes password before code.
        Observable<UserResponseRes> observable = resetPassword
                ? userApi.resetPassword(mobile, code, password, 0)
                : userApi.register(mobile, password, code);
        // The button stays disabled until onError or onNext re-enables it, so one tap gives one
        // request.
        submitButton.setEnabled(false);
        ProgressDialogUtil.showCancelableProgressDialog(this, false);
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        submitButton.setEnabled(true);
                        YLog.error(this, e);
                        showError();
                    }

                    @Override
                    public void onNext(UserResponseRes res) {
                        // Both outcomes dismiss the dialog and re-enable the button before the
                        // result is looked at.
                        ProgressDialogUtil.dismissProgressDialog();
                        submitButton.setEnabled(true);
                        if (res.isSuccessful()) {
                            onDone();
                        } else {
                            ToastUtil.showText(RegisterActivity.this, res.rMsg + "( " + res.rCode + " )");
                        }
                    }
                }));
    }

    final void showError() {
        // showError is also used by a failed resend, so that case shows the register or reset
        // failure text when the device is online.
        if (Network.isConnected(this)) {
            ToastUtil.showText(this, resetPassword ? "重置密码失败" : "注册失败");
        } else {
            ToastUtil.showMessage(this, R.string.network_not_available);
        }
    }

    final void onDone() {
        if (resetPassword) {
            ToastUtil.showText(this, "密码重置成功，请登录");
        } else {
            ToastUtil.showText(this, "注册成功，请登录");
        }
        // CLEAR_TOP closes any activities above an existing LoginActivity in the task. finish()
        // closes this screen in case LoginActivity was not already there.
        Intent intent = params != null ? LoginActivity.createIntent(this, params)
                : LoginActivity.createIntent(this, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
