/*
 * Linear layout base whose constructor calls the initLayout and init hooks, both empty here, for
 * subclasses to fill; these run before any subclass field initializers. When an AspectRatio is
 * set, onMeasure measures a second time with the specs that ratio returns.
 */
package zaltenex.com.mobileclass.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import zaltenex.com.mobileclass.ui.AspectRatio;

public class BaseLinearLayout extends LinearLayout {
    private AspectRatio ratio;
    public BaseLinearLayout(Context context) {
        super(context);
        initLayout(context, LayoutInflater.from(context), null);
        init();
    }

    public void init() {
    }

    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure again with the specs derived from the aspect ratio
        if (ratio != null) {
            // The first super.onMeasure must run before this, because getMeasureSpecs is handed
            // this view after that pass; index 0 is used as the width spec and index 1 as the
            // height spec.
            int[] measuredSpecs = ratio.getMeasureSpecs(this);
            super.onMeasure(measuredSpecs[0], measuredSpecs[1]);
        }
    }

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }
}
