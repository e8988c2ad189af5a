/*
 * Closes the image viewer when the title bar's left button is tapped, by finishing the activity
 * given at construction.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.yy.android.educommon.widget.TitleBar;

class ImageViewerActivity$1 implements TitleBar.OnLeftClickListener {
	
	final ImageViewerActivity activity;
	
	ImageViewerActivity$1(ImageViewerActivity activity) {
		super();
		this.activity=activity;
	}

 @Override
 public void onLeftClick(View v,TitleBar titleBar) {
    activity.finish();
   } 
  }
