/*
 * Wraps the chat extension payload: a leading int followed by a short-length-prefixed list of
 * key/value entries. ChatService marshalls one for outgoing text and unmarshalls one from incoming
 * text, Base64-encoded under extension key 8 both ways.
 */
package com.zaltenex.service.chat;

import com.bratevik.base.Marshallable;

import java.util.ArrayList;

public class ChatExtInfo extends Marshallable {
    public int version;
    public ArrayList<KeyValueIntString> keyValues;
    @Override
    public byte[] marshall() {
        // The leading int written here is the constant 3.
        pushInt(3);
        pushCollection(keyValues, KeyValueIntString.class, ELenType.E_SHORT);
        return super.marshall();
    }

    @Override
    public String toString() {
        return "ChatExtInfo{" +
                "keyValues=" + keyValues +
                '}';
    }

    @Override
    public void unmarshall(byte[] b) {
        super.unmarshall(b);
        version = popInt();
        keyValues = (ArrayList<KeyValueIntString>) popCollection(ArrayList.class, KeyValueIntString.class, ELenType.E_SHORT, "UTF-8");
    }
}
