package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared "loading" dialog for the whole app: showing a new one closes the previous one, and
 * dismissProgressDialog closes whichever is open.
 */
public class ProgressDialogUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        showCancelableProgressDialog(context, true);
    }

    public static void showCancelableProgressDialog(Context context, boolean cancelable) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissProgressDialog();
        try {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            progressDialog = dialog;
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void dismissProgressDialog() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // the window of a finished activity is already gone
            }
        }
    }
}
