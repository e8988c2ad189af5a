// Stand-in for libvlc's video output interface in the 2.x form this app was written against
// (libvlc-all 3.x, the served one, has no onNewLayout). Only the members the app calls.
package org.videolan.libvlc;

public interface IVLCVout {

    interface Callback {
        void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight,
                int sarNum, int sarDen);

        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    void attachViews();

    void detachViews();

    boolean areViewsAttached();
}
