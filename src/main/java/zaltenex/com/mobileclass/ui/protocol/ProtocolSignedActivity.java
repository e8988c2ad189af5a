/*
 * Signs a course agreement for the current user. onCreate needs the Agreement extra, and it
 * prefills the phone field from the logged-in user. On tap, name, ID-card format and phone are
 * checked in that order. The form, the user's passport and the agreement id are then sent to the
 * server. Success shows a toast, sends the broadcast and closes the screen. Failure shows the
 * server's message or a fixed fallback and leaves the form open for another try.
 */
package zaltenex.com.mobileclass.ui.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu24lib.utils.ToastUtil;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.response.AgreementSignRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.TipUtils;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs a course agreement (extra "agreement", from ProtocolDetailActivity): the user gives name,
 * ID card and phone (address and email optional). On success "finish_sign_protocol" is broadcast,
 * which the agreement screens and the course screens waiting on the signature listen for.
 */
public class ProtocolSignedActivity extends BaseActivity {

    /**
     * Read from the "agreement" extra. Its title is shown, and its aid is sent as a string when
     * signing.
     */
    private Agreement agreement;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText emailEdit;
    /**
     * Disabled while a sign request is running and re-enabled by either callback.
     */
    Button signButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_signed);
        agreement = (Agreement) getIntent().getSerializableExtra("agreement");
        // Without an agreement the screen closes after a tip. The return skips view setup, because
        // agreement.title and aid would otherwise be read from null.
        if (agreement == null) {
            TipUtils.showTip(this, "数据错误，请联系客服");
            finish();
            return;
        }

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("签署协议");
        ((TextView) findViewById(R.id.tv_agreement_title)).setText(agreement.title);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_idcard);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        addressEdit = (EditText) findViewById(R.id.et_address);
        emailEdit = (EditText) findViewById(R.id.et_email);
        signButton = (Button) findViewById(R.id.btn_sign);
        // The user's mob is prefilled only when non-null. The field stays editable, and its
        // trimmed text is what gets sent.
        if (UserHelper.getCurrentUser().mob != null) {
            phoneEdit.setText(UserHelper.getCurrentUser().mob);
        }
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    private void sign() {
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showText(this, "请输入真实姓名");
            nameEdit.requestFocus();
            return;
        }
        // matches() tests the whole string: 15 digits, or 17 digits followed by a digit or X/x. An
        // 18-character value ending in X passes, 16 digits fail, and an empty field fails here
        // too.
        if (!idCard.matches("\\d{15}|\\d{17}[0-9Xx]")) {
            ToastUtil.showText(this, "请输入正确的身份证号");
            idCardEdit.requestFocus();
            return;
        }
        // Address and email are never checked and are sent as typed, possibly as empty strings.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText(this, "请输入手机号");
            phoneEdit.requestFocus();
            return;
        }

        signButton.setEnabled(false);
        ProgressDialogUtil.showCancelableProgressDialog(this, false);
        // The server reads the fields in this order: name, idcard, address, phone, email, id.
        subscriptions.add(DataApiFactory.getInstance().getServerApi()
                .signAgreement(UserHelper.getPassport(), name, idCard, address, phone, email,
                        String.valueOf(agreement.aid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementSignRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        signButton.setEnabled(true);
                        YLog.error(this, e);
                        // Any transport error shows the same generic load-failed text.
                        ToastUtil.showText(ProtocolSignedActivity.this, getString(R.string.load_failed_tips));
                    }

                    @Override
                    public void onNext(AgreementSignRes res) {
                        ProgressDialogUtil.dismissProgressDialog();
                        signButton.setEnabled(true);
                        // A null response is handled like a failure.
                        if (res != null && res.isSuccessful()) {
                            ToastUtil.showText(ProtocolSignedActivity.this, "签署成功");
                            //发送签署完成广播
                            sendBroadcast(new Intent("finish_sign_protocol"));
                            finish();
                        } else {
                            // The fixed failure text is used when the response is null, has no
                            // status, or has an empty status message.
                            String msg = res != null && res.mStatus != null && !TextUtils.isEmpty(res.mStatus.msg)
                                    ? res.mStatus.msg : "签署失败";
                            ToastUtil.showText(ProtocolSignedActivity.this, msg);
                        }
                    }
                }));
    }
}
