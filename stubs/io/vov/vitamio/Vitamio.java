// Stand-in for Vitamio's library loader (it unpacks the native ffmpeg decoders of raw/libarm; no
// registry serves Vitamio). The stand-in player needs no native decoders, so it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context ctx) {
        return true;
    }
}
