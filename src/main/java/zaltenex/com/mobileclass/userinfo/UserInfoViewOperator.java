/*
 * Drives a profile header made of a portrait, a nickname and a tips line, switching it between a
 * logged-out prompt and the current user's details. The constructor binds the three views inside
 * the given view and makes the whole header a click target that opens either the login screen or
 * the user info screen. refresh() fills the header from UserHelper's cached UserInfo or User, and
 * loadUserInfo() fetches fresh data from the server into a subscriber the caller supplies.
 */
package zaltenex.com.mobileclass.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserInfo;
import com.velrono.data.server.response.UserResponseRes;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.UserInfoActivity;
import zaltenex.com.mobileclass.common.ui.CircleImageView;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.utils.ActUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserInfoViewOperator {
    /**
     * Picks the teacher default portrait instead of the student ones whenever no face image is
     * shown.
     */
    boolean teacher = false;
    Activity activity;
    CircleImageView portrait;
    TextView nickname;
    TextView loginTips;

    public UserInfoViewOperator(final Activity activity, View view, boolean teacher) {
        this.teacher = teacher;
        this.activity = activity;
        portrait = (CircleImageView) view.findViewById(R.id.civ_mine_portrait);
        nickname = (TextView) view.findViewById(R.id.tv_mine_nickname);
        loginTips = (TextView) view.findViewById(R.id.tv_mine_login_tips);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read on every click, not at construction, so the header follows
                // logins and logouts without being rebuilt.
                if (!UserHelper.getCurrentUser().isLogin) {
                    StatAgent.reportEvent(activity, "My_Login");
                    ActUtils.startLogin(activity, false);
                } else {
                    Intent toUserInfo = new Intent(activity, UserInfoActivity.class);
                    activity.startActivity(toUserInfo);
                }
            }
        });
    }

    /**
     * Logged-out state: a default portrait, the login prompt as the nickname, and the tips line
     * made visible with the notice text.
     */
    public void showLoginPrompt() {
        if (teacher) {   //老师端头像本地
            portrait.setImageResource(R.mipmap.icon_teacher_default);
        } else {
            portrait.setImageResource(R.mipmap.default_circle_header);
        }

        nickname.setText(R.string.login_now);
        loginTips.setText(activity.getResources().getString(R.string.login_tips_notice));
        loginTips.setVisibility(View.VISIBLE);
    }

    public void loadUserInfo(CompositeSubscription mSubscription, Subscriber<UserResponseRes> getUserInfoSubscriber) {
        // The request runs on a new thread because the subscribeOn nearest the source takes
        // effect; results reach getUserInfoSubscriber on the main thread.
        Subscription subscription = DataApiFactory.getInstance().getUserApi()
                .getUserInfo(UserHelper.getUserId(), UserHelper.getPassport())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserInfoSubscriber);
        // Adding it to the caller's CompositeSubscription lets the caller cancel this request
        // together with its other work by clearing or unsubscribing that composite.
        mSubscription.add(subscription);
    }

    public void refresh() {
        UserInfo userInfo = UserHelper.getUserInfo();
        User user = UserHelper.getCurrentUser();
        // Cached UserInfo is used only when its id equals the current user's Id, so a profile left
        // over from another account is not shown.
        if (userInfo != null && user.Id == userInfo.id) {
            nickname.setText(userInfo.nickName);
            loginTips.setText(userInfo.userName);
            loginTips.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(user.Name)) {
                loginTips.setVisibility(View.VISIBLE);
                nickname.setText(user.Name);
                loginTips.setText(user.Name);
            } else {
                // With neither a matching profile nor a name, a fixed placeholder nickname is
                // shown and the tips line is hidden.
                nickname.setText("无名人氏");
                loginTips.setVisibility(View.GONE);
            }
        }
        // An empty Face URL falls back to a bundled image; the student default here is
        // default_circle_header1, a different resource from the default_circle_header used by
        // showLoginPrompt.
        if (TextUtils.isEmpty(user.Face)) {
            if (teacher) { //老师端头像本地默认
                portrait.setImageResource(R.mipmap.icon_teacher_default);
            } else {
                portrait.setImageResource(R.mipmap.default_circle_header1);
            }
        } else {
            Glide.with(activity).load(user.Face).into(portrait);
        }
    }
}
