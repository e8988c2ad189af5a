package com.bratevik.outlet;

/**
 * A user's role in one sub channel.
 */
public class SessEvent$SubChannelRoler {
    public int mSubSid;
    public int mRoler;
}
