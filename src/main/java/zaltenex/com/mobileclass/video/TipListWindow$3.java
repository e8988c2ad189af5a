/*
 * Row click listener for TipListWindow: it looks up the tapped TipInfo in the window's adapter by
 * position and passes it to the window's selection listener, if one is set.
 */
package zaltenex.com.mobileclass.video;

import android.view.View;
import android.widget.AdapterView;

import com.velrono.data.server.response.VideoTagRes;

class TipListWindow$3 implements AdapterView.OnItemClickListener {
   final TipListWindow window;

   TipListWindow$3(TipListWindow window) {
      this.window = window;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
      VideoTagRes.TipInfo info = this.window.adapter.getItem(pos);
      if (this.window.itemClickListener != null) {
          this.window.itemClickListener.onTipSelected(info);
      }
   }
}
