/*
 * Holds viewing totals and the most recently played on-demand lesson for a user and category.
 * Every field is public and also has a getter and a setter, so a direct write and a setter call
 * change the same state. Only id is a boxed Long and can be null; the primitive fields default to
 * 0 and title to null.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class VideoLog extends BaseEntity {

    public Long id;
    public int second_category;
    public int userId;
    public long week_time;          //近7天播放时间
    public long all_time;          //直播播放秒数
    public int latest_lesson_id;        //最新播放的点播lessonId
    public int latest_course_id;        //最新播放的点播courseId
    public String title;          //最新播放的点播影片标题
    public long latest_lesson_start_time;//最新播放的点播课的课程时间


    public VideoLog() {
    }

    /**
     * Arguments follow field order; week_time and all_time are both long, and latest_lesson_id and
     * latest_course_id are adjacent ints, so swapping either pair compiles but stores values in
     * the wrong fields.
     */
    public VideoLog(Long id, int second_category, int userId, long week_time, long all_time, int latest_lesson_id, int latest_course_id, String title, long latest_lesson_start_time) {
        this.id = id;
        this.second_category = second_category;
        this.userId = userId;
        this.week_time = week_time;
        this.all_time = all_time;
        this.latest_lesson_id = latest_lesson_id;
        this.latest_course_id = latest_course_id;
        this.title = title;
        this.latest_lesson_start_time = latest_lesson_start_time;
    }

    /**
     * Getter names keep the underscored field names, for example getAll_time and getWeek_time.
     */
    public long getAll_time() {
        return all_time;
    }

    public Long getId() {
        return id;
    }

    public int getLatest_course_id() {
        return latest_course_id;
    }

    public int getLatest_lesson_id() {
        return latest_lesson_id;
    }

    public long getLatest_lesson_start_time() {
        return latest_lesson_start_time;
    }

    public int getSecond_category() {
        return second_category;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public long getWeek_time() {
        return week_time;
    }

    public void setAll_time(long all_time) {
        this.all_time = all_time;
    }

    /**
     * Accepts null, which clears the id; the primitive setters cannot clear their fields this way.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLatest_course_id(int latest_course_id) {
        this.latest_course_id = latest_course_id;
    }

    public void setLatest_lesson_id(int latest_lesson_id) {
        this.latest_lesson_id = latest_lesson_id;
    }

    public void setLatest_lesson_start_time(long latest_lesson_start_time) {
        this.latest_lesson_start_time = latest_lesson_start_time;
    }

    public void setSecond_category(int second_category) {
        this.second_category = second_category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWeek_time(long week_time) {
        this.week_time = week_time;
    }
}
