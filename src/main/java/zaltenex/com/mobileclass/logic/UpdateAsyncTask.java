/*
 * Runs one update check off the main thread and hands the result to an AppUpdateDelegate.
 * getInstance gives out a task only while none is held, and the slot is released in
 * onUpgradeChecked, which AsyncTask runs on the main thread after the check. The caller must
 * execute the returned task, or later calls will keep getting null. The request carries the
 * device's Android ID and the installed version code and name.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.yy.android.educommon.upgrade.UpgradeChecker;
import com.yy.android.educommon.upgrade.UpgradeReq;
import com.yy.android.educommon.upgrade.UpgradeRes;
import com.yy.android.educommon.utils.AppUtils;

/**
 * 检查更新的任务，同一时间只允许存在一个实例
 */
public class UpdateAsyncTask extends AsyncTask {
	private static UpdateAsyncTask instance = null;

	private UpgradeReq upgradeRequest;

	private Activity activity = null;

	private int requestCount = 0;

    private AppUpdateDelegate delegate;

	private UpdateAsyncTask(){

	}

	private UpdateAsyncTask(Activity activity, AppUpdateDelegate updateDelegate) {
		this.activity = activity;
		upgradeRequest = new UpgradeReq();
		upgradeRequest.deviceId = getAndroidId(activity);
		upgradeRequest.platform = 1;
		upgradeRequest.versionId = AppUtils.getVersionCode(activity);

		upgradeRequest.versionName = AppUtils.getVersionName(activity);
		upgradeRequest.appId = "YOUR_APP_ID";
		upgradeRequest.channel = "1";

        this.delegate = updateDelegate;
	}

	public static synchronized UpdateAsyncTask getInstance(Activity activity, AppUpdateDelegate delegate) {
		// 已有任务在执行时返回 null
		if (instance != null) {
			return null;
		}
		instance = new UpdateAsyncTask(activity, delegate);
		return instance;

	}

	public static String getAndroidId(Context context) {
		String ANDROID_ID = Settings.Secure.getString(
				context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		return ANDROID_ID;
	}

	//检查更新的结果
	UpgradeRes upgradeResult = null;

	/**
	 * Any exception from the checker is reported as false and leads to showCheckFailed. A
	 * successful call with a null result still counts as true, and handleUpgradeResult then does
	 * nothing.
	 */
	protected Boolean checkUpgrade(String... params) {
		try {
			upgradeResult = new UpgradeChecker(this.upgradeRequest).check();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	protected void onUpgradeChecked(Boolean result) {
        if(result) {
            delegate.handleUpgradeResult(activity, upgradeResult);
        }else{
            delegate.showCheckFailed(activity);
        }
		instance = null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return checkUpgrade((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onUpgradeChecked((Boolean) result);
	}
}
