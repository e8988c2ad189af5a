package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

public
class MediaInvoke$MIECoefficientOfVariationOfRenderIntervalEvent extends HPMarshaller
{
    /**
     * Event 437: the type code, then three longs and one int.
     */
    public final int evtType = 437;
    public long mUserGroupId;
    public long mStreamId;
    public long mIntervalMilliTs;
    public int  mCoef;
    public MediaInvoke$MIECoefficientOfVariationOfRenderIntervalEvent (long userGroupId, long streamId, long intervalMilliTs, double coef)
    {
        super();

        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mIntervalMilliTs = intervalMilliTs;
        // The coefficient is scaled by 1000 and truncated, so 0.1234 becomes 123. Values above
        // Integer.MAX_VALUE / 1000 clamp to Integer.MAX_VALUE, and NaN becomes 0.
        mCoef = (int) (coef*1000);
    }

    public byte [] marshall ()
    {
        pushInt(evtType);
        pushInt64(mUserGroupId);
        pushInt64(mStreamId);
        pushInt64(mIntervalMilliTs);
        pushInt(mCoef);

        return super.marshall();
    }
}
