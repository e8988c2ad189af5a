/*
 * Passes each status request straight to its view and registers itself with that view when
 * constructed. start and end do nothing, so it keeps no listeners or state of its own.
 */
package com.zaltenex.liveclass.status;

import android.graphics.drawable.AnimationDrawable;

public class StatusPresenter implements StatusContract$Presenter {
    private StatusContract$View view;

    public StatusPresenter(StatusContract$View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    public void showStatus(int resId, String msg) { view.showStatus(resId, msg); }

    public void showAnimatedStatus(AnimationDrawable drawable, String msg) {
        view.showAnimatedStatus(drawable, msg);
    }

    @Override
    public void end() {
    }

    public void hideStatus() {
        view.hideStatus();
    }
}
