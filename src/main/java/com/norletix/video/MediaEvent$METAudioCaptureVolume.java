package com.norletix.video;

/**
 * Carries only the capture volume, with no uid, unlike METAudioVolume.
 */
public class MediaEvent$METAudioCaptureVolume extends MediaBaseEvent
{

    public int volume;

    public MediaEvent$METAudioCaptureVolume()
    {
        volume = 0;
        eventType = 160;
    }

    public String toString()
    {
        String eventString = "volume: " + volume;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        volume = popInt();
    }
}
