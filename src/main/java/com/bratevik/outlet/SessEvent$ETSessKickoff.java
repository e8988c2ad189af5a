package com.bratevik.outlet;

/**
 * 踢出当前session
 */
public class SessEvent$ETSessKickoff extends SessEvent$ETSessBase {	
	
	/**被踢原因所属	*/
	/** 无属性 */
	public static final int KICK_OFF 	= 0x0;
	/** 封id */
	public static final int BAN_ID		= 0x1;
	/** 封ip */
	public static final int BAN_IP		= 0x2;
	/** 封PC */
	public static final int BAN_PC		= 0x3;
	
	/**被踢用户的id	uint32	*/
	public int uid;
	/**被踢原因所在的session的sid	uint32	*/
	public int sid;
	/**执行踢人的管理员ID	uint32	*/
	public int admin;
	/**被踢后加入的subsid	uint32		*/
	public int toCh;
	/**屏蔽秒数	uint32			*/
	public int secs;
	/**被踢或封号的类型	uint32			*/
	public int kickType;
	/**踢人原因	string			*/
	public byte[] reason;
	
	public SessEvent$ETSessKickoff(){
		mEvtType = 10016;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		uid = popInt();
		sid = popInt();
		admin = popInt();
		toCh = popInt();
		secs = popInt();
		// Compared against KICK_OFF, BAN_ID, BAN_IP or BAN_PC.
		kickType = popInt();
		reason = popBytes();
	}
}
