package com.norletix.video;

public class MediaEvent$METAudioSpeakerStopMic extends MediaBaseEvent
{
    public int uid;
    public int sid;
    public MediaEvent$METAudioSpeakerStopMic()
    {
        uid = 0;
        sid = 0;
        eventType = 134;
    }

    public String toString()
    {
        String eventString = "uid: " + uid + " sid: " + sid;
        return eventString;
    }

    /**
     * Reads uid then sid, each 32-bit, after the base fields.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall((data));
        uid = popInt();
        sid = popInt();
    }
}
