/*
 * Wraps the list of Banner entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Banner;

import java.util.List;

public class HomeBannerRes extends BaseRes {
    public List<Banner> data;
}
