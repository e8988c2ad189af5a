/*
 * Opens a study material when its row is tapped. Type 0 goes to PdfReadingActivity and type 1 to
 * ImageViewerActivity; a missing url or an unknown type only shows a toast. For a PDF it first
 * looks up a download record under the key from PdfDownloadController.buildFileKey, and a found
 * record fills in the saved state, sizes and path. Without a record the reader opens only when the
 * network allows it. No network gives a toast, and a G2 or G3 connection without mobile download
 * permission shows the network warning dialog.
 */
package zaltenex.com.mobileclass.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.velrono.data.server.entity.StudyMaterialInfo;
import com.zaltenex.im.Network;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.data.PdfBean;
import zaltenex.com.mobileclass.downloadcommon.db.DownloadDao;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.pdf.PdfDownloadController;
import zaltenex.com.mobileclass.ui.pdf.PdfReadingActivity;
import zaltenex.com.mobileclass.utils.DialogUtil;

import java.util.List;

class StudyMaterialListActivity$2 implements ExpandableListView.OnChildClickListener {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$2(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index straight into the adapter's current date groups.
        StudyMaterialInfo material = activity.adapter.getChildInfo(groupPosition, childPosition);
        if (material != null) {
            if(TextUtils.isEmpty(material.url)){
                ToastUtil.showText(activity, "缺少相关资源链接");
            } else {
                switch (material.type){
                    case 0:
                        PdfBean pdf = new PdfBean();
                        pdf.pdfId = (int) material.id;
                        pdf.pdfUrl = material.url;
                        pdf.pdfName = material.name;

                        // Only the first record is used when several share the key.
                        List<DownloadFile> downloadFiles = DownloadDao.queryByKey(PdfDownloadController.buildFileKey(pdf.pdfId, pdf.pdfUrl));
                        if (downloadFiles != null && downloadFiles.size() > 0) {
                            DownloadFile df = downloadFiles.get(0);
                            pdf.pdfDownloadState = df.getState();
                            pdf.pdfDownloadSize = df.getHaveRead();
                            pdf.pdfSize = df.getFileSize();
                            pdf.pdfPath = df.getFilePath();
                        } else {
                            // With no record, -1 is stored as the state, and the network checks
                            // below decide whether the reader may open.
                            pdf.pdfDownloadState = -1;
                            Network.Type networkType = NetUtils.getNetworkType(activity);
                            if (networkType == Network.Type.NO_NET) {
                                ToastUtil.showText(activity, activity.getString(R.string.network_not_available));
                                // break leaves the switch, so neither the stat event nor the
                                // reader runs.
                                break;
                            } else if (!PrefStore.getInstance().isMobileDownloadAllowed() && (networkType == Network.Type.G3 || networkType == Network.Type.G2)) {
                                DialogUtil.showNetworkWarningDialog(activity);
                                break;
                            }
                        }

                        // The same event name is reported for PDF and image materials.
                        StatAgent.reportEvent(activity.getApplicationContext(), "Learning_Click_lecture_detail");
                        PdfReadingActivity.start(activity, pdf);
                        break;
                    // Images skip the download lookup and open straight from the url.
                    case 1:
                        StatAgent.reportEvent(activity.getApplicationContext(), "Learning_Click_lecture_detail");
                        activity.startActivity(ImageViewerActivity.createSaveIntent(activity, material.url, true));
                        break;
                    default:
                        ToastUtil.showText(activity, "未知类型文件异常");
                        break;
                }

            }
        }
        // Returns true on every path, marking the click as handled even when the material is null
        // or nothing opens.
        return true;
    }
}
