/*
 * Renders the live-class action bar as a Fragment: a mic indicator, hand-up buttons, chat and
 * quick-reply buttons, a balloon button and a whiteboard toolbar. Clicks go through onClick and
 * four listener fields to the presenter, and the presenter pushes state back through the
 * ActionBarContract.View methods. The presenter must be set with setPresenter before onCreateView
 * runs, because onCreateView calls subscribe. Whiteboard sub-menus are groups of buttons shown or
 * hidden together, and the active tool is kept as the selected state of the drawing, text and
 * erase buttons. Image pages come from a camera capture (request 100) or the photo picker (request
 * 2334); both end in presenter.addImagePages.
 */
package com.zaltenex.liveclass.bar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.TipUtils;
import com.zaltenex.liveclass.whiteboard.LoadingDialog;
import com.zaltenex.liveclass.whiteboard.TextInputDialog;
import com.zaltenex.liveclass.widget.HandupView;
import com.zaltenex.liveclass.widget.MicImageView;
import com.zaltenex.utils.photo.PhotoPicker;
import com.zaltenex.whiteboard.WhiteboardAuth;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionBarView extends Fragment implements View.OnClickListener,
        ActionBarContract.View {

    /**
     * Log tag passed to every CLog call in this class.
     */
    static final String TAG = "LC:ActionBarView";
    /**
     * Large hand-up view, animated by handUpAnimation. While it is visible, showRaisedHandButton
     * and showHandUpButton leave the small hand-up button alone.
     */
    HandupView handUpBigView;
    HandUpAnimation handUpAnimation;
    /**
     * Inflated from a ViewStub in onCreateView. While it is visible, the showMic* methods do not
     * touch micView, so the countdown is never covered by the mic indicator.
     */
    View countdownView;
    private MicImageView micView;
    private Button handUpButton;
    private Button chatButton;
    private Button quickReplyButton;
    private Button balloonButton;
    private CountdownAnimation countdownAnimation;
    private LoadingDialog loadingDialog;
    /**
     * Bound to the main looper so the delayed hand-up animation runs on the UI thread.
     * onDestroyView clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View chatToolsPanel;
    private Button thumbButton;
    private Button addPageButton;
    /**
     * The three add-page entries (blank, gallery, camera), shown and hidden as one group.
     * toggleAddPageMenu reads only the first entry's visibility.
     */
    private List<Button> addPageButtons;
    private ImageButton colorSelectButton;
    /**
     * Color swatches. Each one's tag holds its ARGB color, which colorClickListener reads back.
     */
    private List<ImageButton> colorButtons;
    private Button drawingButton;
    /**
     * Shape entries. Each one's tag holds its shape type, which shapeClickListener reads back.
     */
    private List<Button> shapeButtons;
    private Button textButton;
    private Button eraseButton;
    private Button undoButton;
    private Button redoButton;
    private TextInputDialog textInputDialog;

    // Text tool.
    String pendingInputKey;

    /**
     * Must be set before onCreateView. Nearly every click handler and onCreateView itself
     * dereference it.
     */
    ActionBarContract.Presenter presenter;

    public ActionBarView() {
    }

    /**
     * Runs after a camera result with RESULT_OK. It sends the file path of the URI that
     * launchCameraCapture prepared as a one-item list. If no URI was prepared, nothing is added.
     */
    private void takePhoto() {
        CLog.info(TAG, "handleTakePhoto " + cameraImageUri);
        if (cameraImageUri != null) {
            String path = cameraImageUri.getPath();
            List<String> list = new ArrayList<String>();
            list.add(path);
            presenter.addImagePages(list);
        }
    }

    /**
     * Set by pickImageFromGallery. handlePickImageResult forwards picker results only while it is
     * non-empty.
     */
    private String pickerTag;

    final void pickImageFromGallery() {
        pickerTag = "hack";
        // Request code 2334 must match the case in onActivityResult that routes the result to
        // handlePickImageResult.
        PhotoPicker.newBuilder().start(getActivity(), this, 2334);
    }

    private void handlePickImageResult(Intent intent) {
        CLog.info(TAG, "handlePickImage " + pickerTag);
        if (!TextUtils.isEmpty(pickerTag)) {
            // The picker returns the chosen paths under the SELECTED_PHOTOS extra. They are passed
            // to the presenter unchanged.
            ArrayList<String> pictureStr = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            presenter.addImagePages(pictureStr);
        }
    }

    /**
     * Looks up every whiteboard toolbar button, attaches its listener, and builds the three
     * sub-menu lists. It then applies the default auth, so buttons the default auth does not grant
     * start hidden. This must run before presenter.subscribe, because the auth and toggle methods
     * use these fields.
     */
    private void bindViews(View rootView) {
        // Thumbnails
        thumbButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_thumb);
        thumbButton.setOnClickListener(mainClickListener);
        // Add page
        addPageButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_add_page);
        addPageButton.setOnClickListener(mainClickListener);
        // Order matters only for the add-page entries; addPageClickListener dispatches by view id,
        // not by position.
        int[] addPageIds = new int[] {
                R.id.lc_wbc_btn_add_page_blank, R.id.lc_wbc_btn_add_page_gallery,
                R.id.lc_wbc_btn_add_page_camera
        };
        addPageButtons = new ArrayList<>();
        for (int i = 0; i < addPageIds.length; ++i) {
            Button item = (Button) rootView.findViewById(addPageIds[i]);
            item.setOnClickListener(addPageClickListener);
            addPageButtons.add(item);
        }
        // Colors
        int[] colorIds = new int[] {
                R.id.lc_btn_color_1, R.id.lc_btn_color_2,
                R.id.lc_btn_color_3, R.id.lc_btn_color_4
        };
        // Paired by index with colorIds. Index 0 is also the color first shown on the color-select
        // button. The color held by the presenter is not set here.
        int[] colors = new int[] {
                0xFFFF0000, 0xFF000000, 0xFFC0E23C, 0xFF0090F4
        };
        colorButtons = new ArrayList<>();
        for (int i = 0; i < colorIds.length; ++i) {
            ImageButton item = (ImageButton) rootView.findViewById(colorIds[i]);
            item.setTag(colors[i]);
            item.setOnClickListener(colorClickListener);
            setDrawableColor(item, colors[i]);
            colorButtons.add(item);
        }
        colorSelectButton = (ImageButton) rootView.findViewById(R.id.lc_btn_color_select);
        colorSelectButton.setOnClickListener(mainClickListener);
        setDrawableColor(colorSelectButton, colors[0]);
        // Drawing
        drawingButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_drawing);
        drawingButton.setOnClickListener(mainClickListener);
        int[] shapeIds = new int[] {
                R.id.lc_wbc_btn_ellipse, R.id.lc_wbc_btn_rectangle,
                R.id.lc_wbc_btn_brush
        };
        // Shape types: 2 = ellipse, 1 = rectangle, 0 = brush
        int[] shapes = new int[] {
                2, 1, 0
        };
        // The shape entries' tags go to selectShape, which picks the drawing button's icon from
        // the same values.
        shapeButtons = new ArrayList<>();
        for (int i = 0; i < shapeIds.length; ++i) {
            Button item = (Button) rootView.findViewById(shapeIds[i]);
            item.setTag(shapes[i]);
            item.setOnClickListener(shapeClickListener);
            shapeButtons.add(item);
        }
        // Text
        textButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_text);
        textButton.setOnClickListener(mainClickListener);
        // Erase
        eraseButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_erase);
        eraseButton.setOnClickListener(mainClickListener);
        // Undo
        undoButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_undo);
        undoButton.setOnClickListener(mainClickListener);
        // Redo
        redoButton = (Button) rootView.findViewById(R.id.lc_wbc_btn_redo);
        redoButton.setOnClickListener(mainClickListener);

        // Hides every tool the default auth lacks, until the presenter calls setWhiteboardAuth
        // with the session's value.
        setWhiteboardAuth(WhiteboardAuth.getDefaultAuth());
    }

    /**
     * Leaves the view unchanged when it has no layout params yet. Otherwise the new width and
     * height take effect on the next layout pass.
     */
    private void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams layoutParams =  view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = w;
            layoutParams.height = h;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Recolors the view's own drawable in place, for the three drawable kinds handled here. Any
     * other drawable type is silently left unchanged.
     */
    private void setDrawableColor(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
    }

    /**
     * Updates the color-select button's swatch first, then the presenter's color.
     */
    private void selectColor(int color) {
        setDrawableColor(colorSelectButton, color);
        presenter.setColor(color);
    }

    /**
     * Drawing, text and erase are exclusive: choosing a shape selects drawing and deselects the
     * other two. The button's icon follows the shape.
     */
    private void selectShape(int shapeType) {
        drawingButton.setSelected(true);
        textButton.setSelected(false);
        eraseButton.setSelected(false);
        // A type outside 0 to 2 keeps the previous icon but is still sent to the presenter.
        if (shapeType == 2) {
            drawingButton.setBackgroundResource(R.drawable.lc_wbc_btn_ellipse);
        } else if (shapeType == 1) {
            drawingButton.setBackgroundResource(R.drawable.lc_wbc_btn_rectangle);
        } else if (shapeType == 0) {
            drawingButton.setBackgroundResource(R.drawable.lc_wbc_btn_brush);
        }
        // Edit mode 1 goes with shape drawing. The other modes used in this class are 2 for erase,
        // 4 for text and 3 when a tool is deselected.
        presenter.setEditMode(1);
        presenter.setShapeType(shapeType);
    }

    // Files

    private Uri cameraImageUri;

    /**
     * Returns null when createImageFile gives no file, so callers must check before launching the
     * camera.
     */
    private Uri createImageUri(int type) {
        File file = createImageFile(type);
        return file != null ? Uri.fromFile(file) : null;
    }

    private File createImageFile(int type) {
        File file = null;
        // Photos go under whiteboard/photo in the app's external cache directory, which is created
        // on demand.
        File outputDir = new File(getActivity().getExternalCacheDir().getAbsolutePath(),
                "whiteboard/photo");
        if (outputDir.exists() || outputDir.mkdirs()) {
            // Names use a second-resolution timestamp, so two captures within one second get the
            // same file name.
            String dateTime = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
            // Only type 1 produces a .jpg file. Any other type returns null even when the
            // directory exists.
            if (type == 1) {
                file = new File(outputDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg");
            }
        } else {
            CLog.warn(TAG, "failed to create directory");
        }
        return file;
    }

    // Sub menus

    final void setSubMenusVisible(boolean visible) {
        setAddPageMenuVisible(visible);
        setColorMenuVisible(visible);
        setShapeMenuVisible(visible);
    }

    /**
     * Sets every add-page entry to VISIBLE or GONE. The entries never end up in mixed states.
     */
    final void setAddPageMenuVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        for (Button item : addPageButtons) {
            item.setVisibility(state);
        }
    }

    final void setColorMenuVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        for (ImageButton item : colorButtons) {
            item.setVisibility(state);
        }
    }

    final void setShapeMenuVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        for (Button item : shapeButtons) {
            item.setVisibility(state);
        }
    }

    private void onSpeakModeClick() {
        presenter.onSpeakModeClick();
    }

    private void onHandUpClick() {
        presenter.onHandUpClick();
        // Stays disabled until showRaisedHandButton, showHandUpButton or hideHandRaised re-enables
        // it, so repeated taps are ignored.
        handUpButton.setEnabled(false);
    }

    private void onShowChatClick() {
        ((LiveClassActivity) getActivity()).showChatInput();
    }

    private void onQuickReplyClick() {
        CLog.debug(TAG, "onQuickChatClick");
        LiveClassActivity liveClassActivity = (LiveClassActivity) getActivity();
        liveClassActivity.showQuickChat();
    }

    private void onBalloonClick() {
        presenter.onBalloonClick();
    }

    /**
     * The presenter is told first, then the animation from the large view toward the chat button
     * starts.
     */
    private void onHandUpBigClick() {
        presenter.onHandUpBigClick();
        showHandUpAnimation();
    }

    // Hand up big view methods

    private void showHandUpAnimation() {
        // The small button gets the normal hand-up icon first. When the animation finishes,
        // showRaisedHandButton switches it to the raised icon.
        handUpButton.setBackgroundResource(R.drawable.lc_btn_hand_up);
        // Guard against restarting a running animation, for example when showHandUpDelayed fires
        // while one is already playing.
        if (!handUpAnimation.isStarted()) {
            View rootView = getView().findViewById(R.id.chat_tools_panel);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) chatButton.getLayoutParams();
            // Start point in the panel's parent coordinates. For example, with panel left 0, chat
            // button left 200, width 80 and left margin 10, this gives 0 + 200 - 40 - 10 = 150.
            // Width / 2 is integer division, so an 81-pixel width also subtracts 40.
            float startX = rootView.getLeft() + chatButton.getLeft() -
                    chatButton.getWidth() / 2 - layoutParams.leftMargin;
            float startY = rootView.getTop() + chatButton.getTop() +
                    chatButton.getHeight() / 2;
            // The chat button's width is passed as the horizontal expansion of the animation.
            float horzExpand = chatButton.getWidth();
            handUpAnimation.start(startX, startY, horzExpand, new HandUpAnimation.Listener() {
                @Override
                public void onAnimationFinished() {
                    showRaisedHandButton();
                }
            });
        }
    }

    /**
     * Safe to call at any time. It only stops an animation that is running.
     */
    private void stopHandUpAnimation() {
        if (handUpAnimation.isStarted()) {
            handUpAnimation.stop();
        }
    }

    // Listeners

    private View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The add-page, color and drawing buttons each close the other two menus and toggle
            // their own. Every other toolbar button closes all menus before acting.
            int id = view.getId();
            if (id == R.id.lc_wbc_btn_add_page) {
                setColorMenuVisible(false);
                setShapeMenuVisible(false);
                toggleAddPageMenu();
            } else if (id == R.id.lc_btn_color_select) {
                setAddPageMenuVisible(false);
                setShapeMenuVisible(false);
                toggleColorMenu();
            } else if (id == R.id.lc_wbc_btn_drawing) {
                setAddPageMenuVisible(false);
                setColorMenuVisible(false);
                toggleDrawingMenu();
            } else {
                setSubMenusVisible(false);
                if (id == R.id.lc_wbc_btn_thumb) {
                    openThumbnails();
                } else if (id == R.id.lc_wbc_btn_text) {
                    toggleTextTool();
                } else if (id == R.id.lc_wbc_btn_erase) {
                    toggleEraseTool();
                } else if (id == R.id.lc_wbc_btn_undo) {
                    presenter.undo();
                } else if (id == R.id.lc_wbc_btn_redo) {
                    presenter.redo();
                }
            }
        }
    };

    private View.OnClickListener addPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The menu is hidden before the action, so it is already closed when the camera or
            // picker opens.
            setAddPageMenuVisible(false);
            int id = view.getId();
            if (id == R.id.lc_wbc_btn_add_page_blank) {
                presenter.addBlankPage();
            } else if (id == R.id.lc_wbc_btn_add_page_gallery) {
                pickImageFromGallery();
            } else if (id == R.id.lc_wbc_btn_add_page_camera) {
                launchCameraCapture();
            }
        }
    };

    private View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setColorMenuVisible(false);
            // The tag was set to a boxed int in bindViews. Any view without one would fail here on
            // unboxing.
            int color = (int) view.getTag();
            selectColor(color);
        }
    };

    private View.OnClickListener shapeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setShapeMenuVisible(false);
            // Same pattern as colorClickListener: the tag set in bindViews is the shape type.
            int shapeType = (int) view.getTag();
            selectShape(shapeType);
        }
    };

    @Override
    public void stopSpeakingAnimation() {
        // Hiding and stopping are both needed so the animation does not keep running on an
        // invisible view.
        micView.setVisibility(View.GONE);
        micView.stopAnimating();
    }

    @Override
    public void setVolumeLevel(int level) {
        micView.setVolume(level);
    }

    @Override
    public void setWhiteboardAuth(long auth) {
        // Thumbnails
        int state = WhiteboardAuth.check(auth, 128L) ?
                View.VISIBLE : View.GONE;
        // Bit 128 governs the thumbnail button. Each block below maps one auth bit to one toolbar
        // control.
        thumbButton.setVisibility(state);

        // Add page
        boolean bValue;
        // Bit 32 governs add page. When it is revoked, an open add-page menu is closed too, so no
        // orphaned entries stay on screen.
        bValue = WhiteboardAuth.check(auth, 32L);
        state = bValue ? View.VISIBLE : View.GONE;
        addPageButton.setVisibility(state);
        if (!bValue) {
            setAddPageMenuVisible(false);
        }
        // Color selector
        bValue = WhiteboardAuth.check(auth, 1L);
        state = bValue ? View.VISIBLE : View.GONE;
        colorSelectButton.setVisibility(state);
        if (!bValue) {
            setColorMenuVisible(false);
        }
        // Drawing
        bValue = WhiteboardAuth.check(auth, 2L);
        // Bit 2 governs drawing. When it is revoked, the selection is cleared here, but the
        // presenter's edit mode is not changed.
        state = bValue ? View.VISIBLE : View.GONE;
        drawingButton.setVisibility(state);
        if (!bValue) {
            // Clearing selection means the next permitted click on this button opens the shape
            // menu rather than leaving drawing.
            drawingButton.setSelected(false);
            setShapeMenuVisible(false);
        }
        // Text
        bValue = WhiteboardAuth.check(auth, 4L);
        state = bValue ? View.VISIBLE : View.GONE;
        textButton.setVisibility(state);
        // Bit 4 governs text; bit 8 below governs erase. Each clears its tool's selection when the
        // bit is absent.
        if (!bValue) {
            textButton.setSelected(false);
        }
        // Erase
        bValue = WhiteboardAuth.check(auth, 8L);
        state = bValue ? View.VISIBLE : View.GONE;
        eraseButton.setVisibility(state);
        if (!bValue) {
            eraseButton.setSelected(false);
        }
        // Undo/Redo
        bValue = WhiteboardAuth.check(auth, 16L);
        state = bValue ? View.VISIBLE : View.GONE;
        // Undo and redo share bit 16. Their enabled state is set separately by setUndoEnabled and
        // setRedoEnabled.
        undoButton.setVisibility(state);
        redoButton.setVisibility(state);
    }

    @Override
    public void setPresenter(ActionBarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showTextInput(String key, int type, String text) {
        // The key is kept so that onSend can tell the presenter which item the text belongs to. A
        // later call replaces it even while the dialog is open.
        pendingInputKey = key;
        // The dialog is created once and reused for later text inputs.
        if (textInputDialog == null) {
            textInputDialog = new TextInputDialog(getActivity());
            textInputDialog.setListener(textInputListener);
        }
        textInputDialog.showWithText(type, text);
    }

    /**
     * Only onSend acts. Changes and cancels are not reported to the presenter.
     */
    private TextInputDialog.Listener textInputListener = new TextInputDialog.Listener() {
        @Override
        public void onTextChanged(int type, String text) {

        }

        @Override
        public void onCancel(int type, String text) {

        }

        @Override
        public void onSend(int type, String text) {
            // Sends with the key stored by the most recent showTextInput.
            presenter.sendText(pendingInputKey, text, type);
        }
    };

    @Override
    public void setChatPanelVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the panel's space, so the layout does not shift. The
        // animation start points are also measured from this panel.
        int state = visible ? View.VISIBLE : View.INVISIBLE;
        chatToolsPanel.setVisibility(state);
    }

    @Override
    public void setBalloonEnabled(boolean enable, boolean needTip) {
        balloonButton.setEnabled(enable);
        // The tip uses the new state: the open string when enabling, the close string when
        // disabling. onCreateView passes false, so the first disable shows no toast.
        if(needTip){
            int id = enable ? R.string.lc_chat_balloon_open : R.string.lc_chat_balloon_close;
            final String enableTip = getString(id);
            TipUtils.showToast(getActivity(), enableTip);
        }
    }

    @Override
    public void showMicStopped() {
        // Skipped while the countdown view is visible. The mic indicator is refreshed the next
        // time one of these methods is called after the countdown.
        if (countdownView.getVisibility() != View.VISIBLE) {
            micView.setVisibility(View.VISIBLE);
            micView.teacherTurnOffMic();
        }
    }

    @Override
    public void setChatButtonsVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        chatButton.setVisibility(state);
        quickReplyButton.setVisibility(state);
    }

    @Override
    public void showMicStarted() {
        // Countdown completion calls this directly after opening the mic.
        if (countdownView.getVisibility() != View.VISIBLE) {
            micView.setVisibility(View.VISIBLE);
            micView.turnOnMic();
        }
    }

    @Override
    public void setChatButtonsEnabled(boolean enabled) {
        // Both the background and the enabled flag change together, so a disabled button also
        // looks disabled.
        if(enabled){
            chatButton.setBackgroundResource(R.drawable.lc_btn_chat);
            quickReplyButton.setBackgroundResource(R.drawable.lc_btn_chat_quick_reply);
        }else {
            chatButton.setBackgroundResource(R.drawable.lc_btn_chat_disable);
            quickReplyButton.setBackgroundResource(R.drawable.lc_btn_chat_quick_reply_disable);
        }
        chatButton.setEnabled(enabled);
        quickReplyButton.setEnabled(enabled);
    }

    @Override
    public void showMicSpeaking() {
        if (countdownView.getVisibility() != View.VISIBLE) {
            micView.setVisibility(View.VISIBLE);
            micView.turnOffMic();
        }
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
    }

    @Override
    public void hideHandRaised() {
        // Re-enabled so the button works when it is shown again.
        handUpButton.setEnabled(true);
        handUpButton.setVisibility(View.GONE);
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
        redoButton.setEnabled(enabled);
    }

    @Override
    public void showRaisedHandButton() {
        // Only acts while the large hand-up view is hidden. Otherwise the small button keeps its
        // current state.
        if (handUpBigView.getVisibility() != View.VISIBLE) {
            handUpButton.setEnabled(true);
            handUpButton.setVisibility(View.VISIBLE);
            handUpButton.setBackgroundResource(R.drawable.lc_btn_has_hand_up);
        }
    }

    @Override
    public void setUploading(boolean visible) {
        // The dialog is created lazily and reused. Showing or dismissing it twice is guarded by
        // isShowing, and hiding before it was ever created does nothing.
        if (visible) {
            if(loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showHandUpButton() {
        if (handUpBigView.getVisibility() != View.VISIBLE) {
            handUpButton.setEnabled(true);
            handUpButton.setVisibility(View.VISIBLE);
            handUpButton.setBackgroundResource(R.drawable.lc_btn_hand_up);
        }
    }

    @Override
    public void showHandUpDelayed() {
        // Runs showHandUpAnimation 300 ms later on the main thread. onDestroyView removes this
        // callback if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHandUpAnimation();
            }
        }, 300);
    }

    @Override
    public void hideHandUpBig() {
        // Hides the view and stops any running animation, so the animation's finish listener
        // cannot switch the small button to the raised icon afterward.
        handUpBigView.setVisibility(View.GONE);
        stopHandUpAnimation();
    }

    @Override
    public void showCountdown() {
        // Uses the same start-point formula as showHandUpAnimation. A countdown that is already
        // running is not restarted.
        if (!countdownAnimation.isStarted()) {
            View rootView = getView().findViewById(R.id.chat_tools_panel);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    chatButton.getLayoutParams();
            float startX = rootView.getLeft() + chatButton.getLeft() -
                    chatButton.getWidth() / 2 - layoutParams.leftMargin;
            float startY = rootView.getTop() + chatButton.getTop() +
                    chatButton.getHeight() / 2;
            countdownAnimation.start(startX, startY, new CountdownAnimation.Listener() {
                @Override
                public void onAnimationFinished() {
                    // When the countdown ends, the presenter opens the mic, then the indicator
                    // shows the started state. The countdown view must be hidden by then, or
                    // showMicStarted does nothing.
                    presenter.openMic();
                    showMicStarted();
                }
            });
        }
    }

    @Override
    public void hideCountdown() {
        if (countdownAnimation.isStarted()) {
            countdownAnimation.stop();
        }
    }

    // Activity methods

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CLog.info(TAG, "onActivityResult " + requestCode + ", " + resultCode);
        // Request codes pair with the launch calls: 100 with launchCameraCapture and 2334 with
        // pickImageFromGallery. Cancelled or failed results are ignored.
        switch (requestCode) {
            case 100:
                if(resultCode == Activity.RESULT_OK) {
                    takePhoto();
                }
                break;
            case 2334:
                if(resultCode == Activity.RESULT_OK) {
                    // A picker result without an Intent is dropped rather than dereferenced.
                    if(data != null) {
                        handlePickImageResult(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the bar's non-whiteboard controls, which register this fragment as their
        // listener in onCreateView. The whiteboard toolbar uses the separate listener fields.
        int id = view.getId();
        if (id == R.id.speak_mode_view) {
            onSpeakModeClick();
        } else if (id == R.id.btn_handup) {
            onHandUpClick();
        } else if (id == R.id.show_chat_view) {
            onShowChatClick();
        } else if (id == R.id.btn_quick_reply) {
            onQuickReplyClick();
        } else if (id == R.id.btn_balloon) {
            onBalloonClick();
        } else if (id == R.id.lc_actionbar_handup_big) {
            onHandUpBigClick();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.info(TAG, "onCreateView");
        View rabbitarView = inflater.inflate(
                R.layout.lc_fragment_action_bar, container, false);
        micView = (MicImageView) rabbitarView.findViewById(R.id.speak_mode_view);
        micView.setOnClickListener(this);
        // Uses the picture width for both dimensions, so the mic view is square.
        setViewSize(micView, micView.getPictureWidth(), micView.getPictureWidth());
        handUpButton = (Button) rabbitarView.findViewById(R.id.btn_handup);
        handUpButton.setOnClickListener(this);
        // The hand-up button and the large hand-up view start hidden until the presenter asks to
        // show them.
        handUpButton.setVisibility(View.GONE);
        chatButton = (Button) rabbitarView.findViewById(R.id.show_chat_view);
        chatButton.setOnClickListener(this);
        quickReplyButton = (Button) rabbitarView.findViewById(R.id.btn_quick_reply);
        quickReplyButton.setOnClickListener(this);
        balloonButton = (Button) rabbitarView.findViewById(R.id.btn_balloon);
        balloonButton.setOnClickListener(this);

        handUpBigView = (HandupView) rabbitarView.findViewById(R.id.lc_actionbar_handup_big);
        // The animation wraps the same view that gets this fragment's click listener below.
        handUpAnimation = new HandUpAnimation(handUpBigView);
        handUpBigView.setVisibility(View.GONE);
        handUpBigView.setClickable(true);
        handUpBigView.setOnClickListener(this);

        // The stub is replaced by its layout, so countdownView is the inflated view, not the stub.
        countdownView = ((ViewStub) rabbitarView.findViewById(R.id.miccountdown)).inflate();
        countdownAnimation = new CountdownAnimation(countdownView);
        countdownView.setVisibility(View.GONE);

        chatToolsPanel = rabbitarView.findViewById(R.id.chat_tools_panel);

        // Must precede subscribe, because the presenter may immediately call setWhiteboardAuth,
        // setUndoEnabled and similar methods that use these buttons.
        bindViews(rabbitarView);
        // Relies on setPresenter having been called before the view is created.
        presenter.subscribe();

        // Runs after subscribe, so any enabled state the presenter pushed during subscribe is
        // overwritten with disabled.
        setChatButtonsEnabled(false);
        setBalloonEnabled(false, false);

        return rabbitarView;
    }

    @Override
    public void onDestroyView() {
        CLog.info(TAG, "onDestroyView");
        super.onDestroyView();
        // Drops pending delayed callbacks so showHandUpAnimation cannot run against a destroyed
        // view.
        handler.removeCallbacksAndMessages(null);
        micView.stopAnimating();
        micView.recycleBitmaps();
        presenter.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stops both animations when the fragment leaves its activity, whether or not
        // onDestroyView already ran.
        stopHandUpAnimation();
        hideCountdown();
    }

    final void openThumbnails() {
        ((LiveClassActivity) getActivity()).showWhiteboardThumb();
    }

    final void toggleAddPageMenu() {
        // The first entry stands for the whole group, since setAddPageMenuVisible always sets all
        // entries alike.
        setAddPageMenuVisible(addPageButtons.get(0).getVisibility() != View.VISIBLE);
    }

    final void toggleColorMenu() {
        setColorMenuVisible(colorButtons.get(0).getVisibility() != View.VISIBLE);
    }

    final void toggleDrawingMenu() {
        // A second click on the selected drawing tool deselects it and sets mode 3. Otherwise it
        // only toggles the shape menu, and the tool is chosen from a shape entry.
        if (drawingButton.isSelected()) {
            drawingButton.setSelected(false);
            presenter.setEditMode(3);
        } else {
            setShapeMenuVisible(shapeButtons.get(0).getVisibility() != View.VISIBLE);
        }
    }

    final void toggleTextTool() {
        // Text is a plain toggle: on sets mode 4 and clears the other tools, off sets mode 3.
        if (textButton.isSelected()) {
            textButton.setSelected(false);
            presenter.setEditMode(3);
        } else {
            drawingButton.setSelected(false);
            textButton.setSelected(true);
            eraseButton.setSelected(false);
            presenter.setEditMode(4);
        }
    }

    final void toggleEraseTool() {
        // Erase toggles the same way, using mode 2 when it is turned on.
        if (eraseButton.isSelected()) {
            eraseButton.setSelected(false);
            presenter.setEditMode(3);
        } else {
            drawingButton.setSelected(false);
            textButton.setSelected(false);
            eraseButton.setSelected(true);
            presenter.setEditMode(2);
        }
    }

    final void launchCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI is kept in a field because the camera result carries no path, and takePhoto
        // reads it back.
        cameraImageUri = createImageUri(1);
        // If no file could be prepared, the camera is not launched and no feedback is shown.
        if (cameraImageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 100);
        }
    }
}
