/*
 * Carries one UserFeature entity in data, with the inherited status field.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.UserFeature;

public class UserFeatureRes extends BaseRes {

    public UserFeature data;
}
