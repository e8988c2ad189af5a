/*
 * Wraps a list of LiveClass entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.LiveClass;

import java.util.List;

public class LiveClassRes extends BaseRes {

    public List<LiveClass> data;
}
