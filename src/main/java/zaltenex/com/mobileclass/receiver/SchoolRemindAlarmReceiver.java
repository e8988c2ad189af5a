/*
 * Handles the school-remind alarm broadcast by opening the private-school screen. If the app
 * process is not alive, it relaunches the app's launcher activity and passes the alarm's extras
 * along under a launch-bundle extra. Otherwise it starts StartActivity with PrivateSchoolActivity
 * on top and copies the extras into the latter.
 */
package zaltenex.com.mobileclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.activity.PrivateSchoolActivity;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.start.StartActivity;

public class SchoolRemindAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrefStore prefStore = PrefStore.getInstance();
        prefStore.getPrivateSchoolRemindTime();
        String action = intent.getAction();
        if ("com.100yy.intent.action.SCHOOL_REMIND".equals(action)) {
            if (! AppUtils.isAppAlive(Edu24App.getAppContext())) {// app未运行
                YLog.info(SchoolRemindAlarmReceiver.class,"app is not alive**********");
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| 
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The extras stay nested in one bundle, so the launched screen must unpack them
                // from this key.
                launchIntent.putExtra("com.100yy.intent.extra.LAUNCH_BUNDLE", intent.getExtras());
                Edu24App.getAppContext().startActivity(launchIntent);
            } else {
                YLog.info(SchoolRemindAlarmReceiver.class,"app is alive========");
                // 首先打开start页面
                Intent startIntent = new Intent(Edu24App.getAppContext(), StartActivity.class);  
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 其次打开私塾页面
                Intent privateSchoolIntent = new Intent(Edu24App.getAppContext(), PrivateSchoolActivity.class);
                Bundle bundle = intent.getExtras();
                // A null extras bundle leaves the second intent without extras.
                if (bundle != null) {
                    privateSchoolIntent.putExtras(bundle);
                }
                Intent[] intents = {startIntent, privateSchoolIntent};
                // startActivities builds the back stack in array order, so PrivateSchoolActivity
                // shows first and back returns to StartActivity.
                Edu24App.getAppContext().startActivities(intents);
            }
        }
    }
}
