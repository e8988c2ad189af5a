/*
 * Frame that starts hidden and, when shown, displays an icon and a message for load failure,
 * network error, empty data or a custom error. A click listener set on it is not attached to the
 * frame. It is kept as a retry action that only showErrorMessage and its two wrappers bind to the
 * inner area. showEmpty and showErrorWithIcon clear that click.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

/**
 * 当数据失败的视图
 */

public class DataFailedView extends FrameLayout {

    private ImageView errorImage;
    private TextView errorDesc;
    private View noDataView;

    /**
     * Set through setOnClickListener and read each time showErrorMessage runs, so a listener set
     * after the view is shown applies only from the next call.
     */
    private OnClickListener retryListener = null;

    public DataFailedView(Context context) {
        super(context);
        initView();
    }

    public DataFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DataFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflated without a parent and then added, so the frame supplies the child's layout
        // params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_failed, null);
        noDataView = view.findViewById(R.id.rl_no_data);
        errorImage = (ImageView) view.findViewById(R.id.iv_error_page);
        errorDesc = (TextView) view.findViewById(R.id.tv_error_page_desc);
        addView(view);
        // Stays GONE until one of the show methods runs.
        setVisibility(GONE);
    }


    public void showLoadFailed() {
        showErrorMessage("获取失败，点击重试");
    }

    public void showErrorMessage(String message) {
        setVisibility(VISIBLE);
        errorImage.setImageResource(R.mipmap.icon_warn_error);
        errorDesc.setText(message);
        noDataView.setOnClickListener(retryListener);
    }

    public void showErrorWithIcon(String message, int iconRes){
        setVisibility(VISIBLE);
        errorImage.setImageResource(iconRes);
        errorDesc.setText(message);
        noDataView.setOnClickListener(null);
    }

    public void showNetworkError() {
        showErrorMessage("网络异常，请检查网络后重试");
    }

    public void showEmpty(String message){
        setVisibility(VISIBLE);
        errorImage.setImageResource(R.mipmap.icon_empty_data);
        errorDesc.setText(message);
        noDataView.setOnClickListener(null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Overridden to store the listener rather than attach it, so this method gives the frame
     * itself no click listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        retryListener = l;
    }
}
