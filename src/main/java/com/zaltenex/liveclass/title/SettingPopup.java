package com.zaltenex.liveclass.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zaltenex.liveclass.R;

public class SettingPopup extends PopupWindow {
    boolean videoEnabled;
    private ImageView cameraButton;
    private SettingListener listener;

    public SettingPopup(Context context, boolean videoEnabled) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.lc_popup_setting, null, false);
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 遮罩点击自动消失
                dismiss();
            }
        });

        cameraButton = (ImageView) view.findViewById(R.id.full_screen_pop_camera_bt);
        cameraButton.setClickable(true);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoEnabled(!SettingPopup.this.videoEnabled);
                dismiss();
            }
        });

        this.videoEnabled = videoEnabled;
        updateCameraIcon(this.videoEnabled);
    }

    private void setVideoEnabled(boolean enabled) {
        if (videoEnabled != enabled) {
            videoEnabled = enabled;
            updateCameraIcon(videoEnabled);
            if (listener != null) {
                listener.onVideoEnabledChanged(enabled);
            }
        }
    }

    private void updateCameraIcon(boolean videoEnabled) {
        if (videoEnabled) {
            cameraButton.setImageResource(R.drawable.lc_selector_close_camera);
        } else {
            cameraButton.setImageResource(R.drawable.lc_selector_open_camera);
        }
    }

    public void setSettingListener(SettingListener listener) {
        this.listener = listener;
    }

    public interface SettingListener {
        void onVideoEnabledChanged(boolean enabled);
    }
}
