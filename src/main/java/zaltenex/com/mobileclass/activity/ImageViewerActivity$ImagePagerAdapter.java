/*
 * Builds one zoomable image view per entry in the activity's sources list for a ViewPager. Each
 * page gets its own GestureDetector, fed by a touch listener, which routes confirmed single taps
 * to the listener given at construction. Each page also gets its own Glide target, which loads the
 * bitmap into that view. Pages are keyed by their view object, so removing a page only takes its
 * view out of the container.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zaltenex.android.hqielts.R;

class ImageViewerActivity$ImagePagerAdapter extends PagerAdapter {
	 
  final ImageViewerActivity activity;
  ImageViewerActivity$OnSingleTapImageOutsideListener listener;
  
  public ImageViewerActivity$ImagePagerAdapter(ImageViewerActivity activity,ImageViewerActivity$OnSingleTapImageOutsideListener listener) { 
	  super(); 
   this.activity = activity;
   this.listener = listener;
  }

	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
	   final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
	   // The detector's listener is bound to this page's image view, so the tap callback measures
	   // against the right image.
	   final GestureDetector detector = new GestureDetector(activity.getApplicationContext(), new ImageViewerActivity$ImagePagerAdapter$1(this, imageView));
	   
	   imageView.setOnTouchListener(new ImageViewerActivity$ImagePagerAdapter$2(this, detector));
	   
	   ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	   imageView.setLayoutParams(layoutParams);
	   container.addView(imageView, layoutParams);
	   // Loading starts after the view is attached. The failure icon serves both as the
	   // placeholder while loading and as the error image.
	   Glide.with(activity).load(activity.sources.get(position)).asBitmap()
	    .placeholder(R.mipmap.icon_image_failure)
	    .error(R.mipmap.icon_image_failure)
	    .into(new ImageViewerActivity$GlideSimpleTarget(activity, imageView));
	   
	   return imageView; 
	  }

	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) { 
	  container.removeView((View) object); 
	 } 
 
	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	  return view == object; 
	  }
	 
 @Override
 public int getCount() {
  // A missing sources extra leaves the list null, which gives an empty pager instead of a crash.
  return activity.sources == null ? 0 : activity.sources.size(); 
  }
}
