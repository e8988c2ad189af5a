package com.bratevik.outlet;

/**********************
 * login service request definition.
 *
 */
public class LoginRequest 
{
	/**
	 * LoginReq modtype 
	 */
	public static final int mtype = 0; 
}
