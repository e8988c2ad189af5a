/*
 * Caches the user id, cookie and token from the login-info table row. load must be called to fill
 * them; until then getUid returns 0 and the cookie and token are null. mCookieVer is never
 * assigned here, so getCookieVer returns -1.
 */
package com.bratevik.login;

import com.bratevik.db.DCHelper;
import com.bratevik.db.IRow;
import com.bratevik.db.ProtoTable;
import com.bratevik.db.ProtoTable$LOGINUINFO;
import com.bratevik.db.ProtoTable$TABLE_ID;

public class LoginData {
	private static LoginData instance = null;

	private final static int mTableId = ProtoTable$TABLE_ID.E_TBL_LOGINUINFO.ordinal();
	private final static int mKey = ProtoTable.ONE_DIM_KEY;
	private int mUid = 0;
	private byte[] mCookie = null;
	private String mToken = null;
	private int mCookieVer = -1;

	private LoginData(){
	}

	public static LoginData getInstance(){
		if(instance == null){
			instance = new LoginData();
		}

		return instance;
	}

	public byte[] getCookie() {
		return mCookie;
	}

	public int getCookieVer() {
		return mCookieVer;
	}

	public String getToken() {
		return mToken;
	}

	public int getUid() {
		return mUid;
	}

	public void load(){
		// Serializes concurrent load calls; the getters do not lock.
		synchronized (this) {
			IRow row = DCHelper.openOrCreateDatabase(ProtoTable.PROTO_DB_ID).
					getTable(mTableId).
					getRow(mKey);

			mUid = row.getInt32(ProtoTable$LOGINUINFO.dwUid.ordinal());
			mCookie = row.getBlob(ProtoTable$LOGINUINFO.blobCookie.ordinal());
			mToken = row.getString(ProtoTable$LOGINUINFO.strToken.ordinal());
		}
	}

}
