/*
 * Base for ListView adapters that stores the caller's list as it is, without copying it, so later
 * changes to that list show after a refresh. DownloadBean here is only a type parameter, so any
 * element type can be used.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLessonListAdapter<DownloadBean> extends BaseAdapter {

	protected Context context;
	protected List<DownloadBean> items =  new ArrayList<DownloadBean>();
	protected LayoutInflater inflater;
	
	public BaseLessonListAdapter(Context context, List<DownloadBean> items) {
		this.context = context;
		if(items != null){
			this.items = items;
		}
		this.inflater = LayoutInflater.from(context);
	}

	public List<DownloadBean> getItems() {
		return items;
	}
	
	@Override
	public int getCount() {
		// The null check covers a subclass that assigns null to items, which the constructor alone
		// never does.
		return items != null ? items.size() : 0;
	}

	@Override
	public DownloadBean getItem(int position) {
		return  items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
