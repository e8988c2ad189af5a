/*
 * Pager adapter for a looping pager whose item list holds one padding page before and after the
 * real pages. The pager sees every list element, getRealCount drops the two paddings,
 * getRealPosition folds a pager index to a real index, and getPagerPosition adds one to go back.
 * Subclasses build each page in createView from the list element at the pager position.
 */
package zaltenex.com.mobileclass.ui.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    private List<T> items;
    private Activity activity;
    private View.OnClickListener clickListener;

    public LoopPagerAdapter(Activity activity, List<T> items, View.OnClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = listener;
    }

    /**
     * Shifts by one for the leading padding, then wraps: with 3 real pages, pager position 0 gives
     * (-1)%3 = -1, plus 3 is 2, and position 4 gives 3%3 = 0.
     */
    public int getRealPosition(int position) {
        final int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }

        int realPosition = (position - 1) % realCount;
        if (realPosition < 0)
            realPosition += realCount;

        return realPosition;
    }


    @Override
    public int getItemPosition(Object object) {
        // Makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createView(container, position, items.get(position));
    }

    protected abstract Object createView(ViewGroup container, final int position, T item);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view != null && view.getParent() != null ) {
            container.removeView(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public int getPagerPosition(int position) { return position + 1; }

    public int getRealCount() {
        return  getCount() - 2;
    }

}
