/*
 * Carries a CourseInfo list plus a separate month string, next to the status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.CourseInfo;

import java.util.List;

public class CourseInfoRes extends BaseRes {

    public List<CourseInfo> data;
    public String month;
}
