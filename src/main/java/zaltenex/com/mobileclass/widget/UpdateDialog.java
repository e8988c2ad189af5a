/*
 * Update prompt dialog with a scrollable notice and two buttons, all reported through one
 * ButtonClickListener as numeric codes. The buttons do nothing until setUpdateButton and
 * setCancelButton give them a label and a handler. The listener is read at click time, so it may
 * be set before or after those calls.
 */
package zaltenex.com.mobileclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class UpdateDialog extends Dialog {


    ButtonClickListener buttonClickListener = null;
    private TextView noticeView;
    private Button updateButton;
    private Button cancelButton;

    public UpdateDialog(Context context) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.update_dialog);
        updateButton = (Button) findViewById(R.id.update_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        noticeView = (TextView) findViewById(R.id.update_notice);
        // Lets a long notice scroll inside the text view.
        noticeView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Returns this so calls can be chained.
     */
    public UpdateDialog setButtonClickListener(ButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    public void setUpdateButton(String hint) {
        updateButton.setText(hint);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(1);
                }
            }
        });
    }

    public void setCancelButton(String hint) {
        cancelButton.setText(hint);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(2);
                }
            }
        });
    }

    public void setNoticeText(String text) {
        noticeView.setText(text);
    }

    /**
     * super is not called, so back never closes the dialog and only reports code 3. Nothing in
     * this class calls dismiss, so the listener has to close it.
     */
    @Override
    public void onBackPressed() {
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops touches outside from closing the dialog, so the buttons and the back code are the
        // only exits.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ButtonClickListener {
        // state: 1 update, 2 cancel, 3 back pressed
        void onButtonClick(int state);
    }
}
