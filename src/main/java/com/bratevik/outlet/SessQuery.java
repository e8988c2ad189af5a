/*
 * Query selectors that ETSessMic.unmarshall passes to YYSdk.queryInfo.
 */
package com.bratevik.outlet;

public class SessQuery {
	public final static int SESS_QUERY_MIC_INFO = 1;
	public final static int SESS_QUERY_MUTI_MIC_INFO = 2;
}
