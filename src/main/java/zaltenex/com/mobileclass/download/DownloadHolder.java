/*
 * Binds one DownloadBean's DownloadInfo to a downloading row: lesson title, class and category
 * names, percent progress, a select box and a state label with its colour and progress drawable.
 * The adapter assigns the public view fields after construction, and updateEditState does nothing
 * until all eight are set. When the state is 5, the holder removes its own bean from the adapter's
 * item list and refreshes the adapter. stateLabel and progressPercent keep the last values that
 * were shown.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.data.DownloadBean;

public class DownloadHolder extends BaseDownloadHolder {

    public ProgressBar progressBar;
    public TextView lessonName;
    public TextView stateText;
    public CheckBox selectBox;
    public RelativeLayout container;
    public TextView progressText;
    public TextView className;
    public TextView categoryName;

    String stateLabel;
    int progressPercent;

    private Context context;

    public DownloadHolder(Context context, DownloadBean downloadBean) {
        super(downloadBean);
        this.context = context;
    }

    /**
     * Numbers lessons from 1 and zero-pads to two digits: order 3 gives "04", order 8 gives "09"
     * and order 9 gives "10". The number and the title are formatted into lesson_title_prefix.
     */
    private String formatTitle(DBLesson dbLesson) {
        String lessonNo;
        if (dbLesson.getOrder() < 9) {
            lessonNo = "0" + (dbLesson.getOrder() + 1);
        } else {
            lessonNo = String.valueOf(dbLesson.getOrder() + 1);
        }

        return context.getResources().getString(R.string.lesson_title_prefix, lessonNo, dbLesson.getTitle());
    }

    private boolean areAllNonNull(View... views) {
        for (View v : views) {
            if (v == null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void updateEditState(boolean isEditMode) {
        // Skips binding when any view field is still unassigned, for example if this is called
        // before the adapter has looked up the row's views.
        if (!areAllNonNull(lessonName, stateText, progressBar, progressText, container, selectBox, className, categoryName)) {
            return;
        }

        DownloadInfo info = bean.downloadInfo;
        // Lesson type 1 picks lesson_type_new and any other value picks lesson_type_old, with the
        // class name formatted into the chosen string.
        String classNameText = container.getResources().getString(info.getLesson().getLessonType() == 1 ? R.string.lesson_type_new : R.string.lesson_type_old, info.getClassName());
        lessonName.setText(formatTitle(info.getLesson()));
        className.setText(classNameText);
        categoryName.setText(info.getCategoryName());

        if (info.getFileLength() > 0) {
            // The multiplication happens before the division, in long arithmetic, so the
            // percentage isn't truncated to 0. For example, 2,500,000 read of 10,000,000 gives
            // 250,000,000 / 10,000,000 = 25.
            progressPercent = (int) (info.getProgress() * 100 / info.getFileLength());
            progressBar.setProgress(progressPercent);
            progressText.setText(progressPercent + "%");
        } else {
            // A length of zero or less resets the bar and blanks the text, which also avoids
            // dividing by zero.
            progressPercent = 0;
            progressBar.setProgress(progressPercent);
            progressText.setText("");
        }

        if (isEditMode) {
            selectBox.setVisibility(View.VISIBLE);
            // The check mark follows bean.isSelected only in edit mode. Outside edit mode the box
            // is hidden and keeps its last state.
            selectBox.setChecked(bean.isSelected);

        } else {
            selectBox.setVisibility(View.GONE);
        }

        // State codes map to labels: 5 is complete, 4 is paused, 0 and 1 are waiting, 2 is start,
        // 3 is downloading, and any other value reads as unable to download.
        switch (info.getState()) {
            case 5:
                stateLabel = "下载完成";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                // A finished download leaves this list during binding: its bean is removed from
                // the adapter's items and a redraw is requested. The state-5 case also leaves the
                // progress drawable as it was.
                adapter.getItems().remove(bean);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                stateLabel = "已暂停";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.red_text_price_ff4200));
                // The paused and default states get the gray drawable, while states 0 to 3 get the
                // normal one.
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.already_download_progressbar_gray));
                break;
            case 0:
            case 1:
                stateLabel = "等待";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            case 2:
                stateLabel = "开始";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            case 3:
                stateLabel = "下载中";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.already_download_progressbar));
                break;
            default:
                stateLabel = "无法下载";
                stateText.setText(stateLabel);
                stateText.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.already_download_progressbar_gray));
                break;
        }
    }
}
