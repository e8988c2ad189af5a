package com.norletix.video;

public class MediaEvent$METFlvOverHttpLinkStatus extends MediaBaseEvent
{
    public int uid;
    public int linkType;
    public int linkFlags;
    public int status;
    public MediaEvent$METFlvOverHttpLinkStatus()
    {
        uid = 0;
        linkType = 0;
        linkFlags = 0;
        status = 0;

        eventType = 140;
    }

    public String toString()
    {
        // toString leaves out linkType and linkFlags.
        String eventString = "uid: " + uid + ", status: " +status;
        return eventString;
    }

    /**
     * Reads uid, linkType, linkFlags and status, in that order.
     */
    public void unmarshall(byte[] data)
    {
        super.unmarshall(data);

        uid = popInt();
        linkType = popInt();
        linkFlags = popInt();
        status = popInt();
    }
}
