/*
 * Base row holder whose bind stores the current bean and calls the subclass's updateEditState, so
 * a reused row switches item each time getView runs.
 */
package zaltenex.com.mobileclass.download;

import zaltenex.com.mobileclass.data.DownloadBean;

public abstract class BaseDownloadHolder {

    protected DownloadBean bean;
    protected BaseDownloadAdapter adapter;

    public BaseDownloadHolder() {

    }

    public BaseDownloadHolder(DownloadBean bean) {
        this.bean = bean;
    }

    public abstract void updateEditState(boolean isEditMode);

    public void bind(DownloadBean bean, boolean isEditMode) {
        this.bean = bean;
        updateEditState(isEditMode);
    }

    public void setAdapter(BaseDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Writes into the last bound bean.
     */
    public void setDownloadInfo(DownloadInfo info) {
        bean.downloadInfo = info;
    }

}
