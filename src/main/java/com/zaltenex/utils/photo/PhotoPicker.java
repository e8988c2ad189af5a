/*
 * Entry point that returns a new picker builder.
 */
package com.zaltenex.utils.photo;

public class PhotoPicker {
    public static PhotoPicker$Builder newBuilder() {
        return new PhotoPicker$Builder();
    }
}
