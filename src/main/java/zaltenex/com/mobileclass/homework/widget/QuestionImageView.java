/*
 * Shows a single thumbnail for a list of image URLs with a count badge. addImage loads only the
 * first URL into the picture, and the badge appears once two or more images have been added.
 * Tapping anywhere opens the image viewer with the full accumulated list.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.activity.ImageViewerActivity;

import java.util.ArrayList;

public class QuestionImageView extends FrameLayout {
    private ImageView questionContentPicture;
    private TextView questionContentPictureCount;

    /**
     * URLs added so far, in call order. It starts empty in every constructor and is what the click
     * listener hands to the viewer.
     */
    ArrayList<String> imageList;

    public QuestionImageView(Context context) {
        super(context);
        this.imageList = new ArrayList<>(0);
        initView();
    }

    public QuestionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageList = new ArrayList<>(0);
        initView();
    }

    public QuestionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageList = new ArrayList<>(0);
        initView();
    }

    /**
     * Only the first call loads an image. For example, adding three URLs displays the first and
     * leaves the badge reading "3", while a single URL keeps the badge hidden.
     */
    public void addImage(String url){
        if(imageList.size() == 0){
            Glide.with( getContext() )
                 .load(url)
                 .into(questionContentPicture);
            questionContentPicture.setVisibility(VISIBLE);
        }

        imageList.add(url);
        if(imageList.size() >= 2){
            questionContentPictureCount.setVisibility(VISIBLE);
            questionContentPictureCount.setText(""+imageList.size());
        }else{
            questionContentPictureCount.setVisibility(GONE);
        }
    }

    public void initView(){
        // Inflated with a null parent and then added as the only child. The click listener is
        // attached to this root, so a tap on the picture or the badge opens the viewer.
        View root = LayoutInflater.from( getContext() ).inflate(R.layout.layout_question_image_view, null);
        questionContentPicture = (ImageView) root.findViewById(R.id.content_picture);
        questionContentPictureCount = (TextView) root.findViewById(R.id.content_picture_count);
        addView(root);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries every collected URL. The new-task flag allows the launch from
                // a non-Activity context.
                Intent intent =  ImageViewerActivity.createListIntent(getContext(), imageList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}
