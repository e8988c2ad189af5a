/*
 * Question-bank category node whose testData field links it to its parent, so nodes form an upward
 * chain.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * Desc : 题库类别
 */
public class TestData extends BaseEntity {
    public String id;
    public String title;
    public String subject;
    public boolean isChecked;

    public TestData testData; //父节点
}
