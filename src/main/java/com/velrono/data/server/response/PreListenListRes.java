/*
 * Wraps a list of GoodsCourse entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.GoodsCourse;

import java.util.List;

public class PreListenListRes extends BaseRes {

    public List<GoodsCourse> data;
}
