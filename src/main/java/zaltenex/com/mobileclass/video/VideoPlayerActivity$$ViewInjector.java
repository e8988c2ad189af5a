/*
 * Fills VideoPlayerActivity's three view fields with views found by id in the given source, and
 * sets them back to null in reset. findRequiredView fails at once when an id is missing from the
 * layout, instead of leaving the field null.
 */
package zaltenex.com.mobileclass.video;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.widget.VideoView;

import zaltenex.com.mobileclass.common.ui.VitamioLayout;

public class VideoPlayerActivity$$ViewInjector implements butterknife.ButterKnife.Injector<VideoPlayerActivity> {
    @Override public void inject(ButterKnife.Finder finder, final VideoPlayerActivity target, Object source) {
        target.mRootView = (VitamioLayout)finder.findRequiredView(source, R.id.rlyt_root, "field 'mRootView'");
        target.surfaceVideoView = (VideoView)finder.findRequiredView(source, R.id.surface_videoView, "field 'surfaceVideoView'");
        target.rlytMediaController = (MediaController)finder.findRequiredView(source, R.id.rlyt_media_controller, "field 'rlytMediaController'");
    }

    /**
     * Drops the view references so the activity no longer holds them.
     */
    @Override public void reset(VideoPlayerActivity target) {
        target.mRootView = null;
        target.surfaceVideoView = null;
        target.rlytMediaController = null;
    }
}
