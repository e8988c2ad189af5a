package com.edu24lib.base;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's activities. Subclasses say whether a user is signed in and which one.
 * getUserId is public because it overrides the framework's (hidden) Context.getUserId.
 */
public abstract class BaseCommonActivity extends FragmentActivity {

    protected abstract boolean isLoggedIn();

    public abstract int getUserId();
}
