/*
 * Response for video overlays: the video's width and height plus a list of tips. Each tip has a
 * rectangle (x, y, w, h), a payload string, start and end values, a show flag, a title and an
 * icon.
 */
package com.velrono.data.server.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoTagRes extends BaseRes {
    public VideoTag data;

    public static class VideoTag {
        public VideoSize video;

        public List<TipInfo> tips;
    }

    public static class VideoSize {
        public int w;

        public int h;
    }

    public static class TipInfo {
        public int id;

        public int x;

        public int y;

        public int w;

        public int h;

        public String data;

        public int ts;

        public int te;

        /**
         * The JSON key is is_show; Gson maps it onto this camel-case field.
         */
        @SerializedName("is_show")
        public int isShow;

        public String title;

        public String icon;
    }
}
