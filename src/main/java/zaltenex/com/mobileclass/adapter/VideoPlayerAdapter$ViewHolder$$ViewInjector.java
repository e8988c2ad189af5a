/*
 * Fills and clears the video name field of VideoPlayerAdapter$ViewHolder for ButterKnife. inject
 * finds chk_video_name in the source, and findRequiredView fails with the quoted field name if the
 * view is missing. reset sets the field back to null.
 */
package zaltenex.com.mobileclass.adapter;

import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class VideoPlayerAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<VideoPlayerAdapter$ViewHolder> {
    @Override public void inject(ButterKnife.Finder finder, final VideoPlayerAdapter$ViewHolder target, Object source) {
        target.chkVideoName = (CheckedTextView) finder.findRequiredView(source, R.id.chk_video_name, "field 'chkVideoName'");
    }

    @Override public void reset(VideoPlayerAdapter$ViewHolder target) {
        target.chkVideoName = null;
    }
}
