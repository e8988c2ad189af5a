/*
 * A horizontal RecyclerView strip of whiteboard frame thumbnails that keeps the images of
 * on-screen items current. setupThumbs must run before the other methods, because it builds the
 * ThumbGenerator, ThumbAdapter, layout manager and update handler they use. While resumed, the
 * handler calls refreshVisibleThumbs every 500 ms to request renders of visible frames, and
 * finished renders come back through onThumbReady into the matching visible holder. Clicks and
 * deletes from the adapter pass through to an outer listener, and a click also moves the
 * highlight.
 */
package com.zaltenex.liveclass.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.util.DisplayUtils;
import com.zaltenex.whiteboard.FrameInfo;
import com.zaltenex.whiteboard.WhiteboardService;

import java.util.ArrayList;
import java.util.List;

public class ThumbHListView extends RecyclerView implements ThumbAdapter$ThumbItemListener, ThumbGenerator$Listener {
    private LinearLayoutManager layoutManager;
    private ThumbAdapter thumbAdapter;
    private ThumbGenerator thumbGenerator;
    private ThumbAdapter$ThumbItemListener itemListener;
    private ThumbHListView$UpdateHandler updateHandler;

    public ThumbHListView(Context context) {
        super(context);
    }

    public ThumbHListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Collects the names of frames from the first to the last visible position. Both bounds are
     * NO_POSITION (-1) when nothing is laid out; with first and last both -1, the loop runs once
     * for i = -1, adds nothing and sends no request.
     */
    final void refreshVisibleThumbs() {
        List<String> requireUpdatedFrameNames = new ArrayList<>();
        List<String> frameNames = thumbAdapter.getFrameNames();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int thumbSize = frameNames.size();
        for (int i = first; i <= last; ++i) {
            if (i >= 0 && i < thumbSize) {
                requireUpdatedFrameNames.add(frameNames.get(i));
            }
        }
        // The generator still filters these by update time, so only frames whose time has advanced
        // are rendered again.
        if (requireUpdatedFrameNames.size() > 0) {
            thumbGenerator.requestThumbs(requireUpdatedFrameNames, thumbAdapter.getThumbWidth(), thumbAdapter.getThumbHeight(), this);
        }
    }

    public void setupThumbs(WhiteboardService service) {
        Context context = getContext();

        thumbGenerator = new ThumbGenerator(getContext(), service);
        updateHandler = new ThumbHListView$UpdateHandler(this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // 68 by 51 dp gives every thumbnail a 4:3 shape.
        int thumbWidth = DisplayUtils.dpToPx(context, 68.0F);
        int thumbHeight = DisplayUtils.dpToPx(context, 51.0F);
        thumbAdapter = new ThumbAdapter(thumbGenerator, thumbWidth, thumbHeight);
        thumbAdapter.setThumbItemListener(this);
        setAdapter(thumbAdapter);
    }

    /**
     * Finds the frame's position by linear search and ignores the result if the frame is no longer
     * listed. findViewHolderForAdapterPosition returns a holder only for a laid-out item, and the
     * tag check skips a holder that now shows another frame. Frames that are off-screen pick up
     * the saved file when they are next bound.
     */
    @Override
    public void onThumbReady(String frameName, Bitmap thumb) {
        List<String> names = thumbAdapter.getFrameNames();
        int i = 0;
        for (; i < names.size(); ++i) {
            if (frameName.compareTo(names.get(i)) == 0) {
                break;
            }
        }

        if (i < names.size()) {
            ThumbAdapter$ViewHolder holder = (ThumbAdapter$ViewHolder)findViewHolderForAdapterPosition(i);
            if (null != holder) {
                if (((String)holder.thumbImage.getTag()).compareTo(frameName) == 0) {
                    holder.thumbImage.setImageBitmap(thumb);
                }
            }
        }
    }

    /**
     * Replaces the adapter contents only when the two name lists differ as sets. containsAll in
     * both directions ignores order, so [a, b] against [b, a] counts as unchanged, and changes to
     * other FrameInfo fields under the same names do not refresh the strip either.
     */
    public void updateFrames(List<FrameInfo> frames) {
        List<String> frameNames = new ArrayList<>(frames.size());
        for (FrameInfo frame : frames) {
            frameNames.add(frame.name);
        }

        List<String> originalFrameNames = thumbAdapter.getFrameNames();
        boolean isUpdated = !originalFrameNames.containsAll(frameNames) || !frameNames.containsAll(originalFrameNames);

        if (isUpdated) {
            CLog.debug("LC:THLV", "updateFrames");
            thumbAdapter.setFrames(frames, frameNames);
            thumbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThumbClicked(String frameName) {
        // The highlight is moved before the outer listener hears about the click.
        setSelect(frameName);

        if (null != itemListener) {
            itemListener.onThumbClicked(frameName);
        }
    }

    @Override
    public void onThumbDeleted(String frameName) {
        if (null != itemListener) {
            itemListener.onThumbDeleted(frameName);
        }
    }

    public boolean getMultiSelectEnable() {
        return thumbAdapter.isMultiSelectEnabled();
    }

    public List<String> getMultiSelectFrames() {
        return thumbAdapter.getSelectedFrames();
    }

    /**
     * Starts the polling loop and refreshes once right away instead of waiting for the first 500
     * ms tick.
     */
    public void resume() {
        updateHandler.start();
        refreshVisibleThumbs();
    }

    public void setMultiSelectEnable(boolean enable) {
        thumbAdapter.setMultiSelectEnabled(enable);
    }

    public void setOnFrameClickedListener(ThumbAdapter$ThumbItemListener listener) {
        itemListener = listener;
    }

    /**
     * Does nothing if the name is already selected. Otherwise it stores the name, finds the old
     * and new positions in one pass that stops once both are found, and flips the highlight only
     * on holders currently laid out, since bindThumb sets the right state for the others. It
     * scrolls only when the new name is in the list; an unknown name is still stored as selected.
     */
    public void setSelect(String frameName) {
        CLog.debug("LC:THLV", "setSelect " + frameName);
        String lastFrameName = thumbAdapter.getSelectedName();
        if (lastFrameName.compareTo(frameName) != 0) {
            thumbAdapter.setSelectedName(frameName);

            List<String> imageNames = thumbAdapter.getFrameNames();
            int newSelectedFramePosition = -1;
            int lastSelectedFramePosition = -1;
            for (int i = 0; i < imageNames.size(); ++i) {
                if (frameName.compareTo(imageNames.get(i)) == 0) {
                    newSelectedFramePosition = i;
                }

                if (lastFrameName.compareTo(imageNames.get(i)) == 0) {
                    lastSelectedFramePosition = i;
                }

                if (lastSelectedFramePosition >= 0 && newSelectedFramePosition >= 0) {
                    break;
                }
            }

            if (lastSelectedFramePosition >= 0) {
                ThumbAdapter$ViewHolder holder = (ThumbAdapter$ViewHolder)findViewHolderForAdapterPosition(lastSelectedFramePosition);
                if (null != holder) {
                    holder.background.setSelected(false);
                }
            }

            if (newSelectedFramePosition >= 0) {
                ThumbAdapter$ViewHolder holder = (ThumbAdapter$ViewHolder)findViewHolderForAdapterPosition(newSelectedFramePosition);
                if (null != holder) {
                    holder.background.setSelected(true);
                }

                smoothScrollToPosition(newSelectedFramePosition);
            }
        }
    }

    public void pause() {
        updateHandler.stop();
    }

    /**
     * Stops polling and releases the generator's service; resume must not be called afterwards,
     * because refreshVisibleThumbs would reach requestThumbs, which uses that service.
     */
    public void destroy() {
        updateHandler.stop();

        thumbGenerator.release();
    }
}
