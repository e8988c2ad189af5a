/*
 * Holds the child views of one thumbnail item so the adapter can bind them without repeated
 * lookups. The constructor attaches a logging click listener to the item root and then resolves
 * the background, image, selection checkbox, delete button and page-number text by id.
 * ThumbAdapter wires its own listeners onto these views after construction.
 */
package com.zaltenex.liveclass.whiteboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.liveclass.R;

public class ThumbAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final CheckBox selectCheckBox;
    public final ImageView deleteButton;
    public final ImageView thumbImage;
    public final TextView pageNumberText;

    public ThumbAdapter$ViewHolder(View itemView) {
        super(itemView);

        // The listener keeps a reference back to this holder so it can read the holder's position
        // at click time.
        itemView.setOnClickListener(new ThumbAdapter$ViewHolder$1(this));

        background = itemView.findViewById(R.id.lc_wbc_thumb_bg);
        thumbImage = (ImageView)itemView.findViewById(R.id.lc_wbc_thumb);
        selectCheckBox = (CheckBox)itemView.findViewById(R.id.lc_wbc_select_thumb);
        deleteButton = (ImageView)itemView.findViewById(R.id.lc_wbc_thumb_del);
        pageNumberText = (TextView)itemView.findViewById(R.id.lc_wbc_thumb_page_number);
    }
}
