/*
 * Routes suite-service callbacks into the GoodsPresenter passed as target: class end hides goods,
 * purchase data and config update stored counts and the paid flag, pushes load goods.
 */
package com.zaltenex.liveclass.goods;

import com.zaltenex.edusdk.ProductPushData;
import com.zaltenex.liveclass.common.WeakSuiteListener;

import java.util.Map;

class GoodsPresenter$MySuiteListener extends WeakSuiteListener<GoodsPresenter> {

    @Override
    public void onClassEnd(GoodsPresenter target, int userId) {
        target.hideGoodsView();
    }

    @Override
    public void onProductPurchaseData(GoodsPresenter target, Map<Integer, Integer> buys, Map<Integer, Integer> pays) {
        target.buyCounts = buys;
        target.paidCounts = pays;
        target.refreshBuyCount();
        target.updatePaymentState();
    }

    @Override
    public void onProductPurchaseCfg(GoodsPresenter target, boolean paid) {
        target.paid = paid;
        target.refreshBuyCount();
    }

    @Override
    public void onProductPushEnable(GoodsPresenter target, boolean appear, long pushTime, ProductPushData data) {
        target.onPushData(data);
        // Push data is always forwarded first, so the page reloads even when appear is false; ids
        // with appear false neither show nor hide, while a null or empty id list hides.
        if (data != null && data.getCourseIds() != null && data.getCourseIds().size() > 0) {
            if (appear) {
                // 收到商品推送时显示商品界面
                target.showGoodsAndRefresh();
            }
        } else {
            target.hideGoodsView();
        }
    }
}
