// Stand-in for the loading of libsignalsdk and the media libraries (not to be had here): a
// Robolectric shadow of LoadLibraryHelper that lets "signalsdk" (ShadowYYSdk answers its native
// methods) and "ffmpeg-neon", "audioengine", "mediatrans", "yymedia" (ShadowMediaSdk answers theirs)
// load, and loads every other library as before.
package com.duowan.mobile;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoadLibraryHelper.class)
public class ShadowLoadLibraryHelper {

    @Implementation
    protected static void loadLibrary(String libName) {
        if (!Arrays.asList("signalsdk", "ffmpeg-neon", "audioengine", "mediatrans", "yymedia").contains(libName)) {
            System.loadLibrary(libName);
        }
    }
}
