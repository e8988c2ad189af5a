/*
 * Activity base that wraps a WebView with id web_view: once content is set, it attaches forwarding
 * clients and configures zoom, JavaScript, viewport and user agent. The nested clients hold the
 * activity and route page, error, progress, title, interception and URL-override callbacks to
 * protected hook methods. The hooks' defaults do nothing or fall back to standard WebView
 * handling, so subclasses override only the hooks they need. onDestroy detaches and destroys the
 * view.
 */
package com.yy.android.educommon.app;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.android.educommon.R;
import com.yy.android.educommon.log.YLog;

/**
 * 简单的封装，方便调试和功能扩展
 */
public class WebActivity extends BaseFragmentActivity {

    /**
     * Null until onContentChanged finds the view and again after onDestroy, so getWebView may
     * return null.
     */
    private WebView webView;

    /**
     * 如果要处理更多其他的事情请自行继承，返回null代表使用默认
     */
    protected WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    // 下面模仿android提供的api
    protected void updateProgress(WebView view, int progress) {
    }

    protected void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    protected void handlePageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void handlePageFinished(WebView view, String url) {
    }

    protected void updateTitle(WebView view, String title) {
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs on each content change, so a later setContentView re-wires the new WebView.
        webView = ((WebView)findViewById(R.id.web_view));
        if (webView == null) {
            // Fails fast because every client and setting below depends on this view.
            throw new RuntimeException("Your content must have a WebView whose id attribute is 'R.id.web_view'");
        } else {
            // On Lollipop and later, the client also overrides the request-object variant of
            // interception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.setWebViewClient(new MyWebViewClientV21(this));
            } else {
                webView.setWebViewClient(new MyWebViewClient(this));
            }
            webView.setWebChromeClient(new MyWebChromeClient(this));
            // Remote debugging is switched on only for debuggable builds on KitKat or newer, where
            // the API exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                YLog.info(this, "Debug webview");
                WebView.setWebContentsDebuggingEnabled(true);
            }

            WebSettings ws = webView.getSettings();
            ws.setSupportZoom(true);
            ws.setBuiltInZoomControls(true);
            // setDisplayZoomControls exists from API 11; this keeps pinch zoom while hiding the
            // on-screen buttons.
            if (Build.VERSION.SDK_INT > 10) {
                ws.setDisplayZoomControls(false);
            }
            ws.setJavaScriptEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            // The resource string goes first, joined by a space: a suffix S and a default agent D
            // give "S D".
            ws.setUserAgentString(getResources().getString(R.string.user_agent_suffix) + " " +ws.getUserAgentString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放，防止泄露
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is detached from its parent first; the getParent cast assumes the view is
            // still attached.
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
            // Nulled so that getWebView and a repeated onDestroy do not see a destroyed view.
            webView = null;
        }
    }

    /**
     * Forwards page lifecycle, error, interception and override callbacks to the activity's hooks.
     */
    static class MyWebViewClient extends WebViewClient {
        final WebActivity activity;
        MyWebViewClient(WebActivity act) {
            this.activity = act;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.handlePageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            activity.handlePageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            activity.handleReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = activity.interceptRequest(view, url);
            // A null hook result falls back to WebViewClient's own handling.
            return response != null ? response : super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return activity.shouldOverrideUrl(view, url);
        }
    }

    /**
     * Adds the Lollipop request-object interception entry, passing the request's URL as a string
     * to the same hook.
     */
    static class MyWebViewClientV21 extends MyWebViewClient {

        final WebActivity activity;

        MyWebViewClientV21(WebActivity act) {
            super(act);
            activity = act;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
            WebResourceResponse response = activity.interceptRequest(view, request.getUrl().toString());
            return response != null ? response : super.shouldInterceptRequest(view, request);
        }

    }

    /**
     * Forwards progress (0 to 100) and the page title to the activity's hooks after the default
     * handling.
     */
    static class MyWebChromeClient extends WebChromeClient {

        final WebActivity activity;

        MyWebChromeClient(WebActivity act) {
            this.activity = act;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            activity.updateProgress(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            activity.updateTitle(view, title);
        }
    }
}
