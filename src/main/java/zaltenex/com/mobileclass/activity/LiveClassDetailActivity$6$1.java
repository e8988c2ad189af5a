/*
 * Confirm handler of the shortcut dialog: it copies the long-pressed lesson's name, topid, sid and
 * times into a ShortCutLiveClass and creates a desktop shortcut through ShortCutUtil. The button
 * argument is ignored because the handler is registered only for the right button.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.ShortCutLiveClass;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.utils.ShortCutUtil;

class LiveClassDetailActivity$6$1 implements
		CommonDialog.OnButtonClickListener {
	LiveClassDetailActivity$6$1(final LiveClassDetailActivity$6 longClickListener,
								final LiveClass liveClass) {
		this.longClickListener = longClickListener;
		this.liveClass = liveClass;
	}

	@Override
	public void onButtonClick(CommonDialog dialog, int button) {
		final ShortCutLiveClass sclc = new ShortCutLiveClass();
		sclc.name = liveClass.cname;
		sclc.topid = liveClass.topid;
		sclc.sid = liveClass.sid;
		sclc.start_time = liveClass.start_time;
		sclc.end_time = liveClass.end_time;
		ShortCutUtil.createLiveClassShortcut(longClickListener.activity, sclc);
	}

	final LiveClass liveClass;

	final LiveClassDetailActivity$6 longClickListener;
}
