/*
 * Shows the signed-in user's agreements in a list and keeps each row's sign state current.
 * onCreate sets the layout, binds views through initViews, starts loadData, and registers a
 * receiver for the finish_sign_protocol action, which onDestroy unregisters. loadData fetches
 * agreements from the server API and hands the response to showAgreements on the main thread,
 * which either fills the ProtocolAdapter or shows the empty panel. The adapter records the tapped
 * row in selectedAgreement, so the receiver can mark that row signed without reloading.
 */
package zaltenex.com.mobileclass.ui.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.response.AgreementListRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MyProtocolActivity extends BaseActivity {

    ListView listView;
    ProtocolAdapter adapter;
    /**
     * Written by ProtocolAdapter when a row's action text is tapped, and read only by signReceiver
     * when the sign broadcast arrives.
     */
    Agreement selectedAgreement;

    // 协议签署成功广播接收
    private BroadcastReceiver signReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting status to 1 makes the adapter show 查看 instead of 签署, because it treats every
            // non-zero status as signed. The row is changed in place and then redrawn.
            if (intent.getAction().equals("finish_sign_protocol")) {
                if (selectedAgreement != null) {
                    selectedAgreement.status = 1;
                }
                // This runs even when no row was tapped, in which case it only redraws the
                // unchanged list.
                adapter.notifyDataSetChanged();
            }
        }
    };
    RelativeLayout noDataLayout;
    ImageView errorImage;
    TextView errorDescView;

    // 初始化视图
    private void initViews() {
        listView = (ListView) this.findViewById(R.id.listview);

        // One panel serves both the load-failure case and the empty-list case. loadData hides it,
        // and the callbacks below show it again with their own text and icon.
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);//显示网络异常图片
        errorImage = (ImageView) findViewById(R.id.iv_error_page);
        errorDescView = (TextView) findViewById(R.id.tv_error_page_desc);

        // Tapping the panel retries the request. showAgreements removes this listener for the
        // empty case, and onError installs it again.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The activity is passed twice: as the owner whose selectedAgreement the adapter writes,
        // and as its Context.
        adapter = new ProtocolAdapter(this, this);
        listView.setAdapter(adapter);
    }

    /**
     * 加载协议
     */
    final void loadData() {
        // Hides any earlier error or empty panel so that a retry starts from the list view.
        noDataLayout.setVisibility(View.GONE);
        // The request runs on Schedulers.io. The later subscribeOn(mainThread) makes the
        // doOnSubscribe step that shows the progress dialog run on the main thread, and observeOn
        // delivers every callback there, so views can be touched.
        DataApiFactory.getInstance()
                .getServerApi()
                .getAgreementList(UserHelper.getPassport(), 0, 1000)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(MyProtocolActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementListRes>() {
                    @Override
                    public void onCompleted() {
                        // On success onCompleted follows onNext, so the dialog closes after the
                        // list has been filled.
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and the panel shows the load-failed text
                        // and warning icon. The panel stays tappable so the user can retry.
                        YLog.error(this, e);

                        ProgressDialogUtil.dismissProgressDialog();

                        noDataLayout.setVisibility(View.VISIBLE);
                        errorDescView.setText(getString(R.string.load_failed_tips));
                        errorImage.setImageResource(R.mipmap.icon_warn_error);

                        noDataLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onNext(AgreementListRes agreementListRes) {
                        showAgreements(agreementListRes);
                    }
                });
    }

    /**
     * A null response, null data and an empty list all end in the same empty panel, with its click
     * listener removed so a tap does not retry. Only a non-empty list reaches the adapter.
     */
    public void showAgreements(AgreementListRes response) {
        if (response != null && response.data != null) {
            if (response.data.size() > 0) {
                adapter.setData(response.data);
                adapter.notifyDataSetChanged();
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                errorDescView.setText("暂未有协议");
                errorImage.setImageResource(R.mipmap.icon_empty_data);
                noDataLayout.setOnClickListener(null);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            errorDescView.setText("暂未有协议");
            errorImage.setImageResource(R.mipmap.icon_empty_data);
            noDataLayout.setOnClickListener(null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_my_protocol);
        initViews();
        loadData();

        IntentFilter intentFilter = new IntentFilter("finish_sign_protocol");
        // The receiver is registered for the whole life of the activity, and onDestroy must
        // unregister it.
        registerReceiver(signReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(signReceiver);
    }

}
