/*
 * Builds and posts the three kinds of notification described below: each public method prepares a
 * PendingIntent and a title, then hands them to the private notify method, which adds the shared
 * look and posts through the NotificationManager. The context comes from
 * BaseNotificationOperation. Each kind adds its own number to a base id, so the kinds keep
 * separate slots. All common notices share one slot and replace each other, while each
 * announcement and each course reminder gets its own notification.
 */
package zaltenex.com.mobileclass.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.velrono.data.server.entity.Announce;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.activity.AnnounDetailActivity;
import zaltenex.com.mobileclass.data.CommonNotice;
import zaltenex.com.mobileclass.receiver.SchoolRemindAlarmReceiver;

/**
 * Posts the app's notifications: a pushed announcement (opens its detail), a common notice (opens
 * the app) and the daily 云私塾 task reminder (goes through SchoolRemindAlarmReceiver, which opens
 * the private-school page for the course).
 */
public class NotificationOperation extends BaseNotificationOperation {

    /**
     * Channel every notification here is posted to.
     */
    private static final String CHANNEL_ID = "edu_notice";
    /**
     * Fixed slot and request code for common notices, so a new notice replaces the previous one
     * and its PendingIntent.
     */
    private static final int NOTICE_ID = 1;
    /**
     * Announcement notifications use this plus the announcement id; for example, announcement 7
     * becomes notification 1007.
     */
    private static final int ANNOUNCE_ID_BASE = 1000;
    /**
     * Reminder notifications use this plus the course id; for example, course 25 becomes
     * notification 100025.
     */
    private static final int REMIND_ID_BASE = 100000;

    public NotificationOperation(Context context) {
        super(context);
    }

    public void showAnnounceNotification(Announce announce) {
        // The extras carry everything the detail screen shows, so the tap opens the announcement
        // without looking it up again.
        Intent intent = new Intent(context, AnnounDetailActivity.class);
        intent.putExtra("announceId", announce.id);
        intent.putExtra("content", announce.content);
        intent.putExtra("title", announce.title);
        intent.putExtra("time", announce.push_time);
        intent.putExtra("is_readed", announce.is_readed);
        // Needed because the activity is started from outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The announcement id is the request code, so each announcement has its own PendingIntent
        // and FLAG_UPDATE_CURRENT refreshes only its extras, not those of another pending
        // announcement.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) announce.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The title may hold HTML markup; it is reduced to plain text, and a null or empty title
        // becomes an empty string.
        String title = TextUtils.isEmpty(announce.title) ? "" : Html.fromHtml(announce.title).toString();
        notify(ANNOUNCE_ID_BASE + (int) announce.id, "公告", title, pendingIntent);
    }

    public void showNoticeNotification(CommonNotice notice) {
        // The tap reopens the app the way the launcher does. If the package has no launch intent,
        // a bare Intent is used so the PendingIntent can still be built.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTICE_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Falls back to the app name when the notice has no title.
        String title = TextUtils.isEmpty(notice.getTitle())
                ? context.getString(R.string.app_name) : notice.getTitle();
        notify(NOTICE_ID, title, notice.getContent(), pendingIntent);
    }

    /**
     * @param remindTime the course's stored remind time, handed on with the extras
     * @param courseId   the course whose tasks are due; the extra "courseId" of the tap
     */
    public void showExamRemindNotification(String content, long remindTime, int courseId) {
        // The tap goes to a broadcast receiver, not an activity; the receiver reads courseId and
        // remindTime from these extras.
        Intent intent = new Intent(context, SchoolRemindAlarmReceiver.class);
        intent.setAction("com.100yy.intent.action.SCHOOL_REMIND");
        intent.putExtra("courseId", courseId);
        intent.putExtra("remindTime", remindTime);
        // The course id is the request code, so each course keeps its own pending extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, courseId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notify(REMIND_ID_BASE + courseId, "云私塾学习提醒", content, pendingIntent);
    }

    private void notify(int id, String title, String content, PendingIntent pendingIntent) {
        // BigTextStyle shows the whole content when expanded. setAutoCancel removes the
        // notification once tapped, and DEFAULT_ALL turns on the default sound, vibration and
        // lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the service is not available, nothing is posted.
        if (manager != null) {
            manager.notify(id, builder.build());
        }
    }
}
