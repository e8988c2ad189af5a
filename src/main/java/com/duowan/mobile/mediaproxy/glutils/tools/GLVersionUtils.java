/*
 * Caches the device's OpenGL ES version in a static field for checks made without a Context.
 */
package com.duowan.mobile.mediaproxy.glutils.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class GLVersionUtils {
	static int glVersion= 0;
	public static int getGlVersion(){
		return glVersion;
	}
	public static void holdGLVersion(Context cxt){
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		glVersion = info.reqGlEsVersion;
	}
	public static boolean isGLES20Supported(){
		// Major version is in the high 16 bits; false until holdGLVersion runs.
		return glVersion>=0x00020000;
	}

}
