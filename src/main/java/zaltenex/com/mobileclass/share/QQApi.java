/*
 * Builds the share parameter Bundle for the Tencent SDK and passes it, with the activity and
 * listener, to shareToQQ. Both methods send request type 1 with a title, a summary, a target URL
 * and an image URL. The Qzone variant differs only by an extra "cflag" entry of 1. The outcome
 * reaches the caller through the given IUiListener.
 */
package zaltenex.com.mobileclass.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQApi {
    // 分享到QQ好友
    public static void shareToQq(Tencent mTencent, Activity activity,
                                 IUiListener listener, String title, String content, String jumpUrl, String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", jumpUrl);
        params.putString("imageUrl", imgUrl);
        // The arguments go into the Bundle unchecked, so null values are passed to the SDK as they
        // are.
        mTencent.shareToQQ(activity, params, listener);
    }

    // 分享到QQ空间
    public static void shareToQzone(Tencent mTencent, Activity activity,
                                    IUiListener listener, String title, String content, String jumpUrl, String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putInt("cflag", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", jumpUrl);
        params.putString("imageUrl", imgUrl);
        mTencent.shareToQQ(activity, params, listener);
    }
}
