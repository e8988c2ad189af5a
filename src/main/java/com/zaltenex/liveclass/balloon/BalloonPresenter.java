/*
 * Connects the balloon view to the suite service. The constructor registers itself with the view,
 * start and stop add and remove a single listener, and the listener's list callbacks are fanned
 * out so each list element becomes one view call.
 */
package com.zaltenex.liveclass.balloon;

import com.zaltenex.edusdk.SuiteService;

import java.util.List;

public class BalloonPresenter implements BalloonContract$Presenter {

  private BalloonContract$View view;
  private SuiteService suiteService;
  private BalloonPresenter$MySuiteListener suiteListener;

  public BalloonPresenter(BalloonContract$View view,
                          SuiteService suiteService) {
    this.view = view;
    this.view.setPresenter(this);
    this.suiteService = suiteService;
    // Built once so that stop removes the same instance start added.
    suiteListener = new BalloonPresenter$MySuiteListener(this);
  }

  void showBalloons(List<Integer> balloonTypeList) {
    for (int type : balloonTypeList) {
      view.playBalloonAnimation(type);
    }
  }

  void handleBalloonEnabled(boolean enable) {

  }

  final void showBalloonCount(List<Integer> giftCountList) {
    for (int giftCount : giftCountList) {
      view.showCountTips(giftCount);
    }
  }

  @Override
  public void start() {
    suiteService.addListener(suiteListener);
  }

  @Override
  public void stop() {
    suiteService.removeListener(suiteListener);
  }
}
