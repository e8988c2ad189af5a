/*
 * Base list adapter for download rows. It keeps only entries whose state is not 5 (complete) and
 * leaves row creation, holder creation and edit-mode lookup to subclasses. getView stores each
 * holder as the view's tag on first creation and rebinds it with the current edit mode on every
 * call.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import zaltenex.com.mobileclass.data.DownloadBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownloadAdapter extends BaseAdapter {

    protected Context context;
    protected List<DownloadBean> items;
    private List<DownloadBean> filteredItems;

    public BaseDownloadAdapter(Context context, List<DownloadBean> filteredItems) {
        this.context = context;
        filterItems(filteredItems);
    }

    protected abstract View createItemView();

    protected abstract BaseDownloadHolder createHolder(DownloadBean bean);

    protected abstract boolean isEditMode();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's DownloadInfo rather than the DownloadBean.
        return items.get(i).downloadInfo;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<DownloadBean> getItems() {
        return items;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DownloadBean bean = items.get(i);
        BaseDownloadHolder holder;
        if (view == null) {
            view = createItemView();
            holder = createHolder(bean);
            view.setTag(holder);
        } else {
            holder = (BaseDownloadHolder) view.getTag();
        }
        holder.bind(bean, isEditMode());
        return view;
    }

    /**
     * Builds a new list each time, leaving the passed list untouched; items and filteredItems then
     * refer to that same new list.
     */
    public void filterItems(List<DownloadBean> beans) {
        filteredItems = new ArrayList<>();
        // keep only downloads that have not finished
        for (DownloadBean bean : beans) {
            if (bean.downloadInfo.getState() != 5) {
                filteredItems.add(bean);
            }
        }
        items = filteredItems;
    }

}
