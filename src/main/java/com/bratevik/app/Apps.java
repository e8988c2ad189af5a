/*
 * Process-wide registry holding at most one app object per type, reached through the synchronized,
 * lazily creating inst(). add replaces a type's entry with a fresh object from create. get and
 * remove look the entry up or take it out, and return null when none is held.
 */
package com.bratevik.app;

import java.util.EnumMap;
import java.util.EnumSet;

public class Apps {
	
	public static EnumSet<Apps$AppType> SUPPORT = EnumSet.of(Apps$AppType.APP_FLOWER, Apps$AppType.APP_JOB);
	private EnumMap<Apps$AppType, Apps$App> mApps; 
	private static Apps sInst = null;
	
	private Apps() {
		mApps = new EnumMap<Apps$AppType, Apps$App>(Apps$AppType.class);
	}
	
	private Apps$App create(Apps$AppType type) {
		Apps$App app = null;
		// Only flower and job yield an object; add for any other type stores null, so get then
		// returns null.
		if (type == Apps$AppType.APP_FLOWER)
			app = new Apps$Flower();
		else if (type == Apps$AppType.APP_JOB)
			app = new Apps$AppJob();		
		return app;
	}
	
	public static synchronized Apps inst() {
		if (sInst==null) {
			sInst = new Apps();
		}
		return sInst;
	}
	
	public Apps add(Apps$AppType type) {
		Apps$App app = create(type);
		mApps.put(type, app);
		return this;
	}
	
	public Apps clear() {
		mApps.clear();
		return this;
	}
	
	public Apps$App get(Apps$AppType type) {
		return mApps.get(type); 
	}
	
	public Apps$App remove(Apps$AppType type) {
		return mApps.remove(type);
	}
	
	
}
