// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form. Fields named as the app uses them: a = actionUrl, c = identify, d = title,
// e = description; a(Bitmap) stands for setThumbImage.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {

    public String a;
    public String c;
    public String d;
    public String e;
    Bitmap thumbImage;

    public void a(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
