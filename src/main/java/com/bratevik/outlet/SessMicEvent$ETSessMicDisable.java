/*
 * Disable event with no list refresh; reads admin_uid and then a boolean flag, in that order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicDisable extends SessMicEvent$ETSessMic {
    public int admin_uid = 0;
    public Boolean is_disable = false;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin_uid = popInt();
        this.is_disable = popBool();
    }
}
