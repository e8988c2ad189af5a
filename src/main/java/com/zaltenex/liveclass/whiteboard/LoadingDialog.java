/*
 * Full-screen loading dialog with a fixed layout that the user cannot close.
 */
package com.zaltenex.liveclass.whiteboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;

/**
 * 正在加载的对话框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.lc_ChatInputDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CLog.debug("LC:LoadingDialog", "onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_dialog_loading);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The back key no longer closes it, so code must call dismiss.
        setCancelable(false);
    }
}
