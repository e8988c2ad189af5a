/*
 * Reads four 16-bit counters, in a fixed order, from the value of a key 1002 chat extension entry.
 * ChatService attaches the result to the incoming message as its medal info.
 */
package com.zaltenex.service.chat;

import com.bratevik.base.Marshallable;

public class ChatEXTUserMedalInfo extends Marshallable {
    public short cuteCount;
    public short excellentCount;
    public short attentive;
    public short micTested;

    @Override
    public String toString() {
        return "ChatEXTUserMedalInfo{" +
                "cute_count=" + cuteCount +
                ", excellent_count=" + excellentCount +
                ", attentive=" + attentive +
                ", mic_tested=" + micTested +
                '}';
    }

    @Override
    public void unmarshall(byte[] data) {
        // The base call must come first so the pops read from these bytes.
        super.unmarshall(data);
        cuteCount = popShort();
        excellentCount = popShort();
        attentive = popShort();
        micTested = popShort();
    }
}
