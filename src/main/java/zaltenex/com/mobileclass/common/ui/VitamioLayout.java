/*
 * Relative layout that, on each size change, prints its measured width and height to standard
 * output and then calls the registered OnSizeChangeListener, if any. Setting a listener replaces
 * the previous one. The callback receives no sizes, so the receiver must query the view itself.
 */
package zaltenex.com.mobileclass.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Use to listen for changes in the size of a view
 */
public class VitamioLayout extends RelativeLayout{
    public VitamioLayout(Context context) {
        super(context);
    }

    public VitamioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VitamioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        System.out.println("MeasureWidth = " + getMeasuredWidth() + "\nmeasureHeight = " + getMeasuredHeight());

        if (sizeChangeListener != null) sizeChangeListener.onSizeChange();
    }

    private OnSizeChangeListener sizeChangeListener;

    public void setOnSizeChangeListener(OnSizeChangeListener l) {
        sizeChangeListener = l;
    }

    public interface OnSizeChangeListener {
        void onSizeChange();
    }
}
