// Stand-in for GPUImage's Rotation (the YY copy of jp.co.cyberagent.android.gpuimage.Rotation;
// no registry serves that copy). Same values and conversions as the library's enum.
package yy.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    public int asInt() {
        switch (this) {
            case ROTATION_90:
                return 90;
            case ROTATION_180:
                return 180;
            case ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 0, 90, 180, 270 (and 360 as 0); any other value throws IllegalStateException, as in the
     * library.
     */
    public static Rotation fromInt(int rotation) {
        switch (rotation) {
            case 0:
            case 360:
                return NORMAL;
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                throw new IllegalStateException(rotation + " is an unknown rotation. Needs to be either 0, 90, 180 or 270!");
        }
    }
}
