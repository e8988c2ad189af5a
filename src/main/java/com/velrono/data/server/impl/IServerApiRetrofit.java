/*
 * Retrofit 1 endpoints for home banners and live lectures. Each method returns its parsed response
 * directly, so a call blocks until the reply arrives.
 */
package com.velrono.data.server.impl;

import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.LiveLectureRes;

import retrofit.http.GET;
import retrofit.http.Query;

public interface IServerApiRetrofit {

    @GET(value = "/mobile/v2/banner/gets")
    HomeBannerRes getHomeBanner(@Query("limit") int limit);

    @GET(value = "/mobile/v2/live/gets")
    LiveLectureRes getLiveLectures();
}
