/*
 * Lists lessons by title, one row per DBLesson, and reuses recycled rows through a ViewHolder kept
 * in the view tag.
 */
package zaltenex.com.mobileclass.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;

public class HomeworkListAdapter extends AbstractBaseAdapter<DBLesson> {

  public HomeworkListAdapter(Context context) {
    super(context);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder vh;
    // A new row is inflated only when no recycled view is offered; otherwise its cached holder is
    // reused, which skips findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_list, null);
      vh = new ViewHolder();
      vh.container = (RelativeLayout) convertView.findViewById(R.id.view_parent);
      vh.titleText = (TextView) convertView.findViewById(R.id.title_text);
      convertView.setTag(vh);
    } else {
      vh = (ViewHolder) convertView.getTag();
    }

    DBLesson lesson = getItem(position);
    // getOrder is treated as zero-based, so a lesson with order 0 is labelled as number 1 before
    // its title.
    vh.titleText.setText("第" + (lesson.getOrder() + 1) + "讲： " + lesson.getTitle());
    return convertView;
  }

  static class ViewHolder {
    RelativeLayout container;
    TextView titleText;
  }
}
