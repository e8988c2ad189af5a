/*
 * Course tree adapter with three levels that renders each node as a CourseTreeViewListItem. It
 * also works out whether a row closes its visual group, which decides the row's connector and
 * divider. The delegate is handed to each item when the item is created.
 */
package zaltenex.com.mobileclass.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.entity.Course;
import com.zaltenex.android.hqielts.R;

public class CourseTreeViewListAdapter extends BaseCourseTreeAdapter {
    /**
     * Read only in createView, so setDelegate must be called before rows are created. Items
     * created earlier keep whatever delegate they were given.
     */
    private CourseTreeViewListAdapterDelegate delegate;

    public CourseTreeViewListAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_treeview_second_view;
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int layoutResourceId) {
        CourseTreeViewListItem item = new CourseTreeViewListItem(context);
        item.setDelegate(delegate);
        return item;
    }

    @Override
    protected View getView(View convertView, Integer id, int level, boolean hasChildren, boolean isExpanded) {
        Course course = courseMap.get(id);
        CourseTreeViewListItem item = (CourseTreeViewListItem) convertView;
        // An expanded node with children never closes its group; otherwise the following node decides.
        boolean isBottomNode = !hasChildren || !isExpanded;
        // Level-0 rows keep the first value. For deeper rows, a missing next sibling, or one not
        // in the map, makes the row the bottom. Otherwise a next node at level 0 or deeper ends
        // the group, while one at the same level (1 after 1) does not.
        if (isBottomNode && level != 0) {
            Integer nextId = getManager().getNextSibling(id);
            if (nextId != null && courseMap.get(nextId) != null) {
                int nextLevel = courseMap.get(nextId).getLevel();
                isBottomNode = (nextLevel == 0 || nextLevel > level);
            } else {
                isBottomNode = true;
            }
        }
        item.bind(course, level, hasChildren, isExpanded, isBottomNode);
        // Re-enabled on every bind because the view may be a recycled row.
        item.setEnabled(true);

        return item;
    }

    public void setDelegate(CourseTreeViewListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class CourseTreeViewListAdapterDelegate {
        public abstract void onItemClick(Course course);
        public abstract void onItemLongClick(Course course);
    }
}
