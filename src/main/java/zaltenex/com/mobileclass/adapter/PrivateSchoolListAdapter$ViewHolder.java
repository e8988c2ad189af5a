/*
 * Holds the row views of a private-school list item so that PrivateSchoolListAdapter looks them up
 * once per inflated row and reuses them through the view's tag.
 */
package zaltenex.com.mobileclass.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PrivateSchoolListAdapter$ViewHolder {
	LinearLayout parentView;
	RelativeLayout textLayout;
	TextView typeText;
	ImageView typeIcon;
	ImageView typeImage;
	TextView titleText;
	TextView effectiveTimeText;
	TextView questionQq;
	ImageView bottomDividerImage;
	ImageView bottomDividerPaddingImage;
}
