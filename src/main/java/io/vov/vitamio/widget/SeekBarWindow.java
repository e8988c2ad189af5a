/*
 * Square popup, 140dp on each side, showing an icon, a title and a progress bar that callers
 * update while it is shown. It builds on the base popup's screen-relative showing and its layout
 * inflation.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.android.educommon.utils.DisplayUtils;

import io.vov.vitamio.R;

public class SeekBarWindow extends CustomPopupWindow {

	private ProgressBar progressBar;
	private TextView titleText;
	private ImageView icon;

	public SeekBarWindow(Context context) {
		super(context);
		// This must run before the findViewById calls, which search this inflated view. The
		// drawable replaces the transparent background set by the base class.
		setContentView(R.layout.layout_window_seekbar);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.window_backgroud));
		icon = (ImageView) findViewById(R.id.icon);
		titleText = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// The same pixel size is used for both width and height.
		int width = DisplayUtils.dpToPx(context, 140.f);
		setWidth(width);
		setHeight(width);
	}

	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setMax(int max) {
		progressBar.setMax(max);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public void setTitle(int res) {
		titleText.setText(res);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

}
