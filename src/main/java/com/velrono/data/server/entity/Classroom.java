/*
 * Class in progress, linking classId and category names to a Course and carrying a select flag.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 开课中的信息
 */
public class Classroom extends BaseEntity {

    public int classType;
    public String category_name;
    public String second_category_name;

    public int classId;
    public Course course;

    //当前默认选中
    public boolean select;

    public String name;


}
