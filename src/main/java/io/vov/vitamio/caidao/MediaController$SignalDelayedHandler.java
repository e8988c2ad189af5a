/*
 * Runs the controller's timed work, chosen by message code: 0 dismisses the brightness/volume
 * popup, 1 hides the bars, 2 refreshes the seek bar and posts itself again, and 3 clears the
 * center tips when they are showing. Other codes are ignored. The message 2 loop stops once the
 * controller's destroyed flag is set.
 */
package io.vov.vitamio.caidao;

import android.os.Message;

import io.vov.vitamio.utils.SignalHandler;

class MediaController$SignalDelayedHandler extends SignalHandler<MediaController> {
    final MediaController mediaController;

    public MediaController$SignalDelayedHandler(MediaController mediaController, MediaController handlerAnchor) {
        super(handlerAnchor);
        this.mediaController = mediaController;
    }

    protected void handleMessage(MediaController handlerAnchor, Message msg) {
        long pos;
        switch (msg.what) {
            case 0:
                this.mediaController.dismissSeekBarWindow();
                return;
            case 1:
                this.mediaController.hide();
                return;
            case 2:
                if (!this.mediaController.destroyed) {
                    // While the bars are hidden or the seek bar is being dragged, pos is a fixed
                    // 100, so the next tick comes 900 ms later.
                    if (!this.mediaController.mIsShowing || this.mediaController.mIsSbarDragging) {
                        pos = 100;
                    } else {
                        pos = this.mediaController.updateSeekBarProgress();
                    }
                    // Paragraph questions and video tips are due at whole seconds of playback.
                    if (this.mediaController.paragraphHomeworkListener != null) {
                        this.mediaController.paragraphHomeworkListener.judeShowParagraphHomework();
                    }
                     // The delay aims at the next whole second of playback but stays within 800 to
                     // 1000 ms: pos 12300 gives 1000 - 300 = 700, raised to 800; pos 12050 gives
                     // 950; pos 12000 gives 1000.
                     sendSignalMessageDelayed(obtainMessage(2), Math.min(Math.max(800, 1000 - pos % 1000), 1000));
                    return;
                }
                return;
            case 3:
                if (this.mediaController.mRlytCenter != null && this.mediaController.mRlytCenter.isShowing()) {
                    if (this.mediaController.mRlytCenter != null) {
                        this.mediaController.mRlytCenter.hideLoadingView();
                        this.mediaController.mRlytCenter.hideDownloadTips();
                        this.mediaController.mRlytCenter.hideAdjustView();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
