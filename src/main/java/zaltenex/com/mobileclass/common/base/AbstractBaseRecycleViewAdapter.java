/*
 * Base RecyclerView adapter that holds its items in an ArrayList copied in by setData. The item
 * count and the bounds-checked getItem both read from that list.
 */
package zaltenex.com.mobileclass.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecycleView适配器父类
 */
public abstract class AbstractBaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据
    protected ArrayList<T> datas = new ArrayList<>();
    public Context context;

    public AbstractBaseRecycleViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setData(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @SuppressWarnings("unchecked")
    public T getItem(int pos) {
        // Returns null for a position outside 0..size-1 instead of throwing.
        return (pos >= 0 && pos < datas.size()) ? datas.get(pos) : null;
    }

    /**
     * 取出数据列表
     * 
     * @return 基础数据列表
     */
    public ArrayList<T> getDatas() {
        // Returns the live list, not a copy.
        return this.datas;
    }
}
