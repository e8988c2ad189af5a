package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 余额查询
 */
public class Balance extends BaseEntity {

    /**
     * 余额
     */
    public int balance;

    /**
     * 用户id
     */
    public int uid;

}
