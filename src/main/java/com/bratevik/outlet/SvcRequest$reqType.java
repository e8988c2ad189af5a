/*
 * Request codes. Each request's reqType() returns one of these, and its static rtype holds the
 * same value.
 */
package com.bratevik.outlet;

// 请求类型
public class SvcRequest$reqType {
	/**
	 * These fields are package-private, so only classes in this package can read them.
	 */
	static final int SVC_REQ_SERVICEDATA = 1;// ServiceData请求
	static final int SVC_REQ_SUBSCRIBE_SVC = 2;// 增加订阅的业务，应答消息类型为SvcAck
	static final int SVC_REQ_CANCEL_SUBSCRIBE_SVC = 3;// 取消订阅的业务，应答消息类型为SvcAck
	static final int SVC_REQ_TEXT_CHAT_SERVICE = 4;// 文字聊天ServiceData请求，目前在群聊中使用此类型。
	static final int SVC_REQ_JOIN_GROUP = 5;// 加入一个或多个组
	static final int SVC_REQ_LEAVE_GROUP = 6;// 离开一个或多个组
	static final int SVC_REQ_UINFOEX_MOD = 7;// 用户详情修改的请求
};
