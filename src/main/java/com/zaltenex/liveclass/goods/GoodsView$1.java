/*
 * WebViewClient for the goods page: custom-scheme URLs the page opens go to the matching GoodsView
 * handler, and a finished load marks the page ready and asks the presenter to re-push buy counts
 * skipped while loading.
 */
package com.zaltenex.liveclass.goods;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsView$1 extends WebViewClient {
    final GoodsView goodsView;

    GoodsView$1(GoodsView goodsView) {
        super();
        this.goodsView = goodsView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("LC:GoodsView", "on url " + url);
        // All three handlers return true, consuming the URL; any other URL falls back to the
        // default handling.
        boolean intercepted = false;

        String wechatPayScheme = "hqclasssdk://wechatPay?";
        String openCourseScheme = "hqclasssdk://openCourse";
        String closeWindowScheme = "hqclasssdk://closeWindow";
        if (url.startsWith(wechatPayScheme)) {
            intercepted = goodsView.handleWechatPay(url);
        } else if (url.startsWith(openCourseScheme)) {
            intercepted = goodsView.handleOpenCourse(url);
        } else if (url.startsWith(closeWindowScheme)) {
            intercepted = goodsView.handleCloseWindow(url);
        }

        if (!intercepted) {
            intercepted = super.shouldOverrideUrlLoading(view, url);
        }

        return intercepted;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Set regardless; the presenter is called only while destroyed is false, because
        // onDestroyView has detached it by then.
        goodsView.pageLoaded = true;

        if (!goodsView.destroyed) {
            // 页面初始化完成，刷新数据
            goodsView.presenter.refreshBuyCount();
        }
    }
}
