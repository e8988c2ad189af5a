// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form: generateGUID.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
