/*
 * Handles a tap on the save button. It checks the network first, then refuses a name already
 * present in a fixed folder on external storage, and finally asks the activity's presenter to save
 * the bitmap currently held. Each early exit shows a toast.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Environment;
import android.view.View;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.NetworkUtil;

import java.io.File;

class ImageViewerActivity$2 implements View.OnClickListener {
	
	final ImageViewerActivity activity;
	final String imageName;

	ImageViewerActivity$2(ImageViewerActivity activity, String imageName) {
		super();
		this.activity=activity;
		this.imageName = imageName;
	  }
	
	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			ToastUtil.showRes(activity, R.string.no_net);
			return;
		 }
		
		// The file name comes from the constructor, so an existing file blocks the save instead of
		// being overwritten.
		String pictureFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/100yy/image";
		String filePath = pictureFolderPath + "/" + imageName;
		
		if (new File(filePath).exists()) {
			ToastUtil.showText(activity, activity.getResources().getString(R.string.save_image_alreay_exist));
			return;
		 }
		
		// currentBitmap is set only after Glide delivers an image, so a tap before loading
		// finishes shows the not-ready toast.
		if (activity.currentBitmap != null) {
			if (activity.presenter != null) {
				activity.presenter.saveImage(imageName, activity.currentBitmap);
		     }
		    } else {
		    	ToastUtil.showText(activity, activity.getResources().getString(R.string.save_image_not_ready));
		     }
	  } 
 }
