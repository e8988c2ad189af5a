// Stand-in for the maker's e-book DRM SDK (signing/licence service and decryption of *.eb books),
// which no registry serves. The licence service always refuses: signBook answers a failure on the
// main thread and writes no licence ("pem") file. openBook opens nothing: without the licence file
// of the user and book it answers "no licence", and with one it still cannot decrypt the book.
// Host overrides given through addHostConfig are only kept.
package com.zaltenex.ebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EbookSDK {

    public static final int CODE_SIGN_REFUSED = 1001;
    public static final int CODE_NO_LICENCE = 1002;
    public static final int CODE_CANNOT_DECRYPT = 1003;

    public interface SignBookListener {
        void onSignBookResult(int code, String msg, long bookId, String url);
    }

    private Context context;
    private final Map<String, String> hostConfigs = new HashMap<String, String>();

    public EbookSDK() {
    }

    public void init(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /** Where the licence file of this user and book is kept. */
    public String getPemFilePath(long userId, int bookId) {
        File base = context != null ? new File(context.getFilesDir(), "ebook") : new File("ebook");
        return new File(new File(base, String.valueOf(userId)), bookId + ".pem").getPath();
    }

    public void signBook(final int bookId, long userId, String signName, String signSecret,
                         String signExtra, int signType, final SignBookListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSignBookResult(CODE_SIGN_REFUSED, "电子书授权失败", bookId, null);
            }
        });
    }

    public OpenBookResp openBook(long bookId, long userId, String path) {
        if (!new File(getPemFilePath(userId, (int) bookId)).isFile()) {
            return new OpenBookResp(CODE_NO_LICENCE, "没有电子书授权", null);
        }
        return new OpenBookResp(CODE_CANNOT_DECRYPT, "无法打开电子书", null);
    }

    public void addHostConfig(String host, String ip, int port) {
        hostConfigs.put(host, ip + ":" + port);
    }
}
