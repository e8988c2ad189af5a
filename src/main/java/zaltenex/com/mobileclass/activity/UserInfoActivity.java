/*
 * Shows the logged-in user's nickname and account name and lets the user change the nickname.
 * onCreate shows cached user info from UserHelper or, if there is none, fetches it through the
 * user API. A failed or empty fetch reveals an empty view whose click retries the fetch. Tapping
 * the nickname row opens a dialog that checks the new name against nicknamePattern. saveNickname
 * then sends it through requestNicknameChange, updates the label on success and posts a
 * nickname-changed message on EventBus; both requests deliver results on the main thread, where
 * progress dialogs and toasts are shown.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.entity.UserInfo;
import com.velrono.data.server.exception.NetworkException;
import com.velrono.data.server.response.UserResponseRes;
import com.zaltenex.im.Network;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.TipUtils;
import com.yy.android.educommon.widget.CommonDialog;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.data.GetDataEvent;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    View nicknameView;
    TextView nicknameText;
    TextView accountText;
    View emptyView;

    /**
     * Pattern.matches needs the whole name to match, so "ab" and "张三" pass while "a" (too short)
     * or "a b" (space) fail; \w here covers ASCII letters, digits and underscore.
     */
    String nicknamePattern = "[\\u4e00-\\u9fa5\\w]{2,15}"; //2-15位的中文、大小写英文字母、0到9数字、下划线的单一或者组合格式

    /**
     * info must not be null; its nickName and userName go straight into the two labels.
     */
    final void showUserInfo(UserInfo info) {
        nicknameText.setText(info.nickName);
        accountText.setText(info.userName);
    }

    /**
     * Static so it needs no activity instance; the event's call() runs when the request is
     * subscribed and its other callbacks receive the result. The request passes passport before
     * user id, the reverse of the order getUserInfo uses.
     */
    public static void requestNicknameChange(String nickName, final GetDataEvent<UserResponseRes> event) {
        DataApiFactory.getInstance()
                .getUserApi()
                .updateNickName(UserHelper.getPassport(), UserHelper.getUserId(), nickName)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The later subscribeOn(mainThread) decides where this runs, so the start
                        // callback may touch the UI, while the earlier subscribeOn(newThread)
                        // still moves the network call off the main thread.
                        event.call();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        event.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        event.onError(e);
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        event.onNext(userResponseRes);
                    }
                });
    }

    /**
     * API调用结束后,通知
     */
    public static void postNicknameChanged() {
        // Subscribers on the default EventBus that handle this logic type learn that the nickname
        // changed.
        LogicMessage logicMessage = LogicMessage.create(LogicType.ON_NICK_NAME_CHANGE);
        EventBus.getDefault().post(logicMessage);
    }

    final void loadUserInfo() {
        // Hidden first so that a retry from the empty view starts clean; it is shown again on
        // error or on a response without data.
        emptyView.setVisibility(View.GONE);
        IUserApi userApi = DataApiFactory.getInstance().getUserApi();
        Subscription subscription = userApi.getUserInfo(UserHelper.getUserId(), UserHelper.getPassport())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(UserInfoActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A NetworkException shows its message followed by its code, e.g. message
                        // "x" with code 500 gives "x( 500 )"; other errors choose the toast by
                        // whether the device is online.
                        if (e instanceof NetworkException) {
                            ToastUtil.showText(UserInfoActivity.this, e.getMessage() + "( " + ((com.velrono.data.server.exception.NetworkException)e).getErrorCode() + " )");
                        } else {
                            boolean isConnected = Network.isConnected(UserInfoActivity.this);
                            if (isConnected) {
                                ToastUtil.showText(UserInfoActivity.this, "获取用户信息失败");
                            } else {
                                ToastUtil.showRes(UserInfoActivity.this, R.string.network_not_available);
                            }
                        }

                        YLog.error(this, e);
                        ProgressDialogUtil.dismissProgressDialog();
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // A null response or one without data reveals the empty view; the progress
                        // dialog is closed later in onCompleted, not here.
                        if (userResponseRes != null && userResponseRes.data != null) {

                            UserInfo userInfo = userResponseRes.getUserInfo();
                            showUserInfo(userInfo);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Stored in the subscriptions collection inherited from BaseActivity rather than dropped.
        subscriptions.add(subscription);
    }

    /**
     * context is used for every dialog and toast of this request; the nickname label changes only
     * after the server reports success.
     */
    public void saveNickname(final String newNickName,final Context context) {

        requestNicknameChange(newNickName, new GetDataEvent<UserResponseRes>() {

            @Override
            public void call() {
                ProgressDialogUtil.showProgressDialog(context);
            }

            @Override
            public void onCompleted() {
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Same error-to-toast choice as in loadUserInfo, with its own fallback text for a
                // failed save.
                if (e instanceof NetworkException) {
                    ToastUtil.showText(context, e.getMessage() + "( " + ((com.velrono.data.server.exception.NetworkException)e).getErrorCode() + " )");
                } else {
                    boolean isConnected = Network.isConnected(context);
                    if (isConnected) {
                        ToastUtil.showText(context, "填写昵称失败");
                    } else {
                        ToastUtil.showRes(context, R.string.network_not_available);
                    }
                }

                YLog.error(this, e);
                ProgressDialogUtil.dismissProgressDialog();

            }

            @Override
            public void onNext(UserResponseRes response) {

                //保存成功，更新数据到UI
                if (response.isSuccessful()) {
                    ToastUtil.showText(context, "填写昵称成功");
                    postNicknameChanged();
                    nicknameText.setText(newNickName);
                } else {
                    // On failure the server's rMsg and rCode are shown in the same "message( code
                    // )" form, and the label keeps the old name.
                    ToastUtil.showText(context, response.rMsg + "( " + response.rCode + " )");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_nickname:
                //昵称
                StatAgent.reportEvent(this, "My_Info_ChangeName");

                CommonDialog dialog = new CommonDialog(this);
                // Inflated without a parent because it becomes the dialog's custom view.
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_nickname, null);
                final EditText editText = (EditText) view.findViewById(R.id.edittext_nickname);

                // The editor starts with the current nickname and the cursor placed after its last
                // character.
                editText.setText(nicknameText.getText());
                editText.setSelection(editText.getText().toString().length());
                editText.setFocusable(true);
                editText.requestFocus();

                popSoftInputKeyBoard(editText);// 打开键盘

                dialog.setCustomView(view);
                dialog.setLeftButtonText("取消");
                dialog.setRightButtonText("确定");
                // Auto-dismiss is off so the dialog stays open when input is empty or fails the
                // pattern; only a valid name dismisses it before saving.
                dialog.setAutoDismiss(false);
                dialog.setRightButtonListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dlg, int which) {
                        String newNickName = editText.getText().toString();
                        // Empty input is checked first so it gets its own toast rather than the
                        // pattern tip.
                        if (TextUtils.isEmpty(newNickName)) {
                            ToastUtil.showText(UserInfoActivity.this, "请填写昵称");
                        } else if (!Pattern.matches(nicknamePattern, newNickName)) {
                            TipUtils.showTip(UserInfoActivity.this, "昵称只能是2-15位的中文、大小写英文字母、0到9数字、下划线的单一或者组合格式");
                        } else {
                            dlg.dismiss();

                            StatAgent.reportEvent(UserInfoActivity.this, "My_Info_ChangeName_Save");
                            saveNickname(newNickName, UserInfoActivity.this);
                        }
                    }
                });

                dialog.setLeftButtonListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dlg, int which) {
                        dlg.dismiss();
                    }
                });

                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);

        //昵称
        nicknameView = findViewById(R.id.view_nickname);
        nicknameView.setOnClickListener(this);

        nicknameText = (TextView)findViewById(R.id.text_nickname);
        accountText = (TextView)findViewById(R.id.text_user_account);
        emptyView = findViewById(R.id.rl_no_data);

        // Tapping the empty view retries the fetch, which hides the empty view again before the
        // request starts.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });

        // Cached info from UserHelper avoids a request; only a null cache triggers loadUserInfo.
        UserInfo userInfo = UserHelper.getUserInfo();
        if (userInfo == null) {
            loadUserInfo();
        } else {
            showUserInfo(userInfo);
        }
    }

}
