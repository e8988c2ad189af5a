/*
 * ReplyMutiInvi event: refreshes mutiMicList, then reads uid and the accept boolean, in that
 * order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicReplyMutiInvi extends SessMicEvent$ETSessMic {
    public int uid = 0;
    public boolean accept = false;

    @Override
    public boolean isMutiMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
        this.accept = popBool();
    }
}
