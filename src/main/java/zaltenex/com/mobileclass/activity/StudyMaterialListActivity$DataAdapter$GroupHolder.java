/*
 * Holds a group row's title view; getGroupView stores it as the view tag and reads it back when a
 * row is recycled.
 */
package zaltenex.com.mobileclass.activity;

import android.widget.TextView;

class StudyMaterialListActivity$DataAdapter$GroupHolder {
    public TextView titleText;
    final StudyMaterialListActivity$DataAdapter adapter;

    StudyMaterialListActivity$DataAdapter$GroupHolder(StudyMaterialListActivity$DataAdapter adapter) {
        this.adapter = adapter;
    }
}
