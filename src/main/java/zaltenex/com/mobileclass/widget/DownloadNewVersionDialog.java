/*
 * A non-cancelable dialog that shows download progress in a CircleProgressView with a cancel
 * button. It reports user actions to ButtonClickCListener as integer codes: 1 for the cancel
 * button and 3 for the back key.
 */
package zaltenex.com.mobileclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zaltenex.android.hqielts.R;

public class DownloadNewVersionDialog extends Dialog {
    ButtonClickCListener clickListener = null;
    private CircleProgressView progressView;
    private Button cancelButton;
    private boolean backBlocked = false;
    public DownloadNewVersionDialog(Context context) {
        super(context, R.style.update_dialog);
        this.setContentView(R.layout.download_update_newversion_dialog);
        progressView = (CircleProgressView) findViewById(R.id.progress_view);
        cancelButton = (Button) findViewById(R.id.canceldownload_button);
    }

    public DownloadNewVersionDialog setButtonClickListener(ButtonClickCListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * The cancel button gets its click handler only here, so it does nothing until this is called.
     */
    public DownloadNewVersionDialog setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClick(1);
                }
            }
        });
        return this;
    }
    public void setProgress(int progress) {
        // The value is passed through unchanged; the null check covers a layout without the
        // progress view.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            if (clickListener != null) {
                clickListener.onButtonClick(3);
            }
            // setCancelable(false) in onCreate stops the base back handling from cancelling, so
            // this explicit dismiss is what closes the dialog.
            this.dismiss();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        progressView.setSize(140, 140);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ButtonClickCListener {
        void onButtonClick(int button);
    }

}
