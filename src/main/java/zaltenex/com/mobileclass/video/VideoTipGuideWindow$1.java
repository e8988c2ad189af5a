/*
 * Click listener for the guide window's try button; it dismisses the window.
 */
package zaltenex.com.mobileclass.video;

import android.view.View;

class VideoTipGuideWindow$1 implements View.OnClickListener {
   final VideoTipGuideWindow window;

   VideoTipGuideWindow$1(VideoTipGuideWindow window) {
      this.window = window;
   }

   @Override
   public void onClick(View view) {
      this.window.dismiss();
   }
}
