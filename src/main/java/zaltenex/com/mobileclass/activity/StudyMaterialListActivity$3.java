/*
 * Receives the study material response for loadMaterials. A non-empty data list is grouped by date
 * through groupByDate, given to the adapter, attached to the list and fully expanded. A null
 * response or an empty list shows the empty state with a fixed message. Any error shows the
 * load-failed view, whose click retries. The progress dialog from StudyMaterialListActivity$4 is
 * dismissed in onCompleted and in onError.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.StudyMaterialInfo;
import com.velrono.data.server.response.StudyMaterialRes;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

class StudyMaterialListActivity$3 extends Subscriber<StudyMaterialRes> {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$3(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        ProgressDialogUtil.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        YLog.error(this, e);
        ProgressDialogUtil.dismissProgressDialog();
        activity.failedView.showLoadFailed();
    }

    @Override
    public void onNext(StudyMaterialRes studyMaterialRes) {
        onMaterialsLoaded(studyMaterialRes);
    }

    public void onMaterialsLoaded(StudyMaterialRes studyMatertialRes) {
        if (studyMatertialRes != null) {
            if (studyMatertialRes.data != null && studyMatertialRes.data.size() > 0) {
                // Grouping sorts days newest first and the materials within each day oldest first.
                List<Map.Entry<String, List<StudyMaterialInfo>>> groupedData = activity.groupByDate(studyMatertialRes.data);
                activity.adapter.setGroups(groupedData);
                // The adapter is attached again on every load, and groups are expanded only after
                // it is attached, since expansion goes through the list view.
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.expandAllGroups();
            } else {
                activity.failedView.showEmpty("暂无任务");
            }
        } else {
            activity.failedView.showEmpty("暂无任务");
        }

    }
}
