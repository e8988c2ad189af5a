package com.norletix.video;

public class MediaEvent$METMediaSdkReady extends MediaBaseEvent
{
    public int sid;
    public int subsid;
    public int state;

    public MediaEvent$METMediaSdkReady()
    {
        sid = 0;
        subsid = 0;
        state = 0;

        eventType = 127;
    }

    public String toString()
    {
        String eventString = "sid: " + sid + " subsid: " + subsid + " state: " + state;
        return eventString;
    }

    /**
     * Reads sid, subsid and state, the same layout as METAudioState under a different type code.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        sid = popInt();
        subsid = popInt();
        state = popInt();
    }
}
