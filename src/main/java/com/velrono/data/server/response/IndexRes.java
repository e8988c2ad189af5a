/*
 * Index page response: data bundles banners, product groups, free classes, trial lessons and one
 * Live entry. SerializedName maps the JSON keys prodlist, freeclass and trylesson onto differently
 * named fields.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Banner;
import com.velrono.data.server.entity.Trival;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexRes extends BaseRes {

    public IndexData data;

    public static class FreeClass {

        public String cgroupid;
        public String cfreedays;
    }

    public static class IndexData {

        public List<Banner> banner;
        @SerializedName("prodlist")
        public List<ProdList> mProdLists;
        @SerializedName("freeclass")
        public List<FreeClass> mFreeClasses;
        @SerializedName("trylesson")
        public List<Trival> tryLesson;
        public Live live;
    }

    /**
     * Has the same shape as LiveLectureRes.Live but is a separate type, so one cannot be assigned
     * to the other.
     */
    public static class Live {
        public int redirectType;
        public String url;

        public static final int REDIRECT_TYPE_INNER_BROWSE = 1;
        public static final int REDIRECT_TYPE_OUT_BROWSE = 2;
    }

    public static class ProdList {

        public String pgroupid;
    }
}
