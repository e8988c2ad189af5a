package com.bratevik.outlet;

import android.util.SparseArray;

public class SessEvent$ETOneChatAuth extends SessEvent$ETSessBase {
	
	/** 不允许推送 */
	public static final int RES_FAILED			= 0x1;
	/** 允许推送 */
	public static final int RES_OK				= 0x0;
	/** 不允许推流：对方不在线 */
	public static final int RES_U_LEFT			= 0x2;
	/** 不允许推流：vis 禁止 */
	public static final int RES_VIS_FORBIT		= 0x3;
	/** 不允许推流：keyvals 最大个数超限 */
	public static final int RES_KEY_MAX_LENGTH	= 0x1;
	/** 不允许推流：曝光url超限 */
	public static final int RES_OVER_LENGTH		= 0x4;
	/** 不允许推流：曝光ticket超限 */
	public static final int RES_TICKET_LIMIT	= 0x6;
	/** 不允许推流：url超限 */
	public static final int RES_URL_LIMIT		= 0x5;
	/** 不允许上聊天	*/
	public static final int RES_TEXT_DISABLE	= 0x7; 
	/** 文本发送太频繁			*/
	public static final int RES_TOO_FAST		= 0x8; 
	
	/** 接收者	int	*/
	public int to;
	/** 不允许推送的原因	int	*/
	public int reason;
	/** 额外的响应属性	kvs[int:bin]	*/
	public SparseArray<byte[]> props = new SparseArray<byte[]>();
	
	public SessEvent$ETOneChatAuth(){
		mEvtType = 10047;
	}
	
	@Override
	public void unmarshall(byte[] data) {
		super.unmarshall(data);
		to = popInt();
		reason = popInt();
		// A repeated key keeps the last value. Null values are stored as is.
		final int sz = popInt();
		for(int i = 0; i < sz; ++i){
			int k = popInt();
			byte[] v = popBytes();
			props.put(k, v);
		}
	}
}
