package com.norletix.video;

/**
 * Paired with METAudioStreamStopped. Both carry only a uid.
 */
public class MediaEvent$METAudioStreamStarted extends MediaBaseEvent
{
    public int uid;

    public MediaEvent$METAudioStreamStarted()
    {
        uid = 0;

        eventType = 105;
    }

    public String toString()
    {
        String eventString = "uid: " + uid;
        return eventString;
    }

    public void unmarshall(byte[] data)
    {
        super.unmarshall(data);
        uid = popInt();
    }
}
