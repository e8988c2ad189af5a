package com.bratevik.base;

/**
 * Values are not contiguous (5 is unused, APP_JOB is 50014), so look them up by value, never by
 * ordinal.
 */
public enum Apps$AppType {
	APP_INVALID(0),	
	APP_FLOWER(1),
	APP_CARD(2),
	APP_COMBO(3),
	APP_EDUCATION(4),
	APP_VIDEO(6),
	APP_JOB(50014);
   	                    
	public int value;

	Apps$AppType(int value) {
		this.value = value;
	}

	/**
	 * Get number of corresponding state
	 * 
	 * @param state
	 *            corresponding state
	 * @return number of corresponding state
	 */

	public static int getNumber(Apps$AppType state) {
		return state == null ? Apps$AppType.APP_INVALID.value : state.value;
	}

	public static Apps$AppType valueOf(int value)
	{
		for(Apps$AppType appType:Apps$AppType.values()){
			if (appType.value == value) {
				return appType;
			}
		}
		// An unknown value yields APP_INVALID, never null.
		return Apps$AppType.APP_INVALID;
    }
}
