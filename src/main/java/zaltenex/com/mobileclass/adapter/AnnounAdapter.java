package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.data.server.entity.Announce;
import com.zaltenex.android.hqielts.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ListView adapter for announcements. Unread ones show a "new" marker and a darker title.
 */
public class AnnounAdapter extends BaseAdapter{

	protected Context context;
	protected List<Announce> announces;
	protected LayoutInflater inflater;
	private SimpleDateFormat dateFormat;
	
	static class ViewHolder{
		TextView titleView;
		TextView timeView;
		TextView newView;
	}
	
	public AnnounAdapter(Context context,List<Announce> mNotice){
		this.context = context;
		this.announces=mNotice;
      // push_time is formatted from epoch milliseconds to minute precision.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		this.inflater = LayoutInflater.from(this.context);
	}
	
	public Announce getAnnounce(int position){
		return announces.get(position);
	}

	public void setAnnounces(List<Announce> announces) {
		this.announces = announces;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// The list given to the constructor or setAnnounces must not be null, since there is no
		// guard here.
		return announces.size();
	}

	@Override
	public Object getItem(int position) {
		return getAnnounce(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_announ_list, null);
			holder=new ViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.announ_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.announ_item_text);
			holder.newView = (TextView) convertView.findViewById(R.id.new_announce_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// A push_time of 0 means there is no time to show, and the time text is not rewritten.
			if(announces.get(position).push_time!=0){
				Date date = new Date(announces.get(position).push_time);
				holder.timeView.setText(dateFormat.format(date));
			}
			// is_readed 0 means unread. Any other value is treated as read.
			if(announces.get(position).is_readed==0){
				holder.newView.setVisibility(View.VISIBLE);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
			}else{
				holder.newView.setVisibility(View.GONE);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.common_hint_text_color_999999));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The title is rendered as HTML. A null or empty title leaves the view's existing text.
		if(!TextUtils.isEmpty(announces.get(position).title)){
			holder.titleView.setText(Html.fromHtml(announces.get(position).title));
		}
		return convertView;
	}

}
