/*
 * Draws the tree-connector column for one row: a toggle image between a top and a bottom line
 * segment. initLayout inflates the layout and looks up the three images. setState can only run
 * after that, and it decides which segments show and which state drawable the toggle uses.
 */
package zaltenex.com.mobileclass.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.ui.container.BaseRelativeLayout;

public class TreeLevelIndicatorGreen extends BaseRelativeLayout {
    private ImageView topLine;
    private ImageView bottomLine;
    private ImageView toggleImage;

    private boolean hasChildren = false;
    private boolean expanded = false;

    public TreeLevelIndicatorGreen(Context context) {
        super(context);
    }

    public TreeLevelIndicatorGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeLevelIndicatorGreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Has three cases. A node with no children always gets the "none" drawable, whatever expanded
     * is. A node with children gets "expand" when open and "fold" when closed.
     */
    private int getIndicatorDrawable(boolean hasChildren, boolean expanded) {
        return !hasChildren ? R.drawable.level_drawable_tree_indicator_none_green :
                (expanded ? R.drawable.level_drawable_tree_indicator_expand_green : R.drawable.level_drawable_tree_indicator_fold_green);
    }

    /**
     * isFirst hides the line above the toggle and isLast hides the line below it, so the ends of a
     * group draw no dangling connector. The level becomes the image drawable's level, while the
     * state drawable is set as the background.
     */
    public void setState(int level, boolean hasChildren, boolean expanded, boolean isFirst, boolean isLast) {
        this.hasChildren = hasChildren;
        this.expanded = expanded;
        topLine.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        bottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        toggleImage.setImageLevel(level);
        toggleImage.setBackgroundResource(getIndicatorDrawable(hasChildren, expanded));
    }

    @Override
    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The layout is inflated into this view, so the findViewById calls below find its
        // children.
        inflater.inflate(R.layout.view_tree_level_indicator, this);
        toggleImage = (ImageView) findViewById(R.id.image_toggle);
        topLine = (ImageView) findViewById(R.id.image_line_top);
        bottomLine = (ImageView) findViewById(R.id.image_line_bottom);
    }
}
