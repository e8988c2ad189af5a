/*
 * Carries a single ExamTime entity in data, along with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.ExamTime;

public class ExamTimeRes extends BaseRes {

    public ExamTime data;
}
