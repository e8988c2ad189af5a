/*
 * Four corner codes, 0 to 3, for placing a watermark's origin.
 */
package com.duowan.mobile.mediaproxy;

public class MediaInvoke$WaterMarkOrig {
    public static final int OrigLeftTop = 0;
    public static final int OrigLeftBottom = 1;
    public static final int OrigRightTop = 2;
    public static final int OrigRightBottom = 3;
}
