package com.bratevik.base;

/**
 * Base of every event the native SDK sends back. Each module's base event names its module and
 * each event its type; the defaults (module 10001, type -1) are the ones ProtoMgrImpl drops.
 */
public class ProtoEvent extends ProtoPacket {

    public int modType() {
        return 10001;
    }

    public int eventType() {
        return -1;
    }
}
