/*
 * Works out capture sizes for the device cameras. A public entry opens the back or front camera
 * and reads its parameters. getActualSizes then snaps the requested size onto a fixed resolution
 * table, asks CameraClient for a preferred size and derives the output size through calcInnerFit.
 * The front-camera path finds the camera id by calling Camera's getCameraInfo and open(int)
 * through reflection, and counts cameras the same way. On failure it returns a VideoSizes whose
 * isOkToCapture is false and whose three sizes are null.
 */
package com.duowan.mobile.media.utils;

import android.hardware.Camera;

import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.utils.YLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CameraSizeUtil {

    /**
     * Allowed target sizes. A request matches a row in either orientation, so 720x1280 and
     * 1280x720 both hit the second row; any other size falls back to 480x640 in getActualSizes.
     */
    public static final int[][] validResolutions = {{1080, 1920}, {720, 1280},
            {960, 1080}, {540, 960}, {480, 640},
            {368, 640}, {360, 480}, {288, 352},
            {240, 320}, {320, 368}, {480, 540},
            {640, 720}};

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Result of a size query: original is the camera's chosen size with width and height swapped,
     * expected is the possibly defaulted target, and output is what calcInnerFit derived.
     * isOkToCapture becomes true only when getActualSizes completes.
     */
    public static class VideoSizes {
        public boolean isOkToCapture;
        public ImageSize original;
        public ImageSize expected;
        public ImageSize output;
    }

    /**
     * Returns expect itself, not a copy, when original is at least as large in both dimensions
     * (for example 1080x1920 against 720x1280), leaving room to cut. Otherwise the scaled size
     * comes from CameraClient.CalcFitSize.
     */
    private static ImageSize calcInnerFit(ImageSize original, ImageSize expect) {
        ImageSize output;

        // input has not enough size to cut, so scale it
        if (original.height < expect.height || original.width < expect.width) {
            CameraClient.Size size = CameraClient.CalcFitSize(original.width, original.height, expect.width, expect.height);
            output = new ImageSize(size.width, size.height);
        } else {
            output = expect;
        }

        return output;
    }
    
    private static VideoSizes getActualSizes(Camera.Parameters para, int targetWidth, int targetHeight){        
        VideoSizes sizes  = new VideoSizes();
        int i= 0;
        // Linear scan in which i ends equal to the table length when no row matches, and the
        // following check uses that as the not-found signal.
        for(; i< validResolutions.length; i++){
            if(validResolutions[i][0] == targetWidth 
                    && validResolutions[i][1] == targetHeight){
                break;
            }else if(validResolutions[i][1] == targetWidth
                    && validResolutions[i][0] == targetHeight){
                break;
            } 
        }
        // Unlisted targets, for example 700x1000, are replaced by 480x640 before the camera is
        // asked for a size.
        if(i >= validResolutions.length){
            targetWidth = 480;
            targetHeight = 640;
        }      
        
        // Height is passed before width here, and the returned camera size is stored in original
        // with its height as width and its width as height.
        Camera.Size selectSize = CameraClient.selectPreferredSize(para, targetHeight, targetWidth);
        sizes.isOkToCapture = true;
        sizes.expected = new ImageSize(targetWidth, targetHeight);
        sizes.original = new ImageSize(selectSize.height, selectSize.width);
        sizes.output = calcInnerFit(sizes.original, sizes.expected);
        return sizes;
    }

    /**
     * Opens the default camera with Camera.open(). The camera is released after the try block
     * whether or not sizing succeeded, and any Throwable is only logged, leaving isOkToCapture
     * false.
     */
    public static VideoSizes getActualSizesForBackCamera(int targetWidth, int targetHeight) {
        Camera camera = null;
        VideoSizes sizes  = new VideoSizes();
        sizes.isOkToCapture = false;
        try {
            camera = Camera.open();
            Camera.Parameters para = camera.getParameters();
            sizes = getActualSizes(para, targetWidth, targetHeight);
        } catch (Throwable e) {
            YLog.error("CameraSizeUtil",e.getMessage());
        }
        if (camera != null) {
            camera.release();
        }
        return sizes;
    }
    
    

    public static VideoSizes getActualSizesForFrontCamera(int targetWidth, int targetHeight) {
        VideoSizes sizes  = new VideoSizes();
        sizes.isOkToCapture = false;
        Camera camera = null;        
        // hasFrontCamera only checks that at least two cameras exist; the actual front camera is
        // located by the facing loop below.
        if(!hasFrontCamera()){
            YLog.error("CameraSizeUtil", "Open front camera failed, camera is not found!");
        }else{
            try {
                Class<?> c = Class.forName("android.hardware.Camera");
                if (c == null) {
                    YLog.error("CameraSizeUtil", "Open front camera failed, camera class is not found!");
                    return sizes;
                }

                Class<?> cameraInfo = Class.forName("android.hardware.Camera$CameraInfo");
                if (cameraInfo == null) {
                    YLog.error("CameraSizeUtil", "Open front camera failed, camera info class is not found!");
                    return sizes;
                }
                
                Method getCameraInfoMethod = c.getMethod("getCameraInfo", int.class, cameraInfo);
                if (getCameraInfoMethod == null) {
                    YLog.error("CameraSizeUtil", "Open front camera failed, getCameraInfo method is not found!");
                    return sizes;
                }
                
                Object cameraInfoObj = cameraInfo.newInstance();
                Field facingFiled = cameraInfoObj.getClass().getField("facing");

                int cameraId = -1;
                int cameraNum = getCameraCount();
                // Reuses one CameraInfo object for every index. A facing value of 1 is
                // Camera.CameraInfo.CAMERA_FACING_FRONT, and the first such index wins.
                for (int i = 0; i < cameraNum; i++) {
                    getCameraInfoMethod.invoke(null, i, cameraInfoObj);

                    if (facingFiled.getInt(cameraInfoObj) == 1) {
                        cameraId = i;
                        break;
                    }
                }

                if (cameraId == -1) {
                    YLog.error("CameraSizeUtil", "Front camera is not found!");
                    return sizes;
                }

                Method openMethod = c.getMethod("open", int.class);
                if (openMethod == null) {
                    YLog.error("CameraSizeUtil", "Open front camera failed, open method is not found!");
                    return sizes;
                }                
                
                
                // Opens the camera by the found id through reflection. If this or getParameters
                // throws, the catch logs it, and the release below still runs for any camera that
                // was opened.
                camera = (Camera) openMethod.invoke(null, cameraId);

                Camera.Parameters para = camera.getParameters();
                sizes = getActualSizes(para, targetWidth, targetHeight);
            } catch (Throwable e) {
                YLog.error("CameraSizeUtil",e.getMessage());
            }
            if (camera != null) {
                camera.release();
            }
        }
        return sizes;
    }

    /**
     * Reads Camera.getNumberOfCameras through reflection and returns 0 when the call fails, so
     * callers treat a failure as having no cameras.
     */
    private static int getCameraCount() {
        try {
            Class<?> c = Class.forName("android.hardware.Camera");
            Method method = c.getMethod("getNumberOfCameras");
            if (method != null) {
                Integer cameraNum = (Integer) method.invoke(null, (Object[]) null);
                return cameraNum;
            }
        } catch (Exception e) {
            YLog.error("CameraSizeUtil", e.getMessage());
        }
        
        return 0;
    }

    /**
     * Exposes calcInnerFit, so it returns expectedSize itself when originSize is large enough in
     * both dimensions.
     */
    public static ImageSize getRealSizeAfterInnerFit(ImageSize originSize, ImageSize expectedSize) {
        return calcInnerFit(originSize, expectedSize);
    }


    private static boolean hasFrontCamera() {
        int cameraCount = getCameraCount();
        if (cameraCount >= 2) {
            return true;
        }

        return false;
    }

}
