package com.zaltenex.liveclass;

/**
 * All color IDs here share type byte 0x0E. For example, lc_appraise_score is 2131624050, which is
 * 0x7F0E0072, entry 0x72.
 */
public final class R$color {
    public static final int lc_appraise_score = 2131624050;
    public static final int lc_backgroundcolor = 2131624051;
    public static final int lc_bg_green = 2131624052;
    public static final int lc_black = 2131624053;
    public static final int lc_black_80 = 2131624054;
    public static final int lc_blue = 2131624055;
    public static final int lc_channel_activity_bar_bg_color = 2131624056;
    public static final int lc_darkblue = 2131624057;
    /**
     * This one sits far outside the run around it (entry 0xDF against 0x73..0x80), so entry
     * indices follow neither name order nor declaration order here.
     */
    public static final int lc_im_user_item_bg_color = 2131624159;
    public static final int lc_lightgreen = 2131624058;
    public static final int lc_orange_90 = 2131624059;
    public static final int lc_red = 2131624060;
    public static final int lc_text_color_chat_switch = 2131624160;
    public static final int lc_text_color_im_chat = 2131624161;
    public static final int lc_text_color_submit_comment = 2131624162;
    public static final int lc_text_gray = 2131624061;
    public static final int lc_text_green = 2131624062;
    public static final int lc_video_stop_bg = 2131624063;
    public static final int lc_white = 2131624064;
    public static final int lc_white_30 = 2131624065;
    public static final int lc_white_40 = 2131624066;
    public static final int lc_white_60 = 2131624067;
}
