package com.norletix.video;

public class MediaEvent$METAudioState extends MediaBaseEvent
{
    public int sid;
    public int subSid;
    public int state;

    public MediaEvent$METAudioState()
    {
        sid = 0;
        subSid = 0;
        state = 0;

        eventType = 116;
    }

    public String toString()
    {
        String eventString = "sid: " + sid + " subSid: " + subSid + " state: " + state;
        return eventString;
    }

    /**
     * The wire order is sid, subSid, state. All three are ints, so swapping two reads would
     * silently mix up the values.
     */
    public void unmarshall(byte[] data)
    {
        super.unmarshall(data);
        sid = popInt();
        subSid = popInt();
        state = popInt();
    }
}
