/*
 * Keeps the daily study reminder in step: it fetches this month's task counts for each active
 * course into PrefStore, reads one day's value per key back out of such a JSON map, and sets or
 * cancels the alarm that wakes ShowRemindAlarmNotificationReceiver. scheduleRemindAlarm and
 * cancelRemindAlarm build the same broadcast PendingIntent, with the same receiver, action and
 * request code 0, which is how the cancel finds the alarm that the schedule set.
 * refreshRemindTasks returns at once unless a remind time is stored and the course list is
 * non-null.
 */
package zaltenex.com.mobileclass.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.edu24lib.utils.TimeUtils;
import com.google.gson.Gson;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.PrivateSchoolTask;
import com.velrono.data.server.response.PrivateSchoolTaskRes;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.receiver.ShowRemindAlarmNotificationReceiver;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlarmUtils {

    /**
     * Expects a JSON object whose values are themselves JSON text, such as
     * {"12":"{\"<today>\":3}"}, and returns {"12":3}, keeping for each key the count under today's
     * date as formatted by TimeUtils.formatDate. Keys with no entry for today, or with an empty
     * value, are left out; any parse error stops the loop, and the entries collected so far are
     * returned.
     */
    public static Map<String, Integer> parseRemindTimes(String remindData) {
        Map<String, Integer> times = new HashMap<>();

        try {
            JSONObject response = new JSONObject(remindData);
            String today = TimeUtils.formatDate(System.currentTimeMillis());

            for (Iterator i = response.keys(); i.hasNext(); ) {
                String key = i.next().toString();
                String val = response.getString(key);

                if (!TextUtils.isEmpty(val)) {
                    JSONObject value = new JSONObject(val);
                    for (Iterator o = value.keys(); o.hasNext(); ) {
                        String tempTimeKey = o.next().toString();
                        if (today.equals(tempTimeKey)) {
                            int time = value.getInt(tempTimeKey);
                            times.put(key, time);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * While the study reminder is on, fetches this month's 云私塾 tasks of the bought courses, so
     * that ShowRemindAlarmNotificationReceiver finds each course's count of the day
     * ({courseId: {yyyy-MM-dd: count}}) and its remind time ("courseId:time;").
     */
    public static void refreshRemindTasks() {
        String remindTime = PrefStore.getInstance().getPrivateSchoolRemindTime();
        final List<Course> courses = DbStore.getInstance().getCourseStorage().getActiveCourses();
        if (TextUtils.isEmpty(remindTime) || courses == null) {
            return;
        }
        // The current yyyy-MM month is used both in each request and, below, as the prefix of
        // every day key.
        final String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        Calendar calendar = Calendar.getInstance();
        // remindTime is read as "HH:mm", so "20:30" sets hour 20 and minute 30; a value without a
        // colon throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(remindTime.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(remindTime.split(":")[1]));
        // The Calendar keeps the current seconds and milliseconds, so dividing and then
        // multiplying by 60000 drops them: 20:30:45.123 becomes 20:30:00.000 in epoch
        // milliseconds.
        final long remindAt = calendar.getTimeInMillis() / 60000 * 60000;
        Observable.from(courses)
                .concatMap(new Func1<Course, Observable<PrivateSchoolTaskRes>>() {
                    @Override
                    public Observable<PrivateSchoolTaskRes> call(Course course) {
                        return DataApiFactory.getInstance().getServerApi().getPrivateSchoolTask(
                                UserHelper.getPassport(), course.second_category, month, String.valueOf(course.course_id));
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PrivateSchoolTaskRes>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(AlarmUtils.class, e);
                    }

                    @Override
                    public void onNext(List<PrivateSchoolTaskRes> results) {
                        Map<String, Map<String, Integer>> counts = new HashMap<>();
                        StringBuilder times = new StringBuilder();
                        // An empty course list still reaches this point with an empty results
                        // list, and it stores an empty times string and {}.
                        for (int i = 0; i < courses.size(); i++) {
                            Map<String, Integer> days = new HashMap<>();
                            if (results.get(i).data != null) {
                                for (Map.Entry<Integer, List<PrivateSchoolTask>> day : results.get(i).data.entrySet()) {
                                    // Day keys are day-of-month numbers padded to two digits and
                                    // joined to the month, so key 7 becomes month + "-07", with
                                    // that day's task count as the value.
                                    days.put(String.format(Locale.CHINA, "%s-%02d", month, day.getKey()), day.getValue().size());
                                }
                            }
                            counts.put(String.valueOf(courses.get(i).course_id), days);
                            // Every course gets the same remindAt, so the string reads like
                            // 101:<remindAt>;102:<remindAt>;
                            times.append(courses.get(i).course_id).append(':').append(remindAt).append(';');
                        }
                        PrefStore.getInstance().setExamTimeString(times.toString());
                        PrefStore.getInstance().setTotalTaskCountString(new Gson().toJson(counts));
                    }
                });
    }

    /**
     * 取消提醒闹钟: the same PendingIntent as scheduleRemindAlarm's.
     */
    public static void cancelRemindAlarm(Context context) {
        Intent intent = new Intent(context, ShowRemindAlarmNotificationReceiver.class);
        intent.setAction("com.100yy.intent.action.REMIND_NOTIFICATION");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // When no matching alarm is set, cancel has nothing to remove and does nothing.
        am.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
    }

    /**
     * 设置提醒闹钟
     *
     * @param context
     * @param hours
     * @param minutes
     */
    public static void scheduleRemindAlarm(Context context, int hours, int minutes) {
        Intent intent = new Intent(context, ShowRemindAlarmNotificationReceiver.class);
        intent.setAction("com.100yy.intent.action.REMIND_NOTIFICATION");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0,
                intent, 0);

        AlarmManager am;
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long start = calendar.getTimeInMillis();

        // A time that has already passed today moves to tomorrow: called at 21:00 with 20:30,
        // start becomes 20:30 the next day.
        if (start < System.currentTimeMillis()) {
            start = start + AlarmManager.INTERVAL_DAY;
        }

        YLog.info(AlarmUtils.class, "start time is " + start + " and currentTime is " + System.currentTimeMillis());

        // From KITKAT on, setWindow schedules a single firing within a 10-second window after
        // start, with no repeat; older versions use setRepeating with a daily interval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC_WAKEUP, start, 10000L, sender);
        } else {
            am.setRepeating(AlarmManager.RTC_WAKEUP, start, AlarmManager.INTERVAL_DAY, sender);
        }

    }
}
