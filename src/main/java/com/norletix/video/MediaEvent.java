package com.norletix.video;

/**
 * Both link status events start their logined field at notLogined (0).
 */
public class MediaEvent
{
    // Login states reported by the audio and video link status events
    static public int notLogined = 0;
    static public int logined = 1;
    static public int loginFailed = 2;
    static public int loggingIn = 3;
}
