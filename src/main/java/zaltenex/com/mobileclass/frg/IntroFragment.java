/*
 * Shows one full-screen guide image per page. newInstance stores the page number in the arguments
 * bundle, onCreate reads it back into pageIndex, and onCreateView paints the matching entry of
 * guideImages as the background of a bare FrameLayout.
 */
package zaltenex.com.mobileclass.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltenex.android.hqielts.R;

public final class IntroFragment extends Fragment {

    private int pageIndex;//第几页

    /**
     * Indexed by pageIndex, so page numbers from 0 to 3 are valid; any other index throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    public static final int[] guideImages = new int[]{
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4
    };

    public static IntroFragment newInstance(int index) {
        IntroFragment f = new IntroFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "index" key, pageIndex stays 0 and the first image is shown.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("index", 0);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setBackgroundResource(guideImages[pageIndex]);
        return frameLayout;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
