/*
 * List adapter for TipListWindow that shows each TipInfo as a row with its title and a time built
 * by TipListWindow.formatDuration from the tip's ts. Rows are recycled through a ViewHolder kept
 * in the view's tag. The first row gets distinct backgrounds and a hidden divider, and every other
 * row is reset to the plain style.
 */
package zaltenex.com.mobileclass.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;

class TipListWindow$MyAdapter extends AbstractBaseAdapter<VideoTagRes.TipInfo> {
   final TipListWindow window;

   public TipListWindow$MyAdapter(TipListWindow window, Context context) {
      super(context);
      this.window = window;
   }

   @Override
   public View getView(int pos, View view, ViewGroup viewGroup) {
      TipListWindow$ViewHolder holder;
      // A row is inflated only when no recycled view is offered, and the holder caches its child
      // views so later binds skip findViewById.
      if(view == null) {
         holder = new TipListWindow$ViewHolder(this.window);
         // Inflated without a parent, so the item layout's root layout attributes are not applied
         // from the XML.
         view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_window_video_tip_list_item, null);
         holder.titleView = (TextView)view.findViewById(R.id.tip_title);
         holder.timeView = (TextView)view.findViewById(R.id.time_text);
         holder.circle1 = (ImageView)view.findViewById(R.id.circle1);
         holder.circle2 = (ImageView)view.findViewById(R.id.circle2);
         holder.divider = (ImageView)view.findViewById(R.id.divider);
         view.setTag(holder);
      } else {
         holder = (TipListWindow$ViewHolder)view.getTag();
      }

      if(pos == 0) {
         holder.timeView.setBackgroundResource(R.drawable.video_tip_text_bg);
         holder.circle1.setBackgroundResource(R.drawable.shape_circle_orag_bg);
         holder.circle2.setBackgroundResource(R.drawable.shape_circle_white_bg);
         holder.divider.setVisibility(View.INVISIBLE);
      } else {
         holder.timeView.setBackgroundColor(Color.TRANSPARENT);
         holder.divider.setVisibility(View.VISIBLE);
         holder.circle1.setBackgroundResource(R.drawable.shape_circle_66666_bg);
         holder.circle2.setBackgroundResource(R.drawable.shape_circle_66666_bg);
      }

      VideoTagRes.TipInfo info = this.getItem(pos);
      holder.titleView.setText(info.title);
      // This goes through the shared static formatter, so rows must be bound on a single thread.
      holder.timeView.setText(TipListWindow.formatDuration(this.mContext, info.ts));
      return view;
   }
}
