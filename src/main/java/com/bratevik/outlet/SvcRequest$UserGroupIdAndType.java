/*
 * Group type and id, sent as two 64-bit values by the join and leave requests.
 */
package com.bratevik.outlet;

public class SvcRequest$UserGroupIdAndType {
	public long mGroupType;
	public long mGroupId;
};
