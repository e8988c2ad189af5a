/*
 * Holds the tick icon and checked text of one course row for reuse.
 */
package zaltenex.com.mobileclass.adapter;

import android.widget.CheckedTextView;
import android.widget.ImageView;

class HotQuestionHolder {

    CheckedTextView checkedText;
    ImageView tickIcon;
}
