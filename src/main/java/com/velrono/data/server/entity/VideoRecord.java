/*
 * Stores playback progress for one lesson, a position in seconds and a duration; every field
 * except id is private and is reached only through its getter and setter.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class VideoRecord extends BaseEntity{

    /**
     * Boxed Long so it can be null, unlike lessonId, position and duration, which default to 0.
     */
    public Long id;
    private int lessonId;
    private long position; //秒数
    private long duration;

    public VideoRecord() {
    }

    /**
     * position and duration are both long, so passing them in swapped order compiles without
     * warning.
     */
    public VideoRecord(Long id, int lessonId, long position, long duration) {
        this.id = id;
        this.lessonId = lessonId;
        this.position = position;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public long getPosition() {
        return position;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
