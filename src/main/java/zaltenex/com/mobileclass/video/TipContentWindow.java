/*
 * Full-screen popup that shows HTML lecture content in a LectureView and closes from a back
 * button. Callers fill it with setContent and wipe it with clearContent; both do nothing when the
 * layout has no LectureView.
 */
package zaltenex.com.mobileclass.video;

import android.content.Context;
import android.view.View;

import com.zaltenex.android.hqielts.R;

import io.vov.vitamio.caidao.LectureView;
import io.vov.vitamio.widget.CustomPopupWindow;

public class TipContentWindow extends CustomPopupWindow {
    private LectureView lectureView;

    public TipContentWindow(Context context) {
        super(context);

        // Sized to the full screen width and height reported by the base popup.
        setWidth(mScreenWidth);
        setHeight(getScreenHeight());
        setContentView(R.layout.layout_window_video_tip_content);

        lectureView = (LectureView) findViewById(R.id.rlyt_lacture_view);
        //返回按钮
        View backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new TipContentWindow$1(this));
    }

    public void clearContent() {
        if (lectureView != null) {
            lectureView.clearWebView();
        }
    }

    public void setContent(String content) {
        if (lectureView != null) {
            lectureView.setContentHtml(content);
        }
    }
}
