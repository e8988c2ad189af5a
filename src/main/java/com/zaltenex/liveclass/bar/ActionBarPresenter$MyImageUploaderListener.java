/*
 * Forwards image upload results to the presenter through a weak reference, so this listener does
 * not keep the presenter reachable; a success hands the path and file id to onImageUploaded.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.whiteboard.ImageUploader;

import java.lang.ref.WeakReference;

class ActionBarPresenter$MyImageUploaderListener implements ImageUploader.Listener {
    private WeakReference<ActionBarPresenter> presenterRef;

    public ActionBarPresenter$MyImageUploaderListener(ActionBarPresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onUploadSuccess(String path, String fileId) {
        // Null once the presenter has been collected, and then the result is dropped.
        ActionBarPresenter presenter = this.presenterRef.get();
        if(presenter != null) {
            presenter.onImageUploaded(path, fileId);
        }

    }

    @Override
    public void onUploadFailure(String path, String error) {
        ActionBarPresenter presenter = this.presenterRef.get();
        if(presenter != null) {
            ;
        }

    }
}
