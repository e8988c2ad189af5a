/*
 * Plain holder for one encoded frame: buffer, its valid length, codec and stream type codes, and
 * pixel size, with no checks on any field.
 */
package com.norletix.video;

/**
 * One encoded video frame pushed to the channel session (ChannelSession.pushEncodedVideoData).
 */
public class FrameNode {
    public byte[] data;
    public int dataLen;
    public int codecType;
    public int streamType;
    public int width;
    public int height;

    public FrameNode() {
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that buffer show in this
     * node.
     */
    public FrameNode(byte[] data, int dataLen, int codecType, int streamType, int width, int height) {
        this.data = data;
        this.dataLen = dataLen;
        this.codecType = codecType;
        this.streamType = streamType;
        this.width = width;
        this.height = height;
    }
}
