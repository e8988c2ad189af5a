/*
 * Carries one Live entry in data, an int redirect type plus a url, beside status.
 */
package com.velrono.data.server.response;

public class LiveLectureRes extends BaseRes {
    public Live data;

    public static class Live {

        public int redirectType;

        public String url;

        public static final int REDIRECT_TYPE_INNER_BROWSE = 1;
        public static final int REDIRECT_TYPE_OUT_BROWSE = 2;
    }
}
