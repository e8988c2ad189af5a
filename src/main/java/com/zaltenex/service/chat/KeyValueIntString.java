/*
 * Marshallable key/value pair made of an int key followed by a string value, used as the element
 * type of ChatExtInfo's list. readFields gives both unmarshall overloads the same read order that
 * the marshall methods use to write.
 */
package com.zaltenex.service.chat;

import com.bratevik.base.Marshallable;

import java.nio.ByteBuffer;

public class KeyValueIntString extends Marshallable {
    public int key;
    public String value;

    private void readFields()
    {
        key = popInt();
        // The value is decoded as UTF-8.
        value = popString16UTF8();
    }

    @Override
    public void marshall(ByteBuffer buffer) {
        super.marshall(buffer);
        pushInt(key);
        pushString16(value);
    }

    @Override
    public byte[] marshall() {
        pushInt(key);
        pushString16(value);
        return super.marshall();
    }

    @Override
    public String toString() {
        return "KeyValueIntString{" +
                "key=" + key +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public void unmarshall(ByteBuffer b) {
        super.unmarshall(b);
        readFields();
    }

    @Override
    public void unmarshall(byte[] byteData) {
        super.unmarshall(byteData);
        readFields();
    }
}
