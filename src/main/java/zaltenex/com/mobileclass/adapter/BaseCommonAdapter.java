/*
 * Base for ListView adapters that keeps the caller's list as given, or an empty list when it is
 * null, and reports positions as item ids. init() runs from the constructor, before subclass field
 * initializers, so overrides must not rely on subclass fields.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items =  new ArrayList<T>();
	protected LayoutInflater inflater;
	
	public BaseCommonAdapter(Context context, List<T> items) {
		this.context = context;
		if(items != null){
			this.items = items;
		}
		this.inflater = LayoutInflater.from(context);
		init();
	}	
	
	protected void init(){
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Positions go straight to the list, so its own bounds check applies.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
