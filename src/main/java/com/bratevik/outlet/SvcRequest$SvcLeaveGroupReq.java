/*
 * Leave-group request. Its layout is the same as the join request: an entry count, then a type and
 * an id as 64-bit values for each entry, then the context.
 */
package com.bratevik.outlet;

public class SvcRequest$SvcLeaveGroupReq extends SvcRequest$SvcBaseReq {
	public SvcRequest$SvcLeaveGroupReq(SvcRequest$UserGroupIdAndType[] groupAndType) {
		mGroupAndType = groupAndType;
	}

	public SvcRequest$UserGroupIdAndType[] mGroupAndType = null;

	@Override
	public byte[] marshall() {
		// A null array gives a count of 0.
		int count = 0;
		if (mGroupAndType != null) {
			count = mGroupAndType.length;
		}
		pushInt(count);
		for (int i = 0; i < count; i++) {
			// A null slot writes two zeros, so each counted entry still has a pair of values.
			if (mGroupAndType[i] == null) {
				pushInt64(0);
				pushInt64(0);
			} else {
				pushInt64(mGroupAndType[i].mGroupType);
				pushInt64(mGroupAndType[i].mGroupId);
			}
		}
		return super.marshall();
	}

	@Override
	public int reqType() {
		return SvcRequest$reqType.SVC_REQ_LEAVE_GROUP;
	}

	public final static int rtype = SvcRequest$reqType.SVC_REQ_LEAVE_GROUP;
}
