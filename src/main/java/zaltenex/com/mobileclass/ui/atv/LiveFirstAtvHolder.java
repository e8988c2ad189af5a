/*
 * Binds first-level nodes of an Android-Tree-View list. createNodeView inflates the row, shows the
 * item's title and registers a global layout listener that sizes the left indicator once the row
 * is measured. The listener is re-added on each attach and removed on detach, so it only fires
 * while the row is in a window. toggle redraws the indicator for the new expanded state at the
 * row's current measured height and shows the bottom divider.
 */
package zaltenex.com.mobileclass.ui.atv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Desc 直播列表中第一级节点的绑定类
 */

public class LiveFirstAtvHolder extends TreeNode.BaseNodeViewHolder<LiveFirstAtvHolder.TreeItem> {

    /**
     * This field and the package-visible item, indicator and measuredHeight below are shared with
     * the layout listener, which reads the first three and writes measuredHeight.
     */
    View itemView;

    private TextView titleView;
    private View bottomDivider;
    /**
     * Kept in a field so the very same instance can be removed and re-added by the attach
     * listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LiveFirstAtvHolder$1(this);

    TreeItem item;

    AtvLeftIndicator indicator;

    float measuredHeight;

    public LiveFirstAtvHolder(Context c) {
        super(c);
    }

    @Override
    public View createNodeView(TreeNode node, TreeItem value) {
        // Inflated with a null parent, so the root's layout params from XML are not applied here.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_live_atv_first, null, false);

        item = value;

        titleView = (TextView)itemView.findViewById(R.id.tv_title);

        indicator = (AtvLeftIndicator) itemView.findViewById(R.id.atv_left_indicator);

        bottomDivider = itemView.findViewById(R.id.v_item_bottom_divider);

        titleView.setText(value.title);

        itemView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first keeps the listener from being registered twice when the observer
                // already holds it.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops layout callbacks for a row that has left the window.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });

        return itemView;
    }

    @Override
    public void toggle(boolean expanded) {
        // hasChildren is always true for first-level rows, so the indicator always uses one of the
        // two toggle drawables. getMeasuredHeight is 0 before the row is measured.
        indicator.setHeightAndState(itemView.getMeasuredHeight(), true, expanded);
        bottomDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Per-node value; its expanded and selected flags are copied into the indicator by the layout
     * listener.
     */
    public static class TreeItem {
        public TreeItem(String title, boolean expanded, boolean selected) {
            this.title = title;
            this.expanded = expanded;
            this.selected = selected;
        }

        public String title;

        public boolean expanded;

        public boolean selected;
    }
}
