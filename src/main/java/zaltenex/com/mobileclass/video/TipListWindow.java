/*
 * Full-screen popup that lists video tips, each with a title and a formatted time. showTips
 * replaces the adapter's data and rewrites a header that counts the tips. Tapping a row passes its
 * TipInfo to the listener from setOnItemClickListener and does not close the window. A back
 * control dismisses the window, and an ask-question control opens CommitAnswerActivity. The
 * adapter calls formatDuration to render each tip's ts.
 */
package zaltenex.com.mobileclass.video;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.android.hqielts.R;

import io.vov.vitamio.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class TipListWindow extends CustomPopupWindow
{
   /**
    * The builder, the argument array and the Formatter are static and reused by every
    * formatDuration call, so calls must not run at the same time.
    */
   private static StringBuilder formatBuilder = new StringBuilder();
   private static final Object[] formatArgs = new Object[5];
   private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
   private ListView listView;
   /**
    * Package-private so the row click listener can reach the adapter and the selection listener.
    */
   TipListWindow$MyAdapter adapter;
   TipListWindow$OnItemClickListener itemClickListener;
   private TextView titleView;

   public TipListWindow(Context context)
   {
      super(context);
      setWidth(this.mScreenWidth);
      setHeight(getScreenHeight());
      setContentView(R.layout.layout_window_video_tip_list);
      this.listView = ((ListView)findViewById(R.id.tip_list));
      setOnDismissListener(new TipListWindow$1(this));
      findViewById(R.id.iv_controller_back).setOnClickListener(new TipListWindow$2(this));
      this.adapter = new TipListWindow$MyAdapter(this, context);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new TipListWindow$3(this));
      findViewById(R.id.ask_question).setOnClickListener(new TipListWindow$4(this, context));
      this.titleView = ((TextView)findViewById(R.id.text_title));
   }

   public static String formatDuration(Context context, long paramLong)
   {
      String str = context.getString(R.string.durationformatlong1);
      // Clearing the builder first stops earlier results from being prefixed to the new one.
      formatBuilder.setLength(0);
      Object[] arrayOfObject = formatArgs;
      // All five values are supplied and the resource format uses the ones it needs; for 3725 they
      // are 1 hour, 62 total minutes, 2 minutes past the hour, 3725 total seconds and 5 seconds
      // past the minute.
      arrayOfObject[0] = Long.valueOf(paramLong / 3600L);
      arrayOfObject[1] = Long.valueOf(paramLong / 60L);
      arrayOfObject[2] = Long.valueOf(paramLong / 60L % 60L);
      arrayOfObject[3] = Long.valueOf(paramLong);
      arrayOfObject[4] = Long.valueOf(paramLong % 60L);
      return formatter.format(str, arrayOfObject).toString();
   }

   public void setOnItemClickListener(TipListWindow$OnItemClickListener listener)
   {
      this.itemClickListener = listener;
   }

   public void showTips(ArrayList<VideoTagRes.TipInfo> items)
   {
      // items must be non-null, since its size is read first.
      SpannableString title = new SpannableString("已更新" + items.size() + "条点睛");
      // The three-character prefix and suffix surround the count, so the span from 3 to length-3
      // colors only the number; for 12 items the title has 8 characters and the span covers
      // indexes 3 and 4.
      title.setSpan(new ForegroundColorSpan(Color.parseColor("#00a2ed")), 3,
            title.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      this.titleView.setText(title);
      this.adapter.setData(items);
      this.adapter.notifyDataSetChanged();
   }
}
