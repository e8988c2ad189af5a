/*
 * Retry policy for the main server API: on qualifying errors it resolves the practice host and
 * sets the server base URL to that address.
 */
package com.velrono.data.util;

import com.velrono.data.DataApiFactory;

public class RetryWith100YYAPIHost extends RetryWithHost {

    public RetryWith100YYAPIHost() {
        super("practice.example");
    }

    @Override public void switchHost(String host) {
        String url = "http://" + host + "/";
        DataApiFactory.getInstance().getServerApi().setServerBaseUrl(url);
    }
}
