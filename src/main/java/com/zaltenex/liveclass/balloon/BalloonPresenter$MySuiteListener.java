/*
 * Relays suite service callbacks to a balloon presenter. Permission updates, balloon animation
 * lists and balloon count lists each go to one presenter method. The presenter is held only
 * weakly, so the registered listener does not keep it reachable, and every callback is dropped
 * once the presenter has been collected.
 */
package com.zaltenex.liveclass.balloon;

import com.zaltenex.edusdk.SuiteListenerImpl;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

class BalloonPresenter$MySuiteListener extends SuiteListenerImpl {
    private WeakReference<BalloonPresenter> presenterRef;

    public BalloonPresenter$MySuiteListener(BalloonPresenter presenter) {
        this.presenterRef = new WeakReference<BalloonPresenter>(presenter);
    }

    @Override
    public void onClassPermissionUpdate(Map<Integer, Boolean> permissionMap) {
        BalloonPresenter presenter = this.presenterRef.get();
        // Only the entry under key 4 is read, and its value becomes the enabled flag passed on.
        if(presenter != null && permissionMap.containsKey(4)) {
            boolean enable = permissionMap.get(4).booleanValue();
            presenter.handleBalloonEnabled(enable);
        }

    }

    @Override
    public void onBalloonAnimation(List<Integer> balloonTypeList) {
        BalloonPresenter presenter = this.presenterRef.get();
        if(presenter != null) {
            presenter.showBalloons(balloonTypeList);
        }

    }

    @Override
    public void onBalloonCount(List<Integer> giftCountList) {
        BalloonPresenter presenter = this.presenterRef.get();
        if(presenter != null) {
            presenter.showBalloonCount(giftCountList);
        }

    }
}
