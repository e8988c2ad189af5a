/*
 * Relative layout base with the same init hooks and aspect-ratio second measure pass as the linear
 * base, plus attribute parsing through parseAttributes, which is empty here for subclasses to
 * fill. Each of the three constructors calls initLayout and then init. When XML attributes reach a
 * constructor they are parsed there and a flag is set. Otherwise the attributes of each child's
 * layout params are parsed in generateLayoutParams instead.
 */
package zaltenex.com.mobileclass.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import zaltenex.com.mobileclass.ui.AspectRatio;

public class BaseRelativeLayout extends RelativeLayout {
    /**
     * Set only in initLayout when a constructor received attributes; once true,
     * generateLayoutParams stops passing child attributes to parseAttributes.
     */
    private boolean attributesParsed = false;
    private AspectRatio ratio;
    public BaseRelativeLayout(Context context) {
        super(context);
        initLayout(context, LayoutInflater.from(context), null);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, LayoutInflater.from(context), attrs);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, LayoutInflater.from(context), attrs);
        init();
    }

    public void init() {
    }

    /**
     * A null attrs, as from the one-argument constructor, leaves the flag false and parses nothing
     * here.
     */
    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
        if (attrs != null) {
            attributesParsed = true;
            parseAttributes(attrs);
        }
    }

    protected void parseAttributes(AttributeSet attrs) {

    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without constructor attributes, parse the ones of the layout params instead
        if (!attributesParsed) {
            // While the flag is false this runs for every child inflated from XML, so
            // parseAttributes may be called with several attribute sets.
            parseAttributes(attrs);
        }
        return super.generateLayoutParams(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure again with the specs derived from the aspect ratio
        if (ratio != null) {
            int[] measuredSpecs = ratio.getMeasureSpecs(this);
            super.onMeasure(measuredSpecs[0], measuredSpecs[1]);
        }
    }

    /**
     * Takes effect on the next measure pass, which this setter does not request; passing null
     * turns the second measure off.
     */
    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }
}
