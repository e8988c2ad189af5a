/*
 * Holds a Homework list with no status field. toString joins each homework's own text, one per
 * line.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Homework;

import java.util.List;

/**
 * 随堂练习列表
 */
public class HomeworkListRes {

    public List<Homework> data;

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // data must be non-null here, or the loop throws a NullPointerException.
        for (Homework homework : data) {
            stringBuffer.append(homework.toString()).append("\n");
        }
        return stringBuffer.toString();
    }
}
