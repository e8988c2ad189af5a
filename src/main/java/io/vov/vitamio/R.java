package io.vov.vitamio;

public final class R {
    /**
     * Holds one int handle per drawable resource. The numbers are resource IDs, not images; pass them
     * to calls such as Resources.getDrawable to get the image. Each value follows the Android
     * 0xPPTTEEEE layout: package byte 0x7f, a type byte 0x02 shared by every field here, then a 16-bit
     * entry index. The class is final and has only static fields, so it is never instantiated.
     */
    public static final class drawable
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

    /**
     * Holds view and item IDs, as used by findViewById and by layout or menu entries that declare an
     * id of the same name. All values share package 0x7f and type byte 0x0f, so only the low 16 bits
     * tell entries apart. The type byte differs from that of drawables (0x02), so an ID here never
     * equals a drawable ID.
     */
    public static final class id
    {

        /**
         * Worked example: 0x7f0f03d4 has entry 0x03d4 = 980, while action_bar below is 0x0063 = 99.
         * Values bear no relation to the alphabetical field order, so never derive one ID from
         * another.
         */
        public static final int action0 = 0x7f0f03d4;
        /**
         * These compile-time constants are copied into every class that reads them, including switch
         * statements on view IDs. Those users must be rebuilt whenever a number changes. A stale copy
         * makes findViewById return null or a different view.
         */
        public static final int action_bar = 0x7f0f0063;
        public static final int action_bar_activity_content = 0x7f0f0000;
        public static final int action_bar_container = 0x7f0f0062;
        public static final int action_bar_root = 0x7f0f005e;
        public static final int action_bar_spinner = 0x7f0f0001;
        public static final int action_bar_subtitle = 0x7f0f0047;
        public static final int action_bar_title = 0x7f0f0046;
        public static final int action_context_bar = 0x7f0f0064;
        public static final int action_divider = 0x7f0f03d8;
        public static final int action_menu_divider = 0x7f0f0002;
        public static final int action_menu_presenter = 0x7f0f0003;
        public static final int action_mode_bar = 0x7f0f0060;
        public static final int action_mode_bar_stub = 0x7f0f005f;
        public static final int action_mode_close_button = 0x7f0f0048;
        public static final int activity_chooser_view_content = 0x7f0f0049;
        public static final int alertTitle = 0x7f0f0053;
        public static final int always = 0x7f0f0024;
        public static final int beginning = 0x7f0f0021;
        public static final int buttonPanel = 0x7f0f0059;
        public static final int cancel_action = 0x7f0f03d5;
        public static final int checkbox = 0x7f0f005b;
        public static final int chk_collect = 0x7f0f0401;
        public static final int chk_controller_start = 0x7f0f0433;
        public static final int chk_controller_videos = 0x7f0f043d;
        public static final int chk_praise = 0x7f0f0403;
        public static final int chronometer = 0x7f0f03db;
        public static final int chx_expand_collapse = 0x7f0f03fa;
        public static final int chx_next = 0x7f0f03f7;
        public static final int chx_play_pause = 0x7f0f03f6;
        public static final int chx_previous = 0x7f0f03f8;
        public static final int chx_qingxidu = 0x7f0f03f9;
        public static final int chx_screen_lock = 0x7f0f0404;
        public static final int chx_star = 0x7f0f041a;
        public static final int collapseActionView = 0x7f0f0025;
        public static final int comment_dialog_left_button = 0x7f0f01e6;
        public static final int comment_dialog_right_button = 0x7f0f01ea;
        public static final int common_dialog_bottom_panel = 0x7f0f01e5;
        public static final int common_dialog_content_panel = 0x7f0f01df;
        public static final int common_dialog_custom = 0x7f0f01e3;
        public static final int common_dialog_custom_panel = 0x7f0f01e2;
        public static final int common_dialog_divider = 0x7f0f01e4;
        public static final int common_dialog_middle_button = 0x7f0f01e8;
        public static final int common_dialog_scrollview = 0x7f0f01e0;
        public static final int common_dialog_tv_message = 0x7f0f01e1;
        public static final int common_dialog_tv_title = 0x7f0f01de;
        public static final int common_divider_left = 0x7f0f01e7;
        public static final int common_divider_right = 0x7f0f01e9;
        public static final int contentPanel = 0x7f0f0054;
        public static final int controll_button_view = 0x7f0f0432;
        public static final int custom = 0x7f0f0058;
        public static final int customPanel = 0x7f0f0057;
        public static final int decor_content_parent = 0x7f0f0061;
        public static final int default_activity_button = 0x7f0f004c;
        public static final int dialog = 0x7f0f0035;
        public static final int disableHome = 0x7f0f001a;
        public static final int dropdown = 0x7f0f0036;
        public static final int edit_query = 0x7f0f0065;
        public static final int end = 0x7f0f0022;
        public static final int end_padder = 0x7f0f03dd;
        public static final int expand_activities_button = 0x7f0f004a;
        public static final int expanded_menu = 0x7f0f005a;
        public static final int feedback_btn = 0x7f0f0430;
        /**
         * This ID carries the app's package byte 0x7f. It is therefore a different value from
         * android.R.id.home, which belongs to the framework package. Menu handlers must compare
         * against the one they mean.
         */
        public static final int home = 0x7f0f0005;
        public static final int homeAsUp = 0x7f0f001b;
        public static final int ibtn_back = 0x7f0f03fc;
        public static final int ibtn_share = 0x7f0f03fe;
        public static final int icon = 0x7f0f004e;
        public static final int ifRoom = 0x7f0f0026;
        public static final int image = 0x7f0f004b;
        public static final int info = 0x7f0f01b0;
        public static final int iv_battery_view = 0x7f0f042e;
        public static final int iv_center_tips = 0x7f0f0407;
        public static final int iv_controller_back = 0x7f0f02ed;
        public static final int iv_controller_download = 0x7f0f0431;
        public static final int iv_controller_next = 0x7f0f0434;
        public static final int iv_download = 0x7f0f044e;
        public static final int iv_download_tips2 = 0x7f0f044f;
        public static final int iv_lacture_no_content = 0x7f0f044b;
        public static final int iv_no_net_back = 0x7f0f0454;
        public static final int iv_video_adjust = 0x7f0f0451;
        public static final int left_text = 0x7f0f016f;
        public static final int lib_common_dialog_btn_negative = 0x7f0f03c7;
        public static final int lib_common_dialog_btn_neutral = 0x7f0f03c6;
        public static final int lib_common_dialog_btn_positive = 0x7f0f03c5;
        public static final int lib_common_dialog_content = 0x7f0f03c4;
        public static final int lib_common_dialog_title = 0x7f0f03c3;
        public static final int lib_common_imageview = 0x7f0f03c8;
        public static final int lib_common_percent = 0x7f0f03ca;
        public static final int lib_common_progressbar = 0x7f0f03cb;
        public static final int lib_common_text = 0x7f0f03c9;
        public static final int line1 = 0x7f0f03d9;
        public static final int line3 = 0x7f0f03dc;
        public static final int listMode = 0x7f0f0017;
        public static final int list_item = 0x7f0f004d;
        public static final int llyt_landscape_panel = 0x7f0f03ff;
        public static final int llyt_loading = 0x7f0f044c;
        public static final int llyt_mode_goods = 0x7f0f0438;
        public static final int loading_empty_text = 0x7f0f01ed;
        public static final int loading_network_text = 0x7f0f01ec;
        public static final int loading_progress_bar = 0x7f0f01eb;
        public static final int lv_controller_videos = 0x7f0f042a;
        public static final int media_actions = 0x7f0f03d7;
        public static final int mediacontroller_arrow = 0x7f0f0448;
        public static final int mediacontroller_file_name = 0x7f0f03d3;
        public static final int mediacontroller_play_pause = 0x7f0f03cf;
        public static final int mediacontroller_seekbar = 0x7f0f03d2;
        public static final int mediacontroller_time_current = 0x7f0f03d0;
        public static final int mediacontroller_time_total = 0x7f0f03d1;
        public static final int middle = 0x7f0f0023;
        public static final int multiply = 0x7f0f0041;
        public static final int never = 0x7f0f0027;
        public static final int none = 0x7f0f001c;
        public static final int normal = 0x7f0f0018;
        public static final int pBar_loading = 0x7f0f044d;
        public static final int parentPanel = 0x7f0f0050;
        /**
         * play_speed_1 to play_speed_6 currently run from 0x441 to 0x446 with no gaps. That adjacency
         * holds only for these values, and any change to the set of IDs may shift them. Code should
         * name each constant rather than add an offset to play_speed_1.
         */
        public static final int play_speed_1 = 0x7f0f0441;
        public static final int play_speed_2 = 0x7f0f0442;
        public static final int play_speed_3 = 0x7f0f0443;
        public static final int play_speed_4 = 0x7f0f0444;
        public static final int play_speed_5 = 0x7f0f0445;
        public static final int play_speed_6 = 0x7f0f0446;
        public static final int play_speed_view = 0x7f0f0440;
        public static final int progress_circular = 0x7f0f000a;
        public static final int progress_horizontal = 0x7f0f000b;
        public static final int progressbar = 0x7f0f02eb;
        public static final int radio = 0x7f0f005d;
        public static final int revise_play_speed = 0x7f0f0435;
        public static final int right_text = 0x7f0f0170;
        public static final int rlyt_adjust = 0x7f0f0450;
        public static final int rlyt_bottom_panel = 0x7f0f03f2;
        public static final int rlyt_center_tips = 0x7f0f0405;
        public static final int rlyt_collect = 0x7f0f0400;
        public static final int rlyt_controller_bottom = 0x7f0f042b;
        public static final int rlyt_controller_top = 0x7f0f042c;
        public static final int rlyt_lacture_view = 0x7f0f02ee;
        public static final int rlyt_net_disconnect = 0x7f0f0453;
        public static final int rlyt_no_content = 0x7f0f00c3;
        public static final int rlyt_praise = 0x7f0f0402;
        public static final int rlyt_star_collection = 0x7f0f0419;
        public static final int rlyt_tips_view = 0x7f0f0449;
        public static final int rlyt_top_panel = 0x7f0f03fb;
        public static final int rlyt_video_controller = 0x7f0f03f1;
        public static final int sbar_controller = 0x7f0f0447;
        public static final int sbar_video_progress = 0x7f0f03f3;
        public static final int screen = 0x7f0f0042;
        public static final int scrollView = 0x7f0f0055;
        public static final int search_badge = 0x7f0f0067;
        public static final int search_bar = 0x7f0f0066;
        public static final int search_button = 0x7f0f0068;
        public static final int search_close_btn = 0x7f0f006d;
        public static final int search_edit_frame = 0x7f0f0069;
        public static final int search_go_btn = 0x7f0f006f;
        public static final int search_mag_icon = 0x7f0f006a;
        public static final int search_plate = 0x7f0f006b;
        public static final int search_src_text = 0x7f0f006c;
        public static final int search_voice_btn = 0x7f0f0070;
        public static final int select_dialog_listview = 0x7f0f0071;
        public static final int shortcut = 0x7f0f005c;
        public static final int showCustom = 0x7f0f001d;
        public static final int showHome = 0x7f0f001e;
        public static final int showTitle = 0x7f0f001f;
        public static final int space_line = 0x7f0f0297;
        public static final int split_action_bar = 0x7f0f0013;
        public static final int src_atop = 0x7f0f0043;
        public static final int src_in = 0x7f0f0044;
        public static final int src_over = 0x7f0f0045;
        public static final int status_bar_latest_event_content = 0x7f0f03d6;
        public static final int submit_area = 0x7f0f006e;
        public static final int tabMode = 0x7f0f0019;
        /**
         * text and text2 are unrelated entries, 0x295 and 0x2d5. The second is not the first plus one.
         */
        public static final int text = 0x7f0f0295;
        public static final int text2 = 0x7f0f02d5;
        public static final int textSpacerNoButtons = 0x7f0f0056;
        public static final int time = 0x7f0f03da;
        public static final int title = 0x7f0f004f;
        public static final int title_template = 0x7f0f0052;
        public static final int toolbar_divider1 = 0x7f0f043a;
        public static final int toolbar_divider2 = 0x7f0f043c;
        public static final int toolbar_divider3 = 0x7f0f043e;
        public static final int topPanel = 0x7f0f0051;
        public static final int try_button = 0x7f0f02e8;
        public static final int tv_center_tips = 0x7f0f0406;
        public static final int tv_controller_ask_question = 0x7f0f0439;
        public static final int tv_controller_current_time = 0x7f0f0436;
        public static final int tv_controller_time = 0x7f0f042f;
        public static final int tv_controller_tittle = 0x7f0f042d;
        public static final int tv_controller_total_time = 0x7f0f0437;
        public static final int tv_controller_watchTxt = 0x7f0f043b;
        public static final int tv_key_points = 0x7f0f043f;
        public static final int tv_progress = 0x7f0f0249;
        public static final int tv_video_adjust = 0x7f0f0452;
        public static final int txt_current_time = 0x7f0f03f5;
        public static final int txt_total_time = 0x7f0f03f4;
        public static final int txt_video_name = 0x7f0f03fd;
        public static final int up = 0x7f0f0015;
        public static final int useLogo = 0x7f0f0020;
        public static final int video_tips_view = 0x7f0f0429;
        public static final int web_view = 0x7f0f0016;
        public static final int webview_lacture = 0x7f0f044a;
        public static final int withText = 0x7f0f0028;
        public static final int wrap_content = 0x7f0f003c;

    }

    /**
     * These are resource IDs; read each number through Resources.getInteger.
     */
    public static final class integer
    {

        public static final int abc_config_activityDefaultDur = 0x7f0c0001;
        public static final int abc_config_activityShortDur = 0x7f0c0002;
        public static final int abc_max_action_buttons = 0x7f0c0000;
        public static final int cancel_button_image_alpha = 0x7f0c0003;
        public static final int status_bar_notification_info_maxnum = 0x7f0c0009;
    }

    /**
     * Each value is a packed Android resource id in the form 0xPPTTEEEE: a package byte, a type byte,
     * then an entry index. The fields are static final compile-time constants, so Java copies the
     * values into every class that reads them. Change them only together with a full rebuild.
     */
    public static final class layout {
      /**
       * 2130968576 is 0x7F040000: package 0x7F, type 0x04 for layouts, entry 0.
       */
      public static final int abc_action_bar_title_item = 2130968576;
      public static final int abc_action_bar_up_container = 2130968577;
      public static final int abc_action_bar_view_list_nav_layout = 2130968578;
      public static final int abc_action_menu_item_layout = 2130968579;
      public static final int abc_action_menu_layout = 2130968580;
      public static final int abc_action_mode_bar = 2130968581;
      public static final int abc_action_mode_close_item_material = 2130968582;
      public static final int abc_activity_chooser_view = 2130968583;
      public static final int abc_activity_chooser_view_list_item = 2130968584;
      public static final int abc_alert_dialog_material = 2130968585;
      public static final int abc_dialog_title_material = 2130968586;
      public static final int abc_expanded_menu_layout = 2130968587;
      public static final int abc_list_menu_item_checkbox = 2130968588;
      public static final int abc_list_menu_item_icon = 2130968589;
      public static final int abc_list_menu_item_layout = 2130968590;
      public static final int abc_list_menu_item_radio = 2130968591;
      public static final int abc_popup_menu_item_layout = 2130968592;
      public static final int abc_screen_content_include = 2130968593;
      public static final int abc_screen_simple = 2130968594;
      public static final int abc_screen_simple_overlay_action_mode = 2130968595;
      public static final int abc_screen_toolbar = 2130968596;
      public static final int abc_search_dropdown_item_icons_2line = 2130968597;
      public static final int abc_search_view = 2130968598;
      public static final int abc_select_dialog_material = 2130968599;
      public static final int abc_simple_dropdown_hint = 2130968600;
      /**
       * Ids need not be consecutive. Each one only has to stay unique within the layout type and match
       * the packaged resource table.
       */
      public static final int app_msg = 2130968659;
      public static final int edu_common_dialog = 2130968685;
      public static final int edu_loading_layout = 2130968686;
      public static final int layout_video_guide_window = 2130968771;
      public static final int layout_window_seekbar = 2130968775;
      public static final int lib_common_dialog = 2130968819;
      public static final int lib_common_progress = 2130968820;
      public static final int lib_common_prompt = 2130968821;
      public static final int mediacontroller = 2130968825;
      public static final int notification_media_action = 2130968826;
      public static final int notification_media_cancel_action = 2130968827;
      public static final int notification_template_big_media = 2130968828;
      public static final int notification_template_big_media_narrow = 2130968829;
      public static final int notification_template_lines = 2130968830;
      public static final int notification_template_media = 2130968831;
      public static final int notification_template_part_chronometer = 2130968832;
      public static final int notification_template_part_time = 2130968833;
      public static final int qa_videoplayer_controller = 2130968845;
      public static final int select_dialog_item_material = 2130968847;
      public static final int select_dialog_multichoice_material = 2130968848;
      public static final int select_dialog_singlechoice_material = 2130968849;
      public static final int support_simple_spinner_dropdown_item = 2130968851;
      public static final int transparent_background = 2130968855;
      public static final int videoplayer_controller = 2130968861;
      /**
       * 2130968869 is 0x7F040125. The three widget_media_controller layouts sit at adjacent entries
       * 0x125 to 0x127.
       */
      public static final int widget_media_controller = 2130968869;
      public static final int widget_media_controller_lacture = 2130968870;
      public static final int widget_media_controller_tips = 2130968871;
    }

    /**
     * 2131165186 is 0x7F070002: type 0x07 for raw files, entry 2.
     */
    public static final class raw {
      public static final int libarm = 2131165186;
    }

    /**
     * String ids share package 0x7F with the layout and raw ids but carry their own type byte, 0x08,
     * so no value here equals one in R$layout or R$raw. Like the other classes, these are compile-time
     * constants that get inlined into callers, so any change needs every user recompiled.
     */
    public static final class string {
      /**
       * Fields are ordered by name, not by id. VideoView_error_button is 2131230733, entry 13, while
       * the abc_ entries below it start at entry 0. Check the values themselves, not their position,
       * when looking for a free or duplicate id.
       */
      public static final int VideoView_error_button = 2131230733;
      public static final int VideoView_error_custom_text_unknown = 2131230734;
      public static final int VideoView_error_custom_title = 2131230735;
      public static final int VideoView_error_text_invalid_progressive_playback = 2131230736;
      public static final int VideoView_error_text_unknown = 2131230737;
      public static final int VideoView_error_title = 2131230738;
      /**
       * 2131230720 is 0x7F080000, the first string entry. abc_action_bar_up_description follows at
       * entry 1.
       */
      public static final int abc_action_bar_home_description = 2131230720;
      public static final int abc_action_bar_home_description_format = 2131230739;
      public static final int abc_action_bar_home_subtitle_description_format = 2131230740;
      public static final int abc_action_bar_up_description = 2131230721;
      public static final int abc_action_menu_overflow_description = 2131230722;
      public static final int abc_action_mode_done = 2131230723;
      public static final int abc_activity_chooser_view_see_all = 2131230724;
      public static final int abc_activitychooserview_choose_application = 2131230725;
      public static final int abc_search_hint = 2131230741;
      public static final int abc_searchview_description_clear = 2131230726;
      public static final int abc_searchview_description_query = 2131230727;
      public static final int abc_searchview_description_search = 2131230728;
      public static final int abc_searchview_description_submit = 2131230729;
      public static final int abc_searchview_description_voice = 2131230730;
      public static final int abc_shareactionprovider_share_with = 2131230731;
      public static final int abc_shareactionprovider_share_with_application = 2131230732;
      public static final int abc_toolbar_collapse_description = 2131230742;
      public static final int action_settings = 2131230745;
      public static final int app_name = 2131230766;
      public static final int cancel = 2131230790;
      public static final int course_empty = 2131230817;
      public static final int crash_tips = 2131230820;
      public static final int downlaod_tips1 = 2131230841;
      public static final int downlaod_tips2 = 2131230842;
      public static final int download_no_application_title = 2131230845;
      public static final int download_remaining = 2131230846;
      public static final int durationformatlong = 2131230852;
      public static final int durationformatlong1 = 2131230853;
      public static final int durationformatshort = 2131230854;
      public static final int guide_tips1 = 2131230885;
      public static final int guide_tips2 = 2131230886;
      public static final int hello_world = 2131230893;
      public static final int lesson_permission_insufficient_download_notice = 2131230933;
      public static final int lib_common_asker_string_content_2g_allowed = 2131230940;
      public static final int lib_common_asker_string_content_3g_allowed = 2131230941;
      public static final int lib_common_asker_string_content_no_net = 2131230942;
      public static final int lib_common_login_ask_if_goto_login = 2131230943;
      public static final int lib_common_msg_error_api_error = 2131230944;
      public static final int lib_common_msg_error_api_status = 2131230945;
      /**
       * The 405 in the name has no link to the id. Lookups go by the value, here 2131230946, entry
       * 0xE2.
       */
      public static final int lib_common_msg_error_api_status_code_405 = 2131230946;
      public static final int lib_common_msg_error_api_status_code_407 = 2131230947;
      public static final int lib_common_msg_error_http_status = 2131230948;
      public static final int lib_common_msg_error_http_status_code_404 = 2131230949;
      public static final int lib_common_msg_error_need_login = 2131230950;
      public static final int lib_common_msg_error_need_net = 2131230951;
      public static final int lib_common_msg_error_net_no_host = 2131230952;
      public static final int lib_common_msg_error_net_timeout = 2131230953;
      public static final int lib_common_msg_error_no_cache = 2131230954;
      public static final int lib_common_msg_error_no_data = 2131230955;
      public static final int lib_common_msg_error_param_lacked = 2131230956;
      /**
       * The numbers in these names sort as text. The ids still rise by one per field here, from
       * 2131230957 to 2131230968.
       */
      public static final int lib_common_msg_error_type_501_code_1 = 2131230957;
      public static final int lib_common_msg_error_type_502_code_1 = 2131230958;
      public static final int lib_common_msg_error_type_503_code_1 = 2131230959;
      public static final int lib_common_msg_error_type_504_code_1 = 2131230960;
      public static final int lib_common_msg_error_type_504_code_2 = 2131230961;
      public static final int lib_common_msg_error_type_504_code_3 = 2131230962;
      public static final int lib_common_msg_error_type_505_code_1 = 2131230963;
      public static final int lib_common_msg_error_type_506_code_1 = 2131230964;
      public static final int lib_common_msg_error_type_506_code_2 = 2131230965;
      public static final int lib_common_msg_error_type_507_code_1 = 2131230966;
      public static final int lib_common_msg_error_type_508_code_1 = 2131230967;
      public static final int lib_common_msg_error_type_508_code_2 = 2131230968;
      public static final int lib_common_msg_error_unknown = 2131230969;
      public static final int lib_common_msg_status_failure = 2131230970;
      public static final int lib_common_msg_status_loading = 2131230971;
      public static final int lib_common_msg_status_progress = 2131230972;
      public static final int lib_common_msg_status_waiting = 2131230973;
      public static final int mediacontroller_play_pause = 2131230996;
      public static final int network_error_retry = 2131231011;
      public static final int ok = 2131231037;
      public static final int permission_group_tools_description = 2131231062;
      public static final int permission_group_tools_label = 2131231063;
      public static final int permission_receive_messages_description = 2131231064;
      public static final int permission_receive_messages_label = 2131231065;
      public static final int permission_write_providers_description = 2131231066;
      public static final int permission_write_providers_label = 2131231067;
      public static final int status_bar_notification_info_overflow = 2131231148;
      public static final int tip_memory_not_enough = 2131231162;
      public static final int trying_player_lesson_download_notice = 2131231183;
      public static final int trying_player_lesson_next_notice = 2131231184;
      public static final int user_agent_suffix = 2131231188;
      public static final int vitamio_init_decoders = 2131231197;
      public static final int vitamio_library_app_name = 2131231198;
    }
}
