package com.bratevik.app;

/**
 * Data of the session's apps. AppContext creates it and nothing asks anything of it yet.
 */
public class AppData {
    AppContext mAppCtx;

    public AppData(AppContext ctx) {
        mAppCtx = ctx;
    }
}
