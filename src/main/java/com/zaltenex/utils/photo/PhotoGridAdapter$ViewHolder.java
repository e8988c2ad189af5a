/*
 * Holds the views of one photo grid cell and the path it currently shows, so the adapter can
 * rebind the cell and toggle its selection without repeated view lookups.
 */
package com.zaltenex.utils.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zaltenex.liveclass.R;

public class PhotoGridAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter sets this on each bind and reads it back in its click handler.
     */
    String path;
    ImageView photoImage;
    ImageView selectHalo;
    View rootView;
    private ImageView selectButton;

    public PhotoGridAdapter$ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        photoImage = (ImageView) itemView.findViewById(R.id.lc_photo_item_image);
        selectHalo = (ImageView) itemView.findViewById(R.id.lc_photo_item_select_halo);
        selectButton = (ImageView) itemView.findViewById(R.id.lc_photo_item_select_button);
    }

    /**
     * Keeps the halo and the button in the same selected state.
     */
    public void setChecked(boolean nextSelect) {
        selectHalo.setSelected(nextSelect);
        selectButton.setSelected(nextSelect);
    }
}
