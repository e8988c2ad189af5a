/*
 * Draws the left-hand marker of a tree row: a toggle image between a top and a bottom connector
 * line. A caller passes the row height and node state to setHeightAndState. That method resizes
 * the view, picks the toggle drawable and stretches both lines to fill the space above and below
 * it. setLinesVisible then hides either line. The public expanded and selected fields are read by
 * setHeightAndState when it decides line visibility, so they must be set to keep later calls
 * consistent.
 */
package zaltenex.com.mobileclass.ui.atv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.ui.container.BaseRelativeLayout;

/**
 * Desc 定义针对Android-Tree-View的LeftIndicator的自定义View
 */

public class AtvLeftIndicator extends BaseRelativeLayout {

    /**
     * Filled in by initLayout; the setters below dereference these views and assume it has run.
     */
    private ImageView imageToggle;

    private ImageView imageLineTop;

    private ImageView imageLineBottom;

    private Context context;

    private float height;

    public AtvLeftIndicator(Context context) {
        super(context);
    }

    public AtvLeftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtvLeftIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below search them.
        inflater.inflate(R.layout.widget_atv_indicator, this);

        imageToggle = (ImageView) findViewById(R.id.image_toggle);
        imageLineTop = (ImageView) findViewById(R.id.image_line_top);
        imageLineBottom = (ImageView) findViewById(R.id.image_line_bottom);
    }

    private int getIndicatorResId(boolean hasChildren, boolean expanded) {
        // A node with children gets one of two drawables depending on expanded; a node without
        // children always gets the third, whatever expanded says.
        return hasChildren ? (expanded ? R.drawable.level_drawable_tree_indicator_expand_green : R.drawable.level_drawable_tree_indicator_fold_green) : R.drawable.level_drawable_tree_indicator_none_green;
    }

    public void setHeightAndState(float height, boolean hasChildren, boolean expanded) {
        this.height = height;
        // getLayoutParams must be non-null here, so the view has to be inside a parent already.
        // The float is rounded, so 88.6 becomes 89.
        getLayoutParams().height = Math.round(this.height);
        requestLayout();

        Drawable drawable = context.getResources().getDrawable(getIndicatorResId(hasChildren, expanded));
        if (drawable != null) {
            imageToggle.setImageDrawable(drawable);
            // Each line fills half the row minus half the toggle. getIntrinsicHeight() / 2 is
            // integer division, so a 100 px row with a 41 px drawable gives 50 - 20 = 30 px.
            imageLineTop.getLayoutParams().height = Math.round(height / 2 - drawable.getIntrinsicHeight() / 2);
            imageLineBottom.getLayoutParams().height = Math.round(height / 2 - drawable.getIntrinsicHeight() / 2);

            imageLineTop.requestLayout();
            imageLineBottom.requestLayout();
        }

        // Visibility uses the stored fields, not the expanded argument. When expanded, the top
        // line follows this.expanded and the bottom line is always shown; otherwise the bottom
        // line follows this.selected.
        if (expanded) {
            setLinesVisible(this.expanded, false);
        } else {
            setLinesVisible(this.expanded, selected);
        }
    }

    /**
     * A true argument makes that line INVISIBLE, which keeps its space, so the toggle does not
     * shift.
     */
    public void setLinesVisible(boolean hideTopLine, boolean hideBottomLine) {
        imageLineTop.setVisibility(hideTopLine ? INVISIBLE : VISIBLE);
        imageLineBottom.setVisibility(hideBottomLine ? INVISIBLE : VISIBLE);
    }

    /**
     * Read by setHeightAndState and never written from that method's own arguments.
     */
    public boolean expanded;

    public boolean selected;
}
