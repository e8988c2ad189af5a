package com.norletix.video;

/**
 * Same layout as METAudioStreamStarted. Only the type code differs.
 */
public class MediaEvent$METAudioStreamStopped extends MediaBaseEvent
{
    public int uid;

    public MediaEvent$METAudioStreamStopped()
    {
        uid = 0;

        eventType = 106;
    }

    public String toString()
    {
        String eventString = "uid: " + uid;
        return eventString;
    }

    public void unmarshall(byte []data)
    {
        super.unmarshall(data);
        uid = popInt();
    }
}
