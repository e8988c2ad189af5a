package com.norletix.video;

/**
 * Per-user volume, read as uid then volume. METAudioCaptureVolume carries only the volume.
 */
public class MediaEvent$METAudioVolume extends MediaBaseEvent
{
    public int uid;
    public int volume;

    public MediaEvent$METAudioVolume()
    {
        uid = 0;
        volume = 0;

        eventType = 107;
    }

    public String toString()
    {
        String eventString = "uid: " + uid + " volume: " + volume;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        uid = popInt();
        volume = popInt();
    }
}
