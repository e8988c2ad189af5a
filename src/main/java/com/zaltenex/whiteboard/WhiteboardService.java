/*
 * Wraps a native whiteboard context for Android: init creates the handle mContext from the app's
 * downloader and cache path, and every other native method here takes that handle. Calls should
 * run as init, setWhiteboardView, login, then frame and drawing calls, with logout and finally
 * uninit; login reaches native code only after both views are set. Incoming protocol packets go to
 * native code through onProtocolArrived, and outgoing ones leave through the private sendProtocol
 * to the app's ProtocolSender. The private event methods, marked as native callbacks and never
 * called from Java, decode byte arrays to Strings and pass each event to every registered
 * WhiteboardListener.
 */
package com.zaltenex.whiteboard;

import android.os.Handler;

import com.zaltenex.glove.GloveSubView;
import com.zaltenex.glove.GloveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteboardService {
    private static final String TAG = "WhiteboardSDK";

    /**
     * CopyOnWriteArraySet ignores duplicate registrations, and each loop walks a snapshot, so a
     * listener that adds or removes listeners during a callback does not disturb the current
     * notification.
     */
    private CopyOnWriteArraySet<WhiteboardListener> mListeners = new CopyOnWriteArraySet<WhiteboardListener>();

    private AndroidDownloader mDownloaderWrapper;
    private ProtocolSender mProtocolSender;
    private String mCacahePath;
    /**
     * Both views must be set for login; the root view alone gates the background color, touch and
     * drawing type calls.
     */
    private GloveSubView mWhiteSubView;
    private GloveView mRootGLView;
    /**
     * Default ARGB background, kept so that setWhiteboardView can apply it to a view attached
     * later.
     */
    private int mBackgroundColor = 0xFF303031;
    /**
     * Last requested touch mode. Mode 3 disables touch on the root view, and the value is applied
     * again when a view is attached or the whiteboard opens.
     */
    private int mTouchMode = 3;
    /**
     * Handle returned by nativeInit; it is zero until init runs.
     */
    private long mContext;

    /**
     * Set by login and reset to 0 by logout, which acts only while both uid and subSid are
     * positive.
     */
    private int mUid;
    private long mSubSid;

    /**
     * Fallback size for onEditText when native code reports a size of zero or less.
     */
    private int mFontSize = 14;

    private native long nativeInit(Object downloader, String cachePath);
    private native void nativeUninit(long context);
    private native void nativeLogin(long context, long uid, long subSid);
    private native void nativeLogout(long context);
    private native void nativeOnProtocolArrived(long context, byte[] data);
    private native void nativeAttachWhiteboardView(long context, long view);
    private native void nativeGoPreFrame(long context);
    private native void nativeGoNextFrame(long context);
    private native void nativeGoFrame(long context, String frameId);
    private native void nativeUndo(long context);
    private native void nativeRedo(long context);
    private native void nativeAddBlankFrame(long context);
    private native void nativeAddPptFrame(long context, String pptId, String pptPage);
    private native void nativeAddImageFrame(long context, String image);
    private native void nativePreAnimation(long context);
    private native void nativeNextAnimation(long context);

    private native int nativeGetFrameCount(long context);
    private native int nativeGetFrameType(long context, String frameId);
    private native Object[] nativeGetFrameIds(long context);
    private native byte[] nativeGetFrameInfos(long context);
    private native byte[] nativeGetCurrentFrameId(long context);
    private native void nativeGetFrameImageData(long context, String frameId, int width, int height, Object listener);

    private native boolean nativeCanUndo(long context);
    private native boolean nativeCanRedo(long context);
    private native boolean nativeCanPreAnimation(long context);
    private native boolean nativeCanNextAnimation(long context);
    private native long nativeGetAuth(long context);
    private native int nativeGetPaintColor(long context);
    private native void nativeSetPaintColor(long context, int color);
    private native void nativeUpdateEditText(long context, String tcId, String text, int fontSize);
    private native void nativeDelFrames(long context, Object[] frameIds);
    private native void nativeSetDrawingType(long context, int type);
    private native int nativeGetDrawingType(long context);
    private native void nativeSetTouchMode(long context, int mode);
    private native int nativeGetTouchMode(long context);
    private native int[] nativeGetFrameUpdateTimes(long context, Object[] frameIds);
    private native void nativeResetWhiteboardInfo(long context);

    private Handler mHandler = new Handler();

    static {
        // Loads the same library as Log; a failure is only printed, so later native calls throw
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("whiteboard");
        } catch (UnsatisfiedLinkError err) {
            err.printStackTrace();
        }
    }

    /**
     * 初始化白板，只需调用一次,
     * 保存下载器并创建native层的白板上下文
     *
     * @param downloader 由上层app实现的下载器接口
     * @param cacahePath 白板临时资源的下载路径
     */
    public void init(IDownloader downloader, String cacahePath) {
        // Native code gets this wrapper as the downloader object, and getDownloader later returns
        // the app's downloader from it.
        mDownloaderWrapper = new AndroidDownloader(downloader);
        this.mCacahePath = cacahePath;
        this.mContext = nativeInit(mDownloaderWrapper, mCacahePath);
    }

    /**
     * 登录白板
     *
     * @param uid 用户uid
     * @param subSid 房间subSid
     */
    public void login(int uid, long subSid) {
        // Stored before the view check, so logout uses these values even when native login was
        // skipped.
        this.mUid = uid;
        this.mSubSid = subSid;
        // Without both views only a warning is logged; setWhiteboardView does not retry, so login
        // must be called again after it.
        if(mRootGLView != null && mWhiteSubView != null) {
            nativeLogin(mContext, uid, subSid);
        } else {
            Log.w(TAG, "whiteboard view is not set!");
        }
    }

    /**
     * 白板退出登录
     */
    public void logout() {
        // Both fields are reset before the native call, so a second logout, or one before any
        // login, does nothing.
        if(mUid > 0 && mSubSid > 0) {
            mUid = 0;
            mSubSid = 0;
            nativeLogout(mContext);
        }
    }

    public void onResume() {
        Log.i(TAG, "onResume");
        // Before setWhiteboardView this only logs; no native call is made here.
        if(mRootGLView != null) {
            mRootGLView.show();
        }
    }

    public void onStop() {
        Log.i(TAG, "onStop");
        if(mRootGLView != null) {
            mRootGLView.hide();
        }
    }

    /**
     * 白板销毁，只需调用一次，注意销毁要放到最后调用
     */
    public void uninit() {
        // Java-side references are dropped first, then the native context is released with the
        // same handle.
        mListeners.clear();
        mDownloaderWrapper = null;
        mProtocolSender = null;
        nativeUninit(mContext);
    }

    /**
     * 白板接收协议数据包，由应用调用
     * @param pack 协议数据包
     */
    public void onProtocolArrived(byte[] pack) {
        // The raw packet is passed to native code unchanged, together with the context handle.
        nativeOnProtocolArrived(mContext, pack);
    }

    /**
     * 注册白板事件回调
     * @param listener listener
     */
    public void addListener(WhiteboardListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除白板回调
     * @param listener listener
     */
    public void removeListener(WhiteboardListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 设置协议发送实现
     * @param protocolSender sender
     */
    public void setProtocolSender(ProtocolSender protocolSender) {
        this.mProtocolSender = protocolSender;
    }

    /**
     * 设置白板颜色
     * @param color argb
     */
    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        // The color is stored even without a view, so setWhiteboardView can apply it later.
        if(mRootGLView != null) {
            mRootGLView.setBackgroundColor(color);
        }
    }

    /**
     * 设置白板容器View，并应用当前的背景色和触摸模式
     * @param rootView rootView
     * @param whiteboardView whiteboardView
     */
    public void setWhiteboardView(GloveView rootView,GloveSubView whiteboardView) {
        this.mRootGLView = rootView;
        this.mWhiteSubView = whiteboardView;
        // Requires init to have run, since mContext is used, and a non-null whiteboardView, whose
        // native view pointer goes to native code.
        nativeAttachWhiteboardView(mContext, mWhiteSubView.getNativeView());
        // Applies settings made before the views existed: both color and touch mode were only
        // stored while mRootGLView was null.
        setBackgroundColor(mBackgroundColor);
        setTouchMode(mTouchMode);
    }

    /**
     * 翻到上一帧
     */
    public void goPreFrame() {
        nativeGoPreFrame(mContext);
    }

    /**
     * 翻到下一帧
     */
    public void goNextFrame() {
        nativeGoNextFrame(mContext);
    }

    public void goFrame(String frameId) {
        nativeGoFrame(mContext, frameId);
    }

    /**
     * 撤销
     */
    public void undo() {
        nativeUndo(mContext);
    }

    /**
     * 撤销最后一次的撤销
     */
    public void redo() {
        nativeRedo(mContext);
    }

    /**
     * 添加空白帧
     */
    public void addBlankFrame() {
        nativeAddBlankFrame(mContext);
    }

    /**
     * 添加ppt帧
     * @param pptId ppt的id
     * @param pptPage ppt的page
     */
    public void addPptFrame(String pptId, String pptPage) {
        nativeAddPptFrame(mContext, pptId, pptPage);
    }

    /**
     * 添加图片帧
     * @param imageUrl 图片地址
     */
    public void addImageFrame(String imageUrl) {
        nativeAddImageFrame(mContext, imageUrl);
    }

    /**
     * 动画的上一步
     */
    public void preAnimation() {
        nativePreAnimation(mContext);
    }

    /**
     * 动画的下一步
     */
    public void nextAnimation() {
        nativeNextAnimation(mContext);
    }

    public int getFrameCount() {
        return nativeGetFrameCount(mContext);
    }

    public int getFrameType(String frameId) {
        return nativeGetFrameType(mContext, frameId);
    }

    public List<String> getFrameIds() {
        // The cast works only if native code returns a real String array. Arrays.asList gives a
        // fixed-size list backed by that array, so add or remove throws
        // UnsupportedOperationException.
        String[] strings = (String[]) nativeGetFrameIds(mContext);
        return Arrays.asList(strings);
    }

    public interface FrameImageListener {
        /**
         * Called with the result from native code; frameId arrives as raw bytes, and the listener
         * decodes it.
         */
        void onFrameImage(byte[] data, int width, int height, byte[] frameId);
    }

    /**
     * 获取帧图片数据，结果通过FrameImageListener回调
     *
     * @param frameId frameId
     * @param w 图片宽度
     * @param h 图片高度
     * @param listener 截图回调
     */
    public void getFrameImageData(String frameId, int w, int h, FrameImageListener listener) {
        nativeGetFrameImageData(mContext, frameId, w, h, listener);
    }

    /**
     * 获取所有帧的信息
     * @return 所有帧的信息
     */
    public List<FrameInfo> getFrameInfos() {
        try {
            // Native code returns a JSON array as bytes, which are decoded with the platform
            // default charset.
            byte[] frameInfosBytes = nativeGetFrameInfos(mContext);
            String frameInfos = new String(frameInfosBytes);
            JSONArray frameInfosJson = new JSONArray(frameInfos);
            List<FrameInfo> frameInfoList = new ArrayList<FrameInfo>(frameInfosJson.length());
            for(int i = 0; i < frameInfosJson.length(); ++i) {
                JSONObject object = frameInfosJson.getJSONObject(i);
                FrameInfo info = new FrameInfo();
                // JSON keys map to differently named fields: for example
                // {"frameId":"f1","isMyFrame":true,"isBlankFrame":false,"pageNumber":2} becomes
                // name f1, deletable true, isWhiteboard false, pageNumber 2.
                info.name = object.getString("frameId");
                info.deletable = object.getBoolean("isMyFrame");
                info.isWhiteboard = object.getBoolean("isBlankFrame");
                info.pageNumber = object.getInt("pageNumber");
                frameInfoList.add(info);
            }
            return frameInfoList;
        } catch (JSONException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public String getCurrentFrameId() {
        byte[] data = nativeGetCurrentFrameId(mContext);
        // Null from native code is returned as an empty string rather than null.
        if(data != null) {
            String newFrameId = new String(data);
            return newFrameId;
        }
        return "";
    }

    /**
     * 是否可撤销
     * @return 结果
     */
    public boolean canUndo() {
        return nativeCanUndo(mContext);
    }

    /**
     * 是否可重做
     * @return 结果
     */
    public boolean canRedo() {
        return nativeCanRedo(mContext);
    }

    /**
     * 是否可以执行动画的上一步
     * @return 结果
     */
    public boolean camPreAnimation() {
        return nativeCanPreAnimation(mContext);
    }

    /**
     * 是否可以执行动画的下一步
     * @return 真假
     */
    public boolean canNextAnimation() {
        return nativeCanNextAnimation(mContext);
    }

    public int getPaintColor() {
        return nativeGetPaintColor(mContext);
    }

    public void setPaintColor(int paintColor) {
        nativeSetPaintColor(mContext, paintColor);
    }

    public long getAuth() {
        return nativeGetAuth(mContext);
    }

    public int getDrawingType() {
        return nativeGetDrawingType(mContext);
    }

    public int getTouchMode() {
        return nativeGetTouchMode(mContext);
    }

    public void updateEditText(String pbId, String text, int fontSize) {
        nativeUpdateEditText(mContext, pbId, text, fontSize);
    }

    public void delFrames(List<String> frameIds) {
        // A null or empty list only logs a warning and makes no native call; toArray passes the
        // ids as an Object array.
        if(frameIds != null && frameIds.size() > 0) {
            nativeDelFrames(mContext, frameIds.toArray());
        } else {
            Log.w(TAG, "delFrames with null or empty frameIds!");
        }
    }

    public void setDrawingType(int type) {
        // Unlike setTouchMode, the type is not stored, so a call made before setWhiteboardView has
        // no effect.
        if (mRootGLView != null) {
            nativeSetDrawingType(mContext, type);
        }
    }

    public void setTouchMode(int touchMode) {
        // Stored first so that setWhiteboardView and onWhiteboardOpen can apply it later.
        this.mTouchMode = touchMode;

        if (mRootGLView != null) {
            // Mode 3 turns off touch on the root view, and any other mode turns it on; for example
            // setTouchMode(1) stores 1, enables touch and passes 1 to native code.
            mRootGLView.setTouchEnable(touchMode != 3);
            nativeSetTouchMode(mContext, touchMode);
        }
    }

    public void setFontSize(int fontSize) {
        // Kept in Java only; onEditText uses it as a fallback, and it is never sent to native
        // code.
        this.mFontSize = fontSize;
    }

    public int getFontSize() {
        return this.mFontSize;
    }

    public IDownloader getDownloader() {
        // Returns the app's own downloader rather than the wrapper, or null before init and after
        // uninit.
        return mDownloaderWrapper == null ? null : mDownloaderWrapper.getDownloader();
    }

    public String getCachePath() {
        return mCacahePath;
    }

    public List<Integer> getFrameUpdateTimes(List<String> frameIds) {
        // The native int array is boxed into a new list in the same order.
        int[] times = nativeGetFrameUpdateTimes(mContext, frameIds.toArray());
        List<Integer> result = new ArrayList<Integer>(times.length);
        for (int i : times) {
            result.add(i);
        }
        return result;
    }

    public void resetWhiteboardInfo() {
        nativeResetWhiteboardInfo(mContext);
    }

    // 事件如下
    private void onEditText(byte[] pbId, int fontSize, byte[] text) {
        // A size of zero or less is replaced by mFontSize; for example 0 becomes 14 unless
        // setFontSize changed it.
        if(fontSize <= 0) {
            fontSize = mFontSize;
        }
        // Decoded once before the loop, so every listener gets the same String objects.
        final String pbIdStr = new String(pbId);
        final String textStr = new String(text);
        for (WhiteboardListener listener : mListeners) {
            listener.onEditText(pbIdStr, fontSize, textStr);
        }
    }

    private void onFrameUpdate(byte[] frameId) {
        for (WhiteboardListener listener : mListeners) {
            // A new String is decoded for each listener, unlike in onEditText.
            listener.onFrameUpdate(new String(frameId));
        }
    }

    private void onAddFrame(byte[] frameId) {
        for (WhiteboardListener listener : mListeners) {
            listener.onFrameAdded(new String(frameId));
        }
    }

    private void onGoFrame(byte[] frameId) {
        for (WhiteboardListener listener : mListeners) {
            listener.onGoFrame(new String(frameId));
        }
    }

    private void onFrameCountDidChange(int frameCount) {
        for (WhiteboardListener listener : mListeners) {
            listener.onFrameCountChanged(frameCount);
        }
    }

    private void onAudioPlay() {
        for (WhiteboardListener listener : mListeners) {
            listener.onAudioPlay();
        }
    }

    private void onAudioStop() {
        for (WhiteboardListener listener : mListeners) {
            listener.onAudioStop();
        }
    }

    private void onLoginResp(int result, byte[] tcId) {
        // Result 0 means success and passes tcId on; any other value goes to listeners as the
        // failure reason, and tcId is not read.
        if(result == 0) {
            for (WhiteboardListener listener : mListeners) {
                listener.onLoginSuccess(new String(tcId));
            }
        } else {
            for (WhiteboardListener listener : mListeners) {
                listener.onLoginFailed(result);
            }
        }
    }

    private void onWhiteboardClose(int subSid, int reqUid) {
        // Touch is disabled before listeners hear of the close; onWhiteboardOpen turns it back on
        // after notifying them.
        if(mRootGLView != null) {
            mRootGLView.setTouchEnable(false);
        }
        for (WhiteboardListener listener : mListeners) {
            listener.onWhiteboardClose(subSid, reqUid);
        }
    }

    private void onWhiteboardOpen() {
        for (WhiteboardListener listener : mListeners) {
            listener.onWhiteboardOpen();
        }
        if(mRootGLView != null) {
            // Turns touch back on unless the stored mode is 3, undoing the disable done in
            // onWhiteboardClose.
            mRootGLView.setTouchEnable(mTouchMode != 3);
        }
    }

    private void onWhiteboardEnableEditDidChange(long auth) {
        for (WhiteboardListener listener : mListeners) {
            listener.onEnableEditChanged(auth);
        }
    }


    // native 回调
    private void sendProtocol(byte[] pack) {
        // Requires a sender set through setProtocolSender; the field is null before that and again
        // after uninit.
        mProtocolSender.send(pack);
    }

    /**
     * Implemented by the app to send packets from the native side; onProtocolArrived carries
     * packets the other way.
     */
    public interface ProtocolSender {
        void send(byte[] data);
    }
}
