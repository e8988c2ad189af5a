package com.norletix.video;

public class MediaEvent$METVideoPublishStatus extends MediaBaseEvent {

    public int status;

    public MediaEvent$METVideoPublishStatus(){
        status=0;

        // 0x80 equals 128. It is the only type code here written in hex.
        eventType = 0x80;
    }
    public String toString()
    {
        String eventString = "status: " + status;
        return eventString;
    }

    public void unmarshall(byte[]data)
    {
        super.unmarshall(data);
        status =popInt();
    }
}
