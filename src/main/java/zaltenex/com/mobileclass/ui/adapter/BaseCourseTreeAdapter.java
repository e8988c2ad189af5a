/*
 * Flattens a forest of Course objects into an in-memory tree of integer node ids. It also keeps a
 * map from each id back to its Course so subclasses can render rows. setCourses rebuilds the map
 * and the tree together. Expand changes reported by the base adapter go to an optional delegate.
 */
package zaltenex.com.mobileclass.ui.adapter;

import android.content.Context;

import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.CollectionUtils;

import zaltenex.com.mobileclass.ui.treeview.BaseTreeViewAdapter;
import zaltenex.com.mobileclass.ui.treeview.InMemoryTreeStateManager;
import zaltenex.com.mobileclass.ui.treeview.TreeBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCourseTreeAdapter extends BaseTreeViewAdapter<Integer> {
    /**
     * Keys run 0..n-1 in depth-first insertion order and match the ids given to the tree builder.
     */
    protected final Map<Integer, Course> courseMap = new HashMap<>();
    private BaseCourseTreeAdapterDelegate<Course> delegate;

    protected BaseCourseTreeAdapter(Context context, int numOfLevels) {
        super(context, new InMemoryTreeStateManager<Integer>(), numOfLevels);
    }

    @Override
    public long getItemId(int i) {
        // Returns the list position, not the tree node id.
        return i;
    }

    @Override
    protected void onExpandChanged(Integer id, boolean isExpanded) {
        if (delegate != null) {
            delegate.onExpandChanged(id, isExpanded);
        }
    }

    // Node ids are assigned in insertion order, depth first.
    private void addCourseNode(TreeBuilder<Integer> treeBuilder, Course course, int level) {
        // Writes the depth into the Course object itself, and the subclass later reads it back
        // through getLevel.
        course.setLevel(level);
        // The size is read before put, so the builder's id and the map key are the same number.
        // Roots A(children B, C) and D get A=0, B=1, C=2, D=3.
        treeBuilder.sequentiallyAddNextNode(courseMap.size(), level);
        courseMap.put(courseMap.size(), course);
        List<Course> children = course.getChildren();
        if (!CollectionUtils.isEmpty(children)) {
            for (int i = 0; i < children.size(); i++) {
                addCourseNode(treeBuilder, children.get(i), level + 1);
            }
        }
    }

    public void setCourses(List<Course> courses) {
        courseMap.clear();

        TreeBuilder<Integer> treeBuilder = new TreeBuilder<>(getManager());
        // A null or empty list leaves the map empty and adds no nodes.
        if (courses != null && courses.size() > 0) {
            for (Course course : courses) {
                addCourseNode(treeBuilder, course, 0);
            }
        }

        // Runs only after every node is added, so the collapse covers the whole new tree.
        getManager().collapseChildren(null);
    }

    public static abstract class BaseCourseTreeAdapterDelegate<T> {
        public abstract void onExpandChanged(Integer id, boolean isExpanded);
    }
}
