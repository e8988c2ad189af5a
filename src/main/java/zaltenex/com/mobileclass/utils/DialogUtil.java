package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.ui.protocol.MyProtocolActivity;

/**
 * The app's ready-made dialogs, all built on CommonDialog: the cancel button sits on the left and
 * the confirming one on the right.
 */
public class DialogUtil {

    /**
     * A dialog with a title, a message and up to two buttons; a button whose text is null is not
     * shown, and a null action only closes the dialog.
     */
    public static CommonDialog showDialog(Context context, String title, String message,
                                          String okText, String cancelText,
                                          final Runnable okAction, final Runnable cancelAction) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        if (cancelText != null) {
            builder.setLeftButton(cancelText, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                }
            });
        }
        if (okText != null) {
            builder.setRightButton(okText, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    if (okAction != null) {
                        okAction.run();
                    }
                }
            });
        }
        return builder.show();
    }

    public static CommonDialog showTwoButtonDialog(Context context, String title, String message,
                                                   String okText, String cancelText,
                                                   Runnable okAction, Runnable cancelAction) {
        return showDialog(context, title, message, okText, cancelText, okAction, cancelAction);
    }

    /**
     * Asks before playing over a mobile network; the listener runs when the user goes on.
     */
    public static CommonDialog showWifiSetupDialog(Context context, CommonDialog.OnButtonClickListener goOnListener) {
        return new CommonDialog.Builder(context).setTitle("提示")
                .setMessage("当前为非WiFi网络，继续观看将消耗手机流量，是否继续？")
                .setLeftButton("取消", null)
                .setRightButton("继续观看", goOnListener)
                .show();
    }

    public static CommonDialog showWifiSetupDialog(Context context, final DialogInterface.OnClickListener goOnListener) {
        return showWifiSetupDialog(context, new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int which) {
                if (goOnListener != null) {
                    goOnListener.onClick(dialog, which);
                }
            }
        });
    }

    /**
     * Tells that downloads over 2G/3G are switched off in the settings.
     */
    public static CommonDialog showNetworkWarningDialog(Context context) {
        return new CommonDialog.Builder(context).setTitle("提示")
                .setMessage("当前为2G/3G网络，您已设置仅在WiFi网络下下载，可在设置中开启2G/3G网络下载")
                .setRightButton("我知道了", null)
                .show();
    }

    /**
     * The feedback has no contact: send it anyway, or go back and fill one in.
     */
    public static CommonDialog showFeedbackEmptyDialog(Activity activity,
                                                       CommonDialog.OnButtonClickListener sendListener,
                                                       CommonDialog.OnButtonClickListener fillListener) {
        return new CommonDialog.Builder(activity).setTitle("提示")
                .setMessage("留下联系方式，方便我们及时回复您")
                .setLeftButton("直接提交", sendListener)
                .setRightButton("填写联系方式", fillListener)
                .show();
    }

    /**
     * The course agreement is not signed yet: offers the agreement list, where it is signed. The
     * dialog is returned unshown.
     */
    public static CommonDialog createSignProtocolDialog(final Context context) {
        return new CommonDialog.Builder(context).setTitle("提示")
                .setMessage("您还未签署课程协议，请先签署协议")
                .setLeftButton("取消", null)
                .setRightButton("去签署", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        context.startActivity(new Intent(context, MyProtocolActivity.class));
                    }
                })
                .create();
    }
}
