/*
 * Retry policy that resolves the account host and passes the bare address, with no scheme or
 * slash, to the user API.
 */
package com.velrono.data.util;

import com.velrono.data.DataApiFactory;

public class RetryWithUserAPIHost extends RetryWithHost {

    public RetryWithUserAPIHost() {
        super("account.example");
    }

    @Override public void switchHost(String host) {
        DataApiFactory.getInstance().getUserApi().setUserBaseUrl(host);
    }
}
