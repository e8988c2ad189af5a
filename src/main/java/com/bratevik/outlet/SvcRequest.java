package com.bratevik.outlet;

/**
 * Every request returned by SvcBaseReq.modType carries this module type, so changing it moves all
 * requests to another module.
 */
public class SvcRequest {
	// 模块类型，供各请求的modType使用
	public static final int mtype = 4;
}
