/*
 * Runnable that, once it runs, marks the pending touch on its ClickableWebView as no longer a
 * click.
 */
package io.vov.vitamio.caidao;

/**
 * 一个对click事件的检测Runnable。
 *
 */
class CheckForTap implements Runnable {
    final ClickableWebView webView;

    CheckForTap(ClickableWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.isClick = false;
    }
}
