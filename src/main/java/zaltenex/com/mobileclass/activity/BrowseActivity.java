/*
 * Hosts a WebView page given by URL and bridges its JavaScript to native login, payment, sharing,
 * live-channel and video playback features. The static starters put extras into an intent.
 * onCreate reads those extras, registers the "android" and "pay" JavaScript interfaces, sets up
 * the title bar's right button, loads the URL and subscribes to EventBus. Login requests from the
 * page open the login screen and may store callbackUrl and popFlag, which reloadWithToken reads
 * once an ON_LOGIN event arrives. Alipay results travel from a worker thread through uiHandler to
 * handleUiMessage. handleReceivedError sets forceDnsResolve, which interceptRequest then reads on
 * later loads.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.UserResponseRes;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.cpssdk.AdInfo;
import com.zaltenex.android.cpssdk.CPSSDK;
import com.zaltenex.android.dns.DnsManager;
import com.zaltenex.android.hqielts.R;
import com.zaltenex.android.pay.PayResult;
import com.zaltenex.android.pay.WXPay;
import com.zaltenex.android.pay.WXPayReq;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yy.android.educommon.app.ActivitiesStack;
import com.yy.android.educommon.app.BaseFragmentActivity;
import com.yy.android.educommon.app.WebActivity;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.share.WXApi;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.IntentUtils;
import com.yy.android.educommon.widget.CommonDialog;
import com.yy.android.educommon.widget.LoadingLayout;
import com.yy.android.educommon.widget.TitleBar;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.BuildConfig;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.download.DatabaseUtils;
import zaltenex.com.mobileclass.download.FileUtils;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.share.QQApi;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.ChannelHelper;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.widget.ShareMenuWindow;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements IWeiboHandler.Response so that onResponse receives the outcome of a Weibo share
 * started from the share menu.
 */
public class BrowseActivity extends WebActivity implements IWeiboHandler.Response {
    /**
     * Created in onCreate; both the "pay" JavaScript bridge and the custom-scheme branch of
     * shouldOverrideUrl use it to check WeChat Pay support and send requests.
     */
    WXPay wxPay;
    WXApi wxApi;
    /**
     * Receives message what 1 from the Alipay worker thread, with the raw result string as obj,
     * and dispatches it to handleUiMessage on the main thread.
     */
    BaseFragmentActivity.UIHandler uiHandler;
    /**
     * Shown in state 2 when a load fails; its retry callback reloads the WebView, and
     * handlePageFinished hides it only if loadFailed is false.
     */
    private LoadingLayout loadingLayout;
    private ProgressBar progressBar;
    private TitleBar titleBar;
    /*是否需要强制进行DNS解析*/
    private boolean forceDnsResolve = false;
    // 页面加载失败标记
    private boolean loadFailed;
    private ShareMenuWindow shareMenuWindow;
    /**
     * The share fields are filled from intent extras in onCreate only when the share button is
     * enabled, and the menu listener reads them when an item is picked.
     */
    String shareTitle;
    // 图片
    String shareImageUrl;
    String shareUrl;
    String shareDescription;
    Tencent tencent;
    IWeiboShareAPI weiboShareApi;
    /**
     * Stored by enterChannel from the page's last argument and appended as the pop parameter when
     * reloadWithToken reloads the current page; it defaults to 0.
     */
    int popFlag;
    /**
     * Set by loginWithCallbackUrl and used once by reloadWithToken after login, which then sets it
     * back to null.
     */
    String callbackUrl;

    /**
     * Plain launch that carries only the URL extra, so the page title and no right-hand button are
     * shown.
     */
    public static void start(Context context, @NonNull String url) {
        Intent intent = buildIntent(context, url);
        context.startActivity(intent);
    }

    /**
     * handlePageFinished and updateTitle read these two extras; the given title is used only when
     * the flag is true and the title is non-empty, otherwise the page's own title is shown.
     */
    public static void startWithTitle(Context context, @NonNull String url, boolean showNativeTitleBar, String
            title) {
        Intent intent = buildIntent(context, url);
        intent.putExtra("extra_show_title", showNativeTitleBar);
        intent.putExtra("extra_title_string", title);
        context.startActivity(intent);
    }

    /**
     * url2 becomes the shared link and cover the share image; if url2 is empty, onCreate falls
     * back to the page URL itself.
     */
    public static void startWithShare(Context context, @NonNull String url, boolean showShareMenu, String infoName,
                                      String cover, String url2) {
        Intent intent = buildIntent(context, url);
        intent.putExtra("extra_show_share", showShareMenu);
        intent.putExtra("extra_share_title", infoName);
        intent.putExtra("extra_share_image_url", cover);
        intent.putExtra("extra_share_url", url2);
        context.startActivity(intent);
    }

    /**
     * Every starter builds on this intent; onCreate shows a toast and finishes if extra_url is
     * empty.
     */
    public static Intent buildIntent(Context context, @NonNull String url) {
        Intent intent = new Intent(context, BrowseActivity.class);
        intent.putExtra("extra_url", url);
        return intent;
    }

    /**
     * Builds one Weibo multi-message that holds text, a webpage card and an image, all made from
     * the same bitmap that the share menu loaded on the main thread.
     */
    private void shareToWeibo(Bitmap bitmap) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        TextObject textObject = new TextObject();
        // The share text is a string resource formatted with shareTitle, so a null title is
        // formatted as the text "null".
        textObject.text = this.getString(R.string.weibo_share_content, shareTitle);
        weiboMessage.textObject = textObject;

        WebpageObject mMediaObject = new WebpageObject();
        mMediaObject.identify = Utility.generateGUID();
        mMediaObject.title = "";
        mMediaObject.description = "";
        mMediaObject.setThumbImage(bitmap);
        // shareUrl is the link the webpage card opens, and is the page URL when no share URL was
        // passed in.
        mMediaObject.actionUrl = shareUrl;
        mMediaObject.defaultText = "WebpaHge 默认文案";
        weiboMessage.mediaObject = mMediaObject;

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboShareApi.sendRequest(this, request);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; the result
     * string reaches the UI only through uiHandler.
     */
    private void payByAlipay(final String payInfo) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BrowseActivity.this);
                String result = alipay.pay(payInfo, true);
                // Message what 1 is the only case handleUiMessage handles, and it casts obj back
                // to String for PayResult.
                uiHandler.sendMessage(Message.obtain(uiHandler, 1, result));
            }
        });
        payThread.start();
    }

    /**
     * Passes true after the ON_PAY_SUCCESS event and false when the page calls onFinish with type
     * 4.
     */
    private void openEBookList(boolean checkEBookDownload) {
        EBookListActivity.launchWithRefresh(BrowseActivity.this, checkEBookDownload);
    }

    /**
     * Creates a cold observable: each subscription runs a blocking Glide fetch of a 150 by 150
     * bitmap, so callers subscribe on the io scheduler and observe on the main thread. Any
     * exception from the load is passed to onError.
     */
    final Observable<Bitmap> loadShareBitmap(final String url) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    final Bitmap bitmap = Glide.with(getApplicationContext()).load(url).asBitmap
                            ().into(150, 150).get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Back-key handling. A payment page does not step back; it loads the order page with the
     * passport token instead. Example: with history list, order, android/pay/x, back loads the
     * order page, handlePageFinished clears the history there, and the next back press finishes
     * the activity.
     */
    private void goBackOrFinish() {
        WebView webView = getWebView();
        if (webView == null) {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            // 支付页面，需要返回到默认页
            if (webView.getUrl().contains("android/pay")) {
                webView.loadUrl("https://mapp.learning.example/ydkt/android/order"
                        + "?zaltenex_token="
                        + UserHelper.getPassport());
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * 显示支付成功页面
     */
    private void showPaySuccessPage() {
        // Runs after Alipay reports success. History is cleared here, and again by
        // handlePageFinished once the success page loads, so back cannot return to the payment
        // steps.
        WebView webView = getWebView();
        if (webView != null) {
            // 清空前面的页面
            webView.clearHistory();
            String url = "https://mapp.learning.example/ydkt/android/page/success?zaltenex_token="
                    + UserHelper.getPassport();
            webView.loadUrl(url);
        }
    }

    /**
     * 登录成功后重新加载带token的页面
     */
    final void reloadWithToken() {
        WebView webView = getWebView();
        if (webView != null) {
            // 需要跳转到指定页面的情况
            if (!TextUtils.isEmpty(callbackUrl)) {
                if (callbackUrl.contains("?")) {
                    webView.loadUrl(callbackUrl + "&token=" + UserHelper.getPassport());
                } else {
                    webView.loadUrl(callbackUrl + "?token=" + UserHelper.getPassport());
                }
                // Clearing it makes a later login reload the current page instead of opening the
                // same callback again.
                callbackUrl = null;
            } else {
                // Old token and pop values are stripped first so repeated logins do not pile up
                // duplicate parameters.
                String url = removeTokenParams(webView.getUrl());
                if (url.contains("?")) {
                    webView.loadUrl(url + "&token=" + UserHelper.getPassport() + "&pop=" + popFlag);
                } else {
                    webView.loadUrl(url + "?token=" + UserHelper.getPassport() + "&pop=" + popFlag);
                }
            }
        }
    }

    /**
     * Rebuilds the query without the token and pop parameters and keeps every other name with all
     * of its values. On Android, names come back in order of first appearance, so "?a=1&b=2&a=3"
     * becomes "?a=1&a=3&b=2". Because clearQuery leaves no query when nothing is appended,
     * "?token=x" becomes a URL with no "?".
     */
    private static String removeTokenParams(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getQuery() == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals("token") || name.equals("pop")) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    /**
     * 分享
     */
    final void showShareMenu() {
        // The window is created once and kept. Its listener reads the share fields at the moment
        // an item is picked, not when the window is built.
        if (shareMenuWindow == null) {
            shareMenuWindow = new ShareMenuWindow(this, new ShareMenuWindow.OnShareMenuSelectListener() {
                @Override
                public void onMenuSelect(int menuId) {
                    switch (menuId) {
                        // 微信朋友圈
                        case R.id.share_friend_circle:
                            // Both WeChat cases load the cover image off the main thread before
                            // calling shareWebpage and differ only in the second argument they
                            // pass, 1 here and 0 for friends; a load failure is only logged.
                            loadShareBitmap(shareImageUrl).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Bitmap>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            YLog.logException(this, throwable);
                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            shareBitmap(bitmap);
                                        }

                                        private void shareBitmap(Bitmap bitmap) {
                                            wxApi.shareWebpage(BrowseActivity.this, 1, shareTitle, shareUrl, bitmap,
                                                    shareDescription);
                                        }
                                    });
                            break;
                        // 微信好友
                        case R.id.share_wechat:
                            loadShareBitmap(shareImageUrl).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Bitmap>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            YLog.logException(this, throwable);
                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            shareBitmap(bitmap);
                                        }

                                        private void shareBitmap(Bitmap bitmap) {
                                            wxApi.shareWebpage(BrowseActivity.this, 0, shareTitle, shareUrl, bitmap,
                                                    shareDescription);
                                        }
                                    });
                            break;
                        // QQ
                        case R.id.share_qq:
                            // The QQ and Qzone cases pass the image URL straight to QQApi, so no
                            // bitmap is loaded here; the listener turns each outcome into a toast.
                            QQApi.shareToQq(tencent, BrowseActivity.this, new IUiListener() {
                                @Override
                                public void onComplete(Object response) {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_success);
                                }

                                @Override
                                public void onError(UiError error) {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_unknown);
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_cancel);
                                }
                            }, shareTitle, shareDescription, shareUrl, shareImageUrl);
                            break;
                        // QQ空间
                        case R.id.share_qzone:
                            QQApi.shareToQzone(tencent, BrowseActivity.this, new IUiListener() {
                                @Override
                                public void onComplete(Object response) {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_success);
                                }

                                @Override
                                public void onError(UiError error) {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_unknown);
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.showRes(getApplicationContext(), R.string.share_cancel);
                                }
                            }, shareTitle, shareDescription, shareUrl, shareImageUrl);
                            break;
                        // 微博
                        case R.id.share_weibo:
                            // 检查是否安装了微博客户端
                            if (!weiboShareApi.isWeiboAppInstalled()) {
                                ToastUtil.showRes(getApplicationContext(), R.string.weibo_uninstall);
                            } else {
                                loadShareBitmap(shareImageUrl).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Bitmap>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable throwable) {

                                            }

                                            @Override
                                            public void onNext(Bitmap bitmap) {
                                                shareBitmapToWeibo(bitmap);
                                            }

                                            private void shareBitmapToWeibo(Bitmap bitmap) {
                                                shareToWeibo(bitmap);
                                            }
                                        });

                            }
                            break;
                        // 更多
                        case R.id.share_more:
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + " " + shareUrl);
                            shareIntent.setType("text/plain");
                            // 设置分享列表的标题，并且每次都显示分享列表
                            startActivity(Intent.createChooser(shareIntent, getString(R.string
                                    .share_to)));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The window is anchored at the bottom of the layout's root_view.
        shareMenuWindow.showAtBottom(findViewById(R.id.root_view));
    }

    /**
     * Serves the request itself only after an unknown-host style failure or in debug builds;
     * returning null lets the WebView load normally. The request goes to a resolved IP with the
     * original Host header when one is known. Example: "text/html; charset=gbk" is reduced to
     * "text/html", and the stream is always labelled UTF-8. An IOException leaves the response
     * null.
     */
    @Override
    protected WebResourceResponse interceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        if (forceDnsResolve || BuildConfig.DEBUG) {
            if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                String scheme = Uri.parse(url).getScheme().trim();
                if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    try {
                        URL urlObj = new URL(url);
                        URLConnection conn = urlObj.openConnection();
                        String ip = null;
                        if (BuildConfig.DEBUG) {
                            ip = "203.0.113.47";
                        } else {
                            // Asks DnsManager for an already known address of the host; if it
                            // returns null, the original URL connection is kept.
                            ip = DnsManager.getInstance().peekIp(urlObj.getHost());
                        }
                        if (ip != null) {
                            YLog.info(this, "get IP: " + ip + " for host: " + urlObj.getHost() + " from " +
                                    "dns " + "successfully!");
                            // Only the first occurrence of the host is replaced, which is the one
                            // in the authority, so paths that repeat the host are left as they
                            // are.
                            String ipUrl = url.replaceFirst(urlObj.getHost(), ip);
                            conn = new URL(ipUrl).openConnection();
                            // The Host header keeps the original name so the server can pick the
                            // right site even though it was reached by IP.
                            conn.setRequestProperty("Host", urlObj.getHost());
                        }
                        String contentType = conn.getContentType();
                        // Without a server content type, the MIME type is guessed from the file
                        // name's extension: "logo.png" gives "png", which maps to "image/png". The
                        // text after the first dot is used.
                        if (TextUtils.isEmpty(contentType)) {// 手动设置类型
                            String filename = URLUtil.guessFileName(url, null, null);
                            YLog.debug(this, "guess file name: %s ", filename);
                            String imgPart = filename;
                            int start = filename.indexOf('.');
                            if (start > 0) {
                                imgPart = filename.substring(start + 1);
                            }
                            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imgPart);
                        } else {
                            String[] contentParts = TextUtils.split(contentType, ";");
                            if (contentParts.length > 0) {
                                contentType = contentParts[0];
                            }
                        }
                        response = new WebResourceResponse(contentType, "UTF-8", conn.getInputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }

    /**
     * Exposed to page JavaScript as "pay". WebView calls these methods on its bridge thread, not
     * the main thread.
     */
    public static class Pay {
        final BrowseActivity activity;

        public Pay(BrowseActivity activity) {
            this.activity = activity;
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void wxpay(String payInfo) {
            Log.d("pay", "call wxpay " + payInfo);
            // The payInfo JSON is parsed by Gson straight into WXPayReq, so its keys must match
            // that class's field names.
            if (activity.wxPay.isSupportWXPay()) {
                Gson gson = new Gson();
                WXPayReq wxPayReq = gson.fromJson(payInfo, WXPayReq.class);
                activity.wxPay.pay(wxPayReq);
                StatAgent.reportEvent(activity, "Pay_Wechat");
            } else {
                ToastUtil.showRes(activity.getApplicationContext(), R.string.wechat_pay_no_support);
            }
        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void alipay(String payInfo) {
            Log.d("pay", "call alipay " + payInfo);
            activity.payByAlipay(payInfo);
            StatAgent.reportEvent(activity, "Pay_Alipay");
        }

        /**
         * Tells other screens through EventBus that a course was obtained, records the event, and
         * closes this page.
         */
        @JavascriptInterface
        public void onSuccess() {
            EventBus.getDefault().post(new LogicMessage(LogicType.ON_GET_FREE_COURSE));
            StatAgent.reportEvent(activity, "Count_Pay_success");
            activity.finish();
        }
    }

    /**
     * Exposed to page JavaScript as "android"; every method reaches native state through the
     * activity reference.
     */
    public static class CommonJSInterface {
        final BrowseActivity activity;

        public CommonJSInterface(BrowseActivity activity) {
            this.activity = activity;
        }

        /**
         * Needs both ids to be positive. A user who is not logged in gets a dialog offering the
         * login screen. Otherwise the URL-encoded nickname is decoded and entering the channel is
         * posted to the UI thread. popFlag is stored first, so a login started from here reloads
         * the page with it.
         */
        @JavascriptInterface
        public void enterChannel(long channelId, long subChannelId, String nickName, int type, int popFlag) {
            StatAgent.reportEvent(activity.getApplicationContext(), "Timetable_Enter_Live");
            activity.popFlag = popFlag;
            final String token = UserHelper.getPassport();
            if (channelId > 0 && subChannelId > 0) {
                if (!UserHelper.getCurrentUser().isLogin) {
                    new CommonDialog.Builder(activity).setTitle(R.string.tips).setMessage(R.string.msg_live_login)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.login, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    activity.startActivity(LoginActivity.createIntent(activity, false));
                                }
                            }).show();
                } else {
                    try {
                        final ChannelHelper channelHelper = new ChannelHelper(channelId,
                                subChannelId, TextUtils.isEmpty(nickName) ? "" : URLDecoder
                                .decode(nickName, "UTF-8"), token, activity);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                channelHelper.enterChannel();
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        YLog.logException(this, e);
                    }
                }
            } else {
                // Reached when either id is zero or negative, for example channelId 0; the call is
                // only logged.
                YLog.warn(this, "sid or ssid is error!");
            }
        }

        /**
         * 退出页面
         */
        @JavascriptInterface
        public void onFinish(int type) {
            switch (type) {
                case 1:
                    EventBus.getDefault().post(new LogicMessage(LogicType.ON_GET_FREE_COURSE));
                    StatAgent.reportEvent(activity, "HomePage_FreeCourse_Success");
                    break;
                case 2:
                    EventBus.getDefault().post(new LogicMessage(LogicType.ON_GET_GUIDANCE_COURSE));
                    break;
                case 3:
                    EventBus.getDefault().post(new LogicMessage(LogicType.ON_GUIDANCE_FINISH));
                    break;
                // 电子教材列表
                case 4:
                    activity.openEBookList(false);
                    break;
                default:
                    break;
            }
            activity.finish();
        }

        /**
         * app应用信息
         */
        @JavascriptInterface
        public String appInfo() {
            AppInfo appInfo = new AppInfo();
            appInfo.appversion = AppUtils.getVersionName(activity.getApplicationContext());
            Gson gson = new Gson();
            return gson.toJson(appInfo);
        }

        /**
         * 登录页
         */
        @JavascriptInterface
        public void login(int from) {
            YLog.debug(this, "js call login");
            activity.startActivity(LoginActivity.createIntent(activity, false));
        }

        @JavascriptInterface
        public void loginWithCallbackUrl(String url) {
            YLog.debug(this, "callback url: %s ", url);
            activity.callbackUrl = url;
            activity.startActivity(LoginActivity.createIntent(activity, false));
        }

        @JavascriptInterface
        public void updateToken() {
            YLog.info(this, "updateToken");
            if (UserHelper.canAutoLogin()) {
                final User user = UserHelper.getCurrentUser();
                DataApiFactory.getInstance().getUserApi()
                        .loginByAccount(user.mob, user.sec).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserResponseRes>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof LoginException) {
                                    int status = ((LoginException) e).getStatus();
                                    YLog.error(this, "%s status: %d ", e.getMessage(), status);
                                    ToastUtil.showText(activity.getApplicationContext(), e.getMessage
                                            ());
                                }
                            }

                            @Override
                            public void onNext(UserResponseRes data) {
                                // The user is updated only when the response exists, reports
                                // success and carries data; any other response leaves the stored
                                // user and the page unchanged.
                                if (data != null && data.isSuccessful() && data.data != null) {
                                    // 更新用户信息
                                    User current = UserHelper.getCurrentUser();
                                    current.sec = user.sec;
                                    current.mob = user.mob;
                                    current.isDefault = false;
                                    current.isLogin = true;
                                    current.Id = data.data.uid;
                                    current.Name = data.data.uName;
                                    current.Face = data.data.faceUrl;
                                    current.Passport = data.data.token;
                                    UserHelper.saveUser(current);
                                    // 更新CPS用户信息
                                    CPSSDK.getInstance().setUser(String.valueOf(current.Id),
                                            current.Name);

                                    activity.reloadWithToken();
                                }
                            }
                        });
            } else {
                activity.startActivity(LoginActivity.createIntent(activity, false));
            }
        }

        @JavascriptInterface
        public String getAdInfo(String eventType) {
            AdInfo info = CPSSDK.getInstance().setEventType(eventType);
            Gson gson = new Gson();
            return gson.toJson(info);
        }

        @JavascriptInterface
        public void jumpBrowser(String url) {
            if (!TextUtils.isEmpty(url)) {
                IntentUtils.openUrl(activity, url);
            }
        }

        @JavascriptInterface
        public void stat(String eventName) {
            StatAgent.reportEvent(activity, eventName);
        }

        @JavascriptInterface
        public void enterVideoPlayerActivity(final int liveId, final int classId, final String
                url) {
            final DBLesson lesson = DatabaseUtils.findLessonByUserId(liveId, UserHelper
                    .getUserId());
            if (lesson == null) {
                final long aRecLivePosition = 0;
                ActUtils.startVideoPlayerFromContext(activity, url, null, liveId, 0,
                        aRecLivePosition);
                return;
            }
            Course course = DbStore.getInstance().getCourseStorage().getCourse(classId);
            // A course missing from local storage yields empty name and category strings rather
            // than null.
            final String courseName = (course == null ? "" : course.name);
            final String categoryName = (course == null ? "" : course.category_name);
            final DownloadFile file = VideoDownloadController.findLessonDownloadByKey(lesson
                    .getDownloadKey());
            // 状态5表示已下载完成
            if (file == null || file.getState() != 5) {
                // Streaming needs a connection; without one the user is told to connect or
                // download first, and nothing plays.
                if (!NetUtils.isNetworkConnected(activity)) {
                    ToastUtil.showText(activity.getApplicationContext(), "当前无网络连接，请连接网络或下载后进行观看");
                    return;
                }
                if (!NetUtils.isWifi(activity)) {
                    DialogUtil.showWifiSetupDialog(activity, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            ActUtils.startVideoPlayerWithDownload(activity, false, null,
                                    lesson.getTitle(), liveId,
                                    classId, 0, courseName, categoryName,
                                    true);
                        }
                    });
                } else {
                    ActUtils.startVideoPlayerWithDownload(activity, false, null, lesson.getTitle(),
                            liveId, classId, 0, courseName, categoryName, true);
                }
            } else if (!FileUtils.isExistingFile(file.getFilePath())) {
                // A record marked complete whose file is gone falls back to streaming, with a null
                // file path.
                ActUtils.startVideoPlayerWithDownload(activity, false, null, lesson.getTitle(), liveId,
                        classId, 0, courseName, categoryName, true);
            } else if (lesson.getValidCode() < 20) {
                ActUtils.startVideoPlayerWithDownload(activity, false, file.getFilePath(),
                        lesson.getTitle(), liveId, classId, 0, courseName,
                        categoryName, true);
            } else {
                new CommonDialog.Builder(activity).setTitle(R.string.tips)
                        .setMessage(R.string.download_file_verify)
                        .setPositiveButton(R.string.go_on_play, new CommonDialog
                                .OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, int which) {
                                ActUtils
                                        .startVideoPlayerWithDownload(activity, false, file
                                                .getFilePath(), lesson.getTitle(), liveId,
                                                classId, 0, courseName, categoryName, true);
                            }
                        }).setNegativeButton(R.string.i_know, null).
                        show();
            }
        }
    }

    /**
     * Only message what 1, the Alipay result, is handled. Status "9000" shows the success page,
     * "6001" a cancel toast, "8000" a result-pending toast, and any other status a failure toast.
     * The cast assumes the handler belongs to this activity.
     */
    @Override
    protected void handleUiMessage(FragmentActivity sa, Message msg) {
        super.handleUiMessage(sa, msg);
        switch (msg.what) {
            case 1: {
                BrowseActivity activity = (BrowseActivity)sa;
                PayResult result = new PayResult((String) msg.obj);
                final String status = result.getResultStatus();
                YLog.info("pay", "alipay result: " + status);
                // 支付成功
                if (TextUtils.equals(status, "9000")) {
                    ToastUtil.showRes(sa, R.string.pay_success);
                    activity.showPaySuccessPage();

                } else if (TextUtils.equals(status, "6001")) {
                    ToastUtil.showRes(sa, R.string.pay_cancel);
                } else if (TextUtils.equals(status, "8000")) {
                    Toast.makeText(sa, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showRes(sa, R.string.pay_failure);
                }
                break;
            }
        }
    }

    /**
     * Adds 10 so the bar shows some fill as soon as loading starts: 0 shows 10, and 95 gives 105,
     * which the bar caps at its max of 100. The bar is hidden only at exactly 100.
     */
    @Override
    protected void updateProgress(WebView webView, int newProgress) {
        super.updateProgress(webView, newProgress);
        progressBar.setProgress(newProgress + 10);
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading layout in error state 2, whose retry reloads the page. loadFailed keeps
     * handlePageFinished from hiding it. Any error code other than -2 turns forced DNS resolution
     * back off.
     */
    @Override
    protected void handleReceivedError(WebView webView, int errorCode, String description, String
            failingUrl) {
        /*错误码-2通常为UnknownHost*/
        forceDnsResolve = (errorCode == -2);
        loadingLayout.setState(2);
        loadingLayout.setVisibility(View.VISIBLE);
        loadFailed = true;
    }

    /**
     * Each new load clears the failure flag, so a successful retry lets handlePageFinished hide
     * the error layout.
     */
    @Override
    protected void handlePageStarted(WebView webView, String url, Bitmap favicon) {
        loadFailed = false;
    }

    /**
     * Turns the Weibo result code into a toast: 0 success, 1 cancelled, 2 failure with the SDK's
     * message; other codes and a null response show nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0:
                    Toast.makeText(this, R.string.share_success, Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, R.string.share_cancel, Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this, getString(R.string.share_unknown) + "Error Message: " +
                            baseResponse.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * History is cleared on the success and order pages so back cannot return into a finished
     * payment. The title follows the same rule as updateTitle.
     */
    @Override
    protected void handlePageFinished(WebView webView, String url) {
        if (url.contains("android/page/success") || url.contains("android/order")) {
            webView.clearHistory();
        }
        // 如果外面指定了标题，则用指定的，如果没有则用网页的标题
        if (getIntent().getBooleanExtra("extra_show_title", false)) {
            String title = getIntent().getStringExtra("extra_title_string");
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            } else {
                titleBar.setTitle(webView.getTitle());
            }
        } else {
            titleBar.setTitle(webView.getTitle());
        }
        if (!loadFailed) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the page reports its title; an explicit intent title wins only when
     * extra_show_title is true and the title is non-empty.
     */
    @Override
    protected void updateTitle(WebView view, String title) {
        super.updateTitle(view, title);
        if (getIntent().getBooleanExtra("extra_show_title", false)) {
            String intentTitle = getIntent().getStringExtra("extra_title_string");
            if (!TextUtils.isEmpty(intentTitle)) {
                titleBar.setTitle(intentTitle);
            } else {
                titleBar.setTitle(title);
            }
        } else {
            titleBar.setTitle(title);
        }
    }

    /**
     * Always returns true, so this method handles every navigation itself. APK links open outside,
     * tel links start a call, and hqyasiapp links become a WeChat Pay request. Any other URL loads
     * in this same WebView.
     */
    @Override
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        // The check is case-sensitive, so ".APK" links load in the WebView.
        if (url.endsWith(".apk")) {
            IntentUtils.openUrl(getApplicationContext(), url);
        } else if (url.startsWith("tel")) {
            // ACTION_CALL can throw, for example when the call permission is missing; the error is
            // only logged.
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                YLog.error(this, "phone call error: %s ", url);
            }
        } else if (url.startsWith("hqyasiapp")) {
            // Each WXPayReq field comes from one query parameter (appId, nonceStr, package,
            // partnerId, prepayId, timeStamp, sign); a missing parameter leaves that field null.
            if (wxPay.isSupportWXPay()) {
                try {
                    Uri uri = Uri.parse(url);
                    WXPayReq wxPayReq = new WXPayReq();
                    wxPayReq.appid = uri.getQueryParameter("appId");
                    wxPayReq.noncestr = uri.getQueryParameter
                            ("nonceStr");
                    wxPayReq.packageValue = uri.getQueryParameter
                            ("package");
                    wxPayReq.partnerid = uri.getQueryParameter
                            ("partnerId");
                    wxPayReq.prepayid = uri.getQueryParameter
                            ("prepayId");
                    wxPayReq.timestamp = uri
                            .getQueryParameter
                                    ("timeStamp");
                    wxPayReq.sign = uri.getQueryParameter
                            ("sign");
                    wxPay.pay(wxPayReq);
                    StatAgent.reportEvent(this, "Pay_Wechat");
                } catch (Exception e) {
                    YLog.error(this, e.getMessage());
                }
            } else {
                ToastUtil.showRes(getApplicationContext(), R.string.wechat_pay_no_support);
            }
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the URL before setContentView, so an empty URL finishes without inflating the
     * layout. Both JavaScript interfaces are added before the first loadUrl so the page can call
     * them. The cart button takes precedence over the share button when both extras are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesStack.getInstance().setActivity(this);
        String url = getIntent().getStringExtra("extra_url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showText(this, getString(R.string.url_empty));
            finish();
            return;
        }
        YLog.debug(this, "url: %s ", url);
        setContentView(R.layout.activity_browse);
        WebView webView = getWebView();
        webView.addJavascriptInterface(new CommonJSInterface(this), "android");
        webView.addJavascriptInterface(new Pay(this), "pay");
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View leftView, TitleBar title) {
                finish();
            }
        });
        // 右上角“购物车”功能类页面
        final boolean shoppingCart = getIntent().getBooleanExtra("extra_show_cart", false);
        final boolean hasShare = getIntent().getBooleanExtra("extra_show_share", false);
        if (shoppingCart) {
            titleBar.setRightTextBackground(R.drawable.selector_shoppingcart);
            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View rightView, TitleBar title) {
                    if (UserHelper.getCurrentUser().isLogin) {
                        // The cart URL comes from a string resource formatted with the passport
                        // token; a user who is not logged in is sent to log in instead.
                        String url = getString(R.string.cart_url, UserHelper.getPassport());
                        getWebView().loadUrl(url);
                    } else {
                        startActivity(LoginActivity.createIntent(BrowseActivity.this, false));
                    }
                }
            });
        }
        // 带分享功能页面
        else if (hasShare) {
            shareTitle = getIntent().getStringExtra("extra_share_title");
            shareImageUrl = getIntent().getStringExtra("extra_share_image_url");
            shareUrl = getIntent().getStringExtra("extra_share_url");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
            titleBar.setRightTextBackground(R.mipmap.ic_share);
            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View rightView, TitleBar title) {
                    showShareMenu();
                }
            });
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Hidden until updateProgress reports a value below 100; the max of 100 matches WebView
        // progress values.
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setState(2);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setLoadingLayoutListener(new LoadingLayout.OnLoadingLayoutListener() {
            @Override
            public void onRetry(LoadingLayout loadLayout) {
                getWebView().reload();
            }
        });
        webView.loadUrl(url);
        // The registration lets onEventMainThread receive LogicMessage events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        wxPay = new WXPay(this, "YOUR_WECHAT_APP_ID");
        wxApi = new WXApi(this, "YOUR_WECHAT_APP_ID");
        uiHandler = new BaseFragmentActivity.UIHandler(this);
        // 分享
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboShareApi.registerApp();
        // A recreated activity passes its intent to the Weibo SDK so that a pending share result
        // can reach onResponse.
        if (savedInstanceState != null) {
            weiboShareApi.handleWeiboResponse(this.getIntent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. A login reloads the page with the token, and a
     * payment success opens the e-book list with its download check and then closes this page.
     */
    public void onEventMainThread(LogicMessage msg) {
        switch (msg.type) {
            // 登录成功
            case ON_LOGIN:
                reloadWithToken();
                break;
            // 支付成功
            case ON_PAY_SUCCESS:
                openEBookList(true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The back key is always consumed and routed to goBackOrFinish; other keys go to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Serialized by appInfo for the page; only appversion changes per install.
     */
    public static class AppInfo {
        public String appid = "hqyasiapp";
        public String appname = "100yy";
        public String os = "android";
        public String appversion;
    }

    /**
     * Adds nothing beyond the base class's pause handling.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Adds nothing beyond the base class's resume handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
