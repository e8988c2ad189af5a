/*
 * A fragment that shows a status overlay made of a background, an image and a line of text, plus a
 * loading view with three points. Each show or hide call first runs resetViews. resetViews makes
 * the main parts visible, hides the loading view and stops any running point or drawable
 * animation, so every call starts from the same state. The presenter is started when the view is
 * created and ended when it is destroyed.
 */
package com.zaltenex.liveclass.status;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;

public class StatusView extends Fragment implements StatusContract$View {
    private static final String TAG = "LC:StatusView";

    private View background;
    private ImageView statusImage;
    private TextView statusText;

    private View loadingView;
    /**
     * Three fixed slots, filled in onCreateView from three matching ids.
     */
    private View[] loadingPoints = new View[3];
    private int pointState = -1;
    private boolean pointsAnimating = false;

    private AnimationDrawable animation;

    private StatusContract$Presenter presenter;

    /**
     * Runs only when pointsAnimating is true. It cancels each point's animation and sets scale and
     * alpha back to 1, so a point stopped mid-animation does not stay shrunk or faded.
     */
    private void stopPointAnimations() {
        if (pointsAnimating) {
            pointsAnimating = false;
            for (View v : loadingPoints) {
                Animation a = v.getAnimation();
                if (a != null) {
                    a.cancel();
                }
                v.setScaleX(1);
                v.setScaleY(1);
                v.setAlpha(1);
            }
        }
    }

    /**
     * Clearing the reference after stopping keeps later calls from touching a drawable that is no
     * longer shown.
     */
    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    private void resetViews() {
        background.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        stopPointAnimations();
        stopAnimation();
    }

    @Override
    public void hideStatus() {
        // resetViews runs first to stop the animations, and then the three parts are hidden.
        resetViews();

        background.setVisibility(View.GONE);
        statusImage.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
    }

    @Override
    public void showStatus(int resId, String msg) {
        CLog.debug(TAG, "showStatus " + msg);

        resetViews();

        // The image is set as the background rather than the source, the same way as the animated
        // status.
        statusImage.setBackgroundResource(resId);
        statusText.setText(msg);
    }

    @Override
    public void showAnimatedStatus(AnimationDrawable drawable, String msg) {
        resetViews();

        // Reset status display
        statusImage.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);

        // Show loading
        animation = drawable;
        statusImage.setBackgroundDrawable(animation);
        // Selecting frame 0 before start makes a reused drawable begin from its first frame.
        animation.selectDrawable(0);
        animation.start();
        statusText.setText(msg);
    }

    @Override
    public void setPresenter(StatusContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.lc_fragment_status, container, false);

        background = view.findViewById(R.id.lc_status_background);
        statusImage = (ImageView) view.findViewById(R.id.lc_status_image);
        statusText = (TextView) view.findViewById(R.id.lc_status_text);

        loadingView = view.findViewById(R.id.lc_status_loading);
        int[] pointIdList = {R.id.lc_status_loading_point_h_1, R.id.lc_status_loading_point_h_2, R.id.lc_status_loading_point_h_3};
        for (int i = 0, len = loadingPoints.length; i < len; i++) {
            loadingPoints[i] = view.findViewById(pointIdList[i]);
        }

        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.end();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Point animations are also stopped when the fragment is detached from its activity.
        stopPointAnimations();
    }
}
