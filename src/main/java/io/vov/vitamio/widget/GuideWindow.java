/*
 * Full-screen popup that shows an inflated guide layout. It closes when the guide is tapped, when
 * a touch lands outside it, or when the back key is pressed. The static show builds one, makes it
 * focusable and centers it in the anchor's window.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class GuideWindow extends PopupWindow {
	public GuideWindow(Context context, int guideViewID) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View guideView = inflater.inflate(guideViewID, null);

		setContentView(guideView);
		setWindowLayoutMode(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());

		// Returning false lets every touch continue through normal dispatch, even after an outside
		// touch has dismissed the window.
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
				}
				return false;
			}
		});
		guideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				setFocusable(false);
			}
		});
		// The popup receives keys only when it is focusable, as show sets; returning false leaves
		// the event for further handling.
		guideView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				return false;
			}
		});
	}

	public static void show(Context context, View anchorView, int guideViewID) {
		GuideWindow window = new GuideWindow(context, guideViewID);
		// This has to come before showAtLocation, because PopupWindow applies focusability when
		// the window is shown.
		window.setFocusable(true);
		window.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}
}
