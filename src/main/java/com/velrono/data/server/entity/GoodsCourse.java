/*
 * Pairs a lesson title with its numeric lesson_id, both public fields filled by key name.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class GoodsCourse extends BaseEntity {

    /**
     * title : 谋定而动，带你分清雅思的题目类型
     * lesson_id : 206799
     */

    public String title;
    public int lesson_id;
}
