package com.zaltenex.liveclass;

/**
 * Layout IDs share type byte 0x04. For example, lc_activity_liveclass is 2130968779, which is
 * 0x7F0400CB. Pass it to setContentView or an inflater, not to findViewById.
 */
public final class R$layout {
    public static final int lc_activity_liveclass = 2130968779;
    public static final int lc_chat_guide = 2130968780;
    public static final int lc_chat_list_item = 2130968781;
    public static final int lc_common_dialog = 2130968782;
    public static final int lc_dialog_color_select = 2130968783;
    public static final int lc_dialog_goods = 2130968784;
    public static final int lc_dialog_im_chat = 2130968785;
    public static final int lc_dialog_loading = 2130968786;
    public static final int lc_dialog_text_input = 2130968787;
    public static final int lc_fragment_action_bar = 2130968788;
    public static final int lc_fragment_balloon = 2130968789;
    public static final int lc_fragment_chat_history_full = 2130968790;
    public static final int lc_fragment_chat_history_min = 2130968791;
    public static final int lc_fragment_chat_input = 2130968792;
    public static final int lc_fragment_exercise = 2130968793;
    public static final int lc_fragment_goods = 2130968794;
    public static final int lc_fragment_notice = 2130968795;
    public static final int lc_fragment_quick_chat = 2130968796;
    public static final int lc_fragment_setting = 2130968797;
    public static final int lc_fragment_status = 2130968798;
    public static final int lc_fragment_student = 2130968799;
    public static final int lc_fragment_teacher = 2130968800;
    public static final int lc_fragment_title = 2130968801;
    public static final int lc_fragment_wb_control = 2130968802;
    public static final int lc_fragment_wb_thumb = 2130968803;
    public static final int lc_fragment_web = 2130968804;
    public static final int lc_fragment_whiteboard = 2130968805;
    public static final int lc_item_chat_user = 2130968806;
    /**
     * The left and right message item layouts are separate IDs; an adapter must pick one per row
     * by its own rule.
     */
    public static final int lc_item_im_message_left = 2130968807;
    public static final int lc_item_im_message_right = 2130968808;
    public static final int lc_item_im_time = 2130968809;
    public static final int lc_message_action_popup = 2130968810;
    public static final int lc_mic_countdown = 2130968811;
    public static final int lc_photo_activity_photo_picker = 2130968812;
    public static final int lc_photo_fragment_photo_album = 2130968813;
    public static final int lc_photo_fragment_photo_grid = 2130968814;
    public static final int lc_photo_fragment_photo_slide = 2130968815;
    public static final int lc_photo_item_photo = 2130968816;
    public static final int lc_popup_setting = 2130968817;
    public static final int lc_wbc_thumb_item = 2130968818;
}
