/*
 * Shows scheduled courses in a ListView, one row each, with the time range, class number and a
 * coloured header that depends on whether the course is live or held in person. Rows are inflated
 * once and reused through a holder in the view tag. An enter button on each row carries its
 * CourseInfo in its tag and is enabled only within a time window around the course. The enter
 * listener is attached only when a row is inflated, so setEnterClickListener must be called before
 * the list first creates rows; rows that already exist keep the old listener.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.server.entity.CourseInfo;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CourseInfoAdapter extends AbstractBaseAdapter<CourseInfo> {

    /**
     * One shared formatter gives 24-hour hours and minutes in the device's default time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private View.OnClickListener enterClickListener = null;

    public CourseInfoAdapter(Context context) {
        super(context);
    }

    public void setEnterClickListener(View.OnClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // mContext and getItem come from AbstractBaseAdapter.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_info, null);
            holder.titleView = convertView.findViewById(R.id.title_view);
            holder.typeView = (TextView) convertView.findViewById(R.id.course_type);
            holder.nameView = (TextView) convertView.findViewById(R.id.course_name);
            holder.classNameView = (TextView) convertView.findViewById(R.id.class_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.course_time);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.enterButton = (TextView) convertView.findViewById(R.id.enter_class);
            // The same listener serves every row; it can tell which course was tapped from the
            // button's tag, which is set on each bind.
            holder.enterButton.setOnClickListener(enterClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseInfo item = getItem(position);
        holder.nameView.setText(item.courseName);
        // start_time and end_time are epoch milliseconds, as Date(long) expects, and show for
        // example as "09:00 - 10:30".
        holder.timeView.setText(timeFormat.format(new Date(item.start_time)) + " - " + timeFormat.format(new Date(item.end_time)));
        holder.classNameView.setText(item.class_number);
        if (item.type == 0) { // 直播
            holder.titleView.setBackgroundResource(R.drawable.bg_item_course_info_orange);
            holder.typeView.setText("直播");
            holder.addressView.setVisibility(View.GONE);
            holder.enterButton.setVisibility(View.VISIBLE);
        } else if (item.type == 1) { // 线下课
            holder.titleView.setBackgroundResource(R.drawable.bg_item_course_info_blue);
            holder.typeView.setText("面授");
            holder.addressView.setVisibility(View.VISIBLE);
            // The address and room strings are joined with no separator.
            holder.addressView.setText(item.address + item.room);
            holder.enterButton.setVisibility(View.GONE);
        } else {
            /*异常数据*/
            holder.titleView.setBackgroundResource(R.drawable.bg_item_course_info_orange);
            // Any other type value resets the header background and the label, hides the address
            // and shows the enter button, as in a newly inflated row.
            holder.typeView.setText("");
            holder.addressView.setVisibility(View.GONE);
            holder.enterButton.setVisibility(View.VISIBLE);
        }

        long nowTime = System.currentTimeMillis();
        // 24 * 3600 * 1000 is 86,400,000, which still fits in an int before it is widened for the
        // subtraction. A course starting at 10:00 stays disabled until 10:00 the day before;
        // exactly 24 hours before counts as open.
        if (nowTime < item.start_time - 24 * 3600 * 1000) {
            holder.enterButton.setText("暂未开始");
            holder.enterButton.setEnabled(false);
        } else if (nowTime > item.end_time + 1 * 3600 * 1000) {
            holder.enterButton.setText("已经结束");
            holder.enterButton.setEnabled(false);
        } else {
            holder.enterButton.setText("进入直播");
            holder.enterButton.setEnabled(true);
        }
        // The button's tag is replaced on each bind, so it always holds the course currently shown
        // in the row.
        holder.enterButton.setTag(item);

        return convertView;
    }

    private class ViewHolder {

        View titleView;
        TextView typeView;
        TextView nameView;
        TextView classNameView;
        TextView timeView;
        TextView addressView;
        TextView enterButton;
    }
}
