/*
 * Lists announcements through one path: showStoredAnnounces reads the announcement store into the
 * adapter, and every trigger ends there, whether the server fetch after saving or failing, or each
 * resume. The fetch runs in the background and its Subscriber handles the progress dialog and the
 * empty or error layout on the main thread. The same no-data layout shows both the empty and the
 * failed state, and tapping it starts the fetch again.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Announce;
import com.velrono.data.server.response.UserAnnounceRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.AnnounAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ObservableProxy;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The announcement centre (ActUtils.startAnnouncement): the user's announcements, fetched from the
 * server into the local store and listed from it, unread ones marked "new". A tap opens the
 * detail, which marks it read; the list is reread on return.
 */
public class AnnounActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private View noDataLayout;
    private ImageView errorImage;
    private TextView errorDescView;
    private AnnounAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_announ);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.announ);
        listView = (ListView) findViewById(R.id.listview);
        noDataLayout = findViewById(R.id.rl_no_data);
        errorImage = (ImageView) findViewById(R.id.iv_error_page);
        errorDescView = (TextView) findViewById(R.id.tv_error_page_desc);

        adapter = new AnnounAdapter(this, new ArrayList<Announce>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAnnounces();
            }
        });

        loadAnnounces();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showEmpty is false so that on the first resume, before the fetch answers, an empty store
        // does not flash the empty state.
        showStoredAnnounces(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to the adapter's list, which is whatever the store returned
        // last.
        AnnounDetailActivity.start(this, adapter.getAnnounce(position));
    }

    private void loadAnnounces() {
        // Hiding the layout first keeps an earlier error from showing while the retry runs.
        noDataLayout.setVisibility(View.GONE);
        // Of the two subscribeOn calls, the one nearer the request puts the request on the io
        // scheduler; the later one makes the doOnSubscribe action, and so the progress dialog, run
        // on the main thread.
        subscriptions.add(ObservableProxy.withTokenRefresh(
                DataApiFactory.getInstance().getServerApi().getUserAnnounce(UserHelper.getPassport()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(AnnounActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAnnounceRes>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the dialog goes away only after the list
                        // is shown.
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        YLog.error(this, e);
                        // What was stored before is still listed; the failure shows only when
                        // there is nothing at all.
                        if (!showStoredAnnounces(false)) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            errorDescView.setText(getString(R.string.load_failed_tips));
                            errorImage.setImageResource(R.mipmap.icon_warn_error);
                        }
                    }

                    @Override
                    public void onNext(UserAnnounceRes res) {
                        // A null response or null data saves nothing, yet the stored list is still
                        // shown and the empty state appears only if the store is empty.
                        if (res != null && res.data != null) {
                            DbStore.getInstance().getAnnounceStorage().saveAnnounces(res.data);
                        }
                        showStoredAnnounces(true);
                    }
                }));
    }

    /**
     * Lists the stored announcements; with showEmpty the empty state is shown when there are none.
     *
     * @return whether there was any
     */
    final boolean showStoredAnnounces(boolean showEmpty) {
        // A null from the store is treated as an empty list, so the adapter never gets null.
        List<Announce> announces = DbStore.getInstance().getAnnounceStorage().getAnnounces();
        if (announces == null) {
            announces = new ArrayList<>();
        }
        adapter.setAnnounces(announces);
        // For example, after a failed fetch with three stored entries the list shows them, the
        // layout stays hidden and true is returned.
        if (!announces.isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            return true;
        }
        // Without showEmpty the layout is left as it was, so a caller can show its own error state
        // instead.
        if (showEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
            errorDescView.setText("暂无公告");
            errorImage.setImageResource(R.mipmap.icon_empty_data);
        }
        return false;
    }
}
