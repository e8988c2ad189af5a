/*
 * Fragment that hosts one lazily created WebView inside a container, with a black background and a
 * progress bar shown while a page loads. showWeb builds the WebView on first use, loads the URL,
 * and either shows the loading cover or keeps everything hidden. When the page finishes, the
 * WebViewClient posts a message whose handler calls showWebView to reveal the page and hide the
 * cover. clearWeb and onDestroyView tear the WebView down so the next showWeb starts fresh.
 * onCreateView must run before showWeb, since it supplies the container, background and progress
 * bar.
 */
package com.zaltenex.liveclass.web;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.widget.WebViewExt;

/**
 * APP网页显示页面
 */
public class AppWebView extends Fragment implements AppWebContract.View {
    private WebViewExt webView;
    private ViewGroup container;
    private View background;
    private ProgressBar progressBar;
    private AppWebContract.Presenter presenter;

    /**
     * The handler's target is bound in onCreateView and cleared in onDestroyView.
     */
    private static class MyEventHandler extends WeakEventHandler<AppWebView> {
        @Override
        public void onMessage(AppWebView target, int event) {
            target.showWebView();
        }
    }

    WeakEventHandler eventHandler = new MyEventHandler();
    
    /**
     * Called after a page finishes loading; the null check covers a message handled after
     * releaseWebView has already set webView to null.
     */
    final void showWebView() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }

        background.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void releaseWebView() {
        background.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // The view is detached from the container before destroy, and the field is nulled so that
        // the next showWeb builds a new one.
        if (webView != null) {
            // 从界面中移除
            ((ViewGroup)webView.getParent()).removeView(webView);
            // 清理
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void clearWeb() {
        releaseWebView();
    }

    @Override
    public void setPresenter(AppWebContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWeb(String url, boolean touchable, boolean displayNow) {
        // An empty or null url is treated as a request to remove the page.
        if (TextUtils.isEmpty(url)) {
            clearWeb();
            return;
        }

        CLog.info("LC:AppWebView", "showWeb url : " + url);

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // The WebView is created and added to the container only once; later calls reuse it and
        // only load the new url.
        if (webView == null) {
            webView = new WebViewExt(getActivity());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 on, pages loaded over https may also load http resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setBackgroundColor(0xffffffff);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    eventHandler.sendEmptyMessage(0);
                }
            });

            // 加入父布局
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(webView, params);
        }

        // With displayNow, the cover and progress bar stay up until onPageFinished leads to
        // showWebView hiding them. Otherwise everything stays hidden, and the page only becomes
        // visible once loading finishes, again through showWebView.
        if (displayNow) {
            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(0xff000000); // 防止底色突兀地出现
            background.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        webView.setTouchAble(touchable);
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        CLog.debug("LC:AppWebView", "onCreateView");

        View view = inflater.inflate(R.layout.lc_fragment_web, parent, false);

        container = (ViewGroup)view.findViewById(R.id.lc_web_container);
        background = view.findViewById(R.id.lc_web_background);
        background.setBackgroundColor(0xff000000); // 黑色背景
        background.setVisibility(View.GONE);

        progressBar = (ProgressBar)view.findViewById(R.id.lc_web_progress);
        progressBar.setVisibility(View.GONE);

        // Requires setPresenter to have been called already, which the presenter's constructor
        // does.
        presenter.attachListener();

        // 事件处理绑定
        eventHandler.setTarget(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes onCreateView: the suite listener and the handler target are released before the
        // WebView is destroyed.
        presenter.detachListener();

        eventHandler.clear();

        releaseWebView();
    }
}
