/*
 * Adapter for the list of downloads in progress: it inflates an item_downloading row and builds a
 * DownloadHolder wired to that row's views. createItemView stores the inflated row in itemView,
 * and createHolder then looks its views up there, so each createHolder call must follow the
 * createItemView call for the same row. setSelectAll switches edit mode on or off and clears every
 * item's selection, and isEditMode reports that flag back.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.storage.PrefStore;

import java.util.List;

public class DownloadAdapter extends BaseDownloadAdapter {

    /**
     * The most recently inflated row. createHolder reads its children, so it is null and unusable
     * until createItemView has run.
     */
    private View itemView;

    private boolean selectAll;


    /**
     * Mirrors the flag into PrefStore and unchecks every item, so no selection carries over from
     * one mode to the next.
     */
    public void setSelectAll(boolean selectAll) {
        PrefStore.getInstance().setEditMode(selectAll);
        this.selectAll = selectAll;
        for (DownloadBean item : items) {
            item.isSelected = false;
        }
    }


    public DownloadAdapter(Context context, List<DownloadBean> downloads) {
        super(context, downloads);
    }


    @Override
    protected BaseDownloadHolder createHolder(DownloadBean apkInfo) {
        DownloadHolder holder = new DownloadHolder(context, apkInfo);
        holder.lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
        holder.progressBar = (ProgressBar) itemView.findViewById(R.id.pro_download);
        holder.stateText = (TextView) itemView.findViewById(R.id.tv_state);
        holder.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        holder.selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        holder.progressText = (TextView) itemView.findViewById(R.id.tv_progress);
        holder.className = (TextView) itemView.findViewById(R.id.tv_class_name);
        holder.categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        holder.setDownloadInfo(apkInfo.downloadInfo);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    protected View createItemView() {
        // A null parent means the layout params on the XML root are not applied to the row.
        itemView = LayoutInflater.from(context).inflate(
                R.layout.item_downloading, null, false);
        return itemView;
    }

    @Override
    protected boolean isEditMode() {
        return selectAll;
    }


}
