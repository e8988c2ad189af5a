package com.bratevik.base;

/**
 * Base of every request sent to the native SDK. A request that does not name its module and
 * type keeps module 10001 and type -1, which ProtoMgrImpl.sendRequest refuses.
 */
public class ProtoReq extends HPMarshaller {

    public int modType() {
        return 10001;
    }

    public int reqType() {
        return -1;
    }
}
