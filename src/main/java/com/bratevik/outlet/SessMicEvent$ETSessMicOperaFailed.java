/*
 * OperaFailed event with no list refresh; res is read before cmd, the reverse of their declaration
 * order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicOperaFailed extends SessMicEvent$ETSessMic {
    public int cmd;
    public int res;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.res = popInt();
        this.cmd = popInt();
    }
}
