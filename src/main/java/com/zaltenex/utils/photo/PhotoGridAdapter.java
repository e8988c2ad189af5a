/*
 * Backs a RecyclerView grid of photo paths and tracks which paths the user has picked, up to
 * maxSelect. init must run before any view holder is created, since it supplies the inflater, the
 * cell size and the Glide loader. Each cell's halo is tagged with its holder, so one shared click
 * listener can toggle selection. selectedPhotos holds the chosen paths in pick order, and
 * selectedViews keeps weak links to rows bound or clicked as selected, so an evicted pick can be
 * unchecked on screen.
 */
package com.zaltenex.utils.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zaltenex.liveclass.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private RequestManager requestManager;
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Defaults to 1, so a new pick replaces the previous one.
     */
    private int maxSelect = 1;
    /**
     * This map keeps insertion order, so the first key is always the oldest pick and is the one
     * evicted. Keys and values are the same path.
     */
    private Map<String, String> selectedPhotos = new LinkedHashMap<>();
    /**
     * Weak references let recycled or detached row views be collected; onClick skips a reference
     * that has been cleared.
     */
    private Map<String, WeakReference<View>> selectedViews = new HashMap<>();

    private int itemWidth;
    private int itemHeight;

    // Returns the path evicted to stay within maxSelect, "false" if already selected, else "".
    private String addSelected(String path) {
        String replace = "";

        if (isPhotoSelected(path)) {
            replace = "false";
        } else {
            // Example with maxSelect 1: selecting B while A is picked removes A, stores B and
            // returns "A" so the caller can uncheck A's row.
            if (selectedPhotos.size() >= maxSelect) {
                Iterator<String> iterator = selectedPhotos.keySet().iterator();
                replace = iterator.next();
                selectedPhotos.remove(replace);
            }

            selectedPhotos.put(path, path);
        }

        return replace;
    }

    private boolean removeSelected(String path) {
        boolean removed = false;
        if (isPhotoSelected(path)) {
            selectedPhotos.remove(path);
            removed = true;
        }
        return removed;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    /**
     * Must be called before the adapter is attached, because onCreateViewHolder uses the inflater
     * and item sizes set here, and bindPhoto uses the Glide manager.
     */
    public void init(Context context, int itemWidth, int itemHeight) {
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        requestManager = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoGridAdapter$ViewHolder) holder, position);
    }

    public void bindPhoto(PhotoGridAdapter$ViewHolder holder, int position) {
        final String path = photoPaths.get(position);
        holder.path = path;

        // The tag is how onClick gets from the clicked halo back to this holder and its path.
        holder.selectHalo.setTag(holder);

        final boolean selected = isPhotoSelected(path);
        // The state is reapplied on every bind because a recycled holder still shows the previous
        // row's selection.
        holder.setChecked(selected);
        requestManager.load(path)
                .placeholder(R.drawable.lc_thumbnail_place_holder)
                .thumbnail(0.5f)
                .centerCrop()
                .into(holder.photoImage);

        // Records the visible row for a selected path, so a later eviction can clear its
        // checkmark.
        if (selected) {
            selectedViews.put(path, new WeakReference<View>(holder.rootView));
        }
    }

    public void setPhotos(List<String> photos) {
        // Compares the lists as sets. A null list causes no refresh, and neither does a list with
        // the same paths in another order or with different duplicates.
        if (photos != null && (!photoPaths.containsAll(photos) || !photos.containsAll(photoPaths))) {
            photoPaths.clear();
            photoPaths.addAll(photos);
            notifyDataSetChanged();
        }
    }

    public boolean isPhotoSelected(String path) {
        return selectedPhotos.containsKey(path);
    }

    /**
     * Every cell is forced to the size given to init, and only the halo, not the whole row,
     * receives clicks.
     */
    public PhotoGridAdapter$ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lc_photo_item_photo, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        PhotoGridAdapter$ViewHolder viewHolder = new PhotoGridAdapter$ViewHolder(view);
        viewHolder.selectHalo.setClickable(true);
        viewHolder.selectHalo.setOnClickListener(this);
        return viewHolder;
    }

    public Map<String, String> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public void onClick(View view) {
        PhotoGridAdapter$ViewHolder holder = (PhotoGridAdapter$ViewHolder) view.getTag();
        // The next state comes from the halo's own selected flag, which setChecked keeps in step
        // with selectedPhotos.
        final boolean nextSelect = !view.isSelected();
        String nextHaloSelect = null;

        if (nextSelect) {
            nextHaloSelect = addSelected(holder.path);

            // nextHaloSelect holds an evicted path, or "" or "false"; those two are normally not
            // keys here, so only a real eviction unchecks the old row.
            if (selectedViews.containsKey(nextHaloSelect)) {
                WeakReference<View> weakReference = selectedViews.get(nextHaloSelect);
                if (weakReference != null && weakReference.get() != null) {
                    View itemView = weakReference.get();
                    View selectHalo = itemView.findViewById(R.id.lc_photo_item_select_halo);
                    View selectButton = itemView.findViewById(R.id.lc_photo_item_select_button);
                    selectHalo.setSelected(false);
                    selectButton.setSelected(false);
                }
            }
        } else
            removeSelected(holder.path);

        holder.setChecked(nextSelect);

        // The clicked row is stored after any eviction, so it becomes the row to uncheck on a
        // later replacement.
        if (nextSelect) {
            selectedViews.put(holder.path, new WeakReference<View>(holder.rootView));
        }
    }


}
