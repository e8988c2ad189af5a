/*
 * Orders materials inside one date group by createDate ascending, oldest first; equal timestamps
 * compare as 0.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.StudyMaterialInfo;

import java.util.Comparator;

class StudyMaterialListActivity$6 implements Comparator<StudyMaterialInfo> {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$6(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    public int compareCreateDate(StudyMaterialInfo info1, StudyMaterialInfo info2) {
        // Comparing rather than subtracting keeps the result at -1, 0 or 1 for any pair of long
        // values.
        return info1.createDate < info2.createDate ? -1 : info1.createDate == info2.createDate ? 0 : 1;
    }

    @Override
    public int compare(StudyMaterialInfo info1, StudyMaterialInfo info2) {
        return compareCreateDate(info1, info2);
    }
}
