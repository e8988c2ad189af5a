/*
 * Base page fragment whose ScrollTabHolder methods do nothing by default. From attach to detach it
 * keeps the hosting activity as a ScrollTabHolder.
 */
package zaltenex.com.mobileclass.widget.parallaviewpage;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * 滑动视差特效中使用的Fragment
 *
 */
public class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
	
	public ScrollTabHolder scrollTabHolder;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);	
		try {
			// The host activity must implement ScrollTabHolder; otherwise the cast fails and is
			// rethrown with a message naming the activity.
			scrollTabHolder =  (ScrollTabHolder) activity;
		} catch (ClassCastException e) { 
			throw new ClassCastException(activity.toString() + " must implement ScrollTabHolder");
		} 
		
	}

	@Override
    public void onDetach() {
        // Cleared before detaching so the fragment no longer refers to the activity.
        this.scrollTabHolder = null;
        super.onDetach();
    }
	
	@Override
	public void adjustScroll(int scrollHeight, int headerHeight) {
		
	}

}
