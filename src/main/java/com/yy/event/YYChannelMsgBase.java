package com.yy.event;

import com.bratevik.base.ProtoPacket;

/**
 * Each subclass decodes through ProtoPacket and reports its own message code.
 */
public abstract class YYChannelMsgBase extends ProtoPacket {
	public abstract YYChannelMessageCode messageCode();
}
