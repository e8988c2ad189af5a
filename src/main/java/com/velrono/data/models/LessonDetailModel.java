package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lesson's detail and, for each of its paragraphs, the ids of the homework questions on it.
 */
public class LessonDetailModel {

    public DBLesson lesson;

    /**
     * Keyed by the paragraph id as a String, e.g. "7" gives the question ids of paragraph 7.
     */
    public Map<String, List<Long>> questionMap = new HashMap<>();
}
