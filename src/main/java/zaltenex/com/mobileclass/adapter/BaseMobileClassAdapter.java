/*
 * Base for ListView adapters with a replaceable item list, a constructor hook and a helper that
 * gives rows a minimum height in density-independent pixels. init() runs inside the constructor,
 * before subclass fields are initialized. The list is shared with callers, not copied, and
 * setItems accepts null, which makes getCount return 0.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMobileClassAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items =  new ArrayList<T>();
	protected LayoutInflater inflater;
	
	public BaseMobileClassAdapter(Context context, List<T> items) {
		this.context = context;
		if(items != null){
			this.items = items;
		}
		this.inflater = LayoutInflater.from(context);
		init();
	}	
	
	protected void init(){
	}

    protected void setMinimumHeightDp(View view, int dp) {
        // dp becomes pixels through the display density, for example 64 dp at density 2.0 gives
        // 128 px; the int cast below drops any fraction.
        float heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        // A freshly inflated row has not been measured yet and so reports 0, which means the
        // minimum height is always set on new rows.
        if (view.getMeasuredHeight() != heightPx) {
            view.setMinimumHeight((int) heightPx);
        }
    }

	public void setItems(List<T> items){
		this.items = items;
	}
	
	public List<T> getItems() {
		return items;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return  items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
