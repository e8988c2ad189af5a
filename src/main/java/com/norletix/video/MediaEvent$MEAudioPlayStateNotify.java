package com.norletix.video;

/**
 * Audio playback counters for one speaker. The constructor is package-private, so only this
 * package can create instances.
 */
public class MediaEvent$MEAudioPlayStateNotify extends MediaBaseEvent
{
    public int uid;
    public int subsid;
    public int speakerId;
    public int playFrameCount;
    public int lossFrameCount;
    public int discardFrameCount;
    public int duration;

    MediaEvent$MEAudioPlayStateNotify()
    {
        uid = 0;
        subsid = 0;
        speakerId = 0;
        playFrameCount = 0;
        lossFrameCount = 0;
        discardFrameCount = 0;
        duration = 0;

        eventType= 132;
    }

    public String toString()
    {
        String eventString = "uid: " + uid + " subsid: " + subsid + " speakerid: " + speakerId
                + " playframecnt: " + playFrameCount + " lossframecnt: " + lossFrameCount
                + " discardframecnt: " + discardFrameCount + " duration: " + duration;
        return eventString;
    }

    /**
     * Fields are read in wire order after the base fields. Moving any popInt shifts every later
     * value.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        uid = popInt();
        subsid = popInt();
        speakerId = popInt();
        playFrameCount = popInt();
        lossFrameCount = popInt();
        discardFrameCount = popInt();
        duration = popInt();
    }
}
