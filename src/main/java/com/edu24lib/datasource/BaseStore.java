package com.edu24lib.datasource;

/**
 * Base of the stores that hold the app's storage objects.
 */
public abstract class BaseStore {
}
