/*
 * Pairs a lesson count with a list of DBLesson; count is stored and set on its own, so nothing
 * here keeps it equal to the list size, and both are unset after the no-argument constructor.
 */
package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;

import java.util.List;

public class LessonListModel {

    private int count;
    private List<DBLesson> lessons;

    public LessonListModel() {
    }

    public LessonListModel(int count, List<DBLesson> lessons) {
        this.count = count;
        this.lessons = lessons;
    }

    public List<DBLesson> getLessons() {
        return lessons;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLessons(List<DBLesson> lessons) {
        this.lessons = lessons;
    }

    public int getCount() {
        return count;
    }
}
