/*
 * Base popup with a transparent background and a wrap-content size. It records the screen size
 * when it is built and shows itself against an anchor view using a stored gravity. Subclasses
 * first set a content layout; findViewById then searches inside that inflated view. show uses x 0
 * unless one is given, and the y offset is mPopupY, which nothing here sets, so it stays 0.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class CustomPopupWindow extends PopupWindow {

	protected int mScreenHeight;
	protected int mScreenWidth;
	protected Context mContext;
	private int mGravity = Gravity.NO_GRAVITY;
	private int mPopupX = 0;
	private int mPopupY;

	public CustomPopupWindow(Context context) {
		super(context);
		mContext = context;
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		mScreenHeight = wm.getDefaultDisplay().getHeight();
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The anchor serves as the parent for PopupWindow.showAtLocation, which takes only its window
	 * from it; the position comes from the gravity and the offsets.
	 */
	private void showAtLocation(View parent, int x) {
		showAtLocation(parent, mGravity, x, mPopupY);
	}

	protected View findViewById(int id) {
		return getContentView().findViewById(id);
	}

	protected Context getContext() {
		return mContext;
	}

	protected int getScreenHeight() {
		return mScreenHeight;
	}

	protected int getScreenWidth() {
		return mScreenWidth;
	}

	/**
	 * The layout is inflated with no parent, so the root's layout parameters from the XML are not
	 * applied.
	 */
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(mContext).inflate(layoutResID, null));
	}

	public void setGravity(int gravity) {
		mGravity = gravity;
	}

	public void show(View anchor) {
		showAtLocation(anchor, mPopupX);
	}

	public void show(View anchor, int x) {
		showAtLocation(anchor, x);
	}
}
