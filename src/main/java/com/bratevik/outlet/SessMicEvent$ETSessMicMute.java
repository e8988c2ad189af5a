/*
 * Mute event with no list refresh; reads uid, the is_mute boolean and time, in that packet order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicMute extends SessMicEvent$ETSessMic {
    public int uid = 0;
    public Boolean is_mute = false;
    public int time = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
        this.is_mute = popBool();
        this.time = popInt();
    }
}
