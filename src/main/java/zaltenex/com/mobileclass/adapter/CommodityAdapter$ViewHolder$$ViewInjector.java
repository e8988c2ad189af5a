/*
 * Binds the three price and name TextViews of a CommodityAdapter row holder through ButterKnife.
 * findRequiredView fails for a missing id and uses the field description in its message. reset
 * sets the same fields back to null.
 */
package zaltenex.com.mobileclass.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

public class CommodityAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<CommodityAdapter.ViewHolder> {
  @Override public void inject(Finder finder, final CommodityAdapter.ViewHolder target, Object source) {
    target.tvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityBestPrice = (TextView) finder.findRequiredView(source, R.id.tv_commodity_best_price, "field 'tvCommodityBestPrice'");
    target.tvCommodityOrignalPrice = (TextView) finder.findRequiredView(source, R.id.tv_commodity_orignal_price, "field 'tvCommodityOrignalPrice'");
  }

  @Override public void reset(CommodityAdapter.ViewHolder target) {
    target.tvCommodityName = null;
    target.tvCommodityBestPrice = null;
    target.tvCommodityOrignalPrice = null;
  }
}
