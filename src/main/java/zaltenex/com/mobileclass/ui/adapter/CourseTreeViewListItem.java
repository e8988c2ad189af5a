/*
 * One row of the course tree: name text, a tappable icon, an arrow, a spacer, the tree indicator
 * and two alternative dividers. initLayout inflates the row and wires the icon's listeners. bind
 * restyles every view for the row's level and its position in the group. The delegate receives
 * clicks and long clicks with the Course stored in the icon's tag.
 */
package zaltenex.com.mobileclass.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.Course;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.ui.TreeLevelIndicatorGreen;
import zaltenex.com.mobileclass.ui.container.BaseLinearLayout;

public class CourseTreeViewListItem extends BaseLinearLayout {
    private TextView nameText;
    private ImageView clickIcon;
    private ImageView moreArrow;
    private View cushion;
    private TreeLevelIndicatorGreen levelIndicator;
    private ImageView bottomDivider;
    private ImageView divider;

    /**
     * Set through setDelegate, which the adapter calls right after constructing the item.
     */
    CourseTreeViewListAdapter.CourseTreeViewListAdapterDelegate delegate;

    public CourseTreeViewListItem(Context context) {
        super(context);
    }

    @Override
    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The base setup runs before this layout is inflated into the row.
        super.initLayout(context, inflater, attrs);
        // Same layout id the adapter reports from getLayoutResId. It is inflated with this row as
        // its parent.
        View view = inflater.inflate(R.layout.item_treeview_second_view, this);

        nameText = (TextView) view.findViewById(R.id.tv_class_name);
        clickIcon = (ImageView) view.findViewById(R.id.iv_click);
        moreArrow = (ImageView) view.findViewById(R.id.iv_more_arrow);
        cushion = view.findViewById(R.id.v_cushion);
        levelIndicator = (TreeLevelIndicatorGreen) view.findViewById(R.id.tree_level_indicator);
        bottomDivider = (ImageView) view.findViewById(R.id.iv_item_bottom_divider);
        divider = (ImageView) view.findViewById(R.id.iv_item_divider);

        clickIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is written in bind only for rows below level 0. Level-0 rows hide the
                // icon, so it cannot be tapped there.
                Course course = (Course) v.getTag();
                delegate.onItemClick(course);
            }
        });
        // Returning true consumes the long press, so no ordinary click follows it.
        clickIcon.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Course course = (Course) v.getTag();
                if(delegate != null) {
                    delegate.onItemLongClick(course);
                }
                return true;
            }
        });
    }

    public void bind(Course course, int level, boolean hasChildren, boolean isExpanded, boolean isBottomNode) {
        // Level 0 (or less) is styled as a category header. It shows category_name in black,
        // removes the icon and spacer, and keeps the arrow's space while hiding it. It passes
        // isFirst=true so no line appears above the header's toggle.
        if (level <= 0) {
            nameText.setText(course.category_name);
            nameText.setTextSize(14);
            nameText.setTextColor(getResources().getColor(R.color.text_black));
            clickIcon.setVisibility(View.GONE);
            moreArrow.setVisibility(View.INVISIBLE);
            cushion.setVisibility(View.GONE);
            levelIndicator.setState(level, hasChildren, isExpanded, true, isBottomNode);
        } else {
            // Child rows show the course name, the icon with the Course as its tag, the arrow and
            // the spacer. They pass isFirst=false so the connector line above is drawn.
            clickIcon.setVisibility(View.VISIBLE);
            clickIcon.setTag(course);
            nameText.setText(course.name);
            nameText.setTextSize(14);
            nameText.setTextColor(getResources().getColor(R.color.common_list_item_text));
            moreArrow.setVisibility(View.VISIBLE);
            cushion.setVisibility(View.VISIBLE);
            levelIndicator.setState(level, hasChildren, isExpanded, false, isBottomNode);
        }
        // Exactly one of the two dividers is visible. INVISIBLE keeps the hidden one's space, so
        // row height does not change between group-end and inner rows.
        if (isBottomNode) {
            bottomDivider.setVisibility(View.VISIBLE);
            divider.setVisibility(View.INVISIBLE);
        } else {
            bottomDivider.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

    }

    public void setDelegate(CourseTreeViewListAdapter.CourseTreeViewListAdapterDelegate delegate) {
        this.delegate = delegate;
    }
}
