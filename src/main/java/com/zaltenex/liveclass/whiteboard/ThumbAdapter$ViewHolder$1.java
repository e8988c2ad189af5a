/*
 * Click handler for a whole thumbnail item view that only writes the holder's adapter position to
 * the debug log.
 */
package com.zaltenex.liveclass.whiteboard;

import android.util.Log;
import android.view.View;

class ThumbAdapter$ViewHolder$1 implements View.OnClickListener {
    final ThumbAdapter$ViewHolder holder;

    ThumbAdapter$ViewHolder$1(ThumbAdapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, so it reflects where the item sits after
        // any rebinding, or NO_POSITION (-1) if the holder is no longer bound.
        Log.d("ThumbAdapter", "Element " + holder.getAdapterPosition() + " clicked.");
    }
}
