package com.zaltenex.liveclass;

public final class R {
    /**
     * Each value is an Android resource ID laid out as 0xPPTTEEEE: package byte, type byte, entry
     * index. For example, 2131558403 is 0x7F0D0003, so package 0x7F, type 0x0D, entry 3. The value has
     * to match the resource table packaged with the app, or the lookup fails or finds a different
     * resource.
     */
    public static final class array {
        /**
         * Pass it to Resources array getters; the int is a handle, not the array's contents.
         */
        public static final int lc_chat_declare = 2131558403;
    }

    /**
     * All color IDs here share type byte 0x0E. For example, lc_appraise_score is 2131624050, which is
     * 0x7F0E0072, entry 0x72.
     */
    public static final class color {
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

    /**
     * Dimension IDs share type byte 0x09. For example, 2131296621 is 0x7F09016D.
     */
    public static final class dimen {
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

    /**
     * Drawable IDs share type byte 0x02. For example, ic_back is 2130837676, which is 0x7F0200AC,
     * entry 0xAC.
     */
    public static final class drawable {
        /**
         * These are constant variables, so Java copies the value into every class that reads it. A
         * changed value only reaches code rebuilt against it.
         */
        public static final int ic_back = 2130837676;
        public static final int ic_chat_warn = 2130837678;
        public static final int ic_chat_xueba = 2130837679;
        public static final int ic_chat_zhujiao = 2130837680;
        public static final int lc_answer_card_button_bg = 2130837737;
        public static final int lc_answer_card_choose_bg_a = 2130837738;
        public static final int lc_answer_card_choose_bg_b = 2130837739;
        public static final int lc_answer_card_choosed = 2130837740;
        public static final int lc_answer_card_edit_bg = 2130837741;
        public static final int lc_answer_card_submit_bg = 2130837742;
        public static final int lc_answer_card_submit_button_bg = 2130837743;
        public static final int lc_answer_card_submit_button_bg_disable = 2130837744;
        public static final int lc_answer_card_submit_button_bg_down = 2130837745;
        public static final int lc_answer_card_submit_button_bg_nor = 2130837746;
        /**
         * The numbered _1.._6 entries below happen to take consecutive IDs (2130837748..2130837753),
         * but ID + n lookups would break as soon as an entry is added or renamed in between.
         */
        public static final int lc_answer_error = 2130837747;
        public static final int lc_answer_error_1 = 2130837748;
        public static final int lc_answer_error_2 = 2130837749;
        public static final int lc_answer_error_3 = 2130837750;
        public static final int lc_answer_error_4 = 2130837751;
        public static final int lc_answer_error_5 = 2130837752;
        public static final int lc_answer_error_6 = 2130837753;
        public static final int lc_answer_publish = 2130837754;
        public static final int lc_answer_publish_1 = 2130837755;
        public static final int lc_answer_publish_2 = 2130837756;
        public static final int lc_answer_publish_3 = 2130837757;
        public static final int lc_answer_publish_4 = 2130837758;
        public static final int lc_answer_publish_5 = 2130837759;
        public static final int lc_answer_right = 2130837760;
        public static final int lc_answer_right_1 = 2130837761;
        public static final int lc_answer_right_2 = 2130837762;
        public static final int lc_answer_right_3 = 2130837763;
        public static final int lc_answer_right_4 = 2130837764;
        public static final int lc_answer_right_5 = 2130837765;
        public static final int lc_answer_right_6 = 2130837766;
        public static final int lc_balloon_tips_bar_background = 2130837767;
        public static final int lc_bg_answer = 2130837768;
        public static final int lc_bg_chat = 2130837769;
        public static final int lc_bg_chat_switch = 2130837770;
        public static final int lc_bg_chat_switch_checked = 2130837771;
        public static final int lc_bg_chat_switch_normal = 2130837772;
        public static final int lc_bg_common_dialog = 2130837773;
        public static final int lc_bg_common_dialog_leftbutton = 2130837774;
        public static final int lc_bg_common_dialog_rightbutton = 2130837775;
        public static final int lc_bg_im_chat = 2130837776;
        public static final int lc_bg_quick_reply = 2130837777;
        public static final int lc_blue1 = 2130837778;
        public static final int lc_blue2 = 2130837779;
        public static final int lc_blue3 = 2130837780;
        public static final int lc_blue4 = 2130837781;
        public static final int lc_btn_balloon = 2130837782;
        public static final int lc_btn_balloon_bg = 2130837783;
        public static final int lc_btn_balloon_disable = 2130837784;
        public static final int lc_btn_camera_close = 2130837785;
        public static final int lc_btn_camera_close_layer_list = 2130837786;
        public static final int lc_btn_camera_close_normal = 2130837787;
        public static final int lc_btn_camera_open = 2130837788;
        public static final int lc_btn_camera_open_normal = 2130837789;
        public static final int lc_btn_chat = 2130837790;
        public static final int lc_btn_chat_disable = 2130837791;
        public static final int lc_btn_chat_input_cancel = 2130837792;
        public static final int lc_btn_chat_input_cancel_normal = 2130837793;
        public static final int lc_btn_chat_input_cancel_pressed = 2130837794;
        public static final int lc_btn_chat_input_confirm = 2130837795;
        public static final int lc_btn_chat_input_confirm_disable = 2130837796;
        public static final int lc_btn_chat_input_confirm_normal = 2130837797;
        public static final int lc_btn_chat_input_confirm_pressed = 2130837798;
        public static final int lc_btn_chat_normal = 2130837799;
        public static final int lc_btn_chat_pressed = 2130837800;
        public static final int lc_btn_chat_quick_reply = 2130837801;
        public static final int lc_btn_chat_quick_reply_disable = 2130837802;
        public static final int lc_btn_chat_quick_reply_normal = 2130837803;
        public static final int lc_btn_chat_quick_reply_pressed = 2130837804;
        public static final int lc_btn_click_ballon = 2130837805;
        public static final int lc_btn_close_chat_history = 2130837806;
        public static final int lc_btn_close_chat_history_normal = 2130837807;
        public static final int lc_btn_close_chat_history_pressed = 2130837808;
        public static final int lc_btn_close_default = 2130837809;
        public static final int lc_btn_close_image = 2130837810;
        public static final int lc_btn_close_pressed = 2130837811;
        public static final int lc_btn_goods_cart = 2130837812;
        public static final int lc_btn_goods_close = 2130837813;
        public static final int lc_btn_hand_up = 2130837814;
        public static final int lc_btn_has_hand_up = 2130837815;
        public static final int lc_btn_new_message = 2130837816;
        public static final int lc_btn_no_mic = 2130837817;
        public static final int lc_btn_off_mic = 2130837818;
        public static final int lc_btn_on_mic = 2130837819;
        public static final int lc_channel_audio_pause = 2130837820;
        public static final int lc_channel_audio_play = 2130837821;
        public static final int lc_channel_audio_play_1 = 2130837822;
        public static final int lc_channel_audio_play_2 = 2130837823;
        public static final int lc_channel_before_class = 2130837824;
        public static final int lc_channel_end_class = 2130837825;
        public static final int lc_channel_play_video = 2130837826;
        public static final int lc_channel_share_web = 2130837827;
        public static final int lc_channel_start_class = 2130837828;
        public static final int lc_channel_status_bg = 2130837829;
        public static final int lc_channel_user_default_avator = 2130837830;
        public static final int lc_channel_vnc_on = 2130837831;
        public static final int lc_chat_down_arrow = 2130837832;
        public static final int lc_chat_down_arrow_normal = 2130837833;
        public static final int lc_chat_down_arrow_pressed = 2130837834;
        public static final int lc_chat_guide = 2130837835;
        public static final int lc_chat_icon_assistant = 2130837836;
        public static final int lc_class_setting_button = 2130837837;
        public static final int lc_close_camera = 2130837838;
        public static final int lc_close_camera_pressed = 2130837839;
        public static final int lc_common_dialog_left_but_bg = 2130837840;
        public static final int lc_common_dialog_left_but_bg_pressed = 2130837841;
        public static final int lc_common_dialog_right_but_bg = 2130837842;
        public static final int lc_common_dialog_right_but_bg_pressed = 2130837843;
        public static final int lc_default_podium_bg = 2130837844;
        public static final int lc_exit_class = 2130837845;
        public static final int lc_exit_class_pressed = 2130837846;
        /**
         * IDs follow string order of the names, not numeric suffix order. lc_face1 is 2130837847 and
         * lc_face10 is 2130837848, while lc_face2 is 2130837858.
         */
        public static final int lc_face1 = 2130837847;
        public static final int lc_face10 = 2130837848;
        public static final int lc_face11 = 2130837849;
        public static final int lc_face12 = 2130837850;
        public static final int lc_face13 = 2130837851;
        public static final int lc_face14 = 2130837852;
        public static final int lc_face15 = 2130837853;
        public static final int lc_face16 = 2130837854;
        public static final int lc_face17 = 2130837855;
        public static final int lc_face18 = 2130837856;
        public static final int lc_face19 = 2130837857;
        /**
         * lc_face1 + 1 gives lc_face10, not this entry, so select a face by its own constant or a
         * table of constants.
         */
        public static final int lc_face2 = 2130837858;
        public static final int lc_face20 = 2130837859;
        public static final int lc_face21 = 2130837860;
        public static final int lc_face22 = 2130837861;
        public static final int lc_face23 = 2130837862;
        public static final int lc_face24 = 2130837863;
        public static final int lc_face25 = 2130837864;
        public static final int lc_face26 = 2130837865;
        public static final int lc_face27 = 2130837866;
        public static final int lc_face28 = 2130837867;
        public static final int lc_face29 = 2130837868;
        public static final int lc_face3 = 2130837869;
        public static final int lc_face30 = 2130837870;
        public static final int lc_face31 = 2130837871;
        public static final int lc_face32 = 2130837872;
        public static final int lc_face33 = 2130837873;
        public static final int lc_face34 = 2130837874;
        public static final int lc_face35 = 2130837875;
        public static final int lc_face36 = 2130837876;
        public static final int lc_face37 = 2130837877;
        public static final int lc_face38 = 2130837878;
        public static final int lc_face39 = 2130837879;
        public static final int lc_face4 = 2130837880;
        public static final int lc_face40 = 2130837881;
        public static final int lc_face41 = 2130837882;
        public static final int lc_face42 = 2130837883;
        public static final int lc_face43 = 2130837884;
        public static final int lc_face44 = 2130837885;
        public static final int lc_face45 = 2130837886;
        public static final int lc_face46 = 2130837887;
        public static final int lc_face47 = 2130837888;
        public static final int lc_face48 = 2130837889;
        public static final int lc_face49 = 2130837890;
        public static final int lc_face5 = 2130837891;
        public static final int lc_face50 = 2130837892;
        public static final int lc_face51 = 2130837893;
        public static final int lc_face52 = 2130837894;
        public static final int lc_face53 = 2130837895;
        public static final int lc_face54 = 2130837896;
        public static final int lc_face55 = 2130837897;
        public static final int lc_face56 = 2130837898;
        public static final int lc_face57 = 2130837899;
        public static final int lc_face58 = 2130837900;
        public static final int lc_face59 = 2130837901;
        public static final int lc_face6 = 2130837902;
        public static final int lc_face60 = 2130837903;
        public static final int lc_face7 = 2130837904;
        public static final int lc_face8 = 2130837905;
        public static final int lc_face9 = 2130837906;
        public static final int lc_face_del_icon = 2130837907;
        public static final int lc_getmic = 2130837908;
        public static final int lc_hand_up = 2130837909;
        public static final int lc_hand_up1 = 2130837910;
        public static final int lc_hand_up2 = 2130837911;
        public static final int lc_icon_answer = 2130837912;
        public static final int lc_im_btn_send_bg = 2130837913;
        public static final int lc_im_edit_msg_bg = 2130837914;
        public static final int lc_im_time_bg = 2130837915;
        public static final int lc_im_unread_bg_1 = 2130837916;
        public static final int lc_im_unread_bg_2 = 2130837917;
        public static final int lc_im_unread_bg_3 = 2130837918;
        public static final int lc_im_user_item_bg = 2130837919;
        public static final int lc_im_user_list_shadow = 2130837920;
        public static final int lc_message_action_arrow = 2130837921;
        public static final int lc_message_action_bg = 2130837922;
        public static final int lc_message_item_err = 2130837923;
        public static final int lc_message_item_icon_student = 2130837924;
        public static final int lc_message_item_icon_teacher = 2130837925;
        public static final int lc_msaage_item_bg_left = 2130837926;
        public static final int lc_msaage_item_bg_right = 2130837927;
        public static final int lc_open_camera = 2130837928;
        public static final int lc_open_camera_pressed = 2130837929;
        public static final int lc_orange = 2130837930;
        public static final int lc_photo_item_select_bg = 2130837931;
        public static final int lc_photo_item_select_btn = 2130837932;
        public static final int lc_photo_item_select_btn_m = 2130837933;
        public static final int lc_photo_item_select_btn_n = 2130837934;
        public static final int lc_progress_point_gray = 2130837935;
        public static final int lc_progress_point_hight_light = 2130837936;
        public static final int lc_red1 = 2130837937;
        public static final int lc_red2 = 2130837938;
        public static final int lc_reddot_bg = 2130837939;
        public static final int lc_selector_close_camera = 2130837940;
        public static final int lc_selector_exit_class = 2130837941;
        public static final int lc_selector_open_camera = 2130837942;
        public static final int lc_send_answer = 2130837943;
        public static final int lc_send_answer_pressed = 2130837944;
        public static final int lc_slide_thumbnail_border_checked = 2130837945;
        public static final int lc_slide_thumbnail_border_normal = 2130837946;
        public static final int lc_slide_thumbnail_border_selector = 2130837947;
        public static final int lc_speak_time_bg = 2130837948;
        public static final int lc_teacher_close_mic = 2130837949;
        public static final int lc_thumbnail_place_holder = 2130837950;
        public static final int lc_wbc_add_page_disable = 2130837951;
        public static final int lc_wbc_add_page_expend_blank = 2130837952;
        public static final int lc_wbc_add_page_expend_camera = 2130837953;
        public static final int lc_wbc_add_page_expend_gallery = 2130837954;
        public static final int lc_wbc_add_page_normal = 2130837955;
        public static final int lc_wbc_add_page_pressed = 2130837956;
        public static final int lc_wbc_brush_expend = 2130837957;
        public static final int lc_wbc_brush_normal = 2130837958;
        public static final int lc_wbc_brush_pressed = 2130837959;
        public static final int lc_wbc_brush_selected = 2130837960;
        public static final int lc_wbc_btn_add_page = 2130837961;
        public static final int lc_wbc_btn_brush = 2130837962;
        public static final int lc_wbc_btn_color = 2130837963;
        public static final int lc_wbc_btn_ellipse = 2130837964;
        public static final int lc_wbc_btn_erase = 2130837965;
        public static final int lc_wbc_btn_rectangle = 2130837966;
        public static final int lc_wbc_btn_redo = 2130837967;
        public static final int lc_wbc_btn_text = 2130837968;
        public static final int lc_wbc_btn_thumb = 2130837969;
        public static final int lc_wbc_btn_undo = 2130837970;
        public static final int lc_wbc_color_bg_selected = 2130837971;
        public static final int lc_wbc_color_bg_unselected = 2130837972;
        public static final int lc_wbc_color_circle = 2130837973;
        public static final int lc_wbc_color_disable = 2130837974;
        public static final int lc_wbc_color_expend = 2130837975;
        public static final int lc_wbc_color_normal = 2130837976;
        public static final int lc_wbc_color_pressed = 2130837977;
        public static final int lc_wbc_ellipse_expend = 2130837978;
        public static final int lc_wbc_ellipse_normal = 2130837979;
        public static final int lc_wbc_ellipse_pressed = 2130837980;
        public static final int lc_wbc_ellipse_selected = 2130837981;
        public static final int lc_wbc_erase_normal = 2130837982;
        public static final int lc_wbc_erase_pressed = 2130837983;
        public static final int lc_wbc_erase_selected = 2130837984;
        public static final int lc_wbc_font_size_bg_center = 2130837985;
        public static final int lc_wbc_font_size_bg_left = 2130837986;
        public static final int lc_wbc_font_size_bg_right = 2130837987;
        public static final int lc_wbc_item_del = 2130837988;
        public static final int lc_wbc_rectangle_expend = 2130837989;
        public static final int lc_wbc_rectangle_normal = 2130837990;
        public static final int lc_wbc_rectangle_pressed = 2130837991;
        public static final int lc_wbc_rectangle_selected = 2130837992;
        public static final int lc_wbc_redo_disable = 2130837993;
        public static final int lc_wbc_redo_normal = 2130837994;
        public static final int lc_wbc_redo_pressed = 2130837995;
        public static final int lc_wbc_text_normal = 2130837996;
        public static final int lc_wbc_text_pressed = 2130837997;
        public static final int lc_wbc_text_selected = 2130837998;
        public static final int lc_wbc_thumb_disable = 2130837999;
        public static final int lc_wbc_thumb_normal = 2130838000;
        public static final int lc_wbc_thumb_pressed = 2130838001;
        public static final int lc_wbc_undo_disable = 2130838002;
        public static final int lc_wbc_undo_normal = 2130838003;
        public static final int lc_wbc_undo_pressed = 2130838004;
        public static final int lc_yellow = 2130838005;
    }

    /**
     * View and item IDs share type byte 0x0F. For example, answer_a_selected is 2131690319, which is
     * 0x7F0F034F. IDs used with findViewById are unique within this table, but one value may occur in
     * several layouts.
     */
    public static final class id {
        /**
         * These IDs are not in alphabetical order; answer_anim_view (2131690328) is larger than the
         * answer_button_* entries below.
         */
        public static final int answer_a_selected = 2131690319;
        public static final int answer_anim_view = 2131690328;
        public static final int answer_b_selected = 2131690320;
        public static final int answer_button_a = 2131690308;
        public static final int answer_button_b = 2131690309;
        public static final int answer_button_c = 2131690310;
        public static final int answer_button_d = 2131690311;
        public static final int answer_button_e = 2131690312;
        public static final int answer_c_selected = 2131690321;
        public static final int answer_d_selected = 2131690322;
        public static final int answer_e_selected = 2131690323;
        public static final int answer_edit_submit = 2131690316;
        public static final int answer_edittext = 2131690315;
        public static final int answer_icon = 2131690326;
        public static final int answer_my_answer = 2131690318;
        public static final int answer_objective_view = 2131690306;
        public static final int answer_subjective_answered = 2131690324;
        public static final int answer_subjective_view = 2131690314;
        public static final int answer_submit_button = 2131690313;
        public static final int answer_submit_done_view = 2131690317;
        public static final int ballonview = 2131690294;
        public static final int balloon_count_tips_view = 2131690295;
        public static final int barrage_window = 2131690325;
        public static final int btn_balloon = 2131690291;
        public static final int btn_cancel = 2131690265;
        public static final int btn_close = 2131690199;
        public static final int btn_exit = 2131690367;
        public static final int btn_handup = 2131690288;
        public static final int btn_quick_reply = 2131690290;
        public static final int btn_send = 2131690267;
        public static final int channel_answer_card = 2131690305;
        public static final int chat_edit_text = 2131690266;
        public static final int chat_line = 2131690233;
        /**
         * chat_line0..chat_line5 descend (2131690304 down to 2131690299), so a loop that adds an index
         * to chat_line0 walks outside the group.
         */
        public static final int chat_line0 = 2131690304;
        public static final int chat_line1 = 2131690303;
        public static final int chat_line2 = 2131690302;
        public static final int chat_line3 = 2131690301;
        public static final int chat_line4 = 2131690300;
        public static final int chat_line5 = 2131690299;
        public static final int chat_panel_content = 2131690298;
        public static final int chat_switch = 2131690369;
        public static final int chat_tools_panel = 2131690268;
        public static final int class_name = 2131690046;
        public static final int class_setting = 2131690368;
        public static final int close_btn = 2131690296;
        public static final int content_parent = 2131690327;
        public static final int content_text = 2131690211;
        public static final int fl = 2131690411;
        public static final int full_screen_pop_camera_bt = 2131690428;
        public static final int full_screen_pop_exit_bt = 2131690429;
        /**
         * Its value 2131689478 lies well below the lc_ entries in the same type, so ID ranges do not
         * mark which resources belong together.
         */
        public static final int item_touch_helper_previous_elevation = 2131689478;
        public static final int layout_show_upload_mode = 2131690427;
        /**
         * Short generic names such as list, fl, rl, tv1 and tv2 sit in the same flat namespace as the
         * lc_ entries, and each resolves to exactly one int.
         */
        public static final int list = 2131689758;
        public static final int lc_actionbar_handup_big = 2131690292;
        public static final int lc_btn_color_1 = 2131690274;
        public static final int lc_btn_color_2 = 2131690275;
        public static final int lc_btn_color_3 = 2131690276;
        public static final int lc_btn_color_4 = 2131690277;
        public static final int lc_btn_color_select = 2131690278;
        public static final int lc_chat_unread = 2131690401;
        public static final int lc_chat_user_icon = 2131690400;
        public static final int lc_chat_user_name = 2131690402;
        public static final int lc_comment_dialog_left_button = 2131690242;
        public static final int lc_comment_dialog_right_button = 2131690243;
        public static final int lc_common_dialog_bottom_panel = 2131690241;
        public static final int lc_common_dialog_content_panel = 2131690235;
        public static final int lc_common_dialog_custom = 2131690239;
        public static final int lc_common_dialog_custom_panel = 2131690238;
        public static final int lc_common_dialog_divider = 2131690240;
        public static final int lc_common_dialog_scrollview = 2131690236;
        public static final int lc_common_dialog_tv_message = 2131690237;
        public static final int lc_common_dialog_tv_title = 2131690234;
        public static final int lc_dialog_loading_progress = 2131690259;
        public static final int lc_dialog_loading_text = 2131690260;
        public static final int lc_goods_add_one = 2131690330;
        public static final int lc_goods_cart = 2131690329;
        public static final int lc_goods_close = 2131690248;
        public static final int lc_goods_dialog = 2131690331;
        public static final int lc_goods_webview = 2131690249;
        public static final int lc_im_diver = 2131690254;
        public static final int lc_im_message_item_err = 2131690407;
        public static final int lc_im_message_item_icon = 2131690404;
        public static final int lc_im_message_item_loading = 2131690408;
        public static final int lc_im_message_item_msg = 2131690405;
        public static final int lc_im_message_item_status = 2131690406;
        public static final int lc_im_message_item_time = 2131690409;
        public static final int lc_im_message_list = 2131690258;
        public static final int lc_im_open_chat = 2131690370;
        public static final int lc_im_open_list = 2131690372;
        public static final int lc_im_swipe = 2131690257;
        public static final int lc_im_unread = 2131690371;
        public static final int lc_im_user_item_diver = 2131690403;
        public static final int lc_liveclass_left = 2131690230;
        public static final int lc_liveclass_right = 2131690231;
        public static final int lc_liveclass_root = 2131690229;
        public static final int lc_liveclass_top = 2131690232;
        public static final int lc_main_glove_root = 2131690399;
        public static final int lc_message_action_copy = 2131690410;
        public static final int lc_photo_album = 2131690416;
        public static final int lc_photo_back = 2131690418;
        public static final int lc_photo_finish = 2131690419;
        public static final int lc_photo_foot_bar = 2131690415;
        public static final int lc_photo_fragment_dir_select = 2131690421;
        public static final int lc_photo_fragment_grid = 2131690420;
        public static final int lc_photo_fragment_slide = 2131690422;
        public static final int lc_photo_grid = 2131690423;
        public static final int lc_photo_item_image = 2131690424;
        public static final int lc_photo_item_select_button = 2131690426;
        public static final int lc_photo_item_select_halo = 2131690425;
        public static final int lc_photo_title_bar = 2131690417;
        public static final int lc_platform_hand_up = 2131690361;
        public static final int lc_platform_speak_tip = 2131690362;
        public static final int lc_platform_student_avatar = 2131690353;
        public static final int lc_platform_student_info_bg = 2131690354;
        public static final int lc_platform_student_layout = 2131690352;
        public static final int lc_platform_student_name = 2131690359;
        public static final int lc_platform_student_time = 2131690360;
        public static final int lc_platform_student_volume = 2131690358;
        public static final int lc_platform_teacher_ph = 2131690351;
        public static final int lc_private_chat_bottom = 2131690253;
        public static final int lc_private_chat_close = 2131690252;
        public static final int lc_private_chat_edit = 2131690256;
        public static final int lc_private_chat_name = 2131690251;
        public static final int lc_private_chat_send = 2131690255;
        public static final int lc_private_chat_top = 2131690250;
        public static final int lc_quickchat_default_1 = 2131690340;
        public static final int lc_quickchat_default_2 = 2131690341;
        public static final int lc_quickchat_default_3 = 2131690342;
        public static final int lc_quickchat_default_4 = 2131690343;
        public static final int lc_quickchat_recent_1 = 2131690336;
        public static final int lc_quickchat_recent_2 = 2131690337;
        public static final int lc_quickchat_recent_3 = 2131690338;
        public static final int lc_quickchat_recent_4 = 2131690339;
        public static final int lc_quickchat_right_pad = 2131690335;
        public static final int lc_quickchat_space = 2131690334;
        public static final int lc_status_background = 2131690344;
        public static final int lc_status_image = 2131690345;
        public static final int lc_status_loading = 2131690347;
        public static final int lc_status_loading_point_h_1 = 2131690348;
        public static final int lc_status_loading_point_h_2 = 2131690349;
        public static final int lc_status_loading_point_h_3 = 2131690350;
        public static final int lc_status_text = 2131690346;
        public static final int lc_student_camera_switch = 2131690357;
        public static final int lc_student_preview_layout = 2131690356;
        public static final int lc_student_video = 2131690355;
        public static final int lc_teacher_avatar = 2131690363;
        public static final int lc_teacher_student_ph = 2131690365;
        public static final int lc_teacher_video = 2131690364;
        public static final int lc_title_bar = 2131690366;
        public static final int lc_wbc_btn_add_page = 2131690273;
        public static final int lc_wbc_btn_add_page_blank = 2131690270;
        public static final int lc_wbc_btn_add_page_camera = 2131690272;
        public static final int lc_wbc_btn_add_page_gallery = 2131690271;
        public static final int lc_wbc_btn_blank = 2131690387;
        public static final int lc_wbc_btn_brush = 2131690281;
        public static final int lc_wbc_btn_camera = 2131690384;
        public static final int lc_wbc_btn_circle = 2131690380;
        public static final int lc_wbc_btn_clear = 2131690383;
        public static final int lc_wbc_btn_color = 2131690373;
        public static final int lc_wbc_btn_cycle = 2131690379;
        public static final int lc_wbc_btn_del = 2131690392;
        public static final int lc_wbc_btn_del_multi = 2131690393;
        public static final int lc_wbc_btn_diamond = 2131690378;
        public static final int lc_wbc_btn_drawing = 2131690282;
        public static final int lc_wbc_btn_ellipse = 2131690279;
        public static final int lc_wbc_btn_erase = 2131690284;
        public static final int lc_wbc_btn_next_ani = 2131690391;
        public static final int lc_wbc_btn_next_frame = 2131690389;
        public static final int lc_wbc_btn_paint = 2131690374;
        public static final int lc_wbc_btn_parallelogram = 2131690377;
        public static final int lc_wbc_btn_photo = 2131690385;
        public static final int lc_wbc_btn_ppt = 2131690386;
        public static final int lc_wbc_btn_pre_ani = 2131690390;
        public static final int lc_wbc_btn_pre_frame = 2131690388;
        public static final int lc_wbc_btn_r_triangle = 2131690382;
        public static final int lc_wbc_btn_rect = 2131690375;
        public static final int lc_wbc_btn_rectangle = 2131690280;
        public static final int lc_wbc_btn_redo = 2131690286;
        public static final int lc_wbc_btn_square = 2131690376;
        public static final int lc_wbc_btn_text = 2131690283;
        public static final int lc_wbc_btn_thumb = 2131690269;
        public static final int lc_wbc_btn_triangle = 2131690381;
        public static final int lc_wbc_btn_undo = 2131690285;
        public static final int lc_wbc_color_1 = 2131690244;
        public static final int lc_wbc_color_2 = 2131690245;
        public static final int lc_wbc_color_3 = 2131690246;
        public static final int lc_wbc_color_4 = 2131690247;
        public static final int lc_wbc_font_size_1 = 2131690262;
        public static final int lc_wbc_font_size_2 = 2131690263;
        public static final int lc_wbc_font_size_3 = 2131690264;
        public static final int lc_wbc_select_thumb = 2131690432;
        public static final int lc_wbc_text_input_option = 2131690261;
        public static final int lc_wbc_thumb = 2131690430;
        public static final int lc_wbc_thumb_bg = 2131690431;
        public static final int lc_wbc_thumb_del = 2131690433;
        public static final int lc_wbc_thumb_list = 2131690394;
        public static final int lc_wbc_thumb_list_empty = 2131690395;
        public static final int lc_wbc_thumb_page_number = 2131690434;
        public static final int lc_web_background = 2131690397;
        public static final int lc_web_container = 2131690396;
        public static final int lc_web_progress = 2131690398;
        public static final int miccountdown = 2131690293;
        public static final int myview = 2131690412;
        public static final int new_message_btn = 2131690297;
        public static final int notice_root = 2131690332;
        public static final int notice_text = 2131690333;
        public static final int rl = 2131690413;
        public static final int select_tips_text = 2131690307;
        public static final int show_chat_view = 2131690289;
        public static final int speak_mode_view = 2131690287;
        public static final int title_text = 2131690076;
        public static final int tv1 = 2131689678;
        public static final int tv2 = 2131690414;
    }

    /**
     * Layout IDs share type byte 0x04. For example, lc_activity_liveclass is 2130968779, which is
     * 0x7F0400CB. Pass it to setContentView or an inflater, not to findViewById.
     */
    public static final class layout {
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

    /**
     * String IDs share type byte 0x08. For example, app_name is 2131230766, which is 0x7F08002E. Use
     * getString to get the text, because printing the int shows only the number.
     */
    public static final class string {
        public static final int app_name = 2131230766;
        public static final int lc_cancel = 2131230909;
        public static final int lc_chat_access_time_limited = 2131230910;
        public static final int lc_chat_balloon_close = 2131230911;
        public static final int lc_chat_balloon_open = 2131230912;
        /**
         * Strings are picked per locale at lookup time, so one ID can yield different text on
         * different devices.
         */
        public static final int lc_chat_filter_limited = 2131230913;
        public static final int lc_chat_len_limited = 2131230914;
        public static final int lc_chat_limited = 2131230915;
        public static final int lc_chat_limited_me = 2131230916;
        public static final int lc_chat_not_limited = 2131230917;
        public static final int lc_chat_not_limited_me = 2131230918;
        public static final int lc_chat_repeat_limited = 2131230919;
        public static final int lc_chat_time_limited = 2131230920;
        public static final int lc_chat_url_limited = 2131230921;
        public static final int lc_close_discuss = 2131230922;
        public static final int lc_common_cancel = 2131230923;
        public static final int lc_common_ok = 2131230924;
        public static final int lc_discuss = 2131230925;
        public static final int lc_live_join_failed = 2131230926;
        public static final int lc_ok = 2131230927;
        public static final int lc_open_discuss = 2131230928;
    }

    /**
     * Style IDs share type byte 0x0A. For example, LiveClassTheme is 2131361982, which is 0x7F0A00BE.
     */
    public static final class style {
        /**
         * A theme ID must be applied before views are inflated for its attributes to reach them.
         */
        public static final int LiveClassTheme = 2131361982;
        public static final int lc_ChatInputDialog = 2131362144;
        public static final int lc_ChatLineLayout = 2131362145;
        public static final int lc_QuickReplyTextView = 2131362146;
        public static final int lc_common_dialog = 2131362147;
    }
}
