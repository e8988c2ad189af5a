/*
 * Reads the display metrics of the context's resources into a new Screen holder of width and
 * height in pixels on each call; the holder's fields are public and mutable.
 */
package com.zaltenex.liveclass.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, for laying out the class panels.
 */
public class ScreenTool {

    public static Screen getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Screen(dm.widthPixels, dm.heightPixels);
    }

    public static class Screen {
        public int width;
        public int height;

        public Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
