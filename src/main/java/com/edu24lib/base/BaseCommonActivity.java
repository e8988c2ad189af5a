package com.edu24lib.base;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's activities. Subclasses say whether a channel is stored and which user is
 * signed in.
 * getUserId is public because it overrides the framework's (hidden) Context.getUserId.
 */
public abstract class BaseCommonActivity extends FragmentActivity {

    protected abstract boolean isChannelStored();

    public abstract int getUserId();
}
