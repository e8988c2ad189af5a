/*
 * Builds a role change for one uid on a channel. The wire order is channelId, uid, target role,
 * then original role, the reverse of the order the constructor takes the two roles. Swapping those
 * arguments swaps the roles without any error.
 */
package com.bratevik.outlet;

public class SessRequest$SessUpdateChannelRolerReq extends SessRequest$SessBaseReq {
    private static final int rtype = 120;
    public int channelId;
    public int mOrigRoler;
    public int mTargetRoler;
    public int muid;

    public SessRequest$SessUpdateChannelRolerReq(int sid, int channelId, int uid, int originRole, int targetRole) {
        this.setSid(sid);
        this.channelId = channelId;
        this.muid = uid;
        this.mTargetRoler = targetRole;
        this.mOrigRoler = originRole;
    }

    public byte[] marshall() {
        this.pushInt(this.channelId);
        this.pushInt(this.muid);
        this.pushInt(this.mTargetRoler);
        this.pushInt(this.mOrigRoler);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
