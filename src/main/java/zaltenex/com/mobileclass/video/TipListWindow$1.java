/*
 * Dismiss listener that TipListWindow registers; its callback does nothing when the window closes.
 */
package zaltenex.com.mobileclass.video;

import android.widget.PopupWindow;

class TipListWindow$1 implements PopupWindow.OnDismissListener {
   final TipListWindow window;

   TipListWindow$1(TipListWindow window) {
      this.window = window;
   }

   @Override
   public void onDismiss() {
   }
}
