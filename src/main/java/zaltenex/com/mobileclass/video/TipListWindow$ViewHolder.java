/*
 * Per-row cache of the title, time, circle and divider views, created by the adapter and stored in
 * each row's tag.
 */
package zaltenex.com.mobileclass.video;

import android.widget.ImageView;
import android.widget.TextView;

class TipListWindow$ViewHolder {
   public ImageView circle1;
   public ImageView circle2;
   public ImageView divider;
   public TextView timeView;
   public TextView titleView;
   final TipListWindow window;

   TipListWindow$ViewHolder(TipListWindow window) {
      this.window = window;
   }
}
