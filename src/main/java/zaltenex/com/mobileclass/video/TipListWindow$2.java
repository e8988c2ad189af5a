/*
 * Click listener for TipListWindow's back control that dismisses the window.
 */
package zaltenex.com.mobileclass.video;

import android.view.View;

class TipListWindow$2 implements View.OnClickListener {
   final TipListWindow window;

   TipListWindow$2(TipListWindow window) {
      this.window = window;
   }

   @Override
   public void onClick(View paramView) {
    this.window.dismiss();
   }
}
