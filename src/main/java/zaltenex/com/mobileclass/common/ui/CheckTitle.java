/*
 * Couples a title TextView and an arrow ImageView to a FilterView as a Checkable. Checking shows
 * the filter content and sets the collapse icon, and unchecking hides it and sets the expand icon.
 * setFilterView must be called before setChecked runs while enabled, because setChecked throws
 * otherwise. While check is disabled the arrow is gone and setChecked and toggle do nothing.
 */
package zaltenex.com.mobileclass.common.ui;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class CheckTitle implements Checkable{
	private Context context;
    private TextView titleView;
    private ImageView arrowView;
    private FilterView filterView;
    private boolean checked;
    private boolean enabled = true;
    /**
     * Throws if either view is null. The context is kept only to resolve the text color in
     * setCheckEnabled.
     */
    public CheckTitle(Context context,TextView titleTxt,ImageView arrowImg) {
        if(arrowImg == null || titleTxt == null)
            throw new RuntimeException("cant null");

        this.titleView = titleTxt;
        this.arrowView = arrowImg;
        this.context = context;
    }

    public void setTitle(@StringRes int string) {
        titleView.setText(string);
    }
    public void setFilterView(FilterView filterView) {
        this.filterView = filterView;
        this.filterView.setOnAnimationStartListener(new FilterView.OnAnimationStartListener() {
            @Override
            public void onShow(View contentView) {

            }

            @Override
            public void onHide(View contentView) {

            }
        });
    }
    public void setTitle(CharSequence string) {
        titleView.setText(string);
    }

    /**
     * Disabling hides the arrow with GONE and turns later setChecked and toggle calls into no-ops.
     * It leaves the current checked state and an open filter as they are.
     */
    public void setCheckEnabled(boolean enable) {
        enabled = enable;
        if (enable) {
            arrowView.setVisibility(View.VISIBLE);
            titleView.setTextColor(context.getResources().getColor(R.color.selector_common_header_txt_pressed));
        } else {
            arrowView.setVisibility(View.GONE);
            titleView.setTextColor(context.getResources().getColor(R.color.selector_common_header_txt_pressed));
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // When disabled the whole call is ignored, so checked keeps its previous value and the
        // filter is not touched.
        if(enabled) {
            if(filterView == null)
                throw new RuntimeException("cant null");

            if(checked) {
                this.checked = true;
                arrowView.setImageResource(R.mipmap.ic_title_collapse);
                filterView.showContent();
            } else {
                this.checked = false;
                arrowView.setImageResource(R.mipmap.ic_title_expand);
                filterView.hideContent();
            }
        }
    }

    @Override
    public void toggle() {
        // Calls that arrive while the filter's fade is still running are dropped, so a quick
        // second tap cannot reverse an unfinished show or hide.
        if (enabled && !filterView.isAnimating()) {
            setChecked(!checked);
        }
    }
}
