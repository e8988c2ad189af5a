/*
 * Drives the live-class action bar: it relays toolbar taps to the whiteboard, mic, media and suite
 * services and pushes their state back into the view. subscribe binds each listener and the event
 * handler to this presenter and registers the listeners; unsubscribe clears and removes them. The
 * listener classes call package-private methods such as updateMicState, refreshChatState and
 * updateWhiteboardAuth, and read fields like view, micService, speakAllowed and eventHandler
 * directly. Image pages pass through compression, upload and a list of pending batches before
 * frames are added.
 */
package com.zaltenex.liveclass.bar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClass;
import com.zaltenex.liveclass.StateReporter;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.common.WeakWhiteboardListener;
import com.zaltenex.liveclass.whiteboard.ImageUploader;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.service.mic.MicService;
import com.zaltenex.whiteboard.WhiteboardAuth;
import com.zaltenex.whiteboard.WhiteboardService;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActionBarPresenter implements ActionBarContract.Presenter {

    ActionBarContract.View view;
    private Context context;
    private String cacheDir;
    /**
     * Created on the first addImagePages call, together with its listener, from the course uid,
     * sid and ssid read at that moment; later batches reuse both.
     */
    private ImageUploader imageUploader;
    private ActionBarPresenter$MyImageUploaderListener imageUploaderListener;
    private MediaService mediaService;
    private ActionBarPresenter$MyMediaListener mediaListener = new ActionBarPresenter$MyMediaListener();
    CourseService courseService;
    private ActionBarPresenter$MyCourseListener courseListener = new ActionBarPresenter$MyCourseListener();
    private ChatService chatService;
    private ActionBarPresenter$MyChatListener chatListener = new ActionBarPresenter$MyChatListener();
    SuiteService suiteService;
    private ActionBarPresenter$MySuiteListener suiteListener = new ActionBarPresenter$MySuiteListener();
    MicService micService;
    private ActionBarPresenter$MyMicListener micListener = new ActionBarPresenter$MyMicListener();
    private WhiteboardService whiteboardService;
    private WeakWhiteboardListener whiteboardListener = new ActionBarPresenter$MyWhiteboardListener();
    /**
     * Receives the delayed 100 and 101 messages posted by the whiteboard listener.
     */
    WeakEventHandler eventHandler = new ActionBarPresenter$MyEventHandler();
    /**
     * Time of the last balloon sent, in epoch milliseconds; the starting 0 lets the first
     * permitted click through.
     */
    private long lastBalloonTime = 0;
    /**
     * Whether the user's uid was in the last speak list the mic listener saw.
     */
    boolean speakAllowed = false;
    /**
     * One map per upload batch, keyed by compressed path in upload order; each value stays empty
     * until that path's file id arrives.
     */
    private List<LinkedHashMap<String, String>> pendingUploads = new ArrayList<>();

    public ActionBarPresenter(ActionBarContract.View view,
                              Context context,
                              MediaService mediaService,
                              CourseService courseService,
                              ChatService chatService,
                              SuiteService suiteService,
                              MicService micService,
                              WhiteboardService whiteboardService) {
        this.view = view;
        // The view receives this presenter during construction, before subscribe is called.
        this.view.setPresenter(this);
        this.context = context;
        this.mediaService = mediaService;
        this.courseService = courseService;
        this.chatService = chatService;
        this.suiteService = suiteService;
        this.micService = micService;
        this.whiteboardService = whiteboardService;
        // getExternalCacheDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }

        // Compressed images are written under this directory; if it cannot be created, that is
        // only logged and construction continues.
        this.cacheDir = externalCacheDir.getAbsolutePath() + "/whiteboard/tmp";
        File destDir = new File(this.cacheDir);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                CLog.debug("LC:ActionBarPresenter", "cant't create cache dir");
            }
        }
    }

    @Override
    public void subscribe() {
        // Each listener gets its target before it is registered with its service.
        mediaListener.setTarget(this);
        mediaService.addListener(mediaListener);
        courseListener.setTarget(this);
        courseService.addListener(courseListener);
        chatListener.setTarget(this);
        chatService.addListener(chatListener);
        suiteListener.setTarget(this);
        suiteService.addListener(suiteListener);
        micListener.setTarget(this);
        micService.addListener(micListener);
        whiteboardListener.setTarget(this);
        whiteboardService.addListener(whiteboardListener);
        // The event handler has no service to register with; setting its target lets messages 100
        // and 101 reach this presenter.
        eventHandler.setTarget(this);
    }

    @Override
    public void unsubscribe() {
        mediaListener.clear();
        mediaService.removeListener(mediaListener);
        courseListener.clear();
        courseService.removeListener(courseListener);
        chatListener.clear();
        chatService.removeListener(chatListener);
        suiteListener.clear();
        suiteService.removeListener(suiteListener);
        micListener.clear();
        micService.removeListener(micListener);
        whiteboardListener.clear();
        whiteboardService.removeListener(whiteboardListener);
        eventHandler.clear();
    }

    @Override
    public void setShapeType(int type) {
        whiteboardService.setDrawingType(type);
    }

    @Override
    public void setEditMode(int modeError) {
        whiteboardService.setTouchMode(modeError);
    }

    @Override
    public void sendText(String frameId, String text, int style) {
        whiteboardService.updateEditText(frameId, text, style);
    }

    @Override
    public void setColor(int color) {
        whiteboardService.setPaintColor(color);
    }

    @Override
    public void undo() {
        this.whiteboardService.undo();
    }

    @Override
    public void redo() {
        this.whiteboardService.redo();
    }

    @Override
    public void addBlankPage() {
        this.whiteboardService.addBlankFrame();
    }

    public void setEditable(boolean editable) {
        this.view.setChatPanelVisible(editable);
    }

    @Override
    public void addImagePages(List<String> paths) {
        // The uploading indicator is turned on first; compressImages or onImageUploaded turn it
        // off later.
        this.view.setUploading(true);
        if (imageUploader == null) {
            int uid = courseService.getUid();
            long sid = courseService.getSid();
            long ssid = courseService.getSsid();
            imageUploader = new ImageUploader(uid, sid, ssid);
            imageUploaderListener =
                    new ActionBarPresenter$MyImageUploaderListener(this);
        }

        // Compression runs on the calling thread, one file after another, before any upload
        // starts.
        compressImages(paths);
    }

    @Override
    public int onBalloonClick() {
        // Returns 1 when no balloon is sent (permission 4 is off, or the last send was too recent)
        // and 0 when one is sent.
        int ret = 1;
        if (suiteService.getClassPermission(4) == false) {
            return ret;
        }
        long curTime = System.currentTimeMillis();
        // At most one balloon per second: after a send at 5000 ms, clicks at 5800 and at 6000
        // return 1, and a click at 6001 sends and returns 0.
        if (curTime - lastBalloonTime > 1000) {
            lastBalloonTime = curTime;
            ret = 0;
            suiteService.sendBalloon(1);
        }

        return ret;
    }

    @Override
    public void onHandUpClick() {
        // The tap toggles on isOnMic: on the mic it cancels the hand-up, otherwise it raises the
        // hand, reporting each to StateReporter first.
        if (micService.isOnMic()) {
            StateReporter.reportHandDown();
            micService.cancelHandup();
        } else {
            StateReporter.reportHandUp();
            micService.handup();
        }
    }

    @Override
    public void onHandUpBigClick() {
        // The big hand-up button only raises the hand, never cancels.
        StateReporter.reportHandUp();
        micService.handup();
    }

    @Override
    public void onSpeakModeClick() {
        // Closing is always allowed; opening needs the mic service to report speakable or
        // mic-enabled, otherwise the tap does nothing.
        if (this.mediaService.isMicOpen()) {
            this.mediaService.closeMic();
            this.view.showMicSpeaking();
        } else {
            if (micService.isSpeakable() || micService.isMicEnabled()) {
                this.mediaService.openMic();
                this.view.showMicStarted();
            }
        }
    }

    @Override
    public void openMic() {
        this.mediaService.openMic();
    }

    void setChatButtonsVisible(boolean visible) {
        this.view.setChatButtonsVisible(visible);
    }

    void updateClassPermission(boolean withToast) {
        long teacherId = suiteService.getTeacherUid();
        // Without a teacher uid above zero, the balloon is disabled whatever permission 4 says.
        if (teacherId > 0) {
            boolean allowDraw = suiteService.getClassPermission(4);
            this.view.setBalloonEnabled(allowDraw, withToast);
        } else {
            this.view.setBalloonEnabled(false, withToast);
        }

    }

    void updateWhiteboardAuth(String frameId) {
        // Only the student app derives auth from the whiteboard; any other app id gets the default
        // auth.
        if (suiteService.getAppId() == AppId.STUDENT) {
            long auth = whiteboardService.getAuth();
            // A null or empty frame id falls back to the whiteboard's current frame.
            if (TextUtils.isEmpty(frameId)) {
                frameId = whiteboardService.getCurrentFrameId();
            }

            // On a frame of any type other than 0, the auth is passed through clearFlags with each
            // of the masks 1, 2, 4, 8 and 16 before it reaches the view.
            if (whiteboardService.getFrameType(frameId) != 0) {
                auth = WhiteboardAuth.clearFlags(auth, 1L);
                auth = WhiteboardAuth.clearFlags(auth, 2L);
                auth = WhiteboardAuth.clearFlags(auth, 4L);
                auth = WhiteboardAuth.clearFlags(auth, 8L);
                auth = WhiteboardAuth.clearFlags(auth, 16L);
            }

            this.view.setWhiteboardAuth(auth);
        } else {
            this.view.setWhiteboardAuth(WhiteboardAuth.getDefaultAuth());
        }
    }

    /**
     * Closes the microphone through the media service; the listeners call it wherever the mic must
     * turn off.
     */
    final void stopMediaPlayback() {
        this.mediaService.closeMic();
    }

    final void updateUndoRedoState() {
        this.view.setUndoEnabled(this.whiteboardService.canUndo());
        this.view.setRedoEnabled(this.whiteboardService.canRedo());
    }

    /**
     * Picks one hand-button state. Outside mic state 2 the raised mark is hidden. In state 2, a
     * uid in the queue hides the mark, a uid in the mic list shows the raised-hand button, and any
     * other uid shows the hand-up button.
     */
    final void updateMicState() {
        if (micService.getMicState() == 2) {
            int uid = courseService.getUid();
            Iterator iterator = micService.getQueueUids().iterator();

            // The queue is checked before the mic list, so a uid in both lists only hides the
            // raised mark.
            while (iterator.hasNext()) {
                int listedUid = (Integer) iterator.next();
                if (listedUid == uid) {
                    view.hideHandRaised();
                    return;
                }
            }

            iterator = micService.getMicUids().iterator();

            while (iterator.hasNext()) {
                int listedUid = (Integer) iterator.next();
                if (listedUid == uid) {
                    view.showRaisedHandButton();
                    return;
                }
            }

            view.showHandUpButton();
        } else {
            view.hideHandRaised();
        }

    }

    final void refreshChatState() {
        boolean enabled = chatService.isChatEnabled() && chatService.isVoiceTextEnabled();
        view.setChatButtonsEnabled(enabled);
    }

    final void onTeacherWhiteboardAuth() {
        // Nothing is shown unless LiveClass has a suite service and the live has started.
        if (LiveClass.INSTANCE.getSuiteService() == null) {
            return;
        }

        if (courseService.isLiveStarted() == false) {
            return;
        }

        long auth = whiteboardService.getAuth();
        // Any positive auth counts as granted; 0 or a negative value shows the other message, and
        // the same test chooses between adding and deleting tlight 7.
        if (auth > 0) {
            view.showMessage("老师已开启你的白板权限，请开始使用吧");
        } else {
            view.showMessage("老师已关闭你的白板权限");
        }

        if (auth > 0) {
            suiteService.addTlight(7, "whiteboard");
        } else {
            suiteService.delTlight(7);
        }
    }

    final void clearWhiteboardTlight() {
        if (LiveClass.INSTANCE.getSuiteService() == null) {
            return;
        }

        if (courseService.isLiveStarted() == false) {
            return;
        }

        // Deletes the tlight 7 that onTeacherWhiteboardAuth adds for a positive auth.
        suiteService.delTlight(7);
    }

    void onUserStateChanged(int uid, int state) {
        // Only updates for the user's own uid reach the view.
        if (uid == courseService.getUid()) {
            view.setVolumeLevel(state);
        }
    }

    // Frames of a batch are added only once every image in that batch has an upload id.
    void onImageUploaded(String path, String fileId) {
        // Collects the batches this upload completes; they leave pendingUploads only after the
        // scan, because removing them during iteration would break the iterator.
        List<LinkedHashMap<String, String>> removes = new ArrayList<>();
        Iterator iterator = pendingUploads.iterator();

        while (true) {
            LinkedHashMap map;
            do {
                if (!iterator.hasNext()) {
                    pendingUploads.removeAll(removes);
                    iterator = removes.iterator();

                    while (iterator.hasNext()) {
                        map = (LinkedHashMap) iterator.next();
                        if (map.size() > 0) {
                            Iterator entryIterator = map.entrySet().iterator();

                            while (entryIterator.hasNext()) {
                                Map.Entry<String, String> entry = (Map.Entry) entryIterator.next();
                                String uploadedId = entry.getValue();
                                // Frames are added in each batch's insertion order, which is the
                                // order the paths were compressed and uploaded.
                                whiteboardService.addImageFrame(uploadedId);
                            }
                        }
                    }

                    // The uploading state is cleared only once no batch is still pending.
                    if (pendingUploads.isEmpty()) {
                        this.view.setUploading(false);
                    }
                    return;
                }

                map = (LinkedHashMap) iterator.next();
            } while (!map.containsKey(path));

            // Every batch that holds this path gets the file id, so a path present in two batches
            // fills both.
            map.put(path, fileId);
            Iterator valueIterator = map.values().iterator();

            // A batch is complete only when no value is null or empty: for a batch with a set to
            // f1 and b still empty, it is not complete, and the later result for b completes it.
            while (valueIterator.hasNext()) {
                String value = (String) valueIterator.next();
                if (TextUtils.isEmpty(value)) {
                    map = null;
                    break;
                }
            }

            if (map != null) {
                removes.add(map);
            }
        }
    }

    private void compressImages(List<String> paths) {
        // Paths that do not exist or fail to compress are skipped, apart from the printed stack
        // trace.
        List<String> dest = new ArrayList<>();
        Iterator iterator = paths.iterator();

        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            File file = new File(path);
            if (file.exists()) {
                File newFile = null;
                try {
                    // Each image is scaled to fit within 1440 by 1440 and written as JPEG at
                    // quality 75 into cacheDir.
                    newFile = new Compressor(context).setMaxWidth(1440).setMaxHeight(1440).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(cacheDir).compressToFile(file);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                if (newFile != null && newFile.exists()) {
                    dest.add(newFile.getAbsolutePath());
                }
            }
        }

        // If no image survived compression, no upload callback will come, so the uploading
        // indicator is cleared here.
        if (dest.size() > 0) {
            uploadImages(dest);
        } else {
            this.view.setUploading(false);
        }

    }

    private void uploadImages(List<String> dest) {
        if (dest.size() > 0) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            Iterator iterator = dest.iterator();

            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                map.put(path, "");
                imageUploader.upload(path, imageUploaderListener);
            }

            // One map per call, so images from separate addImagePages calls complete and add their
            // frames independently.
            pendingUploads.add(map);
        }

    }
}
