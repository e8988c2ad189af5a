/*
 * Builds a channel text chat request: the message as UTF-16LE bytes through pushBytes, then sid
 * and context. If encoding failed, only the base fields would be pushed. A null message throws
 * NullPointerException.
 */
package com.bratevik.outlet;

import java.io.UnsupportedEncodingException;

public class SessRequest$TextChatReq extends SessRequest$SessBaseReq {
    public static final int rtype = 8;
    private String mChat;

    public SessRequest$TextChatReq(int sid, String chat) {
        this.mSid = sid;
        this.mChat = chat;
    }

    public byte[] marshall() {
        try {
            this.pushBytes(this.mChat.getBytes("utf-16LE"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
