/*
 * Course record that doubles as a tree node: children lists sub-courses and course holds a nested
 * Course, and neither is set by the constructor or copied by clone. Getters and setters mirror the
 * scalar fields. compareTo orders courses by second_category alone, and clone builds a new Course
 * through setters, copying most but not all fields.
 */
package com.velrono.data.server.entity;

import android.support.annotation.NonNull;

import com.velrono.data.server.entity.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class Course extends BaseEntity implements Serializable,Comparable<Course> {

    /* 购买 */
    public static final int RESOURCE_BUY = 0;

    /* 白名单 */
    public static final int RESOURCE_WHITE_LIST = 1;

    /* 试听 */
    public static final int RESOURCE_TRY = 2;

    /**
     * TYPE_RECOED and TYPE_LIVE_HISTORY reuse 0 and 1, the same values as RESOURCE_BUY and
     * RESOURCE_WHITE_LIST, so a bare number only means something alongside the field it came from.
     */
    public final static int TYPE_RECOED=0;
    public final static int TYPE_LIVE_HISTORY=1;


    public Course course;
    public List<Course> children;
    /**
     * isChecked is outside the constructor and clone, so it starts false on both new and cloned
     * courses.
     */
    public boolean isChecked;


    /* 主键id */
    public Long id;

    /**
     * 所属班级id
     **/
    public int course_id;

    /**
     * 信息名称
     **/
    public String name;

    /**
     * 所属一级类型
     **/
    public int first_category;
    /**
     * 所属二级类型
     **/
    public int second_category;

    /**
     * 所属科目类型（计算机等等）
     **/
    public int category_id;

    /**
     * 科目类型（二级、三级）
     **/
    public int class_type;

    /**
     * 科目名称
     **/
    public String category_name;

    public String second_category_name;

    /**
     * 开始时间
     **/
    public long start_time;

    /**
     * 结束时间
     **/
    public long end_time;

    /**
     * 是否过期
     **/
    public int is_expired;

    /**
     * 是否开启课程签约
     **/
    public int sign_status;

    /**
     * 分类
     **/
    public int type;

    /**
     * level is set by the full constructor but not by clone, so a clone has level 0.
     */
    public int level;

    /**
     * 信息前后顺序
     **/
    public double show_priority;

    public int userId;//用户的id

    /**
     * resource is a plain int; the RESOURCE_ constants above name 0, 1 and 2.
     */
    public int resource;

    public Course() {
    }

    /**
     * Sets every scalar field in declaration order; id is a boxed Long, so it may be null, while
     * course_id is a primitive int.
     */
    public Course(Long id, int course_id, String name, int first_category, int second_category, int category_id,
                  int class_type, String category_name, String second_category_name, long start_time, long end_time,
                  int is_expired, int sign_status, int type, int level, double show_priority, int userId, int resource) {
        this.id = id;
        this.course_id = course_id;
        this.name = name;
        this.first_category = first_category;
        this.second_category = second_category;
        this.category_id = category_id;
        this.class_type = class_type;
        this.category_name = category_name;
        this.second_category_name = second_category_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.is_expired = is_expired;
        this.sign_status = sign_status;
        this.type = type;
        this.level = level;
        this.show_priority = show_priority;
        this.userId = userId;
        this.resource = resource;
    }

    /**
     * Does not call super.clone; it starts from a fresh Course and copies fields through setters.
     * id, level, children, course and isChecked are left out, so a clone has null id and children,
     * level 0 and isChecked false, and its scalar fields can be changed without touching the
     * source.
     */
    @Override
    public Course clone() {

        Course c = new Course();

        c.setName(this.name);
        c.setFirst_category(this.first_category);
        c.setSecond_category(this.second_category);
        c.setCategory_name(this.category_name);
        c.setSecond_category_name(this.second_category_name);
        c.setCategory_id(this.category_id);
        c.setClass_type(this.class_type);
        c.setStart_time(this.start_time);
        c.setEnd_time(this.end_time);
        c.setIs_expired(this.is_expired);
        c.setSign_status(this.sign_status);
        c.setType(this.type);
        c.setResource(this.resource);
        c.setShow_priority(this.show_priority);
        c.setUserId(this.userId);
        c.setCourse_id(this.course_id);

        return c;
    }

    @Override
    public int compareTo(@NonNull Course c) {
        // Ascending by second_category only: 3 against 5 gives -1, and 5 against 5 gives 0
        // whatever the names or ids. Explicit comparisons rather than subtraction avoid int
        // overflow at the extremes, and since Collections.sort is stable, courses of one category
        // keep their incoming order.
        return second_category>c.second_category?1:second_category==c.second_category?0:-1;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * Null unless setChildren was called.
     */
    public List<Course> getChildren() {
        return children;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCourse_id() {
        return course_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getFirst_category() {
        return first_category;
    }

    /**
     * Returns the boxed id, which is null on a clone or after the empty constructor; unboxing it
     * to long would then throw NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }

    public int getSecond_category() {
        return second_category;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public double getShow_priority() {
        return show_priority;
    }

    public int getSign_status() {
        return sign_status;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setChildren(List<Course> children) {
        this.children = children;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFirst_category(int first_category) {
        this.first_category = first_category;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSecond_category(int second_category) {
        this.second_category = second_category;
    }

    public void setSecond_category_name(String second_category_name) {
        this.second_category_name = second_category_name;
    }

    public void setShow_priority(double show_priority) {
        this.show_priority = show_priority;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
