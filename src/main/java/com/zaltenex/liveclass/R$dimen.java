package com.zaltenex.liveclass;

/**
 * Dimension IDs share type byte 0x09. For example, 2131296621 is 0x7F09016D.
 */
public final class R$dimen {
    /**
     * Resolve through Resources to get a pixel size; the int is only a lookup key.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296621;
    public static final int lc_action_button_height = 2131296622;
    public static final int lc_action_button_width = 2131296623;
    public static final int lc_action_expend_button_height = 2131296624;
    public static final int lc_action_expend_button_width = 2131296625;
    public static final int lc_barrage_window_content_padding = 2131296626;
    public static final int lc_channel_activity_answer_bar_height = 2131296627;
    public static final int lc_channel_activity_buttom_bar_height = 2131296628;
    public static final int lc_channel_activity_buttom_bar_image_size = 2131296629;
    public static final int lc_channel_activity_buttom_bar_submit_button_height = 2131296630;
    public static final int lc_channel_activity_buttom_bar_submit_button_width = 2131296631;
    public static final int lc_channel_activity_edittext_padding_left = 2131296632;
    public static final int lc_channel_activity_icon_edage = 2131296633;
    public static final int lc_channel_activity_last_chat_text_magin = 2131296634;
    public static final int lc_channel_activity_show_chat_image_width = 2131296635;
    public static final int lc_channel_activity_top_bar_height = 2131296636;
    public static final int lc_channel_barragewindow_margintop = 2131296637;
    public static final int lc_channel_camera_view_margin = 2131296638;
    public static final int lc_channel_chat_bar_button_margin_left = 2131296639;
    public static final int lc_channel_chat_toolbar_height = 2131296640;
}
