// Stand-in for the app's libvlc player of local and downloaded lessons (native libvlc plus the
// course-pack reader; not served). It plays plain media files through the Vitamio stand-in, that
// is android.media.MediaPlayer; encrypted course packs fail to open, as the pack decryptor
// stand-in (YYDecJNI) decodes nothing, so there are no lecture paragraphs either.
package org.videolan.libvlc.media;

import android.content.Context;

import com.yy.yycwpack.WarePara;

import org.videolan.libvlc.IVLCVout;

import java.util.ArrayList;
import java.util.List;

import io.vov.vitamio.MediaPlayer;

public class VLCMediaPlayer extends MediaPlayer {

    private String mCacheFileDir;

    private final IVLCVout mVout = new IVLCVout() {
        private boolean mAttached = false;

        @Override
        public void attachViews() {
            mAttached = true;
        }

        @Override
        public void detachViews() {
            mAttached = false;
        }

        @Override
        public boolean areViewsAttached() {
            return mAttached;
        }
    };

    public VLCMediaPlayer(Context context) {
        super(context, false);
    }

    public void setCacheFileDir(String dir) {
        mCacheFileDir = dir;
    }

    public IVLCVout getVLCVout() {
        return mVout;
    }

    public List<WarePara> getLectureParas() {
        return new ArrayList<WarePara>();
    }
}
