/*
 * Operations a goods view calls on its presenter: purchase reporting and buy-count refresh.
 */
package com.zaltenex.liveclass.goods;

import com.zaltenex.liveclass.mvp.BasePresenter;

import java.util.List;

interface GoodsContract$Presenter extends BasePresenter {
    void reportPurchase(List<Integer> productIds);
    void refreshBuyCount();
}
