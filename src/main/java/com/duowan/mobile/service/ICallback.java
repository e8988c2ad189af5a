package com.duowan.mobile.service;

/**
 * Receives the events EventNotifyCenter sends for the classes it was added under.
 */
public interface ICallback {
    void callback(int message, Object... args);
}
