/*
 * Carries courses and live classes as two independent lists with plain accessors.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LiveClass;

import java.util.List;

public class StudyDataModel {
    private List<Course> courses;
    private List<LiveClass> liveClasses;

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<LiveClass> getLiveClasses() {
        return liveClasses;
    }

    public void setLiveClasses(List<LiveClass> liveClasses) {
        this.liveClasses = liveClasses;
    }

    /**
     * A null list counts as empty, the same as a list with no items, so callers can skip a
     * separate null check.
     */
    public boolean isCoursesEmpty() {
        return (courses == null || courses.isEmpty());
    }

    public boolean isLiveClassesEmpty() {
        return (liveClasses == null || liveClasses.isEmpty());
    }
}
