package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

import java.util.List;

/**
 * Contract between the action bar (mic, hand-up, chat and balloon buttons, whiteboard toolbar) and
 * its presenter.
 */
public class ActionBarContract {

    public interface Presenter extends BasePresenter {
        /**
         * 1 drawing, 2 text, 3 none, 4 erase.
         */
        void setEditMode(int mode);

        /**
         * 0 brush, 1 rectangle, 2 ellipse.
         */
        void setShapeType(int type);

        void setColor(int color);

        /**
         * Text typed for the whiteboard text box key, in font size type.
         */
        void sendText(String key, String text, int type);

        void undo();

        void redo();

        void addBlankPage();

        void addImagePages(List<String> paths);

        /**
         * 0 when a balloon was sent.
         */
        int onBalloonClick();

        void onHandUpClick();

        void onHandUpBigClick();

        void onSpeakModeClick();

        void openMic();
    }

    public interface View extends BaseView<Presenter> {
        void setWhiteboardAuth(long auth);

        void setUploading(boolean uploading);

        void showMessage(String message);

        void showTextInput(String key, int type, String text);

        void setBalloonEnabled(boolean enable, boolean needTip);

        void setVolumeLevel(int level);

        void setChatButtonsEnabled(boolean enabled);

        void setChatButtonsVisible(boolean visible);

        void setChatPanelVisible(boolean visible);

        void setUndoEnabled(boolean enabled);

        void setRedoEnabled(boolean enabled);

        void showMicStarted();

        void showMicSpeaking();

        void showMicStopped();

        void stopSpeakingAnimation();

        void showHandUpButton();

        void showRaisedHandButton();

        void hideHandRaised();

        void showHandUpDelayed();

        void hideHandUpBig();

        void showCountdown();

        void hideCountdown();
    }
}
