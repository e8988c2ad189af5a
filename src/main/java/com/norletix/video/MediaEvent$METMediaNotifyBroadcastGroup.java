package com.norletix.video;

/**
 * The constructor is package-private. isNewBroadCastGroup is a 32-bit int, not a boolean.
 */
public class MediaEvent$METMediaNotifyBroadcastGroup extends MediaBaseEvent
{
    public int appId;
    public int isNewBroadCastGroup;

    MediaEvent$METMediaNotifyBroadcastGroup()
    {
        appId = 0;
        isNewBroadCastGroup = 0;
        eventType = 157;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " isNewBroadCastGroup: " + isNewBroadCastGroup;

        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        isNewBroadCastGroup = popInt();
    }
}
