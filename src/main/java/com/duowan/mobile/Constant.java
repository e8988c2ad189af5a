package com.duowan.mobile;

/**
 * Enums shared by the media SDK's views, camera and encoder.
 */
public class Constant {
    /**
     * How a video is fitted into its view: whole picture with bars, cropped to fill, or stretched.
     */
    public enum ScaleMode {
        AspectFit,
        ClipToBounds,
        FillParent
    }

    /**
     * The corner a water mark is placed from.
     */
    public enum WaterMarkOrigin {
        LeftTop,
        LeftBottom,
        RightTop,
        RightBottom
    }

    public enum CameraType {
        FACING_FRONT,
        FACING_BACK
    }

    public enum RotationAngle {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270
    }
}
