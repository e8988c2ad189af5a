/*
 * Carries one VideoLog entity in data, beside the inherited status field.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.VideoLog;

public class GetVideoLogRes extends BaseRes {

    public VideoLog data;
}
