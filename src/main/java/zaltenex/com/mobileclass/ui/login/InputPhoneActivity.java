/*
 * Screen where the user enters a phone number to start registration or a password reset, chosen by
 * the integer action passed through start. submitPhone validates the number, then either goes
 * straight to the next screen or asks the server. In register mode it checks that the number
 * exists and, on success, requests an SMS code; in reset mode it only requests the code. The
 * request runs on an IO thread, and its result is handled on the main thread by a subscriber added
 * to subscriptions. The submit button stays disabled until the server answers.
 */
package zaltenex.com.mobileclass.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.response.UserResponseRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.activity.UseHelpActivity;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.stat.StatAgent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    /**
     * Package-private so the result subscriber can re-enable it after a request.
     */
    Button submitButton;
    /**
     * A value of 1 means register; every other value, including the default 0 when the extra is
     * missing, takes the reset-password path.
     */
    int action;

    /**
     * The action goes into the "action" extra that onCreate reads back.
     */
    public static void start(Context context, int action) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    private void submitPhone() {
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showMessage(this, R.string.register_phone_format_empty);
            phoneInput.requestFocus();
            return;
        }

        // Accepts an optional three-character prefix ('0' or '+' plus two digits), then one of the
        // listed three-digit heads, then eight more digits. For example 13812345678 and
        // +8613812345678 pass, while 12812345678 fails. Because matches tests the whole string,
        // spaces or dashes are rejected.
        if (!mobile.matches("([0+][0-9]{2})?(13[0-9]|14[0-9]|15[0-9]|17[0-9]|18[0-9]|110)\\d{8}")) {
            ToastUtil.showMessage(this, R.string.register_phone_format_error);
            phoneInput.requestFocus();
            return;
        }
        // Numbers starting with 110 skip the server check
        if (mobile.startsWith("110")) {
            // Only an unprefixed number can reach this branch, since a prefixed one starts with
            // '0' or '+'.
            if (action == 1) {
                StatAgent.reportEvent(getApplicationContext(), "Register_Click_Confirm");
                RegisterActivity.startRegister(this, null, mobile);
            } else {
                RegisterActivity.startResetPassword(this, mobile);
            }
            // Closing here means going back from the next screen does not return to this one.
            this.finish();
            return;
        }

        IUserApi userApi = DataApiFactory.getInstance().getUserApi();
        Observable<UserResponseRes> observable = null;
        // Disabled before the request so that further taps cannot start a second one; only the
        // subscriber turns it back on.
        submitButton.setEnabled(false);
        if (action == 1) {
            // The SMS code is requested only after checkPhoneExist answers successfully; a failed
            // check ends in onError as a MobileInvalidException.
            observable = userApi.checkPhoneExist(mobile).flatMap(new InputPhoneActivity$1(userApi, mobile));
        } else {
            observable = userApi.sendSmsCode(mobile);
        }
        // The work runs on the IO scheduler and results come back on the main thread, where the
        // subscriber touches the activity's views.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InputPhoneActivity$2(this, mobile)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitPhone();
                break;
            case R.id.tv_statement:
                UseHelpActivity.start(this, 2);
                break;
            case R.id.btn_has_account:
                Intent intent = LoginActivity.createIntent(this, true);
                // Clear-top brings an existing login screen forward and closes the activities
                // above it, and finish closes this one as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        submitButton = (Button) findViewById(R.id.btn_submit);
        Button hasAccountButton = (Button) findViewById(R.id.btn_has_account);

        submitButton.setOnClickListener(this);
        hasAccountButton.setOnClickListener(this);
        findViewById(R.id.tv_statement).setOnClickListener(this);
        // Read before the title is set, because the title and the hidden views depend on it.
        action = getIntent().getIntExtra("action", 0);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (action == 1) {
            titleBar.setTitle(R.string.register);
        } else {
            titleBar.setTitle(R.string.reset_password);
            // In reset mode the statement area and the has-account button are hidden, leaving
            // submit as the only one of the three listened views still on screen.
            findViewById(R.id.statement_layout).setVisibility(View.GONE);
            hasAccountButton.setVisibility(View.GONE);
        }
    }
}
