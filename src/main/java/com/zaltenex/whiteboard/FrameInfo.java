package com.zaltenex.whiteboard;

/**
 * One whiteboard frame (page) as getFrameInfos reports it.
 */
public class FrameInfo {
    /**
     * The frame id.
     */
    public String name;
    /**
     * The frame is the user's own, so the user may delete it.
     */
    public boolean deletable;
    /**
     * A blank whiteboard frame rather than a page of the courseware.
     */
    public boolean isWhiteboard;
    /**
     * Page number of a courseware frame.
     */
    public int pageNumber;
}
