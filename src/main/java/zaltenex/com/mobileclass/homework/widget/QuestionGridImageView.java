/*
 * Displays a list of image URLs as a grid that always expands to its full height, so every
 * thumbnail shows inside a scrolling parent. The inner ImageAdapter inflates square cells sized
 * from the screen width and loads each URL with Glide. Tapping a cell opens the image viewer with
 * the whole list at that position. setImageData swaps the adapter's data and refreshes the grid.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.DisplayUtils;

import zaltenex.com.mobileclass.activity.ImageViewerActivity;
import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;

import java.util.ArrayList;

public class QuestionGridImageView extends GridView {

    ImageAdapter mAdapter;
    /**
     * Screen width in pixels, captured once in init and used by the adapter to size cells.
     */
    int scrrenWidth;


    public QuestionGridImageView(Context context) {
        super(context);
        init();
    }

    public QuestionGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public QuestionGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAdapter = new ImageAdapter(getContext());
        setAdapter(mAdapter);
        QuestionGridImageView.this.setOnItemClickListener(itemClickListener);

        scrrenWidth = DisplayUtils.getScreenWidth(getContext());
    }



    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. With AT_MOST, the grid
     * measures all its rows instead of scrolling inside its parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度不受限制,展开显示全部图片
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Replaces the adapter's data and notifies it, so the grid redraws with the new URLs.
     */
    public void setImageData(ArrayList<String> data){
        if(mAdapter != null){
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    class ImageAdapter extends  AbstractBaseAdapter<String> {

        public ImageAdapter(Context context) {
            super( context );
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled convertView already carries its ViewHolder and sizing, so only new cells
            // are inflated and sized.
            if ( convertView == null ) {
                convertView = LayoutInflater.from( mContext ).inflate(R.layout.layout_question_image_item_view, null );

                viewHolder = new ViewHolder();
                viewHolder.content_picture = (ImageView) convertView.findViewById(R.id.content_picture);

                int left_paddingWidth = mContext.getResources().getDimensionPixelSize(R.dimen.question_view_margin);
                int allMarginWidth = 2*left_paddingWidth;
                int picSpace = DisplayUtils.dip2px(mContext, 10.0F);
                // Cell side = (screen width − two side margins − two 10dp gaps) / 4. For example,
                // with a 1080px screen, 30px margins and 10dp = 30px, this gives (1080 − 60 − 60)
                // / 4 = 240px.
                int picWidth = (scrrenWidth-allMarginWidth-(picSpace*2))/4;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(picWidth, picWidth);
                // GridView children need AbsListView.LayoutParams, so the width and height are
                // wrapped into that type.
                convertView.setLayoutParams(new AbsListView.LayoutParams(params));
                convertView.setTag( viewHolder );
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final String item = getItem(position);

            // Glide loads the URL into the cell's ImageView on every bind, including for recycled
            // cells.
            Glide.with(QuestionGridImageView.this.getContext())
                 .load(item)
                 .into(viewHolder.content_picture);
            return convertView;
        }

        class ViewHolder {
            ImageView content_picture;
        }
    }

    /**
     * Passes the adapter's full list and the tapped position to the viewer. FLAG_ACTIVITY_NEW_TASK
     * lets startActivity work even when this view's context is not an Activity.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent =  ImageViewerActivity.createPositionIntent(getContext(), mAdapter.getDatas(), position);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    };

}
