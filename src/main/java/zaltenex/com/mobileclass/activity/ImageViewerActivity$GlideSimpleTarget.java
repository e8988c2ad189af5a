/*
 * Receives the bitmap Glide decodes for one pager page. It records that bitmap as the activity's
 * currentBitmap, so the save button has something to save, and hands it to the page's zoomable
 * image view.
 */
package zaltenex.com.mobileclass.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class ImageViewerActivity$GlideSimpleTarget extends SimpleTarget<Bitmap> {
    
	 private SubsamplingScaleImageView imageView;
	 final ImageViewerActivity activity;
	 
	 public ImageViewerActivity$GlideSimpleTarget(ImageViewerActivity activity,SubsamplingScaleImageView imageView) {
		 super();
		 this.activity=activity;
      this.imageView = imageView;
   }

     @Override
     public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
    	 // Every page's target writes the same field, so it holds the most recently loaded image,
    	 // which is not necessarily the page on screen.
    	 activity.currentBitmap = resource;
       imageView.setImage(ImageSource.bitmap(resource));
     } 
   }
