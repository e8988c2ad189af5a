/*
 * A plain holder for a user's playback record on one lesson: ids for the user, course and lesson,
 * a completion value, and three long time values. Every field has a matching getter and setter
 * with no checks, and BaseData is its superclass.
 */
package io.vov.vitamio.caidao;

import com.edu24lib.data.base.BaseData;

/**
 * @Description:播放时间的管理
 */
public class TimeKeeperBean extends BaseData {

    private int userId;
    private int courseId;
    private int lessonId;
    /**
     * Stored as an int rather than a boolean, so any value is accepted.
     */
    private int completed;
    /**
     * The three long fields are stored exactly as given; nothing here converts their units or
     * checks them against each other.
     */
    private long currentPosition;
    private long currentTime;
    private long totalPlayTime;
    
    public int getCompleted() {
        return completed;
    }

    public int getCourseId() {
        return courseId;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
