package com.velrono.data.models;

import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.UdbTokenRes;

/**
 * An online (live) task together with the UDB token needed to enter its class. udbTokenRes stays
 * null when the token could not be fetched.
 */
public class OnlineTaskModel {

    public OnlineTaskRes onlineTaskRes;

    public UdbTokenRes udbTokenRes;
}
