/*
 * Receives a freshly rendered thumbnail together with the name of the frame it belongs to.
 */
package com.zaltenex.liveclass.whiteboard;

import android.graphics.Bitmap;

interface ThumbGenerator$Listener {
    void onThumbReady(String frameName, Bitmap thumb);
}
