/*
 * Caches a child row's views as its view tag, so getChildView can rebind a recycled row without
 * new lookups. spaceLine and divider are switched on each bind, depending on whether the row is
 * the last child of its group.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StudyMaterialListActivity$DataAdapter$ViewHolder {
    public ImageView icon;
    public TextView fileName;
    public TextView tipText;
    public View spaceLine;
    public View divider;
    final StudyMaterialListActivity$DataAdapter adapter;

    StudyMaterialListActivity$DataAdapter$ViewHolder(StudyMaterialListActivity$DataAdapter adapter) {
        this.adapter = adapter;
    }
}
