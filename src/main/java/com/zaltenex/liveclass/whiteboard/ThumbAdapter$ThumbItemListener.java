/*
 * Callback for taps on a thumbnail or on its delete button, with each tap reported by frame name.
 */
package com.zaltenex.liveclass.whiteboard;

public interface ThumbAdapter$ThumbItemListener {
    void onThumbClicked(String frameName);
    void onThumbDeleted(String frameName);
}
