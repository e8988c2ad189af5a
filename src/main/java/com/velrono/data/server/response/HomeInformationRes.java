/*
 * Home information response: data lists Serializable Information items. Each item's setTag splits
 * its comma-separated tagName and puts each tag, in order, on the matching given TextView.
 */
package com.velrono.data.server.response;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

public class HomeInformationRes extends BaseRes {

    public List<Information> data;

    public static class Information implements Serializable {

        public long id;
        public String title;
        public String digest;
        public String coverImage;
        public long modifytime;
        public String url;
        public String tagName;
        public String tagid;
        public String categoryid;
        public long publishtime;
        public int channelid;

        // 将逗号分隔的标签依次显示到给定的TextView上
        public void setTag(TextView... textViews) {
            // A null tagName becomes an empty string, which splits to no tags, so no view is
            // changed.
            String[] tags = TextUtils.split(tagName == null ? "" : tagName, ",");
            // Only the smaller count is used. For example, three tags and two views fill both
            // views and drop the third tag. Views beyond the tag count are left as they were, not
            // hidden.
            final int length = Math.min(tags.length, textViews.length);
            for (int i = 0; i < length; i++) {
                TextView textView = textViews[i];
                textView.setVisibility(View.VISIBLE);
                textView.setText(tags[i]);
            }
        }
    }
}
