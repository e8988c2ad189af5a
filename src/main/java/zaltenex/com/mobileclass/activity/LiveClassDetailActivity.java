/*
 * Shows the lessons of one live class passed in the intent under the key "LiveClass", and lets the
 * user enter a lesson's live channel. onCreate reads the class, starts loadLiveClasses and
 * installs a list. The numbered helper classes read and write this activity's package-private
 * fields to fill the list, handle clicks and start the channel. Entering a lesson runs onClick,
 * then fetchUdbToken, then the token subscriber.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.LiveClass;
import com.zaltenex.im.Network;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.LiveClassCommonAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.RetryWithLogin;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过直播班级Id获得此直播班级下课次信息
 */
public class LiveClassDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.lv_live)
    ListView mLvLive;

    @InjectView(R.id.tv_top_brief)
    TextView mTvTopBrief;

    @InjectView(R.id.rlyt_no_content)
    View mRlytNoLive;

    View mNetErrorView;
    TitleBar titleBar;

    /**
     * Starts empty so the first setupLiveList in onCreate has a list to wrap; a successful load
     * replaces it with the sorted server list.
     */
    List<LiveClass> liveClasses = new ArrayList<LiveClass>();
    LiveClass liveClass;      // 直播班级

    /**
     * Set in onCreate when the class's resource is 2; a trial class cannot open the history list.
     */
    boolean isTrial = false;  // 体验课

    /**
     * Looks the id up in local category storage and returns an empty name rather than null when
     * nothing is stored.
     */
    final String getCategoryName(int id) {
        Category category = DbStore.getInstance().getCategoryStorage().getCategory(id);
        return category != null ? category.name: "";
    }

    final void loadLiveClasses() {

        // Offline, no request is made and the retry view is shown at once; online, the request
        // runs on the io scheduler and its results arrive on the main thread, where they touch
        // views.
        if(Network.isConnected(this)) {
            subscriptions.add(DataApiFactory.getInstance().getServerApi().getLiveClass(
                    liveClass.cls_id, 0L, Integer.MAX_VALUE, UserHelper.getPassport())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LiveClassDetailActivity$3(this))
            );

        } else {

            mNetErrorView.setVisibility(View.VISIBLE);
            ToastUtil.showRes(getApplicationContext(), R.string.network_not_available);

        }

    }

    private void fetchUdbToken() {
        if (Network.isConnected(this)) {
            // The later subscribeOn(mainThread) decides where doOnSubscribe runs, so the progress
            // dialog is shown on the UI thread, while the earlier subscribeOn(io) carries the
            // request itself.
            subscriptions.add(DataApiFactory.getInstance().getServerApi().getUdbToken()
                    .retryWhen(new RetryWithLogin())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new LiveClassDetailActivity$5(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LiveClassDetailActivity$4(this))
            );
        } else {
            ToastUtil.showRes(getApplicationContext(), R.string.network_not_available);
        }
    }

    final void setupLiveList() {
        LiveClassCommonAdapter adapter = new LiveClassCommonAdapter(this, liveClasses);
        adapter.setDisplayMode(1);

        // Enter-button taps in the rows come back to onClick, which reads the row position from
        // the button's tag.
        adapter.setEnterClickListener(this);
        mLvLive.setAdapter(adapter);

        // 添加直播课快捷方式
        mLvLive.setOnItemLongClickListener(new LiveClassDetailActivity$6(this, adapter));
    }

    /**
     * Row of the lesson whose enter tap was last accepted; the token subscriber reads it once the
     * token arrives.
     */
    int selectedPosition;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter_live: {
                // Taps less than 1000 ms after the previous tap are ignored, and lastClickTime is
                // updated even for ignored taps: of taps at 5000, 5600 and 6400 ms, only the first
                // is accepted, since each later gap is under a second.
                long currentClickTime = SystemClock.elapsedRealtime();
                long lastClickTime = LiveClassDetailActivity.this.lastClickTime;
                LiveClassDetailActivity.this.lastClickTime = currentClickTime;
                if ((currentClickTime - lastClickTime) > 1000) {
                    selectedPosition = (Integer) view.getTag();
                    // A sign status of 1 shows the sign-protocol dialog instead of requesting a
                    // token.
                    if (liveClass.sign_status == 1) {
                        DialogUtil.createSignProtocolDialog(LiveClassDetailActivity.this).show();
                    } else {
                        StatAgent.reportEvent(getApplicationContext(), "LearningCenter_Enter_live");
                        fetchUdbToken();
                    }
                }
            }
            break;
        }
    }

    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_live_detail);
        ButterKnife.inject(this);

        mNetErrorView = findViewById(R.id.net_error_view);
        mNetErrorView.setVisibility(View.GONE);
        mRlytNoLive.setVisibility(View.GONE);
        mLvLive.setVisibility(View.VISIBLE);

        mNetErrorView.setOnClickListener(new LiveClassDetailActivity$1(this));

        // 获取传过来的参数
        Intent i = getIntent();
        liveClass = i.getParcelableExtra("LiveClass");

        // 使用直播课信息加载直播信息列表
        if (liveClass != null) {
            if (liveClass.resource == 2) {
                // 是体验课
                isTrial = true;
            }

            loadLiveClasses();
        }

        setupLiveList();

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The right button stays hidden until onLiveClassesLoaded reveals it.
        titleBar.setRightVisibility(View.GONE);
        titleBar.setOnRightClickListener(new LiveClassDetailActivity$2(this));

    }
}
