/*
 * Shows the video player's downloaded lessons as checkable names. getView reuses the holder tagged
 * on a convert view, then sets the text, the checked state (the lesson's select flag) and a
 * leading icon from the item's DBLesson and download state.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.download.DownloadInfo;

import java.util.List;

public class VideoPlayerAdapter extends BaseMobileClassAdapter<DownloadInfo> {

    public VideoPlayerAdapter(Context context, List<DownloadInfo> lessonItems) {
        super(context, lessonItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoPlayerAdapter$ViewHolder holder;
        // A new row gets its holder stored as the tag; recycled rows read it back instead of
        // searching the views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_player, parent, false);
            holder = new VideoPlayerAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoPlayerAdapter$ViewHolder) convertView.getTag();
        }
        DownloadInfo downloadInfo = getItem(position);
        DBLesson dbLesson = downloadInfo.getLesson();
        // A row with no lesson is cleared, so a recycled view does not keep what it showed before.
        if(dbLesson!=null){
            holder.chkVideoName.setText(dbLesson.getTitle());
            holder.chkVideoName.setChecked(dbLesson.select);
            Drawable drawable = null;
            switch (downloadInfo.getState()) {
                case 5: // 下载完成
                    drawable = context.getResources().getDrawable(R.mipmap.video_downloaded);
                    // setCompoundDrawables draws the drawable using its own bounds, so they are
                    // set to its intrinsic size or the icon would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    break;
            }
            // For any state other than 5, drawable stays null, which removes an icon left on a
            // recycled row.
            holder.chkVideoName.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.chkVideoName.setText("");
            holder.chkVideoName.setChecked(false);
            holder.chkVideoName.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }
}
