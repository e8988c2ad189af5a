/*
 * Subject type record: a String id, a name and an int parent_id.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 科目类型ClassType
 */
public class ClassType extends BaseEntity {

    public String id;
    public String name;
    public int parent_id;

}
