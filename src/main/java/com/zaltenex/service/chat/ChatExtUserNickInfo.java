/*
 * Holds the two nick strings carried in a key 1001 chat extension entry, written and read in the
 * order nick then nickUtf8. ChatService reads nickUtf8 as the sender's edu nick.
 */
package com.zaltenex.service.chat;

import com.bratevik.base.Marshallable;

public class ChatExtUserNickInfo extends Marshallable {
    public String nick = "";
    public String nickUtf8 = "";

    @Override
    public byte[] marshall() {
        pushString16(this.nick);
        pushString16(this.nickUtf8);
        return super.marshall();
    }

    @Override
    public String toString() {
        return "ChatExtUserNickInfo{" +
                "nick='" + nick + '\'' +
                ", nickUtf8='" + nickUtf8 + '\'' +
                '}';
    }

    @Override
    public void unmarshall(byte[] b) {
        super.unmarshall(b);
        this.nick = popString16UTF8();
        this.nickUtf8 = popString16UTF8();
    }
}
