/*
 * Builds the view of one live-class row in the live tree from a TreeItem and sizes the row's left
 * tree indicator once the row has a height. createNodeView fills the texts, tags the row with its
 * LiveClass and sets the listeners. The indicator needs the measured height, so a global layout
 * listener is added when the row is attached and still unmeasured. That listener is removed after
 * the first usable layout, or when the row is detached. The fields item, itemView and
 * measuredHeight are shared between createNodeView and that listener.
 */
package zaltenex.com.mobileclass.ui.atv;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velrono.data.server.entity.LiveClass;
import com.zaltenex.android.hqielts.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Desc 直播列表中第二级节点(直播课)的绑定类. The row (id rlyt_root) carries its LiveClass as
 * tag for the click and long-click listeners.
 */
public class LiveSecondAtvHolder extends TreeNode.BaseNodeViewHolder<LiveSecondAtvHolder.TreeItem> {

    /**
     * Set on every row, even when null.
     */
    private final View.OnClickListener clickListener;
    /**
     * Applied only in createNodeView, so it must be set before the node view is created to take
     * effect.
     */
    private View.OnLongClickListener longClickListener;

    View itemView;
    AtvLeftIndicator indicator;
    TreeItem item;
    /**
     * 0 means not sized yet. Once set it never goes back to 0, so a row that is attached again is
     * not sized a second time.
     */
    float measuredHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Sized once, when the row height is first known.
            if (measuredHeight == 0 && itemView.getMeasuredHeight() > 0) {
                // The first layout with a positive height is used. Layouts that still report 0 are
                // skipped and the listener stays in place.
                measuredHeight = itemView.getMeasuredHeight();
                indicator.setHeightAndState(measuredHeight, item.hasChildren, false);
                // The last class of a group ends the tree line.
                indicator.setLinesVisible(false, item.isLast);
                // The listener is removed after this one use, so later layouts of the row do no
                // further work.
                itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };

    public LiveSecondAtvHolder(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public View createNodeView(TreeNode node, TreeItem value) {
        // Kept for the layout listener, which reads hasChildren and isLast when the height is
        // known.
        item = value;
        // Inflated without a parent; attaching the row is left to the tree.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_live_atv_second, null, false);
        indicator = (AtvLeftIndicator) itemView.findViewById(R.id.atv_left_indicator);
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
        TextView timeView = (TextView) itemView.findViewById(R.id.tv_time_range);
        TextView outlineView = (TextView) itemView.findViewById(R.id.tv_outline);

        titleView.setText(value.name);
        timeView.setText(value.timeRange);
        outlineView.setText(value.outline);
        // A null or empty outline hides the outline line entirely rather than leaving a blank gap.
        outlineView.setVisibility(TextUtils.isEmpty(value.outline) ? View.GONE : View.VISIBLE);

        // The tag is null when setLiveClass was not called on the item.
        itemView.setTag(value.liveClass);
        itemView.setOnClickListener(clickListener);
        if (longClickListener != null) {
            itemView.setOnLongClickListener(longClickListener);
        }
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener is added only while the row is unmeasured, so attaching again after
                // sizing adds nothing.
                if (measuredHeight == 0) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing on detach keeps the listener off an observer the row has left. It is
                // added again on the next attach if the row is still unmeasured.
                v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        });
        return itemView;
    }

    /**
     * Data for one live class row.
     */
    public static class TreeItem {
        public String name;
        public String timeRange;
        public String outline;
        public boolean hasChildren;
        /** Last class of its group: the tree line stops here. */
        public boolean isLast;
        public LiveClass liveClass;

        /**
         * liveClass stays null until setLiveClass is called.
         */
        public TreeItem(String name, String timeRange, String outline, boolean hasChildren, boolean isLast) {
            this.name = name;
            this.timeRange = timeRange;
            this.outline = outline;
            this.hasChildren = hasChildren;
            this.isLast = isLast;
        }

        /**
         * Returns the item itself so it can be chained after the constructor.
         */
        public TreeItem setLiveClass(LiveClass liveClass) {
            this.liveClass = liveClass;
            return this;
        }
    }
}
