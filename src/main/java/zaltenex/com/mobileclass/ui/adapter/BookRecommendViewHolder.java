/*
 * Holds one recommendation row's views. On tap it opens the tagged book's url in BrowseActivity,
 * with the user's passport appended as a query parameter followed by a fixed suffix.
 */
package zaltenex.com.mobileclass.ui.adapter;

import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.EBookInfo;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.Const;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;

class BookRecommendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used only to reach the adapter's context when launching the browser.
     */
    final BookRecommendAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public TextView price;

    public BookRecommendViewHolder(BookRecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = (ImageView) itemView.findViewById(R.id.image_icon);
        title = (TextView) itemView.findViewById(R.id.title);
        summary = (TextView) itemView.findViewById(R.id.introduce_content);
        price = (TextView) itemView.findViewById(R.id.price);

        // Set once per holder. The book comes from the tag written in onBindViewHolder, so the
        // same listener serves whichever item the row currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EBookInfo ebookInfo = (EBookInfo) v.getTag();
                String url = ebookInfo.url;
                // A book with a null or empty url does nothing when tapped.
                if (!TextUtils.isEmpty(url)) {
                    String urlJoiner = "?";
                    String tokenKey = "zaltenex_token";
                    String tokenKV = tokenKey + "=" + UserHelper.getPassport();
                    String version = tokenKV + Const.termVersionSuffix;
                    // Picks the joiner by whether a query string already exists: "/book" becomes
                    // "/book?zaltenex_token=P…", and "/book?id=3" becomes
                    // "/book?id=3&zaltenex_token=P…".
                    if (url.contains("?")) {
                        urlJoiner = "&";
                    }
                    String target = url + urlJoiner + version;
                    // Passes the token-bearing target to load, and separately the book name, cover
                    // and the plain url without the token.
                    BrowseActivity.startWithShare(BookRecommendViewHolder.this.adapter.context, target, true, ebookInfo.bookName, ebookInfo.pic, url);
                }
            }
        });

    }
}
