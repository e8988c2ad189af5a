/*
 * Turns a WhiteboardService frame-image callback into a thumbnail: it converts the raw pixel bytes
 * into a Bitmap, saves it through ThumbGenerator and then notifies the listener. The generator and
 * the listener are held weakly, so a pending request does not keep them alive, and the result is
 * dropped if either has been collected.
 */
package com.zaltenex.liveclass.whiteboard;

import android.graphics.Bitmap;

import com.zaltenex.whiteboard.WhiteboardService;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

class ThumbGenerator$WrappedFrameImageListener implements WhiteboardService.FrameImageListener {
    private WeakReference<ThumbGenerator> generatorRef;
    private WeakReference<ThumbGenerator$Listener> listenerRef;

    public ThumbGenerator$WrappedFrameImageListener(ThumbGenerator generator, ThumbGenerator$Listener listener) {
        generatorRef = new WeakReference<>(generator);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onFrameImage(byte[] frameNameInBytes, int width, int height, byte[] argb) {
        ThumbGenerator generator = generatorRef.get();
        ThumbGenerator$Listener listener = listenerRef.get();
        if (null != generator && null != listener) {
            // ByteBuffer is big-endian by default, so each group of 4 bytes becomes one int pixel
            // with the first byte highest. argb must hold at least width*height*4 bytes or get
            // throws BufferUnderflowException; for example, 68 by 51 needs 3468 ints, which is
            // 13872 bytes.
            ByteBuffer bb = ByteBuffer.wrap(argb);
            int[] imageData = new int[width * height];
            bb.asIntBuffer().get(imageData);

            Bitmap imageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            imageBmp.setPixels(imageData, 0, width, 0, 0, width, height);

            // The frame name arrives as UTF-8 bytes and is decoded back to the key used everywhere
            // else.
            String frameName = new String(frameNameInBytes, Charset.forName("UTF-8"));
            // The bitmap is saved before the listener runs, so a bind triggered afterwards can
            // load it from the file.
            generator.saveThumb(frameName, imageBmp);
            listener.onThumbReady(frameName, imageBmp);
        }
    }
}
