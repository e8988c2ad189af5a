package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class LoginEvent$ETListKeyVal extends LoginEvent$LoginBaseEvent {
    /**
     * mType takes one of these four list kinds; 0 marks the master list.
     */
    public static final int SLIST = 0;
    public static final int QLIST = 1;
    public static final int GUILDLIST = 2;
    public static final int USERGUILDLIST = 3;

    public int mType;
    public int mUid;
    public LoginEvent$ChListKeyVal[] chLists;

    public LoginEvent$ETListKeyVal() {
        mEvtType = 12;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // uint16_t	list_type,	//list type. 0:slist(master), 1:qlist(not master)
        // 2:guildlist 3: 家族列表 (user+guild) al) of sid/asid/pid/userNum/ownerid of guild
        mType = popInt();

        // uint32_t	uid,	//self id. (uid!=0: logged in, uid==0: anonymous user)
        mUid = popInt();

        // uint32_t	userListCount, //count of of uids in list
        int listCount = popInt();

        // One ChListKeyVal per channel, read later through the CHLIST_ keys.
        chLists = new LoginEvent$ChListKeyVal[listCount];
        for (int i = 0; i < listCount; ++i) {
            chLists[i] = new LoginEvent$ChListKeyVal();

            //uint32_t	intSize, //size of intValue map
            int intSize = popInt();
            chLists[i].intVal = new SparseIntArray();
            for (int j = 0; j < intSize; ++j) {
                int key = popInt();
                int val = popInt();
                // A repeated key overwrites the earlier value.
                chLists[i].intVal.put(key, val);
            }
            //uint32_t	strSize, //size of stringValue map
            int strSize = popInt();
            chLists[i].strVal = new SparseArray<byte[]>();
            for (int j = 0; j < strSize; ++j) {
                int key = popInt();
                byte[] val = popBytes();
                // Null strings are dropped, so getStrVal returns an empty array for that key.
                if (val != null) {
                    chLists[i].strVal.put(key, val);
                }
            }
        }
    }
}
