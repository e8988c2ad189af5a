package com.bratevik.base;

/**
 * Receives the decoded events of the session module.
 */
public interface ISessWatcher {
    void onEvent(ProtoEvent event);
}
