/*
 * View holder for one study-center row: the constructor looks up the root view, title, icon and
 * separator line in the inflated row so that binding code can reach them directly.
 */
package zaltenex.com.mobileclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class StudyFragmentAdapter$CommonHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleView;
    public ImageView imageView;
    public View spaceLine;

    /**
     * Owning adapter, passed in by its createCommonHolder.
     */
    final StudyFragmentAdapter adapter;

    public StudyFragmentAdapter$CommonHolder(StudyFragmentAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        rootView = view.findViewById(R.id.root_view);
        titleView = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.image);
        spaceLine = view.findViewById(R.id.space_line);

    }

}
