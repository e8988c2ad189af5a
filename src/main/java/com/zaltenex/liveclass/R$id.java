package com.zaltenex.liveclass;

/**
 * View and item IDs share type byte 0x0F. For example, answer_a_selected is 2131690319, which is
 * 0x7F0F034F. IDs used with findViewById are unique within this table, but one value may occur in
 * several layouts.
 */
public final class R$id {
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
