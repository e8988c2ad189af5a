/*
 * App object of the job type, holding no state.
 */
package com.bratevik.app;

public class Apps$AppJob implements Apps$App {

	@Override
	public Apps$AppType type() {		
		return Apps$AppType.APP_JOB;
	}

}
