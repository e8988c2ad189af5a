/*
 * Base ListView adapter that keeps its items in its own ArrayList mDatas and serves getCount,
 * getItem and getItemId from it. setData replaces the contents, addData inserts, removeData
 * deletes and clearData empties. None of them call notifyDataSetChanged, so the caller refreshes
 * the list after a change.
 */
package zaltenex.com.mobileclass.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

    // 数据列表
    protected ArrayList<T> mDatas = new ArrayList<>();
    public Context mContext;

    /**
     * The list and array constructors leave mContext null; only the Context constructor sets it.
     */
    public AbstractBaseAdapter(List<T> datas) {
        super();
        setData(datas);
    }

    public AbstractBaseAdapter(T[] datas) {
        super();
        setData(datas);
    }

    public AbstractBaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 根据指定位置来插入元素
     */
    public void addData(int location, T data) {
        // location may equal the size, which appends; a bad location or a null item is ignored
        // without error.
        if (location < 0 || location > mDatas.size() || data == null) {
            return;
        }
        mDatas.add(location, data);
    }

    public void addData(int location, List<T> datas) {
        if (location < 0 || location > mDatas.size() || datas == null || datas.size() <= 0) {
            return;
        }
        mDatas.addAll(location, datas);
    }

    /**
     * 为Adapter增加数据
     * 
     * @param data 数据实体，不能为null。
     */
    public void addData(T data) {
        if (data != null) {
            mDatas.add(data);
        }
    }

    /**
     * 批量增加数据
     * 
     * @param datas 数据列表，不能为null
     */
    public void addData(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
    }

    /**
     * 批量添加数据
     */
    public void addData(T[] datas) {
        // Only the array itself is checked; null elements inside it are added as they are.
        if (datas != null && datas.length > 0) {
            for (T data : datas) {
                mDatas.add(data);
            }
        }
    }

    /**
     * 清空所有数据
     */
    public void clearData() {
        mDatas.clear();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, so changes made through it change the adapter's contents.
     */
    public ArrayList<T> getDatas() {
        return this.mDatas;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int pos) {
        // Out-of-range positions give null, e.g. pos 5 in a five-item list.
        return (pos >= 0 && pos < mDatas.size()) ? mDatas.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * 根据下标移除元素
     */
    public void removeData(int location) {
        if (location >= 0 && location < mDatas.size()) {
            mDatas.remove(location);
        }
    }

    /**
     * 删除元素
     */
    public void removeData(T data) {
        if (data != null) {
            // List.remove drops only the first element equal to data.
            mDatas.remove(data);
        }
    }

    /**
     * 以List<?> 中元素的内存顺序重新设置dataList中元素的顺序
     */
    public void setData(List<T> datas) {
        // Items are copied, so later changes to the caller's list do not reach the adapter; a null
        // list leaves it empty.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * 数组方式重新设置
     */
    public void setData(T[] datas) {
        mDatas.clear();
        if (datas != null) {
            for (T data : datas) {
                mDatas.add(data);
            }
        }
    }
}
