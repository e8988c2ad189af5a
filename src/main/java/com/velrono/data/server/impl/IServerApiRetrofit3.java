/*
 * Declares one Retrofit 1 GET that returns a page of news for a given channel id.
 */
package com.velrono.data.server.impl;

import com.velrono.data.server.response.HomeInformationRes;

import retrofit.http.GET;
import retrofit.http.Query;

public interface IServerApiRetrofit3 {
    @GET("/mobile/news/lists")
    HomeInformationRes getHomeInformation(@Query("channelId") int channelId, @Query("page") int page);
}
