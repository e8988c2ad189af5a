/*
 * Skip-button handler that opens the home screen and finishes the intro, so pressing back does not
 * return to it.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import zaltenex.com.mobileclass.utils.ActUtils;

class IntroActivity$1 implements View.OnClickListener {
 final IntroActivity activity;

 IntroActivity$1(IntroActivity activity) {
     super();
     this.activity = activity;
 }

 @Override
 public void onClick(View v) {
     ActUtils.startHome(activity, true);
     activity.finish();
    }
}
