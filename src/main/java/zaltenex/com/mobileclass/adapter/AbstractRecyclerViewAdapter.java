/*
 * Backs a RecyclerView with an item list and turns row clicks and long clicks into adapter-level
 * callbacks that carry the row's position. At bind time each row view keeps its holder in its tag
 * and gets two shared listeners, and those listeners read the tag back to ask the holder for its
 * current adapter position. A subclass that overrides onBindViewHolder must call this version, or
 * its rows get no click handling. Items are only added one at a time or cleared; no method here
 * tells the RecyclerView about changes.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public abstract class AbstractRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Backs both getItemCount and getItem; the list is never null, because addItem drops null
     * items.
     */
    protected ArrayList<T> items = new ArrayList<>();

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public AbstractRecyclerViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        // The tag is read back by the shared listeners below, so one listener instance can serve
        // every row.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getAdapterPosition is asked at click time rather than bind time, so the index
            // reflects any moves since the row was bound; RecyclerView reports NO_POSITION (-1)
            // for a holder no longer backed by an item.
            VH holder = (VH) v.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(AbstractRecyclerViewAdapter.this, holder.getAdapterPosition());
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            VH holder = (VH) v.getTag();
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(AbstractRecyclerViewAdapter.this, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so a plain
            // click does not follow it.
            return true;
        }
    };

    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of an exception.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void clear() {
        items.clear();
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView.Adapter adapter, int position);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(RecyclerView.Adapter adapter, int position);
    }
}
