/*
 * Hosts the photo grid fragment and loads device photo paths into it on creation. It ends with
 * either a cancelled result or an OK result that carries the picked paths. The back and finish
 * views share one click listener, which chooses the outcome by view id.
 */
package com.zaltenex.utils.photo;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltenex.liveclass.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPickerActivity extends Activity implements View.OnClickListener {

    private PhotoGridFragment gridFragment;

    private void loadPhotos() {
        List<String> photos = AndroidPhotoHelper.getPhotoPaths(this);
        gridFragment.setPhotos(photos);
    }

    protected void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Selected paths come out in the order they were picked, under the extra key SELECTED_PHOTOS.
     * With no selection, an empty list is still returned with RESULT_OK.
     */
    protected void finishWithResult() {
        ArrayList<String> photos = new ArrayList<>();
        Map<String, String> selectedPhotos = gridFragment.getSelectedPhotos();
        if (selectedPhotos.size() > 0) {
            photos.addAll(selectedPhotos.keySet());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.lc_photo_back)
            cancel();
        else if (id == R.id.lc_photo_finish)
            finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_photo_activity_photo_picker);
        final int[] ids = new int[]{R.id.lc_photo_back, R.id.lc_photo_finish};
        for (int mId : ids) {
            final View view = findViewById(mId);
            view.setClickable(true);
            view.setOnClickListener(this);
        }

        // Reuses a fragment the FragmentManager already holds, such as after recreation, instead
        // of adding a second one.
        gridFragment = (PhotoGridFragment) getFragmentManager().findFragmentById(R.id.lc_photo_fragment_grid);
        if (gridFragment == null) {
            gridFragment = new PhotoGridFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.lc_photo_fragment_grid, gridFragment);
            fragmentTransaction.commit();
        }

        // Works right after commit because the fragment's adapter exists from its constructor,
        // before the fragment has a view.
        loadPhotos();
    }
}
