/*
 * Shows the progress dialog when the material request is subscribed. The later
 * subscribeOn(mainThread) in loadMaterials runs it on the main thread, and
 * StudyMaterialListActivity$3 dismisses it.
 */
package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class StudyMaterialListActivity$4 implements Action0 {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$4(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        ProgressDialogUtil.showProgressDialog(activity);
    }
}
