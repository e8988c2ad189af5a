/*
 * Shows goods in a ListView, one row each, with the name, a labelled discounted price and the old
 * price struck through. Row views are reused: a holder filled by ButterKnife is kept in each
 * view's tag. Both constructor arguments are null, so the item list begins as the base class's
 * empty list.
 */
package zaltenex.com.mobileclass.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.server.entity.Goods;
import com.zaltenex.android.hqielts.R;

public class CommodityAdapter extends BaseMobileClassAdapter<Goods> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with false applies the row's layout parameters without attaching
			// the view; the ListView attaches it.
			convertView = inflater.inflate(R.layout.item_commodity, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Goods commodity = getItem(position);
		// A null item leaves a recycled row showing the previous item's text.
		if(commodity != null){
			holder.tvCommodityName.setText(commodity.getName());
			float bestPrice = commodity.getPrice();
			// The float is appended with Java's default formatting, so a price of 12 shows as
			// "12.0" after the label.
			holder.tvCommodityBestPrice.setText("优惠价：￥" + bestPrice);
			StringBuilder orignalPrice = new StringBuilder("￥").append(commodity.getOld_price());
			holder.tvCommodityOrignalPrice.setText(orignalPrice);
			// setFlags adds strike-through while keeping the paint's other flags.
			holder.tvCommodityOrignalPrice.getPaint().setFlags(holder.tvCommodityOrignalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return convertView;
	}

	protected CommodityAdapter() {
		super(null, null);
	}

	/**
	 * ButterKnife.inject fills the three annotated fields from the row view through the generated
	 * injector, so they are set before getView uses them.
	 */
	class ViewHolder {
		@InjectView(R.id.tv_commodity_name)
		TextView tvCommodityName;
		@InjectView(R.id.tv_commodity_best_price)
		TextView tvCommodityBestPrice;
		@InjectView(R.id.tv_commodity_orignal_price)
		TextView tvCommodityOrignalPrice;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
