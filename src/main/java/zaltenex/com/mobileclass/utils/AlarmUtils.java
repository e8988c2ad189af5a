package zaltenex.com.mobileclass.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.edu24lib.utils.TimeUtils;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.receiver.ShowRemindAlarmNotificationReceiver;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AlarmUtils {

    /**
     * Expects a JSON object whose values are JSON strings that map a date key to an int. For each
     * outer key, only the entry whose date equals today's formatted date is kept. Empty values are
     * skipped. Any parse error stops parsing and returns whatever was collected so far.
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
     * 取消提醒闹钟: the same PendingIntent as scheduleRemindAlarm's.
     */
    public static void cancelRemindAlarm(Context context) {
        Intent intent = new Intent(context, ShowRemindAlarmNotificationReceiver.class);
        intent.setAction("com.100yy.intent.action.REMIND_NOTIFICATION");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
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
        // Request code 0 with no extras gives the same PendingIntent on every call, so scheduling
        // again replaces the earlier alarm.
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

        // A time that has already passed today moves to tomorrow. At 09:00, asking for 08:30 gives
        // tomorrow at 08:30:00.000.
        if (start < System.currentTimeMillis()) {
            start = start + AlarmManager.INTERVAL_DAY;
        }

        YLog.b(AlarmUtils.class, "start time is " + start + " and currentTime is " + System.currentTimeMillis());

        // On KitKat and later the alarm fires once, within a 10 second window. Older versions get
        // a daily repeating alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC_WAKEUP, start, 10000L, sender);
        } else {
            am.setRepeating(AlarmManager.RTC_WAKEUP, start, AlarmManager.INTERVAL_DAY, sender);
        }

    }
}
