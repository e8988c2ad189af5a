/*
 * Serializable home banner holding an image path, a target url and a redirectType int;
 * REDIRECT_TYPE_INNER_BROWSE is 1 and REDIRECT_TYPE_OUT_BROWSE is 2.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 首页的Banner
 */
public class Banner extends BaseEntity implements Serializable{

    /**
     * 轮播Banner 路径地址
     **/
    public String path;

    public String url;

    /**
     * 跳转方式
     **/
    public int redirectType;

    /**
     * 跳转类型:默认本地跳转
     */
    public static final int REDIRECT_TYPE_INNER_BROWSE = 1;


    /**
     * 跳转类型:网页跳转
     */
    public static final int REDIRECT_TYPE_OUT_BROWSE = 2;

}
