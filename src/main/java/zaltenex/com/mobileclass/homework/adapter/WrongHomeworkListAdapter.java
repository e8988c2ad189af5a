/*
 * Lists lessons that have homework errors, one row per ErrorLesson, showing the lesson's numbered
 * title and how many errors it holds.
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
import zaltenex.com.mobileclass.homework.bean.ErrorLesson;

public class WrongHomeworkListAdapter extends AbstractBaseAdapter<ErrorLesson> {
  public WrongHomeworkListAdapter(Context context) {
    super(context);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder vh;
    // Rows are inflated only when no recycled view exists; the holder stored in the tag carries
    // all three looked-up views for reuse.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_error_homework_list, null);
      vh = new ViewHolder();
      vh.container = (RelativeLayout) convertView.findViewById(R.id.view_parent);
      vh.titleText = (TextView) convertView.findViewById(R.id.title_text);
      vh.errorCountText = (TextView) convertView.findViewById(R.id.error_count_text);
      convertView.setTag(vh);
    } else {
      vh = (ViewHolder) convertView.getTag();
    }

    // Both lesson and errors must be non-null for every item, since each is dereferenced without a
    // check.
    DBLesson lesson = getItem(position).lesson;
    vh.titleText.setText("第" + (lesson.getOrder() + 1) + "讲： " + lesson.getTitle());
    // The count is the size of the errors list, so three HomeworkError entries show "3".
    vh.errorCountText.setText(getItem(position).errors.size() + "");
    return convertView;
  }

  static class ViewHolder {
    RelativeLayout container;
    TextView titleText;
    TextView errorCountText;
  }
}
