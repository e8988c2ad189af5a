package com.artifex.mupdfdemo;

/**
 * These fields hold resource IDs, not the integers. Read the values with Resources.getInteger.
 */
public final class R$integer {
        public static final int abc_config_activityDefaultDur = 0x7f0c0001;
        public static final int abc_config_activityShortDur = 0x7f0c0002;
        public static final int abc_max_action_buttons = 0x7f0c0000;
        public static final int cancel_button_image_alpha = 0x7f0c0003;
        public static final int status_bar_notification_info_maxnum = 0x7f0c0009;
    }
