/*
 * Serializable course agreement with public status, three category ids, agreement id, title and a
 * long greeDate.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

/**
 * 课程协议
 */

public class Agreement implements Serializable {


    /**
     * 该协议当前的状态
     */
    public int status;

    public int category_id;

    public int second_category;

    public int first_category;

    /**
     * 协议id
     */
    public int aid;

    /**
     * 协议标题
     */
    public String title;


    public long greeDate;

}
