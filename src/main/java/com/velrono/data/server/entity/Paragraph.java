/*
 * Holds one chapter section of an ordinary course, linked to its lesson by lessonId, which Gson
 * reads from the lesson_id key.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 普通课程接口中，获取章节相关的章节实体类
 *
 */
public class Paragraph implements Serializable {

    /**
     * id : 1232471
     * lesson_id : 319211
     * name : 第一部分
     * point : 0
     */
    public long id;
    @SerializedName("lesson_id")
    public long lessonId;
    public String name;

    public int point;
}
