/*
 * Shows one agreement's full text in a WebView and, while the agreement is unsigned, offers
 * decline and agree buttons. onCreate reads the Agreement extra. If the extra is missing, onCreate
 * shows a tip and returns before views are bound or the receiver is registered, and onDestroy uses
 * the same null check to decide whether to unregister. Agree opens ProtocolSignedActivity with the
 * agreement, and a finish_sign_protocol broadcast hides the buttons while this screen stays open.
 */
package zaltenex.com.mobileclass.ui.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.velrono.data.server.entity.Agreement;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.TipUtils;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;

public class ProtocolDetailActivity extends BaseActivity {
    WebView webView;
    Agreement agreement;
    View buttonBar;
    Button unagreeButton;
    Button agreeButton;

    // 初始化视图并加载协议详情
    private void initViews() {
        webView = (WebView) findViewById(R.id.detail_ttx);
        buttonBar = findViewById(R.id.button_bar);
        unagreeButton = (Button) findViewById(R.id.unagreent_btn);
        agreeButton = (Button) findViewById(R.id.agree_btn);

        // Status 0 is the unsigned state. Any other value hides the button bar, leaving the page
        // read-only.
        if (agreement.status == 0) {
            buttonBar.setVisibility(View.VISIBLE);
        } else {
            buttonBar.setVisibility(View.GONE);
        }

        WebSettings settings = webView.getSettings();
        unagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes this screen; nothing is sent and the agreement is not
                // changed.
                finish();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(ProtocolDetailActivity.this, ProtocolSignedActivity.class);
                intent.putExtra("agreement", agreement);
                startActivity(intent);
            }
        });

        // The page URL carries the user's passport token and the agreement's aid. The _t parameter
        // is the current time in milliseconds, so every load builds a new URL.
        String url = "https://api.example/mobile/v2/agreement/detail?"
                + "zaltenex_token" + "=" + UserHelper.getPassport()
                + "&aid=" + agreement.aid
                + "&_os=" + "1"
                + "&_t=" + System.currentTimeMillis()
                + "&_v" + "=" + AppUtils.getVersionName(this)
                + "&_appid=" + "YOUR_APP_ID"
                + "&org_id=" + "2";

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // JavaScript is turned on for the loaded page, while zoom and its controls are turned off.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_detail);
        // The agreement arrives as a Serializable extra, just as the adapter and this screen put
        // it in.
        agreement = (Agreement) getIntent().getSerializableExtra("agreement");
        // When the extra is missing, the activity stays open with a bare layout. initViews is
        // skipped because it reads agreement.status and agreement.aid.
        if (agreement == null) {
            TipUtils.showTip(this, "数据错误，请联系客服");
            return;
        }

        initViews();

        IntentFilter intentFilter = new IntentFilter("finish_sign_protocol");
        registerReceiver(signReceiver, intentFilter);
    }

    /**
     * Registered only after initViews, so buttonBar is already bound when this runs.
     */
    private BroadcastReceiver signReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish_sign_protocol")) {
                buttonBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 仅在已注册时注销
        if (agreement != null) {
            unregisterReceiver(signReceiver);
        }
    }
}
