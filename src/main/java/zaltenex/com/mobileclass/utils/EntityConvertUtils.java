package zaltenex.com.mobileclass.utils;

import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LiveClass;

/**
 * Converts server entities into the forms the course screens list.
 */
public class EntityConvertUtils {

    /**
     * A live class as a course of its recorded lessons ("live history"): the course id is the live
     * class's video id, which is also the course id its lesson downloads are stored under.
     */
    public static Course convertLiveClass(LiveClass liveClass) {
        Course course = new Course();
        course.course_id = liveClass.video;
        course.name = liveClass.cname;
        course.first_category = liveClass.first_category;
        course.second_category = liveClass.second_category;
        course.category_id = liveClass.category_id;
        int categoryId = liveClass.getAvailableIntId();
        course.category_name = com.velrono.data.util.EntityConvertUtils.getCategoryName(categoryId);
        course.second_category_name = com.velrono.data.util.EntityConvertUtils.getCategoryName(liveClass.second_category);
        course.start_time = liveClass.goods_start_time;
        course.end_time = liveClass.goods_end_time;
        course.is_expired = liveClass.is_expired;
        course.sign_status = liveClass.sign_status;
        course.resource = liveClass.resource;
        course.type = Course.TYPE_LIVE_HISTORY;
        return course;
    }
}
