package com.zaltenex.liveclass.balloon;

import com.zaltenex.liveclass.mvp.BaseView;

/**
 * Both calls are made once per entry of a list the presenter receives.
 */
public interface BalloonContract$View extends BaseView<BalloonContract$Presenter> {

  /**
   * 显示礼物数量提示
   * @param giftCount
   */
  void showCountTips(int giftCount);

  /**
   * 播放气球下落动画
   * @param giftType 气球类型
   */
  void playBalloonAnimation(int giftType);
}
