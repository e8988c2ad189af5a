/*
 * Sizes a first-level row's indicator once the row has been measured, then copies the item's
 * expanded and selected flags into the indicator. The measuredHeight check turns later layout
 * passes into no-ops.
 */
package zaltenex.com.mobileclass.ui.atv;

import android.view.ViewTreeObserver;

class LiveFirstAtvHolder$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveFirstAtvHolder holder;

    LiveFirstAtvHolder$1(LiveFirstAtvHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // Zero means not yet sized; if the row still measures 0, this block runs again on the next
        // layout pass.
        if (holder.measuredHeight == 0) {
            holder.measuredHeight = holder.itemView.getMeasuredHeight();
            holder.indicator.setHeightAndState(holder.measuredHeight, true, false);
            // 重置状态
            holder.indicator.setLinesVisible(holder.item.expanded, holder.item.selected);
            holder.indicator.expanded = holder.item.expanded;
            holder.indicator.selected = holder.item.selected;
        }
    }
}
