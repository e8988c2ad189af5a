/*
 * Drives the "mine" tab. onCreateView inflates the layout and binds views through ButterKnife and
 * findViewById. It then fills in the user block, the unread-announcement badge and the update
 * hint, wires clicks and registers on the app event bus. Login, logout, announcement and nickname
 * events refresh the same views, and onResume recounts unread announcements. Most methods touch
 * view fields, so they only work between onCreateView and onDestroyView.
 */
package zaltenex.com.mobileclass.frg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.server.response.UserResponseRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.activity.FeedBackActivity;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.ui.protocol.MyProtocolActivity;
import zaltenex.com.mobileclass.userinfo.UserInfoViewOperator;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

/**
 * 我的fragment
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.rlyt_mine_announ)
    RelativeLayout rlytMineAnnoun;
    @InjectView(R.id.rlyt_mine_setup)
    RelativeLayout rlytMineSetup;

    @InjectView(R.id.new_announce_count)
    TextView announceCountView;

    /**
     * Shown only while PrefStore reports that a version update is needed; see
     * updateSetupVersionVisibility.
     */
    private TextView setupVersionView;//设置的版本提示
    RelativeLayout rlytMineOrder;//我的订单
    RelativeLayout rlytMineAgreement;//我的协议
    private RelativeLayout rlytFeedbackLayout;//我的反馈

    /**
     * Created in initViews around the user_info_view child and used to fetch and draw the user's
     * details, so refreshUserState must run after initViews.
     */
    UserInfoViewOperator userInfoViewOperator;//用户操作

    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View contentView) {
        rlytMineOrder = (RelativeLayout) contentView.findViewById(R.id.rlyt_mine_order);
        TitleBar titleBar = (TitleBar) contentView.findViewById(R.id.title_bar);
        titleBar.setLeftVisibility(View.GONE);
        setupVersionView = (TextView) contentView.findViewById(R.id.setup_version_image_view);
        rlytMineAgreement = (RelativeLayout) contentView.findViewById(R.id.rlyt_mine_agreement);
        rlytFeedbackLayout = (RelativeLayout) contentView.findViewById(R.id.rlyt_feedback_layout);
        userInfoViewOperator = new UserInfoViewOperator(getActivity(), contentView.findViewById(R.id.user_info_view), false);
    }

    /**
     * 公告显示
     */
    private void setAnnounceCountVisible(boolean isLoggedIn) {
        // Only hides the badge; showing it is left to updateAnnounceCount, which checks the real
        // unread count.
        if (!isLoggedIn) {
            announceCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新中心公告
     */
    private void updateAnnounceCount() {
        // When logged out, the badge keeps whatever visibility it already had.
        if (UserHelper.getCurrentUser().isLogin) {
            int count = DbStore.getInstance().getAnnounceStorage().countUnread();
            if (count > 0) {
                announceCountView.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 7 shows "7" and 150 shows "99+"; a count of zero
                // hides the badge.
                if (count <= 99) {
                    announceCountView.setText(String.valueOf(count));
                } else {
                    announceCountView.setText("99+");
                }
            } else {
                announceCountView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateSetupVersionVisibility() {
        if (PrefStore.getInstance().isNeedUpdateVersion()) {
            setupVersionView.setVisibility(View.VISIBLE);
        } else {
            setupVersionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When logged in, it starts the server fetch and at once redraws from locally stored data, so
     * the view is filled before the reply arrives; onNext redraws again with the reply.
     */
    private void refreshUserState() {
        if (UserHelper.getCurrentUser().isLogin) {
            requestUserInfo();
            updateUserInfo();
        } else {
            userInfoViewOperator.showLoginPrompt();
        }
    }

    /**
     * Besides redrawing the user block, it repeats the badge logic of updateAnnounceCount, but
     * without the login check.
     */
    final void updateUserInfo() {
        userInfoViewOperator.refresh();
        int count = DbStore.getInstance().getAnnounceStorage().countUnread();
        if (count > 0) {
            announceCountView.setVisibility(View.VISIBLE);
            if (count <= 99) {
                announceCountView.setText("" + count);
            } else {
                announceCountView.setText("99+");
            }
        } else {
            announceCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs both ButterKnife injection and initViews to have run first, otherwise these fields are
     * null.
     */
    private void bindClickListeners() {
        rlytMineAnnoun.setOnClickListener(this);
        rlytMineSetup.setOnClickListener(this);
        rlytMineOrder.setOnClickListener(this);
        rlytMineAgreement.setOnClickListener(this);
        rlytFeedbackLayout.setOnClickListener(this);
    }

    private void requestUserInfo() {
        // The subscription goes into mCompositeSubscription from BaseFragment, which holds its
        // lifetime.
        userInfoViewOperator.loadUserInfo(mCompositeSubscription, new Subscriber<UserResponseRes>() {
            @Override
            public void onCompleted() {
                // The progress dialog is dismissed only on completion; an error is only logged.
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                YLog.logException(this, e);
            }

            @Override
            public void onNext(UserResponseRes userResponseRes) {
                // A null response or null data leaves both the stored and the shown user info
                // unchanged.
                if (userResponseRes != null && userResponseRes.data != null) {
                    UserHelper.saveUserInfo(userResponseRes.getUserInfo());
                    updateUserInfo();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_mine_order://我的订单
                if (!UserHelper.getCurrentUser().isLogin) {
                    getActivity().startActivity(LoginActivity.createIntent(getActivity(), false));
                } else {
                    // The order screen is a web page whose address is the order_url string
                    // resource formatted with the passport.
                    BrowseActivity.start(getActivity(), getResources().getString(R.string.order_url, UserHelper.getPassport()));//网页方式展示
                    StatAgent.reportEvent(getActivity(), "My_Order");
                }
                break;
            case R.id.rlyt_mine_agreement://我的协议
                // This event is reported before the login check, so logged-out taps are counted
                // too; order and announcement taps report only once logged in.
                StatAgent.reportEvent(getActivity(), "My_Agreement");
                if (!UserHelper.getCurrentUser().isLogin) {
                    getActivity().startActivity(LoginActivity.createIntent(getActivity(), false));
                } else {
                    startActivity(new Intent(getContext(), MyProtocolActivity.class));
                }
                break;
            case R.id.rlyt_mine_announ://公告中心
                if (!UserHelper.getCurrentUser().isLogin) {
                    getActivity().startActivity(LoginActivity.createIntent(getActivity(), false));
                } else {
                    StatAgent.reportEvent(getContext(), "My_MessageCenter");
                    ActUtils.startAnnouncement(getActivity(), false);
                }
                break;
            case R.id.rlyt_mine_setup://设置
                // Setup and feedback open without any login check.
                StatAgent.reportEvent(getContext(), "My_Setting");
                ActUtils.startSetup(getActivity(), false);
                break;
            case R.id.rlyt_feedback_layout://意见反馈
                StatAgent.reportEvent(getActivity(), "My_Feedback");
                FeedBackActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.frg_personal, container, false);
        ButterKnife.inject(this, view);

        // initViews must come before refreshUserState, which uses userInfoViewOperator, and before
        // bindClickListeners, which uses the views it finds.
        initViews(view);
        refreshUserState();
        updateSetupVersionVisibility();
        bindClickListeners();
        // This registration lets onEventMainThread receive LogicMessage posts while the view
        // exists; onDestroyView ends it.
        EventBusProxy.getBus().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected fields, and the unregister below stops events from reaching
        // views that no longer exist.
        ButterKnife.reset(this);
        EventBusProxy.getBus().unregister(this);
    }

    public void onEventMainThread(LogicMessage msg) {
        switch (msg.type) {
            case ON_LOGIN:
                setAnnounceCountVisible(true);
                refreshUserState();
                updateAnnounceCount();
                break;
            // On logout the user block shows the login prompt and the badge is hidden.
            case ON_LOGOT:
                refreshUserState();
                setAnnounceCountVisible(false);
                break;
            // There is no break here, so an announcement update also requests user info, the same
            // as a nickname change.
            case ON_UPDATE_STATE_ANNOUNCE:
                updateAnnounceCount();
            case ON_NICK_NAME_CHANGE:
                requestUserInfo();
                break;
        }
    }

    /* Fragment 生命周期函数 */
    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every return to the fragment, so the badge follows unread changes made while
        // another screen was in front.
        updateAnnounceCount();
    }

}
