/*
 * Pairs the last learned lesson with a list of lesson lists.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.LastLearnLesson;

import java.util.List;

public class LessonListWithLogModel {

    public LastLearnLesson.LastLesson lastLesson;

    public List<LessonListModel> lessonList;
}
