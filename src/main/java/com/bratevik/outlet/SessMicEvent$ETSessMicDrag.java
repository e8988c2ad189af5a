/*
 * Drag event with no list refresh; reads admin_uid then uid after the base fields.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicDrag extends SessMicEvent$ETSessMic {
    public int admin_uid = 0;
    public int uid = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin_uid = popInt();
        this.uid = popInt();
    }
}
