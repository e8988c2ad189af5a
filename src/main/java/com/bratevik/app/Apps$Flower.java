/*
 * Flower-type app object with public counts, times and an allow flag, and no logic.
 */
package com.bratevik.app;

public class Apps$Flower implements Apps$App {

	public long mNextFlowerTime;	// 下一颗种子的时间
	public long mFlowerGrowTime;
	public int mFlowerCnt;
	public int mMaxCnt;				// 最大带包数目
	public boolean mAllow;			// 是否允许发包
	
	@Override
	public Apps$AppType type() {		
		return Apps$AppType.APP_FLOWER;
	}
	
	
	
}
