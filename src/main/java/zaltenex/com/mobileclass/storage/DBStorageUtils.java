/*
 * Checks whether a course id is among the current user's active cached courses from CourseStorage
 * that already carry a category name.
 */
package zaltenex.com.mobileclass.storage;

import android.text.TextUtils;

import com.velrono.data.server.entity.Course;

import java.util.List;

public class DBStorageUtils {
    public static boolean isCourseCached(int course_id) {
        // Id 0 always counts as cached, without any lookup.
        if (course_id == 0) {
            return true;
        }
        List<Course> courses = DbStore.getInstance().getCourseStorage().getActiveCourses();
        if (courses != null && courses.size() > 0) {
            for (Course course : courses) {
                // Example: id 42 counts as cached only if an active course with course_id 42 has a
                // non-empty category_name; negative ids never match.
                if (!TextUtils.isEmpty(course.category_name)
                        && course_id > 0
                        && course_id == course.course_id)
                    return true;
            }
        }
        return false;
    }
}
