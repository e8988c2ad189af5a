/*
 * Click listener that holds its TipContentWindow and dismisses that window when the bound view is
 * tapped.
 */
package zaltenex.com.mobileclass.video;

import android.view.View;

class TipContentWindow$1 implements View.OnClickListener {
   final TipContentWindow window;

   TipContentWindow$1(TipContentWindow window) {
      this.window = window;
   }

   @Override
   public void onClick(View v) {
    this.window.dismiss();
   }
}
