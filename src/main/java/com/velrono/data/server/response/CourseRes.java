/*
 * Wraps a list of Course entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Course;

import java.util.List;

public class CourseRes extends BaseRes {
    public List<Course> data;
}
