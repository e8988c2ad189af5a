package com.zaltenex.android.ebookviewsdk;

import java.io.InputStream;

public interface ResourceLoader$ResourceCallback {

    /**
     * Runs once per matching entry. The stream closes together with the zip.
     */
    void onResource(String resName, InputStream stream);
}
