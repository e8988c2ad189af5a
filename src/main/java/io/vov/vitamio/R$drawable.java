package io.vov.vitamio;

/**
 * Holds one int handle per drawable resource. The numbers are resource IDs, not images; pass them
 * to calls such as Resources.getDrawable to get the image. Each value follows the Android
 * 0xPPTTEEEE layout: package byte 0x7f, a type byte 0x02 shared by every field here, then a 16-bit
 * entry index. The class is final and has only static fields, so it is never instantiated.
 */
public final class R$drawable
{

    /**
     * These are static final int constants, so javac copies each value into every class that reads
     * it. Changing a number here without rebuilding every user leaves those classes holding the
     * old ID. Each value must also match its entry in the packaged resource table. A hand-edited
     * number resolves to a different drawable or throws Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    /**
     * Worked example: 0x7f020003 splits into package 0x7f, type 0x02 and entry 0x0003 = 3. The
     * _000 and _015 suffixes belong only to the names; the IDs of this pair are simply entries 3
     * and 4.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    /**
     * Entry indices jump here from 0x3a to 0x47. Lookups by ID do not need contiguous values, so
     * do not renumber to close the gap. Every value must stay unique within this class, or two
     * names would resolve to the same drawable.
     */
    public static final int bg_bigtitlebar = 0x7f020047;
    public static final int bg_common_dialog = 0x7f02004b;
    public static final int bg_common_dialog_leftbutton = 0x7f02004c;
    public static final int bg_common_dialog_rightbutton = 0x7f02004d;
    public static final int big_titlebar_bg = 0x7f020063;
    /**
     * The field name is the resource name character for character. Renaming a field here alone
     * breaks its link to the resource of that name, so names stay exactly as written.
     */
    public static final int commom_previous = 0x7f020077;
    public static final int common_dialog_left_but_bg = 0x7f02007a;
    public static final int common_dialog_left_but_bg_pressed = 0x7f02007b;
    public static final int common_dialog_right_but_bg = 0x7f02007c;
    public static final int common_dialog_right_but_bg_pressed = 0x7f02007d;
    public static final int controller_back_normal = 0x7f020080;
    public static final int controller_back_pressed = 0x7f020081;
    public static final int controller_download_normal = 0x7f020082;
    public static final int controller_download_pressed = 0x7f020083;
    public static final int controller_lacture_no_content = 0x7f020084;
    public static final int controller_next_normal = 0x7f020085;
    public static final int controller_next_pressed = 0x7f020086;
    public static final int controller_pause_normal = 0x7f020087;
    public static final int controller_pause_pressed = 0x7f020088;
    public static final int controller_play_normal = 0x7f020089;
    public static final int controller_play_pressed = 0x7f02008a;
    public static final int controller_progress_thumb = 0x7f02008b;
    public static final int controller_tips_downloaded = 0x7f02008c;
    public static final int controller_tips_downloading = 0x7f02008d;
    public static final int controller_tips_undownload = 0x7f02008e;
    public static final int controller_tips_video_downloaded = 0x7f02008f;
    public static final int controller_video_no_net = 0x7f020090;
    public static final int ic_course_empty = 0x7f0200b3;
    public static final int ic_network_error = 0x7f0200bc;
    public static final int icon_bright = 0x7f0200cb;
    public static final int icon_silence = 0x7f0200e0;
    public static final int icon_voice = 0x7f0200e2;
    public static final int iv_download_tips_bg = 0x7f0200e8;
    /**
     * Another jump, from entry 0xe8 = 232 to 0x1fa = 506. Up to this point the values still rise
     * with the alphabetical name order.
     */
    public static final int lib_common_dialog_bg_selector_button_only = 0x7f0201fa;
    public static final int lib_common_no_net = 0x7f0201fb;
    public static final int lib_dialog_bg = 0x7f0201fc;
    public static final int lib_dialog_bg_selector_button = 0x7f0201fd;
    public static final int lib_dialog_bg_selector_button_left = 0x7f0201fe;
    public static final int lib_dialog_bg_selector_button_right = 0x7f0201ff;
    public static final int lib_dialog_button_left_bg = 0x7f020200;
    public static final int lib_dialog_button_left_pressed_bg = 0x7f020201;
    public static final int lib_dialog_button_left_right_bg = 0x7f020202;
    public static final int lib_dialog_button_left_right_pressed_bg = 0x7f020203;
    public static final int lib_dialog_button_parent_bg = 0x7f020204;
    public static final int lib_dialog_button_right_bg = 0x7f020205;
    public static final int lib_dialog_button_right_pressed_bg = 0x7f020206;
    public static final int lib_prompt_bg_shape = 0x7f020207;
    public static final int lib_prompt_progress = 0x7f020208;
    public static final int lib_prompt_progress_bg = 0x7f020209;
    public static final int lib_prompt_progress_fg = 0x7f02020a;
    public static final int lib_prompt_rotate = 0x7f02020b;
    public static final int logo_mini = 0x7f020211;
    public static final int mediacontroll_arrow = 0x7f020214;
    public static final int mediacontroller_button = 0x7f020215;
    public static final int mediacontroller_button_revise_speed = 0x7f020216;
    public static final int mediacontroller_button_revise_speed1 = 0x7f020217;
    public static final int mediacontroller_pause = 0x7f020218;
    public static final int mediacontroller_play = 0x7f020219;
    public static final int mediacontroller_revise_normal = 0x7f02021a;
    public static final int mediacontroller_revise_selected = 0x7f02021b;
    public static final int mediacontroller_revise_unselect = 0x7f02021c;
    /**
     * Field order is alphabetical by name, not by value. This entry is 0x2cb = 715, the largest in
     * the class, yet it sits before screen_lock at 0x231 = 561. Code must not infer one ID from a
     * neighbour's position or value.
     */
    public static final int notification_template_icon_bg = 0x7f0202cb;
    public static final int screen_lock = 0x7f020231;
    public static final int screen_unlock = 0x7f020232;
    public static final int scrubber_control_disabled_holo = 0x7f020233;
    public static final int scrubber_control_focused_holo = 0x7f020234;
    public static final int scrubber_control_normal_holo = 0x7f020235;
    public static final int scrubber_control_pressed_holo = 0x7f020236;
    public static final int scrubber_control_selector_holo = 0x7f020237;
    public static final int scrubber_primary_holo = 0x7f020238;
    public static final int scrubber_progress_horizontal_holo_dark = 0x7f020239;
    public static final int scrubber_secondary_holo = 0x7f02023a;
    public static final int scrubber_track_holo_dark = 0x7f02023b;
    public static final int seekbar_style = 0x7f02023f;
    public static final int selector_controller_icon_back = 0x7f02024b;
    public static final int selector_controller_icon_download = 0x7f02024c;
    public static final int selector_controller_next = 0x7f02024d;
    public static final int selector_controller_pause = 0x7f02024e;
    public static final int selector_controller_play = 0x7f02024f;
    public static final int selector_controller_play_pause = 0x7f020250;
    public static final int selector_controller_txt = 0x7f020251;
    public static final int shape_video_detail_center_tips = 0x7f02027f;
    public static final int video_collapse = 0x7f02028e;
    public static final int video_detail_back = 0x7f02028f;
    public static final int video_detail_back_icon_normal = 0x7f020290;
    public static final int video_detail_back_icon_pressed = 0x7f020291;
    public static final int video_detail_back_icon_selector = 0x7f020292;
    public static final int video_detail_biaoqing_normal = 0x7f020293;
    public static final int video_detail_biaoqing_pressed = 0x7f020294;
    public static final int video_detail_biaoqing_selector = 0x7f020295;
    public static final int video_detail_big_pause_normal = 0x7f020296;
    public static final int video_detail_big_pause_pressed = 0x7f020297;
    public static final int video_detail_big_pause_selector = 0x7f020298;
    public static final int video_detail_collapse_normal = 0x7f020299;
    public static final int video_detail_collapse_pressed = 0x7f02029a;
    public static final int video_detail_collapse_selector = 0x7f02029b;
    public static final int video_detail_collect = 0x7f02029c;
    public static final int video_detail_collect_checked = 0x7f02029d;
    public static final int video_detail_collect_selector = 0x7f02029e;
    public static final int video_detail_collect_selector2 = 0x7f02029f;
    public static final int video_detail_expand_collapse_selector = 0x7f0202a0;
    public static final int video_detail_expand_normal = 0x7f0202a1;
    public static final int video_detail_expand_pressed = 0x7f0202a2;
    public static final int video_detail_expand_selector = 0x7f0202a3;
    public static final int video_detail_forward = 0x7f0202a4;
    public static final int video_detail_gaoqing_normal = 0x7f0202a5;
    public static final int video_detail_gaoqing_pressed = 0x7f0202a6;
    public static final int video_detail_gaoqing_selector = 0x7f0202a7;
    public static final int video_detail_light = 0x7f0202a8;
    public static final int video_detail_lock = 0x7f0202a9;
    public static final int video_detail_more_checked = 0x7f0202aa;
    public static final int video_detail_more_normal = 0x7f0202ab;
    public static final int video_detail_more_selector = 0x7f0202ac;
    public static final int video_detail_next_normal = 0x7f0202ad;
    public static final int video_detail_next_pressed = 0x7f0202ae;
    public static final int video_detail_pause_normal = 0x7f0202af;
    public static final int video_detail_pause_pressed = 0x7f0202b0;
    public static final int video_detail_play_normal = 0x7f0202b1;
    public static final int video_detail_play_pressed = 0x7f0202b2;
    public static final int video_detail_praise = 0x7f0202b3;
    public static final int video_detail_praise_checked = 0x7f0202b4;
    public static final int video_detail_praise_selector = 0x7f0202b5;
    public static final int video_detail_praise_selector2 = 0x7f0202b6;
    public static final int video_detail_previous_normal = 0x7f0202b7;
    public static final int video_detail_previous_pressed = 0x7f0202b8;
    public static final int video_detail_previous_selector = 0x7f0202b9;
    public static final int video_detail_progress_btn = 0x7f0202ba;
    public static final int video_detail_progress_horizontal = 0x7f0202bb;
    public static final int video_detail_qingxidu_selector = 0x7f0202bc;
    public static final int video_detail_screen_lock_selector = 0x7f0202bd;
    public static final int video_detail_share = 0x7f0202be;
    public static final int video_detail_share_pressed = 0x7f0202bf;
    public static final int video_detail_share_selector = 0x7f0202c0;
    public static final int video_detail_unlock = 0x7f0202c1;
    public static final int video_detail_volume = 0x7f0202c2;
    public static final int video_expand = 0x7f0202c3;
    public static final int video_guide_hand = 0x7f0202c4;
    public static final int video_pause = 0x7f0202c6;
    public static final int video_play = 0x7f0202c7;
    public static final int white_button_backgroud = 0x7f0202c9;
    public static final int window_backgroud = 0x7f0202ca;

}
