package com.zaltenex.service.mic;

import java.util.List;

/**
 * Changes of the mic queue and hand-up state (MicService).
 */
public interface MicListener {

    void onMicStateChanged(int micState);

    void onMicUidsUpdated(List<Integer> uids);

    void onSpeakUidsUpdated(List<Integer> uids);

    void onQueueUidsUpdated(List<Integer> uids);

    void onMicEnabledChanged(boolean enabled);

    void onHandupResp(int resp);

    void onCancelHandupResp(int resp);
}
