/*
 * Shows the photo grid in a five-column RecyclerView and passes photo lists and selection queries
 * through to its adapter.
 */
package com.zaltenex.utils.photo;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.liveclass.R;

import java.util.List;
import java.util.Map;

public class PhotoGridFragment extends Fragment {

    private RecyclerView recyclerView;
    private PhotoGridAdapter adapter;
    private int spanCount = 5;

    public PhotoGridFragment() {
        // The adapter is created here rather than in onCreateView, so setPhotos and
        // getSelectedPhotos work before the view exists.
        adapter = new PhotoGridAdapter();
    }

    private Point getScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    protected Map<String, String> getSelectedPhotos() {
        return adapter.getSelectedPhotos();
    }

    protected void setPhotos(List<String> photos) {
        adapter.setPhotos(photos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View photoGrid = inflater.inflate(R.layout.lc_photo_fragment_photo_grid, container, false);

        recyclerView = (RecyclerView) photoGrid.findViewById(R.id.lc_photo_grid);

        final Context context = inflater.getContext();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        Point screenSize = getScreenSize();
        // Uses the larger screen dimension divided by spanCount; for example, a 1080x1920 screen
        // gives 1920 / 5 = 384 px square cells.
        int itemSize = (screenSize.x > screenSize.y ? screenSize.x : screenSize.y) / spanCount;

        // init runs before setAdapter, so the adapter already has its inflater when the grid first
        // asks for holders.
        adapter.init(context, itemSize, itemSize);
        recyclerView.setAdapter(adapter);
        return photoGrid;
    }
}
