/*
 * Wraps an Android MediaCodec H.264 encoder that is fed from an input Surface. Init picks a
 * profile and level, configures constant-bitrate encoding and creates the surface. The caller
 * renders into getInputSurface and calls drainEncoder per frame, which records the frame's
 * timestamps, pulls encoded output and passes header and frame buffers to the PureHardEncodeWay
 * listener. DeInit stops and releases the codec and surface and clears mInitialized, so the next
 * drainEncoder call re-runs Init with the stored size, rate and listener. mCodecName is static and
 * shared across instances: the codec search and each Init overwrite it, and
 * getBitrateControllMethod reads it.
 */
package com.duowan.mobile.mediaproxy;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.duowan.mobile.utils.YLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class H264SurfaceEncoder {
    public enum BitrateControllMethod {
        UNKNOWN, ADJUST_TIMESTAMP, ADJUST_FRAMERATE
    }

    MediaCodec mEncoder = null;

    int mWidth;
    int mHeight;
    int mFps;
    /**
     * Bitrate in bits per second. Init stores bps * 1024, so 800 becomes 819200, and drainEncoder
     * divides by 1024 to pass the original value back to Init.
     */
    int mBps;
    MediaCodec.BufferInfo mBufferInfo;
    /**
     * FIFO of absolute timestamps. One is offered per non-end-of-stream drainEncoder call and one
     * is polled per encoded frame, so frames are paired with inputs purely by order.
     */
    Queue<Long> mPtsQueue;
    boolean mInitialized = false;
    // support api level 18
    MediaFormat mediaFormat;
    int mProfile;
    int mLevel;

    final int mPtsMapLength = 100;
    /**
     * Fixed table of 100 timestamp pairs, where a key of -1 marks an empty slot. drainEncoder
     * stores encodePts / 1000 as the key and absolutePts as the value, and each output frame looks
     * up its presentationTimeUs against the key.
     */
    long[][] mPtsMap = new long[mPtsMapLength][2]; // use absolute timestamp and
                                                   // encode pts

    PureHardEncodeWay.OnHardEncodeWaySyncListener mListener;
    static AtomicBoolean mSecondTsWriten = new AtomicBoolean(false);
    static String mCodecName = null;
    static int mColorFormat = 0; // set in findCodecNameAndSetColorFormat
    static int[] supportedColorFormats = { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar, // 19
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar }; // 21

    /**
     * createInputSurface, which Init depends on, requires API level 18, hence this version gate.
     */
    public static boolean IsAvailable() {
        if (Build.VERSION.SDK_INT >= 18) {
            return true;
        }

        return false;
    }

    public H264SurfaceEncoder() {

    }

    /**
     * Returns the first color format, in the codec's own listed order, that also appears in
     * supportedColorFormats, or 0 when none does.
     */
    static int getSupportedColorFormat(MediaCodecInfo codecInfo) {
        int colorFormat = 0;
        for (int codecFormat : codecInfo.getCapabilitiesForType("video/avc").colorFormats) {
            for (int i = 0; i < supportedColorFormats.length; i++) {
                if (supportedColorFormats[i] == codecFormat) {
                    return codecFormat;
                }
            }
        }

        return colorFormat;
    }

    private static boolean isSupportMime(MediaCodecInfo info, String mime) {
        boolean found = false;
        String[] supportedTypes = info.getSupportedTypes();
        for (int i = 0; i < supportedTypes.length; i++) {
            if (mime.equalsIgnoreCase(supportedTypes[i])) {
                found = true;
                break;
            }
        }
        return found;
    }

    // define codec white list
    private static final String[] supportedH264HwCodecPrefixes =
    {"OMX.IMG.", "OMX.Exynos.AVC.Encoder", "OMX.qcom." };
    private static final String[] unSupportedH264HwCodecPrefixes = {};

    /**
     * Rejects codecs by name: the OMX.google., OMX.PV. and OMX.ittiam prefixes, names ending in
     * .sw.dec, and any name not starting with OMX.
     */
    private static boolean isDisabledCodec(String codecname) {
        return codecname.startsWith("OMX.google.") || codecname.startsWith("OMX.PV.") || codecname.startsWith("OMX.ittiam")
                || codecname.endsWith(".sw.dec") || !codecname.startsWith("OMX.");
    }

    /**
     * Scans the codec list from the last index to the first, collecting non-disabled encoders for
     * mimeType, then returns the first collected codec whose name starts with a whitelist prefix.
     * Without force, no whitelist match yields null. With force, the last collected codec, which
     * is the lowest-index one in MediaCodecList, is used instead. Any returned name sets
     * mColorFormat to 21, COLOR_FormatYUV420SemiPlanar. Below API 17 the result is null.
     */
    private static String findCodecNameAndSetColorFormat(String mimeType, boolean force) {
        String codecName = null;

        if (Build.VERSION.SDK_INT >= 17) {
            List<MediaCodecInfo> codecList = new ArrayList<MediaCodecInfo>();
            for (int i = MediaCodecList.getCodecCount() - 1; i >= 0; i--) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (!info.isEncoder()) {
                    continue;
                }
                if (isSupportMime(info, mimeType)) {
                    if (isDisabledCodec(info.getName())) {
                        continue;
                    }
                    codecList.add(info);
                }
            }

            for (MediaCodecInfo info : codecList) {
                int j = 0;
                // With unSupportedH264HwCodecPrefixes empty, this loop never breaks, so no codec
                // is skipped here; entries added to that array would exclude matching names before
                // the whitelist check.
                for (; j < unSupportedH264HwCodecPrefixes.length; j++) {
                    if (info.getName().startsWith(unSupportedH264HwCodecPrefixes[j])) {
                        break;
                    }
                }
                if (j < unSupportedH264HwCodecPrefixes.length) {
                    continue;
                }

                for (j = 0; j < supportedH264HwCodecPrefixes.length; j++) {
                    if (info.getName().startsWith(supportedH264HwCodecPrefixes[j])) {
                        codecName = info.getName();

                        mColorFormat = 21; // Force it to specific format.
                        return codecName;
                    }
                }
            }

            if (!force) {
                return codecName;
            }

            if (codecList.size() == 0) {
                return null;
            }

            MediaCodecInfo info = codecList.get(codecList.size() - 1);
            codecName = info.getName();
            mColorFormat = 21; // Force it to specific value
            return codecName;
        }

        return codecName;
    }

    public static String getCodecName() {
        return mCodecName;
    }

    /**
     * Stores the forced search result in the static mCodecName and reports whether an encoder was
     * found. A later Init replaces it with the name of the codec it actually creates.
     */
    public static boolean upDateCodecIgnoreCodecWhiteList() {
        mCodecName = findCodecNameAndSetColorFormat("video/avc", true);

        return (mCodecName != null);
    }

    /**
     * mInitialized is cleared before stop so that a later drainEncoder re-initializes rather than
     * using a stopped codec. The finally block releases the codec and surface even when stop
     * throws, so a surface obtained from getInputSurface is invalid afterwards.
     */
    public void DeInit() {
        synchronized (this) {
            try {
                if (mEncoder != null) {
                    mInitialized = false;
                    mEncoder.stop();
                }
            } catch (Throwable e) {
                YLog.error(this, e.getMessage());
            } finally {
                if (mEncoder != null) {
                    mEncoder.release();
                }
                mEncoder = null;
                if (mInputSurface != null) {
                    mInputSurface.release();
                    mInputSurface = null;
                }
            }
        }

    }

    private void resetPtsMap() {
        for (int i = 0; i < mPtsMapLength; i++) {
            mPtsMap[i][0] = -1;
            mPtsMap[i][1] = -1;
        }
    }

    /**
     * Writes into the first empty slot; when all 100 slots are taken, the pair is dropped without
     * notice.
     */
    private void setPtsPair(long absolutePts, long encodePts) {
        for (int i = 0; i < mPtsMapLength; i++) {
            if (mPtsMap[i][0] != -1) {
                continue;
            }

            mPtsMap[i][0] = absolutePts;
            mPtsMap[i][1] = encodePts;
            return;
        }
    }

    /**
     * Linear search by key, where a hit clears the slot and returns its value. On a miss the
     * argument divided by 1000 is returned, for example 33366000 gives 33366. If the scan saw no
     * empty slot, the whole table is cleared so new pairs can be stored again.
     */
    private long getAndRemoveEncodePts(long absolutePts) {
        int emptyConut = 0;
        for (int i = 0; i < mPtsMapLength; i++) {
            if (mPtsMap[i][0] == absolutePts) {
                long encodePts = mPtsMap[i][1];

                // once found, remove it
                mPtsMap[i][0] = -1;
                mPtsMap[i][1] = -1;

                return encodePts;
            }

            if (mPtsMap[i][0] == -1) {
                emptyConut++;
            }
        }

        if (emptyConut == 0) { // have filled all, reset it;
            YLog.error(this, "pts doesn't map with empty slots, reset pts");
            resetPtsMap();
        }

        // or not found
        YLog.error(this, "pts not found " + absolutePts / 1000);

        return absolutePts / 1000;
    }

    /**
     * Returns 0 on success, and -1 when the API level is below 18 or any step throws. DeInit runs
     * first, so calling Init again discards the previous codec and its surface. A failure after
     * createEncoderByType leaves that codec for the next DeInit to release.
     */
    public int Init(int width, int height, int fps, int bps, PureHardEncodeWay.OnHardEncodeWaySyncListener listener) {
        synchronized (this) {
            try {
                if (!IsAvailable()) {
                    YLog.error("H264SurfaceEncoder", "h264 hardware encoder is not available");
                    return -1;
                }

                DeInit();

                YLog.info("H264SurfaceEncoder", "Init.");
                mWidth = width;
                mHeight = height;
                mFps = fps;
                mBps = bps * 1024;

                // open mediacodec
                mEncoder = MediaCodec.createEncoderByType("video/avc");
                mCodecName = mEncoder.getName();
                mediaFormat = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
                try {
                    // support api level 18
                    MediaCodecInfo.CodecProfileLevel[] profileLevels = null;
                    MediaCodecInfo codecInfo = mEncoder.getCodecInfo();
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
                    profileLevels = capabilities.profileLevels;
                    mLevel = 0;
                    mProfile = 0;
                    // Picks the numerically largest profile constant not above AVCProfileHigh444
                    // and, for that profile, the highest level. The constants are bit flags, so
                    // for example High (8) beats Main (2) and Baseline (1).
                    for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                        if (profileLevel.profile > MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444) {
                            continue;
                        }

                        if (mProfile < profileLevel.profile) {
                            mProfile = profileLevel.profile;
                            mLevel = profileLevel.level;
                        } else if (mProfile == profileLevel.profile) {
                            if (mLevel < profileLevel.level) {
                                mProfile = profileLevel.profile;
                                mLevel = profileLevel.level;
                            }
                        }
                    }

                    // Profile and level are set only if some profile was found, with the level
                    // capped at AVCLevel42. A failure anywhere in this block is logged and the
                    // codec defaults are kept.
                    if (mProfile > 0) {
                        mLevel = mLevel <= MediaCodecInfo.CodecProfileLevel.AVCLevel42 ? mLevel : MediaCodecInfo.CodecProfileLevel.AVCLevel42;
                        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, mProfile);
                        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, mLevel);
                    }
                } catch (Throwable e) {
                    YLog.error(this, "getCodecInfo error " + e.getMessage());
                }

                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBps);
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3); // secs
                                                                             // interval
                                                                             // of
                                                                             // I
                                                                             // frame
                mEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // createInputSurface must come after configure and before start, as MediaCodec
                // requires.
                mInputSurface = mEncoder.createInputSurface();
                mBufferInfo = new MediaCodec.BufferInfo();
                mEncoder.start();

                mInitialized = true;

                mListener = listener;

                // The timestamp table and queue are reset on every Init, so pairs from a previous
                // codec never match new output.
                resetPtsMap();
                mPtsQueue = new LinkedList<Long>();

                YLog.info("H264SurfaceEncoder", "codec=" + mCodecName + " start success, level = " + mLevel + ", profile = " + mProfile);
            } catch (Exception e) {
                YLog.error(this, e.getMessage());
            }

            return (mInitialized ? 0 : -1);
        }
    }

    /**
     * If not initialized, first re-runs Init with the stored parameters; if that fails, the null
     * codec throws and the catch calls DeInit. On end of stream, only signalEndOfInputStream is
     * called and no output is drained. Otherwise the call records the frame's timestamps and
     * drains the output buffers that become ready. Any Throwable tears the codec down through
     * DeInit, so the next call starts afresh.
     */
    public void drainEncoder(boolean endOfStream, long absolutePts, long encodePts) {
        try {
            if (!mInitialized) {
                // mBps already holds the scaled bitrate, Init expects the unscaled value
                Init(mWidth, mHeight, mFps, mBps / 1024, mListener);
            }

            if (endOfStream) {
                mEncoder.signalEndOfInputStream();
            } else {
                mPtsQueue.offer(absolutePts);
                setPtsPair(encodePts / 1000, absolutePts);

                ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
                while (true) {
                    // The timeout is 10000 microseconds. Because this branch runs only when
                    // endOfStream is false, INFO_TRY_AGAIN_LATER always ends the loop.
                    int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 10000);
                    if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {

                        if (!endOfStream) {
                            break;
                        }
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        encoderOutputBuffers = mEncoder.getOutputBuffers();
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // do we care without muxer now? no
                    } else if (encoderStatus < 0) {
                        // unexpected status, ignore it
                    } else {
                        ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                        if (encodedData == null) {
                            throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                        }

                        encodedData.position(mBufferInfo.offset);
                        encodedData.limit(mBufferInfo.offset + mBufferInfo.size);

                        // BUFFER_FLAG_CODEC_CONFIG
                        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            mListener.OnEncodedHeaderAvailable(encodedData, mBufferInfo.offset, mBufferInfo.size);
                            mBufferInfo.size = 0;
                        }

                        if (mBufferInfo.size != 0) {
                            // ts is the oldest absolute timestamp from the FIFO. realPts comes
                            // from the table lookup by presentationTimeUs and falls back to
                            // presentationTimeUs / 1000.
                            Long ts = mPtsQueue.poll();

                            long realPts = getAndRemoveEncodePts(mBufferInfo.presentationTimeUs);

                            mListener.OnEncodedDataAvailable(encodedData, mBufferInfo.offset, mBufferInfo.size, ts,
                                    realPts);
                        }

                        // Each dequeued buffer is returned to the codec after the listener call,
                        // without rendering.
                        mEncoder.releaseOutputBuffer(encoderStatus, false);

                        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break; // out of while
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DeInit();
            YLog.error(this, e.getMessage());
        }
    }

    /**
     * Decided from the static mCodecName: null gives UNKNOWN, a case-insensitive OMX.qcom. prefix
     * gives ADJUST_TIMESTAMP, and any other name gives ADJUST_FRAMERATE.
     */
    public BitrateControllMethod getBitrateControllMethod() {
        if (mCodecName == null) {
            return BitrateControllMethod.UNKNOWN;
        }

        if (mCodecName.toLowerCase().startsWith("OMX.qcom.".toLowerCase())) {
            return BitrateControllMethod.ADJUST_TIMESTAMP;
        }

        return BitrateControllMethod.ADJUST_FRAMERATE;
    }

    /**
     * Created in Init and released and nulled in DeInit, so getInputSurface returns null before
     * Init and after teardown.
     */
    private Surface mInputSurface;

    public Surface getInputSurface() {
        return mInputSurface;
    }

    public static String crashTsFirst = "mEncoderoderCrashTsFirst";
    public static String crashTsSecond = "mEncoderoderCrashTsSecond";
}
