/*
 * Shows an about screen with the app name followed by the version name and code. It also has a
 * button wired to back up the database through DBCopyUtil.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.educommon.utils.AppUtils;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.DBCopyUtil;

import zaltenex.com.mobileclass.common.base.BaseActivity;

public class MineAboutActivity extends BaseActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
		TextView tvAboutVersion = (TextView) findViewById(R.id.about_text_version);
		tvAboutVersion.setText(getString(R.string.app_name) + " " + getString(R.string.mine_about_ver,
				AppUtils.getVersionName(this), AppUtils.getVersionCode(this)));

		// 手动备份SQLite
		Button btnBackup = (Button) findViewById(R.id.btn_backup);
		// The button is hidden at creation, so its backup listener can only run if something makes
		// it visible.
		btnBackup.setVisibility(View.GONE);
		btnBackup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DBCopyUtil(getApplicationContext()).backup();
			}
		});
	}
}
