package com.duowan.mobile;

/**
 * Loads a native library of the SDK by its short name ("signalsdk", "yymedia"...). Errors are
 * passed on to the caller, which reports them.
 */
public class LoadLibraryHelper {
    public static void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}
