// Stand-in for the loading of libsignalsdk (not to be had here): a Robolectric shadow of
// LoadLibraryHelper that lets "signalsdk" load (ShadowYYSdk answers its native methods) and loads
// every other library as before, so the media libraries still fail to load as they do without it.
package com.duowan.mobile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoadLibraryHelper.class)
public class ShadowLoadLibraryHelper {

    @Implementation
    protected static void loadLibrary(String libName) {
        if (!"signalsdk".equals(libName)) {
            System.loadLibrary(libName);
        }
    }
}
