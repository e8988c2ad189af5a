/*
 * Binds e-book recommendations to rows: title, summary, a cover loaded through Glide, and a price
 * with two decimals where a trailing ".00" is dropped. Each row view carries its EBookInfo as a
 * tag, which the view holder's click listener reads.
 */
package zaltenex.com.mobileclass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.EBookInfo;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseRecycleViewAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BookRecommendAdapter extends AbstractBaseRecycleViewAdapter<EBookInfo> {

    /**
     * The pattern always gives two decimals. The HALF_UP mode set in the constructor makes 0.125
     * print as "0.13", where DecimalFormat's default HALF_EVEN gives "0.12".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    public BookRecommendAdapter(Context context) {
        super(context);
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_recommend_item, parent, false);
        return new BookRecommendViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookRecommendViewHolder itemHolder = (BookRecommendViewHolder) holder;
        EBookInfo ebookInfo = getItem(position);
        itemHolder.title.setText(ebookInfo.bookName);
        String priceStr = priceFormat.format(ebookInfo.price);
        // A price of 25.0 formats as "25.00" and is shown as "25", while 25.5 stays "25.50".
        if (priceStr.endsWith(".00")) {
            priceStr = priceStr.substring(0, priceStr.length() - 3);
        }
        itemHolder.price.setText("¥ " + priceStr);
        itemHolder.summary.setText(ebookInfo.summary);
        // The same drawable shows while the cover loads and when loading fails.
        Glide.with(context).load(ebookInfo.pic).placeholder(R.drawable.item_background).error(R.drawable.item_background).into(itemHolder.icon);

        // Must be reset on every bind because rows are recycled, and the click listener uses this
        // tag to know which book was tapped.
        itemHolder.itemView.setTag(ebookInfo);
    }
}
