/*
 * Operations the goods presenter drives on its view: showing or hiding goods, loading them with
 * credentials, pushing buy counts, pay-success notice and animation.
 */
package com.zaltenex.liveclass.goods;

import com.zaltenex.liveclass.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface GoodsContract$View extends BaseView<GoodsContract$Presenter> {
    void showGoods();

    void setGoods(List<Integer> list, String wechatAppId, String appId, String termVersion, String token, String teacherId, String lessonId);

    void updateBuyCount(boolean paid, Map<Integer, Integer> map);

    void hideGoods();

    void maybeStartAnimation();

    void notifyPaySuccess();
}
