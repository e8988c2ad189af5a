package com.norletix.video;

public class MediaEvent$METMedia2SignalPing extends MediaBaseEvent
{
    public int stamp;

    public MediaEvent$METMedia2SignalPing()
    {
        stamp = 0;

        eventType = 152;
    }

    /**
     * Pushes stamp, then returns super.marshall(). unmarshall reads stamp back with one popInt
     * after the base fields.
     */
    public byte[] marshall()
    {
        this.pushInt(stamp);
        return (super.marshall());
    }

    public String toString()
    {
        String eventString = "stamp: " + stamp;
        return eventString;
    }

    public void unmarshall(byte []data)
    {
        super.unmarshall(data);
        stamp = popInt();

    }
}
