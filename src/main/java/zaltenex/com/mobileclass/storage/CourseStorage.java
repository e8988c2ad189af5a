/*
 * Caches course entities per user and answers the app's course lookups from that cache. Most
 * queries filter on the current user id. getActiveCourses and getActiveCoursesBySecondCategory
 * also limit results to the bought course ids that PrefStore keeps as a comma-joined string. New
 * rows go through saveCourse, which fills category names and the user id, while saveCourses
 * updates existing rows in place. The category name helpers read or rewrite the names stored on
 * courses.
 */
package zaltenex.com.mobileclass.storage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.CourseDao;
import com.velrono.data.server.entity.Course;

import zaltenex.com.mobileclass.UserHelper;
import com.velrono.data.util.EntityConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseStorage {
	private CourseDao getCourseDao() {
		return DaoFactory.getInstance().getDaoSession().getCourseDao();
	}

	private Course firstOrNull(List<Course> lst) {
		if (lst != null && lst.size() > 0) {
			return lst.get(0);
		}
		return null;
	}

	/**
	 * Parses the bought ids; for example "3,8,x" gives [3, 8]. An empty preference returns null,
	 * not an empty list, so callers check for both.
	 */
	private List<Integer> getSavedCourseIds() {
		List<Integer> ids = null;
		if (!TextUtils.isEmpty(PrefStore.getInstance().getBoughtCourseIds())) {
			String[] arr = TextUtils.split(PrefStore.getInstance()
					.getBoughtCourseIds(), ",");
			if (arr != null && arr.length >= 1) {
				ids = new ArrayList<Integer>(arr.length);
				for (String s : arr) {
					try {
						Integer id = Integer.valueOf(s);
						ids.add(id);
					} catch (NumberFormatException e) {
						// ignore
					}
				}
			}
		}
		return ids;
	}

	public Course getCourse(int course_id) {
		CourseDao dao = getCourseDao();
		List<Course> lst = dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Course_id.eq(course_id)).list();
		// Returns the first matching course for this user, or null.
		return firstOrNull(lst);
	}

	/**
	 * The ids go straight into the in() condition.
	 */
	public List<Course> getCoursesByIds(List<Integer> ids) {
		CourseDao dao = getCourseDao();
		return dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Course_id.in(ids)).list();
	}

	public void clearCourses() {
		final CourseDao courseDao = getCourseDao();
		// Deletes the cached courses of every user, not only the current one.
		courseDao.deleteAll();
	}

	public void saveCourse(@NonNull Course course) {
		// Category names are resolved from the category ids at save time, so they reflect the
		// category data as it is then.
		course.setCategory_name(EntityConvertUtils
				.getCategoryName(course.category_id));
		course.setSecond_category_name(EntityConvertUtils
				.getCategoryName(course.second_category));
		course.setUserId(UserHelper.getUserId());
		// A row with the same key is overwritten.
		getCourseDao().insertOrReplace(course);
	}

	public void updateCategoryName(String categoryName, int category_id) {
		// A null name leaves the courses unchanged.
		if (categoryName == null)
			return;
		CourseDao dao = getCourseDao();
		List<Course> lst = dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Category_id.eq(category_id)).list();
		for (Course course : lst) {
			course.setCategory_name(categoryName);
		}
		// Every matching course of the current user is updated in one transaction.
		dao.updateInTx(lst);
	}

	public String getCategoryName(int category_id) {
		CourseDao dao = getCourseDao();
		List<Course> lst = dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Category_id.eq(category_id)).list();
		Course ret = firstOrNull(lst);
		// The name comes from the first cached course in that category, or null when there is
		// none.
		return ret != null ? ret.category_name : null;
	}

	/**
	 * 读取正在上课的课程
	 */
	public List<Course> getActiveCourses() {
		// Without bought ids there is nothing active, and the method returns null rather than an
		// empty list.
		List<Integer> ids = getSavedCourseIds();
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		// A course counts as active when its end time is later than System.currentTimeMillis, it
		// is not expired and its type is 0. The end times must therefore be in milliseconds.
		return getCourseDao()
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.End_time.gt(System
								.currentTimeMillis()),
						CourseDao.Properties.Is_expired.eq(0),
						CourseDao.Properties.Type.eq(0),
						CourseDao.Properties.Course_id.in(ids)).list();
	}

	public void updateSecondCategoryName(String secondCategoryName,
			int second_category) {
		CourseDao dao = getCourseDao();
		List<Course> lst = dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Second_category
								.eq(second_category)).list();
		for (Course course : lst) {
			course.setSecond_category_name(secondCategoryName);
		}
		dao.updateInTx(lst);
	}

	/**
	 * Null entries are skipped. A course already stored for this user is updated field by field,
	 * which keeps its stored category names and user id. A new course goes through saveCourse.
	 * One save runs at a time, so two fetches that save together insert no course twice.
	 */
	public synchronized void saveCourses(List<Course> courses) {
		if (courses != null && courses.size() > 0) {
			for (Course course : courses) {
				if (course == null) {
					continue;
				}
				Course saved = getCourse(course.course_id);
				if (saved != null) {
					saved.setName(course.name);
					saved.setFirst_category(course.first_category);
					saved.setSecond_category(course.second_category);
					saved.setCategory_id(course.category_id);
					saved.setClass_type(course.class_type);
					saved.setStart_time(course.start_time);
					saved.setEnd_time(course.end_time);
					saved.setIs_expired(course.is_expired);
					saved.setSign_status(course.sign_status);
					// Type is forced to 0, the value the active-course queries match, so an
					// updated course stays eligible for them.
					saved.setType(0);
					saved.setResource(course.resource);
					saved.setShow_priority(course.show_priority);
					// Only the copied fields change, and the row keeps its stored category names
					// and user id.
					getCourseDao().update(saved);
				} else {
					saveCourse(course);
				}

			}
		}
	}

	/**
	 * 读取某分类下的正在上课的课程
	 */
	public List<Course> getActiveCoursesByCategory(int categoryId) {
		// Unlike the other active queries, this one does not limit results to the bought course
		// ids; results are ordered by show_priority ascending.
		return getCourseDao()
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.End_time.gt(System
								.currentTimeMillis()),
						CourseDao.Properties.Is_expired.eq(0),
						CourseDao.Properties.Type.eq(0),
						CourseDao.Properties.Category_id.eq(categoryId))
				.orderAsc(CourseDao.Properties.Show_priority).list();
	}

	/**
	 * 读取某子分类下的正在上课的课程
	 */
	public List<Course> getActiveCoursesBySecondCategory(int second_category) {
		List<Integer> ids = getSavedCourseIds();
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		return getCourseDao()
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.End_time.gt(System
								.currentTimeMillis()),
						CourseDao.Properties.Is_expired.eq(0),
						CourseDao.Properties.Type.eq(0),
						CourseDao.Properties.Course_id.in(ids),
						CourseDao.Properties.Second_category.eq(second_category))
				.orderAsc(CourseDao.Properties.Show_priority).list();
	}

	public String getSecondCategoryName(int second_category_id) {
		CourseDao dao = getCourseDao();
		List<Course> lst = dao
				.queryBuilder()
				.where(CourseDao.Properties.UserId.eq(UserHelper.getUserId()),
						CourseDao.Properties.Second_category
								.eq(second_category_id)).list();
		Course ret = firstOrNull(lst);
		// The name comes from the first cached course with that second category, or null when
		// there is none.
		return ret != null ? ret.second_category_name : null;
	}
}
