/*
 * Row holder for the video list: the constructor keeps the adapter and has ButterKnife bind
 * chkVideoName from the row view through the matching ViewInjector.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.android.hqielts.R;

public class VideoPlayerAdapter$ViewHolder {
    @InjectView(R.id.chk_video_name)
    public CheckedTextView chkVideoName;

    final VideoPlayerAdapter adapter;

    VideoPlayerAdapter$ViewHolder(VideoPlayerAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
