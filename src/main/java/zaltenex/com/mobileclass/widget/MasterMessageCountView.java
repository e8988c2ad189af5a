/*
 * A badge view that inflates its own layout into itself; the code here changes only the visibility
 * of the count circle.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class MasterMessageCountView extends RelativeLayout {

    private TextView countText;
    private TextView countCircle;

    public MasterMessageCountView(Context context) {
        this(context, null);
    }

    public MasterMessageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this RelativeLayout, so the findViewById
        // calls below search the layout just added.
        LayoutInflater.from(context).inflate(R.layout.master_message_count_layout, this, true);
        countText = (TextView) findViewById(R.id.master_message_count_txt);
        countCircle = (TextView) findViewById(R.id.master_message_count_circle);
    }

    public void setMessageCountVisible(boolean visible) {
        if (visible) {
            countCircle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the circle's space, so the surrounding layout does
            // not shift when it is toggled.
            countCircle.setVisibility(INVISIBLE);
        }
    }
}
