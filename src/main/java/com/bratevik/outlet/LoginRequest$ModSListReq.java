/*
 * Builds a blacklist change request for a channel sid. The constructor leaves pid at 0, and
 * marshall pushes sid, pid and then the add-or-delete flag before the base context.
 */
package com.bratevik.outlet;

/****************************************************************
 * @struct 
 * 修改黑名单
 *
 */
public class LoginRequest$ModSListReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_MOD_SLIST;
	public int sid;
    public int pid;   // 黑名单id,由服务器生成
    public boolean bAdd;   // 设置、删除

	public LoginRequest$ModSListReq(int ssid, boolean add)
	{
		sid = ssid;
		bAdd = add;
		pid = 0;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		pushInt(sid);
		pushInt(pid);
		pushBool(bAdd);
		return super.marshall();
	}
}
