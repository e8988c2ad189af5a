/*
 * Builds a one-to-one chat request: the target uid, then the text as UTF-16LE bytes through
 * pushBytes32, then the base fields. The constructor sets no sid.
 */
package com.bratevik.outlet;

import java.io.UnsupportedEncodingException;

public class SessRequest$SessOneChatReq extends SessRequest$SessBaseReq {
    public static final int rtype = 18;
    public String mChat;
    public int mToUid;

    public SessRequest$SessOneChatReq(int to_uid, String chat) {
        this.mToUid = to_uid;
        this.mChat = chat;
    }

    public byte[] marshall() {
        this.pushInt(this.mToUid);
        try {
            // Every Java platform must support UTF-16LE, so the catch is not expected to run; "hi"
            // encodes to 4 bytes. A null mChat throws NullPointerException here.
            this.pushBytes32(this.mChat.getBytes("utf-16LE"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
