/*
 * Routes row taps to the tree adapter, which expands or collapses the tapped node, after removing
 * the header offset from the list position.
 */
package zaltenex.com.mobileclass.ui.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a BaseTreeViewAdapter: tapping a row with children expands or collapses it.
 * Header views are skipped.
 */
public class TreeViewList extends ListView {

    private BaseTreeViewAdapter<?> treeAdapter;

    public TreeViewList(Context context) {
        this(context, null);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public TreeViewList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The click handler is set once here through super.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleClick(position - getHeaderViewsCount());
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type throws, so treeAdapter is always a BaseTreeViewAdapter once set.
        if (!(adapter instanceof BaseTreeViewAdapter)) {
            throw new IllegalArgumentException("The adapter must be a BaseTreeViewAdapter");
        }
        treeAdapter = (BaseTreeViewAdapter<?>) adapter;
        super.setAdapter(adapter);
    }

    /**
     * The generic method restores a type parameter, so getTreeId's result can be passed back to
     * handleItemClick.
     */
    private <T> void handleClick(int position) {
        @SuppressWarnings("unchecked")
        BaseTreeViewAdapter<T> adapter = (BaseTreeViewAdapter<T>) treeAdapter;
        // Negative positions (header rows) and positions past the adapter's count (footer rows)
        // are ignored, as are taps before an adapter is set.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        adapter.handleItemClick(adapter.getTreeId(position));
    }
}
