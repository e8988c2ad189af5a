/*
 * Touch listener on the banner pager that turns off the fragment's pull-to-refresh while a touch
 * is in progress and turns it back on when the finger lifts or the gesture is cancelled.
 */
package zaltenex.com.mobileclass.frg;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment$1 implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFragment$1(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.refreshLayout.setEnabled(false);
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.fragment.refreshLayout.setEnabled(true);
            default:
                // Returning false leaves the event for the pager to handle as usual.
                return false;
        }
    }
}
