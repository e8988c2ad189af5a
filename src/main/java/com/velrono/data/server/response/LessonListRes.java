/*
 * Wraps a list of DBLesson records in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.db.entity.DBLesson;

import java.util.List;

public class LessonListRes extends BaseRes {

    public List<DBLesson> data;
}
