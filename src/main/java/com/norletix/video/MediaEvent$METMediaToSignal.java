package com.norletix.video;

public class MediaEvent$METMediaToSignal extends MediaBaseEvent
{
    public int module;
    public int msgId;
    /**
     * payload stays null until unmarshall assigns it, and toString does not print it.
     */
    public byte [] payload;

    public MediaEvent$METMediaToSignal()
    {
        module = 0;
        msgId = 0;
        eventType = 113;
    }

    public String toString()
    {
        String eventString = "module: " + module + " msgId: " + msgId;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        module = popInt();
        msgId = popInt();
        payload = popBytes32();
    }
}
