/*
 * Shows a web page inside the app, chosen by the integer "type" extra that start() puts in the
 * launching intent. onCreate binds the views, reads the type and sets the title bar from it. It
 * then adds a WebViewClient that keeps followed links in this WebView and a WebChromeClient that
 * drives the progress bar. With no network the WebView is hidden and the error view shown instead
 * of loading. Back presses step back through the WebView's history before default key handling
 * takes over.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.im.Network;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UseHelpActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.llyt_error_page)
    LinearLayout emptyView;
    @InjectView(R.id.progessbar)
    ProgressBar progressBar;

    /** Page type passed in the "type" extra: 1 for the help page, 2 for the user agreement. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Callers must pass 1 or 2; any other value opens the screen with no page loaded and the title
     * bar left unchanged.
     */
    public static void start(Context context, @Type int type) {
        Intent intent = new Intent(context, UseHelpActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Type
    private int type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left header view is handled here, and it closes the screen.
            case R.id.iv_com_header_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_use_help);
        // Must follow setContentView so that the injected ids can be found in the inflated layout.
        ButterKnife.inject(this);

        // Defaults to 0 when the extra is absent, which matches neither page branch below.
        type = getIntent().getIntExtra("type", 0);

        initTitleBar();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are ignored
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView; returning true tells the WebView
                // the navigation has been handled here.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and nothing shows it again for later
                // loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        boolean isConnected = Network.isConnected(this);
        if (isConnected) {
            if (1 == type) {
                mWebView.loadUrl("http://www.learning-portal.example/subject/b2cfqa/");
            } else if (2 == type) {
                mWebView.loadUrl("http://terms.example/license");
            }
        } else {
            mWebView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
    }

    private void initTitleBar() {

        TitleBar titleBar = ((TitleBar) findViewById(R.id.title_bar));

        if (1 == type) {
            titleBar.setLeftText("设置");
            titleBar.setTitle("使用帮助");

        } else if (2 == type) {
            titleBar.setLeftText("注册");
            titleBar.setTitle("用户协议");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only a back press with WebView history is consumed here; other keys, or back on the
        // first page, go to the inherited handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
