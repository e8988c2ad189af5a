package com.duowan.mobile;

import android.content.Context;

/**
 * Holds the application context for the media and signalling SDK. YYService sets gContext before
 * the SDK starts; YService and MediaVideoImp read it.
 */
public class YYApp {
    public static Context gContext;
}
