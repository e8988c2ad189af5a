/*
 * Shows the daily private-school task reminders and then arranges the next alarm. Per-course task
 * counts come from a stored string parsed by AlarmUtils, and each course with a positive count
 * gets its own notification. Its time is looked up in a separate stored courseId:time list. The
 * wording leaves out the course name when only one course is listed and adds it from the course
 * store when there are several. On API 19 and above the alarm is rescheduled from the stored HH:mm
 * remind time.
 */
package zaltenex.com.mobileclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.velrono.data.server.entity.Course;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.AlarmUtils;
import zaltenex.com.mobileclass.utils.NotificationOperation;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ShowRemindAlarmNotificationReceiver extends BroadcastReceiver {
    
    /**
     * 得到课程的提醒时间
     */
    private long getRemindTime(int courseId) {
        // Parses entries of the form courseId:time separated by semicolons; with "12:500;15:900"
        // and courseId 15, the second entry matches and 900 is returned.
        PrefStore prefStore = PrefStore.getInstance();
        String string = prefStore.getExamTimeString();
        String array[] = string.split(";");
        for (int i = 0; i < array.length; i++) {
            String value[] = array[i].split(":");
            // Entries without exactly one colon are skipped, but a non-numeric part throws
            // NumberFormatException.
            if (value == null || value.length != 2) {
                continue;
            }
            int key = Integer.parseInt(value[0]);
            if (key == courseId) {
                return Long.parseLong(value[1]);
            }
        }
        // 0 when no entry matches the course.
        return 0;
    }
    
    private void scheduleRemindAlarm(Context context) {
        PrefStore prefStore = PrefStore.getInstance();
        String remindTime = prefStore.getPrivateSchoolRemindTime();
        // Defaults to 08:00 when the stored time is empty or not in two parts; "21:30" gives hour
        // 21 and minute 30.
        int hour = 8;
        int minute = 0;
        if (! TextUtils.isEmpty(remindTime)) {
            String array[] = remindTime.split(":");
            if (array != null && array.length == 2) {
                hour = Integer.parseInt(array[0]);
                minute = Integer.parseInt(array[1]);
            }
        }
        AlarmUtils.scheduleRemindAlarm(context, hour, minute);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.100yy.intent.action.REMIND_NOTIFICATION".equals(action)) {
            PrefStore prefStore = PrefStore.getInstance();
            String remindsTime = prefStore.getTotalTaskCountString();
            if (! TextUtils.isEmpty(remindsTime)) {
                Map<String, Integer> map = AlarmUtils.parseRemindTimes(remindsTime);
                // Counts distinct courses, not tasks, and this decides the message wording below.
                int totalCount = map.keySet().size();
                YLog.info(ShowRemindAlarmNotificationReceiver.class, "remind total count " + totalCount);
                if (totalCount > 0) {
                    // 只有一个任务
                    if (totalCount == 1) {
                        Set<Entry<String, Integer>> esset = map.entrySet();
                        // The map has exactly one entry here, so this loop runs once.
                        for (Entry<String,Integer> entry : esset) {
                            int courseId = Integer.parseInt(entry.getKey());
                            int notifyCount = entry.getValue();
                            YLog.info(ShowRemindAlarmNotificationReceiver.class, "remind notifyCount count " + notifyCount);
                            // Courses with a zero or negative count get no notification in either
                            // branch.
                            if (notifyCount > 0) {
                                String content = "今天有" + notifyCount + "个云私塾任务哦。快开始学习吧！";
                                long notificationTime = getRemindTime(courseId);
                                NotificationOperation operation = new NotificationOperation(Edu24App.getAppContext());
                                operation.showExamRemindNotification(content, notificationTime, courseId);
                            }
                        }
                    } else { // 多个任务
                        Set<Entry<String, Integer>> ts = map.entrySet();
                        for (Entry<String, Integer> entry : ts) {
                            int courseId = Integer.parseInt(entry.getKey());
                            int notifyCount = entry.getValue();
                            YLog.info(ShowRemindAlarmNotificationReceiver.class, "remind notifyCount count " + notifyCount);
                            if (notifyCount > 0) {
                                Course course = DbStore.getInstance().getCourseStorage()
                                        .getCourse(courseId);
                                // A course missing from the local store yields an empty name
                                // instead of a failure.
                                String courseName = course != null ? course.name : "";
                                long notificationTime = getRemindTime(courseId);
                                String content = "今天 " + courseName + "有" + notifyCount + "个云私塾任务哦。快开始学习吧！";
                                NotificationOperation operation = new NotificationOperation(Edu24App.getAppContext());
                                operation.showExamRemindNotification(content, notificationTime, courseId);
                            }
                        }
                    }
                }
            }
            // 重新安排安排提醒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Runs even when no reminder was shown; below API 19 nothing is rescheduled here.
                scheduleRemindAlarm(context);
            }
        }
    }
}
