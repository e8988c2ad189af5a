/*
 * Turns a server message into a CommonDialog whose buttons mirror the message's option list. The
 * message is highlighted by UserInfoUtils and used as the dialog title. One, two or three options
 * become left, left-and-right, or left-middle-right buttons, and a tap reports that option's url
 * through DialogWrapperClickListener. Four or more options show no dialog and report
 * onOptionsUnavailable instead, and an empty list does nothing at all.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.velrono.data.server.response.UserResponseRes.UserResponseMsgInfo;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.utils.UserInfoUtils;

import java.util.List;

public class DialogWrapper {
    /**
     * Read when a button is tapped, not when the dialog is built, so a listener set after showing
     * still gets clicks; while it is null, taps have no effect here.
     */
    DialogWrapperClickListener clickListener;
    private Context context;

    public DialogWrapper(Context context) {
        this.context = context;
    }

    /**
     * msg.msgopt must be non-null, since size() is called on it directly.
     */
    public void showMessageDialog(UserResponseMsgInfo msg) {
        List<UserResponseMsgInfo.MsgOpt> msgopt = msg.msgopt;
        int count = msgopt.size();
        // With an empty option list the method returns without showing a dialog or calling back.
        if (count > 0) {
            SpannableStringBuilder messageBuilder = UserInfoUtils.buildHighlightedMessage(context, msg);
            switch (count) {
                case 1: {
                    // The highlighted message goes in the title slot and a fixed tips string in
                    // the message slot.
                    new CommonDialog.Builder(context)
                            .setMessage(R.string.tips)
                            .setTitle(messageBuilder)
                            .setLeftButton(msgopt.get(0).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        // Each button forwards the url of the option at the same
                                        // index as its label.
                                        clickListener.onUrlSelected(msgopt.get(0).url);
                                    }
                                }
                            })
                            .setCancelable(false)
                            .show();
                    break;
                }
                case 2: {
                    // Two options: option 0 goes to the left button and option 1 to the right.
                    new CommonDialog.Builder(context)
                            .setMessage(R.string.tips)
                            .setTitle(messageBuilder)
                            .setLeftButton(msgopt.get(0).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.onUrlSelected(msgopt.get(0).url);
                                    }
                                }
                            })
                            .setRightButton(msgopt.get(1).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.onUrlSelected(msgopt.get(1).url);
                                    }
                                }
                            })
                            .setCancelable(false)
                            .show();
                    break;
                }
                case 3: {
                    // Three options: indices 0, 1 and 2 map to the left, middle and right buttons.
                    new CommonDialog.Builder(context)
                            .setMessage(R.string.tips)
                            .setTitle(messageBuilder)
                            .setLeftButton(msgopt.get(0).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.onUrlSelected(msgopt.get(0).url);
                                    }
                                }
                            })
                            .setMiddleButton(msgopt.get(1).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.onUrlSelected(msgopt.get(1).url);
                                    }
                                }
                            })
                            .setRightButton(msgopt.get(2).opt, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.onUrlSelected(msgopt.get(2).url);
                                    }
                                }
                            })
                            .setCancelable(false)
                            .show();
                    break;
                }
                default: {
                    // Four or more options produce no dialog; the listener is told instead, if one
                    // is set.
                    if (clickListener != null) {
                        clickListener.onOptionsUnavailable();
                    }
                    break;
                }
            }
        }
    }

    public void setClickListener(DialogWrapperClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogWrapperClickListener {
        /**
         * Receives the url of the tapped option exactly as stored in the message.
         */
        void onUrlSelected(String url);

        void onOptionsUnavailable();
    }
}
