/*
 * Feeds a RecyclerView of frame thumbnails from a list of FrameInfo, drawing each image from
 * ThumbGenerator's file cache or from a placeholder. Each bound view carries its frame name as a
 * tag, and the adapter is the shared click and check listener for every item, so events are
 * resolved back to frame names through those tags. Single selection is kept as one name, and
 * multi-selection as a set of names that is emptied whenever the mode changes. Taps on the
 * background and on the delete button go to an optional ThumbAdapter$ThumbItemListener.
 */
package com.zaltenex.liveclass.whiteboard;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zaltenex.liveclass.R;
import com.zaltenex.whiteboard.FrameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ThumbAdapter";

    private int thumbWidth;
    private int thumbHeight;

    private ThumbGenerator thumbGenerator;

    /**
     * frames and frameNames are replaced together by setFrames and must line up position by
     * position: binding indexes frames, while ThumbHListView finds adapter positions by searching
     * frameNames.
     */
    private List<FrameInfo> frames = new ArrayList<>();
    private List<String> frameNames = new ArrayList<>();
    /**
     * Name of the single highlighted frame; it starts empty, so no frame is highlighted until
     * setSelectedName stores a real name.
     */
    private String selectedName = "";
    private boolean multiSelectEnabled = false;
    /**
     * Used as a set: each checked frame name maps to itself, so a name is held at most once.
     */
    private Map<String, String> selectedNames = new HashMap<>();
    private ThumbAdapter$ThumbItemListener itemListener;

    public ThumbAdapter(ThumbGenerator thumbGenerator, int thumbWidth, int thumbHeight) {
        this.thumbGenerator = thumbGenerator;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumb((ThumbAdapter$ViewHolder) holder, position);
    }

    public void setThumbItemListener(ThumbAdapter$ThumbItemListener listener) {
        itemListener = listener;
    }

    /**
     * Holders are recycled, so every piece of view state (image, highlight, checkbox visibility
     * and state, delete visibility, label) is set on each call. Each view is also re-tagged with
     * the current frame name so that later clicks report the right frame.
     */
    public void bindThumb(ThumbAdapter$ViewHolder holder, int position) {
        Log.d(TAG, "Element " + position + " set.");

        FrameInfo info = frames.get(position);
        // getThumb reads the cached file synchronously and returns null when no render has been
        // saved yet; the placeholder then shows until onThumbReady or a later bind supplies the
        // image.
        Bitmap bmp = thumbGenerator.getThumb(info.name);
        if (null != bmp) {
            holder.thumbImage.setImageBitmap(bmp);
        } else {
            holder.thumbImage.setImageResource(R.drawable.lc_thumbnail_place_holder);
        }
        holder.thumbImage.setTag(info.name);

        holder.background.setTag(info.name);
        // compareTo returns 0 only for equal strings, so only the selected frame's background is
        // highlighted.
        holder.background.setSelected(0 == info.name.compareTo(selectedName));

        // The tag is set before setChecked because setChecked can call onCheckedChanged here; the
        // callback then writes the new frame's own membership back to the set, leaving it
        // unchanged.
        holder.selectCheckBox.setTag(info.name);
        if (multiSelectEnabled) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(selectedNames.containsKey(info.name));
        } else {
            // INVISIBLE keeps the checkbox's space, so items do not shift when multi-select mode
            // toggles.
            holder.selectCheckBox.setVisibility(View.INVISIBLE);
        }

        holder.deleteButton.setTag(info.name);
        // GONE removes the delete button from the layout for frames that cannot be deleted.
        holder.deleteButton.setVisibility(info.deletable ? View.VISIBLE : View.GONE);

        if (info.isWhiteboard) {
            holder.pageNumberText.setText("白板");
        } else {
            holder.pageNumberText.setText(info.pageNumber + "");
        }
    }

    /**
     * Only stores the name and refreshes no views; ThumbHListView.setSelect updates the visible
     * holders itself.
     */
    public void setSelectedName(String name) {
        selectedName = name;
    }

    /**
     * Stores both lists by reference and does not notify; the caller must call
     * notifyDataSetChanged, as ThumbHListView.updateFrames does.
     */
    public void setFrames(List<FrameInfo> frames, List<String> names) {
        this.frames = frames;
        frameNames = names;
    }

    /**
     * A real change of mode empties the checked set and rebinds every item so the checkboxes
     * appear or hide. Passing the current value does nothing and keeps the existing checks.
     */
    public void setMultiSelectEnabled(boolean enabled) {
        if (multiSelectEnabled != enabled) {
            multiSelectEnabled = enabled;
            selectedNames.clear();
            notifyDataSetChanged();
        }
    }

    public ThumbAdapter$ViewHolder createThumbViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params from the
        // RecyclerView, which makes the cast to RecyclerView.LayoutParams below valid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lc_wbc_thumb_item, parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        params.width = thumbWidth;
        params.height = thumbHeight;
        // Margins are in pixels (left 5, top 15, right 5, bottom 5), while the width and height
        // come from the constructor.
        params.setMargins(5, 15, 5, 5);

        ThumbAdapter$ViewHolder viewHolder = new ThumbAdapter$ViewHolder(view);
        // This one adapter instance listens to every holder; onClick tells the views apart by id,
        // and the tags identify the frame.
        viewHolder.background.setOnClickListener(this);
        viewHolder.selectCheckBox.setOnCheckedChangeListener(this);
        viewHolder.deleteButton.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getFrameNames() {
        return frameNames;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public boolean isMultiSelectEnabled() {
        return multiSelectEnabled;
    }

    /**
     * Builds a new list from the set's keys; the order follows HashMap iteration, not the order of
     * the strip.
     */
    public List<String> getSelectedFrames() {
        List<String> selectedImages = new ArrayList<>();
        for (String name : selectedNames.keySet()) {
            selectedImages.add(name);
        }
        return selectedImages;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the frame name set in bindThumb, so put and remove keep the set in step with
        // each box.
        String frameName = (String)buttonView.getTag();
        if (isChecked) {
            selectedNames.put(frameName, frameName);
        } else {
            selectedNames.remove(frameName);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the background and the delete button are registered for clicks here; any other id
        // is ignored, and nothing is sent when no listener is set.
        int id = v.getId();
        if (id == R.id.lc_wbc_thumb_bg) {
            String name = (String)v.getTag();
            if (null != itemListener) {
                itemListener.onThumbClicked(name);
            }
        } else if (id == R.id.lc_wbc_thumb_del) {
            String name = (String)v.getTag();
            if (null != itemListener) {
                itemListener.onThumbDeleted(name);
            }
        }
    }
}
