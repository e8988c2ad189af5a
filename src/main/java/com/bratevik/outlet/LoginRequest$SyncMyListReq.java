/*
 * Builds a list sync request whose single cmd byte is pushed before the base context.
 */
package com.bratevik.outlet;

/**
 * @struct
 * 同步黑名单等
 */
public class LoginRequest$SyncMyListReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_SYNC_MYLIST;
	
	/**
	 * The flags are distinct bits 1, 2 and 4, so an OR of them keeps each one recoverable. For
	 * example, 0x01|0x04 gives 0x05.
	 */
	public static final byte CMD_SYNC_SLIT_FLAG = 0x01; //同步黑名单
	public static final byte CMD_SYNC_QLIST_FLAG = 0x02; //同步圈子列表
	public static final byte CMD_YSNC_GUILD_FLAG = 0x04; //同步专有频道列表
			
	public byte cmd;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushByte(cmd);
		return super.marshall();
	}
}
