/*
 * Mediates between the suite service and the goods view: attach registers a listener that writes
 * push data, the paid flag and purchase counts into this presenter, which turns them into view
 * calls. The view's onCreateView calls attach and its onDestroyView calls detach, so the view must
 * receive this presenter before it is created. Buy counts reach the view only after purchase data
 * has arrived, and purchase reports only after a push.
 */
package com.zaltenex.liveclass.goods;

import com.zaltenex.edusdk.ProductPushData;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.LiveClassLauncher;
import com.zaltenex.service.course.CourseService;

import java.util.List;
import java.util.Map;

public class GoodsPresenter implements GoodsContract$Presenter {
    private GoodsContract$View view;
    private SuiteService suiteService;
    private LiveClassLauncher liveClassLauncher;
    private CourseService courseService;

    private GoodsPresenter$MySuiteListener suiteListener = new GoodsPresenter$MySuiteListener();
    private ProductPushData pushData;

    /**
     * Package-private so the suite listener can write them; buyCounts stays null until purchase
     * data arrives, and until then refreshBuyCount does nothing.
     */
    boolean paid = false;
    Map<Integer, Integer> buyCounts;
    Map<Integer, Integer> paidCounts;

    public GoodsPresenter(GoodsContract$View view, SuiteService suiteService,
                          LiveClassLauncher launcher, CourseService courseService) {
        this.view = view;
        // Setting the presenter here is what lets the view's onCreateView call attach.
        this.view.setPresenter(this);

        this.suiteService = suiteService;

        this.liveClassLauncher = launcher;
        this.courseService = courseService;
    }

    void onPushData(ProductPushData data) {
        this.pushData = data;

        List<Integer> ids = null;
        if (this.pushData != null) {
            ids = this.pushData.getCourseIds();
        }

        String appId = this.liveClassLauncher.getAppId();
        String wechatAppId = this.liveClassLauncher.getWechatAppId();
        String appVersion = this.liveClassLauncher.getAppVer();
        String token = this.liveClassLauncher.getAppToken();
        // teacherId and lessonId are filled from the push's productId and count as strings, or
        // empty without a push; ids is then null and setGoods loads nothing.
        String teacherId = this.pushData != null ? "" + this.pushData.getProductId() : "";
        String lessonId = this.pushData != null ? "" + this.pushData.getCount() : "";

        view.setGoods(ids, wechatAppId, appId, appVersion, token, teacherId, lessonId);
    }

    final void showGoodsAndRefresh() {
        this.view.showGoods();
        refreshBuyCount();
    }

    final void hideGoodsView() {
        this.view.hideGoods();
    }

    final void updatePaymentState() {
        // The +1 loop is requested only when the config said paid and at least one paid count
        // exists.
        if (paidCounts != null && paidCounts.size() > 0 && paid) {
            view.maybeStartAnimation();
        }
    }

    @Override
    public void attach() {
        this.suiteListener.setTarget(this);
        this.suiteService.addListener(this.suiteListener);
    }

    public void onPaySuccess(int courseId) {
        // courseId is not used; the page is simply told payment succeeded.
        view.notifyPaySuccess();
    }

    @Override
    public void reportPurchase(List<Integer> productIds) {
        // Without a push there is no message to pass with the report, so it is dropped.
        if (pushData != null) {
            this.suiteService.reportProductsPurchase(productIds, pushData.getMessage());
        }
    }

    @Override
    public void detach() {
        this.suiteService.removeListener(this.suiteListener);
        this.suiteListener.clear();
    }

    @Override
    public void refreshBuyCount() {
        if (buyCounts != null) {
            view.updateBuyCount(paid, buyCounts);
        }
    }
}
