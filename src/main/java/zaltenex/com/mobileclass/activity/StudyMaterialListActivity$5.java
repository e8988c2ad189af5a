/*
 * Orders date groups newest first. It parses each group key back into a Date with the activity's
 * dateFormat and negates the natural comparison. If a key fails to parse, the exception is printed
 * and the pair compares as equal.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.StudyMaterialInfo;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class StudyMaterialListActivity$5 implements Comparator<Map.Entry<String, List<StudyMaterialInfo>>> {
    final StudyMaterialListActivity activity;

    StudyMaterialListActivity$5(StudyMaterialListActivity activity) {
        this.activity = activity;
    }

    public int compareDatesDesc(Map.Entry<String, List<StudyMaterialInfo>> entry1, Map.Entry<String, List<StudyMaterialInfo>> entry2) {
        int result = 0;
        try {
            // Example: for keys of day 2 and day 5 of one month, compareTo gives -1, and
            // multiplying by -1 gives 1, so day 5 sorts first.
            result = activity.dateFormat.parse(entry1.getKey()).compareTo(activity.dateFormat.parse(entry2.getKey())) * -1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int compare(Map.Entry<String, List<StudyMaterialInfo>> entry1, Map.Entry<String, List<StudyMaterialInfo>> entry2) {
        return compareDatesDesc(entry1, entry2);
    }
}
