/*
 * Retry handler for the failed-load view. It reloads materials from 0 up to the endTime captured
 * in onCreate, so a retry asks for the same range as the first load.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

class StudyMaterialListActivity$1 implements View.OnClickListener {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$1(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMaterials(0, activity.endTime);
    }
}
