package com.zaltenex.liveclass;

/**
 * Numbers the classroom shares with its servers and native libraries: the service types of the
 * signalling channel (subscribed on join, and the id incoming service data is routed by), the app
 * ids of the media streams and of the text chat, and the teaching apps SuiteService.getAppId()
 * reports.
 */
public class AppId {

    /**
     * Media server group given to the media SDK's setConfigs (the SDK's own default group).
     */
    public static final int MEDIA = 0;

    /**
     * Service types of the classroom protocols. The media SDK uses 48 and 49.
     */
    public static final int VALUE = 50;
    public static final int suite = 51;
    public static final int growth = 52;
    public static final int growthExtra = 53;
    public static final int whiteboard = 54;

    /**
     * Teaching apps, as SuiteService.getAppId() reports the one in use (0: none).
     */
    public static final int MEDIA_BOARD = 1;
    public static final int COURSE_BOARD = 2;
    public static final int DESKTOP_SHARE = 3;
    public static final int WEB_SHARE = 4;
    public static final int STUDENT = 5;
    /**
     * The teacher's camera as the teaching app; camera streams (teacher's and speaking
     * student's) are published under this app id too.
     */
    public static final int VIDEO = 6;

    /**
     * App id a student's own camera is published under: the one the others look camera streams up
     * by.
     */
    public static final int VIDEO_LIVE = VIDEO;

    /**
     * The teaching app that puts the teacher's camera on the board (the camera setting no longer
     * applies).
     */
    public static final int f = VIDEO;

    /**
     * The service types subscribed when the channel is joined.
     */
    public static int[] all() {
        return new int[]{suite, growth, growthExtra, whiteboard};
    }
}
