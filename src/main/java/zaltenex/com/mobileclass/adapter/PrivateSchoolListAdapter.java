/*
 * Binds a list of PrivateSchoolTypeBean entries to rows of one shared layout, and the bean's
 * levelType decides what each row shows. Each row's child views are looked up once, stored in a
 * holder on the view's tag, and reused when the list recycles the row. Level 0 rows are disabled
 * headings. Level 1 rows are typed entries whose label, height, time range, marker and divider
 * depend on type, pattern, status and lineType. Level 2 rows show a name with an icon picked by
 * result. setItems swaps the backing list and asks the list to redraw.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu24lib.utils.TimeUtils;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.DisplayUtils;

import zaltenex.com.mobileclass.data.PrivateSchoolTypeBean;

import java.util.List;

public class PrivateSchoolListAdapter extends BaseAdapter {
	private List<PrivateSchoolTypeBean> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Height of the row parent as inflated from the layout. It is read at each inflation and
	 * restored on every bind, because some level 1 types enlarge the row to 80dp.
	 */
	private int defaultParentHeight;

	/**
	 * Keeps the given list reference and does not copy it, so getCount and getView read it
	 * directly. It must not be null, because getCount calls size on it.
	 */
	public PrivateSchoolListAdapter(Context context,
			List<PrivateSchoolTypeBean> viewBeans) {
		this.context = context;
		this.items = viewBeans;
		this.inflater = LayoutInflater.from(context);
	}

	public PrivateSchoolTypeBean getBean(int position) {
		return items.get(position);
	}

	/**
	 * Replaces the backing list and calls notifyDataSetChanged so the attached list rebinds its
	 * rows from the new data.
	 */
	public void setItems(List<PrivateSchoolTypeBean> viewBeans) {
		this.items = viewBeans;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id follows the slot in the list and not the bean
		// that occupies it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivateSchoolListAdapter$ViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when the list has none to recycle. The holder then caches
			// every child view once and is stored as the tag, where the recycled branch below
			// finds it.
			convertView = inflater.inflate(R.layout.item_private_school, null);
			holder = new PrivateSchoolListAdapter$ViewHolder();
			holder.parentView = (LinearLayout) convertView
					.findViewById(R.id.view_parent);
			// This is read before any bind changes the height, so it holds the layout's own height
			// for the row parent.
			defaultParentHeight = holder.parentView.getLayoutParams().height;
			holder.textLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_text_relative_layout);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.item_type_text);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.item_type_icon);
			holder.typeImage = (ImageView) convertView
					.findViewById(R.id.item_type_image);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_title_text);
			holder.effectiveTimeText = (TextView) convertView
					.findViewById(R.id.item_type_effective_time);
			holder.bottomDividerImage = (ImageView) convertView.findViewById(R.id.iv_item_bottom_divider_image);
			holder.bottomDividerPaddingImage = (ImageView) convertView.findViewById(R.id.iv_item_bottom_divider_padding_image);
			holder.questionQq = (TextView) convertView
					.findViewById(R.id.item_type_question_qq);
			convertView.setTag(holder);
		} else {
			holder = (PrivateSchoolListAdapter$ViewHolder) convertView.getTag();
		}
		PrivateSchoolTypeBean type = getBean(position);
		int viewItemType = type.levelType;
		// A recycled row may still be disabled or 80dp tall from an earlier bean, so both are
		// reset here before the levelType branches apply their own settings.
		holder.parentView.setEnabled(true);
		holder.parentView.getLayoutParams().height = defaultParentHeight;
		switch (viewItemType) {
		// Level 0 is a non-clickable heading on white that shows the category name and icon above
		// a full-width grey divider.
		case 0:
			holder.parentView.setEnabled(false);
			holder.parentView.setBackgroundColor(context.getResources()
					.getColor(R.color.white));
			holder.typeText.setVisibility(View.GONE);
			holder.typeImage.setVisibility(View.GONE);
			holder.effectiveTimeText.setVisibility(View.GONE);
			holder.questionQq.setVisibility(View.GONE);
			holder.titleText.setText(String.valueOf(type.cateGoryName));
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.bottomDividerImage.setVisibility(View.VISIBLE);
			holder.bottomDividerImage.setBackgroundColor(context.getResources()
					.getColor(R.color.common_divider_dbdbdb));
			holder.bottomDividerPaddingImage.setVisibility(View.GONE);
			
			// The cast requires titleText to sit in a RelativeLayout. The centering rule is added
			// to its existing params, which are then set back so the layout is requested again.
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
			if (layout != null) {
				layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				holder.titleText.setLayoutParams(layout);
			}
			break;
		// Level 1 is a clickable entry with the list selector background. typeText gets a label
		// chosen by type.type, and types 3 and 6 also enlarge the row and show a formatted
		// start-to-end range.
		case 1:
			holder.effectiveTimeText.setVisibility(View.GONE);
			holder.questionQq.setVisibility(View.GONE);
			holder.parentView.setEnabled(true);
			holder.parentView
					.setBackgroundResource(R.drawable.selector_common_listview);
			holder.typeIcon.setVisibility(View.GONE);
			holder.typeText.setVisibility(View.VISIBLE);
			holder.titleText.setText(Html.fromHtml(type.shortTitle));
			holder.bottomDividerImage.setBackgroundColor(context.getResources()
					.getColor(R.color.common_divider_dbdbdb));
			// Types 0, 2 and 7 and any unlisted type center the title vertically. Types 3 and 6
			// show the time range and add no centering rule.
			switch (type.type) {
			case 0:
				holder.typeText.setText("录播");
				RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
				if (rl != null) {
					rl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					holder.titleText.setLayoutParams(rl);
				}
				break;
			case 2:
				holder.typeText.setText("试卷");
				RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
				if (lay != null) {
					lay.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					holder.titleText.setLayoutParams(lay);
				}
				break;
			case 3:
				holder.typeText.setText("答疑");
				// Converts 80dp to pixels for the current screen density. The reset at the top of
				// the bind restores the default height when the view is reused for another bean.
				holder.parentView.getLayoutParams().height = DisplayUtils.dpToPx(context, 80.0F);
				holder.effectiveTimeText.setVisibility(View.VISIBLE);
				String start = TimeUtils.formatDateTime(type
						.startTime);
				String end = TimeUtils.formatDateTime(type.endTime);
				holder.effectiveTimeText.setText(String.valueOf(start + " 至 "
						+ end));
				if (type.pattern == 0 || type.pattern == 1) {
					// pattern 为 0 或 1 时条目不可点击，并显示 content
					holder.parentView.setEnabled(false);
					holder.parentView.setBackgroundColor(context.getResources()
							.getColor(R.color.white));

					holder.questionQq.setVisibility(View.VISIBLE);

					holder.questionQq.setText(String
							.valueOf(type.content));
				}
				// endTime is compared with System.currentTimeMillis(), so it is read as epoch
				// milliseconds.
				if (System.currentTimeMillis() > type.endTime) {
					// 已经结束
					holder.typeImage.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				holder.typeText.setText("直播");
				holder.parentView.getLayoutParams().height = DisplayUtils.dpToPx(context, 80.0F);
				holder.effectiveTimeText.setVisibility(View.VISIBLE);
				start = TimeUtils.formatDateTime(type.startTime);
				end = TimeUtils.formatDateTime(type.endTime);
				holder.effectiveTimeText.setText(String.valueOf(start + " 至 "
						+ end));
				if (System.currentTimeMillis() > type.endTime) {
					// 已经结束
					holder.typeImage.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				holder.typeText.setText("资料");

				RelativeLayout.LayoutParams re = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
				if (re != null) {
					re.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					holder.titleText.setLayoutParams(re);
				}
				break;
			default:
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
				if (p != null) {
					p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					holder.titleText.setLayoutParams(p);
				}
				break;
			}
			// This runs after the type switch, so it sets typeImage's final visibility for every
			// level 1 row. Status 2 shows it with the icon_qizi background, and any other status
			// hides it.
			if (type.status == 2) {
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.typeImage
						.setBackgroundResource(R.drawable.icon_qizi);
			} else {
				holder.typeImage.setVisibility(View.GONE);
			}
			// lineType 0 and any unknown value draw the full divider, 1 swaps in the padded
			// divider, and 2 hides both.
			switch (type.lineType) {
			case 0:
				holder.bottomDividerImage.setVisibility(View.VISIBLE);
				holder.bottomDividerPaddingImage.setVisibility(View.GONE);
				break;
			case 1:
				holder.bottomDividerImage.setVisibility(View.GONE);
				holder.bottomDividerPaddingImage.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.bottomDividerImage.setVisibility(View.GONE);
				holder.bottomDividerPaddingImage.setVisibility(View.GONE);
				break;
			default:
				holder.bottomDividerImage.setVisibility(View.VISIBLE);
				holder.bottomDividerPaddingImage.setVisibility(View.GONE);
				break;
			}
			break;
		// Level 2 is a clickable row on its own selector that shows knowledgeName. typeImage
		// reflects result, and lineType picks the divider colour.
		case 2:
			if (type != null) {
				holder.parentView.setEnabled(true);
				holder.parentView
						.setBackgroundResource(R.drawable.selector_weike_item_view);
				holder.typeText.setVisibility(View.INVISIBLE);
				holder.typeIcon.setVisibility(View.GONE);
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.typeImage
						.setBackgroundResource(R.drawable.icon_get_gray);
				holder.titleText.setText(type.knowledgeName);
				holder.questionQq.setVisibility(View.GONE);
				holder.effectiveTimeText.setVisibility(View.GONE);
				holder.bottomDividerImage.setVisibility(View.VISIBLE);
				holder.bottomDividerPaddingImage.setVisibility(View.GONE);
				
				RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
				if (relativeLayout != null) {
					relativeLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					holder.titleText.setLayoutParams(relativeLayout);
				}
				// result 1 uses icon_get. Result 0 and every other value use icon_get_gray, the
				// same background set just above.
				switch (type.result) {
				case 0:
					// 未取得
					holder.typeImage
							.setBackgroundResource(R.drawable.icon_get_gray);
					break;
				case 1:
					// 取得了
					holder.typeImage
							.setBackgroundResource(R.drawable.icon_get);
					break;
				default:
					// 未取得
					holder.typeImage
							.setBackgroundResource(R.drawable.icon_get_gray);
					break;
				}
				// Only the divider colour changes here. lineType 0 uses the common divider grey, 3
				// uses white, and other values keep the colour the view already had.
				switch (type.lineType) {
				case 0:
					holder.bottomDividerImage
							.setBackgroundColor(context.getResources().getColor(
									R.color.common_divider_dbdbdb));
					break;
				case 3:
					holder.bottomDividerImage
							.setBackgroundColor(context.getResources().getColor(
									R.color.white));
					break;
				default:
					break;
				}
			}
			break;
		}
		return convertView;
	}
}
