/*
 * Presenter side of the balloon feature's view-presenter contract; it adds no members.
 */
package com.zaltenex.liveclass.balloon;

import com.zaltenex.liveclass.mvp.BasePresenter;

interface BalloonContract$Presenter extends BasePresenter {
}
