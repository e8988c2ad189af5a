/*
 * Guide popup built from its own layout; its try button closes it, and showAtCenter shows it
 * centered in the window of a given view.
 */
package zaltenex.com.mobileclass.video;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

import io.vov.vitamio.widget.GuideWindow;

public class VideoTipGuideWindow extends GuideWindow {
    private TextView leftText;
    /**
     * Field initializers run after the GuideWindow constructor returns, so the content view
     * already exists when this lookup runs.
     */
    private Button tryButton = (Button) getContentView().findViewById(R.id.try_button);

    public VideoTipGuideWindow(Context context) {
        super(context, R.layout.layout_video_tip_guide_window);
        tryButton.setOnClickListener(new VideoTipGuideWindow$1(this));
        leftText = (TextView) getContentView().findViewById(R.id.left_text);
    }

    public void showAtCenter(View view) {
        // An anchor without a window token is not attached to a window, so the method returns
        // without showing anything.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        // 17 is Gravity.CENTER, used with no offset.
        this.showAtLocation(view, 17, 0, 0);
    }
}
