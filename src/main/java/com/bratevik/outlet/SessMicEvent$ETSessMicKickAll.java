/*
 * KickAll event: overrides both flags, so the base parse issues two SDK queries, refreshing
 * micList and mutiMicList, before admin_uid is read.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicKickAll extends SessMicEvent$ETSessMic {
    public int admin_uid = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public boolean isMutiMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin_uid = popInt();
    }
}
