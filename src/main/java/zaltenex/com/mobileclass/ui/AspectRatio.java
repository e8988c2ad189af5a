/*
 * Turns a view's already-measured width or height into a pair of EXACTLY measure specs, where the
 * other side is that size multiplied by ratio.
 */
package zaltenex.com.mobileclass.ui;

import android.view.View;

public class AspectRatio {
    private boolean fixWidth;
    private double ratio;

    private int scaleByRatio(int origin) {
        return (int) (origin * ratio);
    }

    /**
     * Returns {widthSpec, heightSpec} and reads the view's measured size, so it only gives useful
     * results after the view has been measured. With fixWidth, a width of 300 and a ratio of 0.5,
     * the specs are 300 and 150. The cast in scaleByRatio truncates, so 101 × 0.75 = 75.75 becomes
     * 75.
     */
    public int[] getMeasureSpecs(View targetView) {
        int[] measuredSpecs = new int[2];
        if (fixWidth) {
            int measuredWidth = targetView.getMeasuredWidth();
            measuredSpecs[0] = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
            measuredSpecs[1] = View.MeasureSpec.makeMeasureSpec(scaleByRatio(measuredWidth), View.MeasureSpec.EXACTLY);
        } else {
            int measuredHeight = targetView.getMeasuredHeight();
            measuredSpecs[0] = View.MeasureSpec.makeMeasureSpec(scaleByRatio(measuredHeight), View.MeasureSpec.EXACTLY);
            measuredSpecs[1] = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        }
        return measuredSpecs;
    }
}
