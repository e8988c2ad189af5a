package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.models.LessonListWithLogModel;
import com.velrono.data.server.entity.LastLearnLesson;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

/**
 * Receives the first accepted lesson list on the main thread and builds the tabbed pager from it;
 * on an error or an empty list it shows the no-data layout and hides the title bar's right button.
 * It also stores the server's last-watched lesson as a local play record when that lesson is newer
 * than the one already known, and then refreshes the recent-watch row.
 */
class LessonListActivity$5 extends Subscriber<LessonListWithLogModel> {

    final LessonListActivity activity;

    LessonListActivity$5(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // The dialog is dismissed on both completion and error, whether or not
        // LessonListActivity$6 showed it.
        ProgressDialogUtil.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        YLog.error(this, e);

        // Pages from an earlier successful load are still in lessonModels, so the tabs stay
        // visible when two or more of them exist.
        this.activity.tabLayout.setVisibility((this.activity.lessonModels != null && this.activity.lessonModels.size() >= 2) ? View.VISIBLE : View.GONE);

        ProgressDialogUtil.dismissProgressDialog();
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
        this.activity.titleBar.setRightVisibility(View.INVISIBLE);
    }

    @Override
    public void onNext(LessonListWithLogModel lessonListModel) {
        this.activity.lessonModels = lessonListModel.lessonList;
        if (this.activity.lessonModels != null && !this.activity.lessonModels.isEmpty()) {
            int pageCount = lessonListModel.lessonList.size();
            this.activity.tabLayout.setVisibility(pageCount < 2 ? View.GONE : View.VISIBLE);
            LessonListActivity$LessonPageAdapter adapter = new LessonListActivity$LessonPageAdapter(this.activity, this.activity.getSupportFragmentManager());
            this.activity.viewPager.setAdapter(adapter);
            this.activity.tabLayout.setViewPager(this.activity.viewPager);
            this.activity.noDataLayout.setVisibility(View.GONE);

            // Restores either the page from the launch extra or the last selection recorded by
            // LessonListActivity$1.
            this.activity.viewPager.setCurrentItem(this.activity.tabIndex);

            // 仅有视频或者作业一个tab，但是从tabchange监听接收不到事件
            if (pageCount == 1) {
                this.activity.updateRightButton(this.activity.lessonModels.get(0).getCount());
            } else {
                this.activity.onTabChanged(this.activity.tabIndex);
            }

            // 保存最后播放记录
            LastLearnLesson.LastLesson last = lessonListModel.lastLesson;
            // A record is saved only when the server lesson has a non-zero id and a watchTime
            // later than the stored record's; for example, stored 100 against server 250 saves it,
            // while stored 300 keeps the local record.
            if (last != null && last.lesson_id != 0
                    && (this.activity.playRecord == null || this.activity.playRecord.getWatchTime() < last.watchTime)) {

                int type = 0;
                if (this.activity.fromLive) {
                    type = 1;
                }

                DbStore.getInstance().getPlayRecordStorage().saveRecord(last.lesson_id,
                        this.activity.course.course_id, this.activity.course.second_category, String.valueOf(UserHelper.getUserId()),
                        0L, last.title, this.activity.course.second_category_name, this.activity.course.name, last.watchTime, type);

                // buildPlayRecord sets playRecord first, then refreshRecentWatch reloads the
                // stored record to update the row.
                this.activity.buildPlayRecord(last);
                this.activity.refreshRecentWatch();
            }
        } else {
            this.activity.tabLayout.setVisibility(View.GONE);
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
            this.activity.titleBar.setRightVisibility(View.INVISIBLE);
        }

    }
}
