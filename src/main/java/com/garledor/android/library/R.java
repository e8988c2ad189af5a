package com.garledor.android.library;

public final class R {

    public static final class layout {

        public static final int tab_indicator = 0x7f040114;
    }

    public static final class styleable {

        public static final int[] BottomTabIndicator = new int[]{
                0x7f01002f,
                0x7f010030
        };
        public static final int BottomTabIndicator_itemBackground = 1;
        public static final int BottomTabIndicator_smoothScroll = 0;
    }
}
