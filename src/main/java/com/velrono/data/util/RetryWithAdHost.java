/*
 * Retry policy for the CPSSDK: on qualifying errors it hands the resolved address to the SDK as
 * its host.
 */
package com.velrono.data.util;

import com.zaltenex.android.cpssdk.CPSSDK;

public class RetryWithAdHost extends RetryWithHost {

    public RetryWithAdHost() {
        super("promo.example");
    }

    @Override public void switchHost(String host) {
        CPSSDK.getInstance().setHost(host);
    }
}
