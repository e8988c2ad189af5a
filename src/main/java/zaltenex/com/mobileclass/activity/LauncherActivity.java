/*
 * Entry activity that routes a launch to the right screen and then finishes. A deep link whose
 * host is share goes through launchWithUrl. If the app is already running, that method stacks a
 * start screen under a browser or login screen; if not, it relaunches the app with the URL in a
 * bundle extra. Any other launch forwards the incoming intent to the teacher home, student home or
 * start screen, depending on the stored categories and the user's role.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.data.server.entity.Category;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;

import zaltenex.com.mobileclass.Const;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.ui.start.StartActivity;
import zaltenex.com.mobileclass.userinfo.TeacherHomeActivty;

import java.util.List;

public class LauncherActivity extends Activity {

	private void launchWithUrl(String url){
		if (AppUtils.isAppAlive(this)){
			YLog.info(this, "app is alive========");
			Intent startIntent = new Intent(this, StartActivity.class);
			startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent browseIntent;

			if (UserHelper.getCurrentUser().isLogin) {
				browseIntent = new Intent(this, BrowseActivity.class);
				// Only the app's own pages get the passport appended as a token parameter, added
				// with & after the URL's existing text.
				String newUrl = UserHelper.isOwnPage(url) ? url  +"&zaltenex_token=" + UserHelper.getPassport() : url;
				browseIntent.putExtra("extra_url", newUrl);
			} else {
				browseIntent = new Intent(this, LoginActivity.class);
				// A logged-out user goes to login with the URL as the jump target instead of the
				// browser.
				browseIntent.putExtra("jump_url", url);
			}
			
			// startActivities places the start screen below the target, so going back from the
			// target lands on it.
			startActivities(new Intent[]{startIntent, browseIntent});

		}else{
			YLog.info(this, "app is not alive**********");
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			Intent userData = new Intent();
			userData.putExtra("extra_url", url);
			// The URL travels as a nested bundle under a fixed extra key on the package's launch
			// intent.
			launchIntent.putExtra("com.100yy.intent.extra.LAUNCH_BUNDLE", userData.getExtras());
			startActivity(launchIntent);
		}
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copying the incoming intent keeps its data and extras for whichever screen is chosen
		// below.
		Intent intent = new Intent(getIntent());
		Uri uri = this.getIntent().getData();
		String host = null;
		if (uri != null) {
			host = uri.getHost();
		}
		if (!TextUtils.isEmpty(host) && host.equals("share")) {
			// Example: a URI whose host is share has its shareUrl query parameter joined with
			// Const.termVersionSuffix before launching.
			String shareUrl = uri.getQueryParameter("shareUrl") + Const.termVersionSuffix;
			launchWithUrl(shareUrl);
		} else {
			List<Category> categories = DbStore.getInstance().getCategoryStorage().getAllCategories();
			// An empty or null category list routes to the start screen; otherwise a teacher gets
			// the teacher home, with CLEAR_TOP added.
			if (categories != null && categories.size() > 0) {
				if (UserHelper.getCurrentUser().isTeacher()) {
					intent.setComponent(new ComponentName(this, TeacherHomeActivty.class));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					intent.setComponent(new ComponentName(this, HomeActivity.class));
				}
			} else {
				intent.setComponent(new ComponentName(this, StartActivity.class));
			}
			startActivity(intent);
			finish();
		}
	}
}
