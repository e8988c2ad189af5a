/*
 * Click listener set on each newly inflated group header. Its empty onClick consumes the tap
 * before ExpandableListView can toggle the group, so the expansion done by expandAllGroups stays
 * as it is.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

class StudyMaterialListActivity$DataAdapter$1 implements View.OnClickListener {
    final StudyMaterialListActivity$DataAdapter adapter;

    StudyMaterialListActivity$DataAdapter$1(StudyMaterialListActivity$DataAdapter dataAdapter) {
        this.adapter = dataAdapter;
    }

    @Override
    public void onClick(View v) {
        // 拦截分组点击，分组不随点击收起
    }
}
