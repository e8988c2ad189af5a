// Stand-in for the unpacking and loading of the live class's native libraries libedusdk,
// libwhiteboard and libhqim (not to be had here): a Robolectric shadow of SoLoader. init has no
// APK to unpack from; those three libraries "load" (ShadowEdusdk, ShadowWhiteboard and ShadowHqim
// answer their native methods), every other library loads as before.
package com.facebook.soloader;

import android.content.Context;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        if (!Arrays.asList("edusdk", "whiteboard", "hqim").contains(shortName)) {
            System.loadLibrary(shortName);
        }
        return true;
    }
}
