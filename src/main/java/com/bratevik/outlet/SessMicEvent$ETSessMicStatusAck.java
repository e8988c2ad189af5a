/*
 * StatusAck event whose unmarshall reads only the base mic fields, with no list refresh.
 */
package com.bratevik.outlet;

import android.util.SparseIntArray;

public class SessMicEvent$ETSessMicStatusAck extends SessMicEvent$ETSessMic {
    public SparseIntArray speakers;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
    }
}
