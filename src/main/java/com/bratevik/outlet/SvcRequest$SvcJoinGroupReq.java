/*
 * Join-group request. It is marshalled as an entry count followed by the group type and then the
 * group id of each entry, both as 64-bit values, then the base context.
 */
package com.bratevik.outlet;

public class SvcRequest$SvcJoinGroupReq extends SvcRequest$SvcBaseReq {

	public SvcRequest$SvcJoinGroupReq(SvcRequest$UserGroupIdAndType[] groupAndType) {
		mGroupAndType = groupAndType;
	}

	public SvcRequest$UserGroupIdAndType[] mGroupAndType = null;

	@Override
	public byte[] marshall() {
		// A null array is sent as a count of 0.
		int count = 0;
		if (mGroupAndType != null) {
			count = mGroupAndType.length;
		}
		pushInt(count);
		for (int i = 0; i < count; i++) {
			// A null entry still writes a zero type and a zero id, so the count always matches the
			// number of pairs that follow.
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
		return SvcRequest$reqType.SVC_REQ_JOIN_GROUP;
	}

	public final static int rtype = SvcRequest$reqType.SVC_REQ_JOIN_GROUP;
}
