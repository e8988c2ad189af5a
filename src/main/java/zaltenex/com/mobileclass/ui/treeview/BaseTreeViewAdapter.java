package zaltenex.com.mobileclass.ui.treeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the visible nodes of a tree. Subclasses create the row views and bind one
 * node with its level and expansion state; a tap on a node with children (TreeViewList) expands
 * or collapses it.
 */
public abstract class BaseTreeViewAdapter<T> extends BaseAdapter {

    private final Context context;
    private final InMemoryTreeStateManager<T> manager;
    private final int numberOfLevels;

    private final DataSetObserver managerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public BaseTreeViewAdapter(Context context, InMemoryTreeStateManager<T> manager, int numberOfLevels) {
        if (numberOfLevels < 1) {
            throw new IllegalArgumentException("The number of levels must be at least 1");
        }
        this.context = context;
        this.manager = manager;
        this.numberOfLevels = numberOfLevels;
        manager.registerDataSetObserver(managerObserver);
    }

    public InMemoryTreeStateManager<T> getManager() {
        return manager;
    }

    public int getNumberOfLevels() {
        return numberOfLevels;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract int getLayoutResId();

    protected abstract View createView(Context context, ViewGroup parent, int layoutResourceId);

    /**
     * Binds a node to a row created by createView.
     */
    protected abstract View getView(View convertView, T id, int level, boolean hasChildren, boolean isExpanded);

    /**
     * Called after a node was expanded or collapsed by a tap.
     */
    protected void onExpandChanged(T id, boolean isExpanded) {
    }

    @Override
    public int getCount() {
        return manager.getVisibleCount();
    }

    @Override
    public T getItem(int position) {
        return getTreeId(position);
    }

    public T getTreeId(int position) {
        List<T> visible = manager.getVisibleList();
        return visible.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T id = getTreeId(position);
        if (convertView == null) {
            convertView = createView(context, parent, getLayoutResId());
        }
        return getView(convertView, id, manager.getLevel(id), manager.hasChildren(id), manager.isExpanded(id));
    }

    /**
     * Toggles a node that has children.
     */
    public void handleItemClick(T id) {
        if (id == null || !manager.hasChildren(id)) {
            return;
        }
        boolean expand = !manager.isExpanded(id);
        if (expand) {
            manager.expandDirectChildren(id);
        } else {
            manager.collapseChildren(id);
        }
        onExpandChanged(id, expand);
    }
}
