/*
 * Switches API requests to a new host by setting it as the server API's Kj base URL.
 */
package com.velrono.data.util;

import com.velrono.data.DataApiFactory;

public class RetryWithKjAPIHost extends RetryWithHost {

    public RetryWithKjAPIHost() {
        super("course.example");
    }

    @Override public void switchHost(String host) {
        String url = "http://" + host + "/";
        DataApiFactory.getInstance().getServerApi().setKjBaseUrl(url);
    }
}
