/*
 * Base dialog that calls onShow before showing and onDismiss before dismissing, so subclasses can
 * prepare and tear down their content. show(int), show(View, int) and showAsDropDown act as
 * toggles. If the dialog is already showing they dismiss it; otherwise they apply the stored
 * window animation style and the gravity and, given a view, set the window's y offset. Plain
 * show() skips both the toggle and the window attributes.
 */
package zaltenex.com.mobileclass.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltenex.android.hqielts.R;

/**
 * 一个跟随View显示的弹出浮层,例如显示在View的底部，
 * 调用show(View, int)或showAsDropDown(View, int)
 */
public abstract class PopupDialog extends Dialog {
	private Context mContext;
	protected Window mWindow;
	private int windowAnimations;
	
	private int mScreenWidth, mScreenHeight;

	private boolean mDismissOnClick;

	private int mArrowOffsetY;

	public PopupDialog(Context context) {
		this(context, R.style.PopMenu);
	}

	public PopupDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initializeDefault();
		mWindow = getWindow();
	}

	private void initializeDefault() {
		mDismissOnClick = true;
		// The arrow offset is read once, in pixels, from R.dimen.arrow_offset.
		mArrowOffsetY = mContext.getResources().getDimensionPixelSize(R.dimen.arrow_offset);
	}
	@Override
	public void dismiss() {
		// onDismiss runs before the dialog is removed on every dismiss, including those made by
		// the toggling show variants.
		onDismiss();
		super.dismiss();
	}
	public int getArrowOffsetY(){
		return mArrowOffsetY;
	}
	
	public boolean getDismissOnClick() {
		return mDismissOnClick;
	}
	protected abstract void onDismiss();

	protected abstract void onShow();
	protected void setAnimation(int windowAnimations) {
		this.windowAnimations = windowAnimations;
	}
	public void setDismissOnClick(boolean bClick) {
		mDismissOnClick = bClick;
	}

	@Override
	public void show() {
		// The dialog is shown only if it is not already showing, so onShow does not run twice.
		if (!isShowing()) {
			onShow();
			super.show();
		}
	}

	public void show(int gravity) {
		if (isShowing()) {
			dismiss();
		} else {
			onShow();
			WindowManager.LayoutParams wl = mWindow.getAttributes();
			wl.windowAnimations = windowAnimations;
			mWindow.setAttributes(wl);
			mWindow.setGravity(gravity);
			super.show();
		}
	}

	public void show(View parent, int gravity) {

		if (isShowing()) {
			dismiss();
		} else {
			onShow();
			WindowManager.LayoutParams wl = mWindow.getAttributes();
			wl.windowAnimations = windowAnimations;
			if(parent != null){
				// y becomes the anchor's height. For example, a 48 px tall view puts the window 48
				// px from the gravity edge.
				wl.y = parent.getHeight();
			}
			mWindow.setAttributes(wl);
			mWindow.setGravity(gravity);
			super.show();
		}
	}

	public void showAsDropDown(View parent, int gravity) {
		if (isShowing()) {
			dismiss();
		} else {
			onShow();
			WindowManager.LayoutParams wl = mWindow.getAttributes();
			wl.windowAnimations = windowAnimations;
			if (parent != null) {
				// getBottom is measured within the anchor's parent, not on screen.
				wl.y = parent.getBottom();
			}
			mWindow.setAttributes(wl);
			mWindow.setGravity(gravity);
			super.show();
		}
	}
}
