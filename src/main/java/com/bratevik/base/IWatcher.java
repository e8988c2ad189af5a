package com.bratevik.base;

/**
 * Receives the decoded events of the login, service and report modules.
 */
public interface IWatcher {
    void onEvent(ProtoEvent event);
}
