/*
 * Builds the Intent that opens PhotoPickerActivity and starts it from a fragment, so the result is
 * returned to that fragment.
 */
package com.zaltenex.utils.photo;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PhotoPicker$Builder {
    private Intent intent = new Intent();
    private Bundle extras = new Bundle();

    /**
     * The same Intent instance is reused on every call.
     */
    private Intent buildIntent(Context context) {
        intent.setClass(context, PhotoPickerActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(buildIntent(context), requestCode);
    }
}
