package com.artifex.mupdfdemo;

public final class R {
    /**
     * Each field is an Android resource ID for a drawable, in the form 0xPPTTEEEE: package byte, type
     * byte, entry index. Every value here has package 0x7f and type 0x02, so 0x7f020000 is entry 0 of
     * the drawable table. A value must equal the matching entry in the resource table packed with the
     * app. Otherwise a lookup returns a different image or throws Resources.NotFoundException.
     */
    public static final class drawable {
            /**
             * These static final int fields set to literals are compile-time constants. javac copies
             * the number into every class that reads them. Changing a value here without recompiling
             * those classes leaves them holding the old ID.
             */
            public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
            public static final int abc_btn_borderless_material = 0x7f020001;
            public static final int abc_btn_check_material = 0x7f020002;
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
             * Entry indices jump from 0x003a to 0x004b here. Lookup uses only the exact value, so IDs
             * need not be contiguous. Don't renumber entries to close the gap.
             */
            public static final int bg_common_dialog = 0x7f02004b;
            public static final int bg_common_dialog_leftbutton = 0x7f02004c;
            public static final int bg_common_dialog_rightbutton = 0x7f02004d;
            public static final int busy = 0x7f02006d;
            public static final int button = 0x7f02006e;
            public static final int common_dialog_left_but_bg = 0x7f02007a;
            public static final int common_dialog_left_but_bg_pressed = 0x7f02007b;
            public static final int common_dialog_right_but_bg = 0x7f02007c;
            public static final int common_dialog_right_but_bg_pressed = 0x7f02007d;
            public static final int darkdenim3 = 0x7f020091;
            public static final int ic_annot = 0x7f0200a7;
            public static final int ic_annotation = 0x7f0200a8;
            public static final int ic_arrow_left = 0x7f0200a9;
            public static final int ic_arrow_right = 0x7f0200aa;
            public static final int ic_arrow_up = 0x7f0200ab;
            public static final int ic_cancel = 0x7f0200ad;
            public static final int ic_check = 0x7f0200b1;
            public static final int ic_clipboard = 0x7f0200b2;
            public static final int ic_course_empty = 0x7f0200b3;
            public static final int ic_dir = 0x7f0200b4;
            public static final int ic_doc = 0x7f0200b5;
            public static final int ic_highlight = 0x7f0200b6;
            public static final int ic_link = 0x7f0200b8;
            public static final int ic_list = 0x7f0200b9;
            public static final int ic_magnifying_glass = 0x7f0200ba;
            public static final int ic_more = 0x7f0200bb;
            public static final int ic_network_error = 0x7f0200bc;
            public static final int ic_pen = 0x7f0200bd;
            public static final int ic_print = 0x7f0200be;
            public static final int ic_proof = 0x7f0200bf;
            public static final int ic_reflow = 0x7f0200c0;
            public static final int ic_select = 0x7f0200c1;
            public static final int ic_sep = 0x7f0200c2;
            public static final int ic_share = 0x7f0200c3;
            public static final int ic_strike = 0x7f0200c4;
            public static final int ic_trash = 0x7f0200c5;
            public static final int ic_underline = 0x7f0200c6;
            public static final int ic_updir = 0x7f0200c7;
            public static final int icon = 0x7f0200c8;
            /**
             * This entry's index 0x02cb is higher than the ones after it. Field order in the class has
             * no effect on lookup, only the value does. Sorting or moving fields is harmless, but
             * changing a value is not.
             */
            public static final int notification_template_icon_bg = 0x7f0202cb;
            public static final int page_num = 0x7f020224;
            public static final int search = 0x7f02023c;
            public static final int seek_progress = 0x7f02023d;
            public static final int seek_thumb = 0x7f02023e;
            public static final int tiled_background = 0x7f020288;
        }

    /**
     * View IDs, with type byte 0x0f. For example, acceptButton = 0x7f0f01ac is package 0x7f, type
     * 0x0f, entry 0x01ac. They are passed to findViewById and must equal the android:id given to a
     * view in the inflated layout. If none matches, findViewById returns null, and calling a method on
     * that result throws NullPointerException. These are compile-time constants inlined into callers,
     * so a changed value needs every caller recompiled.
     */
    public static final class id {
            /**
             * Values within this class must stay distinct. Two names sharing one value would both find
             * the same view, and the view meant by the second name would be unreachable.
             */
            public static final int acceptButton = 0x7f0f01ac;
            public static final int action0 = 0x7f0f03d4;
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
            public static final int cancelAcceptButton = 0x7f0f01aa;
            public static final int cancelAnnotButton = 0x7f0f019a;
            public static final int cancelDeleteButton = 0x7f0f01a0;
            public static final int cancelMoreButton = 0x7f0f01a4;
            public static final int cancelSearch = 0x7f0f0195;
            public static final int cancel_action = 0x7f0f03d5;
            public static final int checkbox = 0x7f0f005b;
            public static final int chronometer = 0x7f0f03db;
            public static final int collapseActionView = 0x7f0f0025;
            public static final int common_dialog_bottom_panel = 0x7f0f01e5;
            public static final int common_dialog_content_panel = 0x7f0f01df;
            public static final int common_dialog_custom = 0x7f0f01e3;
            public static final int common_dialog_custom_panel = 0x7f0f01e2;
            public static final int common_dialog_divider = 0x7f0f01e4;
            public static final int common_dialog_middle_button = 0x7f0f01e8;
            public static final int common_dialog_scrollview = 0x7f0f01e0;
            public static final int common_dialog_tv_message = 0x7f0f01e1;
            public static final int common_dialog_tv_title = 0x7f0f01de;
            /**
             * The field name here must match the name used for the view's id exactly, spelling
             * included. Renaming only this field breaks the link between the code and the layout.
             * Renaming the id in the layout alone does the same.
             */
            public static final int comment_dialog_left_button = 0x7f0f01e6;
            public static final int common_divider_left = 0x7f0f01e7;
            public static final int comment_dialog_right_button = 0x7f0f01ea;
            public static final int common_divider_right = 0x7f0f01e9;
            public static final int contentPanel = 0x7f0f0054;
            public static final int copyTextButton = 0x7f0f01a7;
            public static final int custom = 0x7f0f0058;
            public static final int customPanel = 0x7f0f0057;
            public static final int decor_content_parent = 0x7f0f0061;
            public static final int default_activity_button = 0x7f0f004c;
            public static final int deleteButton = 0x7f0f01a2;
            public static final int deleteLabel = 0x7f0f01a1;
            public static final int dialog = 0x7f0f0035;
            public static final int disableHome = 0x7f0f001a;
            public static final int dropdown = 0x7f0f0036;
            public static final int edit_query = 0x7f0f0065;
            public static final int end = 0x7f0f0022;
            public static final int expand_activities_button = 0x7f0f004a;
            public static final int expanded_menu = 0x7f0f005a;
            public static final int highlightButton = 0x7f0f019b;
            public static final int home = 0x7f0f0005;
            public static final int homeAsUp = 0x7f0f001b;
            public static final int image = 0x7f0f004b;
            /**
             * icon also exists in R$drawable with another value: 0x7f0f004e here against 0x7f0200c8
             * there. The type byte keeps the two apart. Passing this ID where a drawable ID is
             * expected finds no drawable.
             */
            public static final int icon = 0x7f0f004e;
            public static final int ifRoom = 0x7f0f0026;
            public static final int info = 0x7f0f01b0;
            public static final int inkButton = 0x7f0f019e;
            public static final int line1 = 0x7f0f03d9;
            public static final int line3 = 0x7f0f03dc;
            public static final int listMode = 0x7f0f0017;
            public static final int list_item = 0x7f0f004d;
            public static final int loading_empty_text = 0x7f0f01ed;
            public static final int loading_network_text = 0x7f0f01ec;
            public static final int loading_progress_bar = 0x7f0f01eb;
            public static final int media_actions = 0x7f0f03d7;
            public static final int middle = 0x7f0f0023;
            public static final int end_padder = 0x7f0f03dd;
            /**
             * pageNumber (entry 0x01af) and pageSlider (entry 0x01ae) are separate views. Swapping the
             * two names in code finds the wrong widget type, and a cast on the result fails with
             * ClassCastException.
             */
            public static final int pageNumber = 0x7f0f01af;
            public static final int pageSlider = 0x7f0f01ae;
            public static final int multiply = 0x7f0f0041;
            public static final int never = 0x7f0f0027;
            public static final int none = 0x7f0f001c;
            public static final int normal = 0x7f0f0018;
            public static final int parentPanel = 0x7f0f0050;
            public static final int printButton = 0x7f0f01a6;
            public static final int progress_circular = 0x7f0f000a;
            public static final int progress_horizontal = 0x7f0f000b;
            public static final int proofButton = 0x7f0f01a5;
            public static final int radio = 0x7f0f005d;
            public static final int screen = 0x7f0f0042;
            public static final int scrollView = 0x7f0f0055;
            public static final int searchBack = 0x7f0f0197;
            public static final int searchButton = 0x7f0f0192;
            public static final int searchForward = 0x7f0f0198;
            public static final int searchText = 0x7f0f0196;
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
            public static final int split_action_bar = 0x7f0f0013;
            public static final int src_atop = 0x7f0f0043;
            public static final int src_in = 0x7f0f0044;
            public static final int src_over = 0x7f0f0045;
            public static final int status_bar_latest_event_content = 0x7f0f03d6;
            public static final int strikeOutButton = 0x7f0f019d;
            public static final int submit_area = 0x7f0f006e;
            public static final int tabMode = 0x7f0f0019;
            public static final int text = 0x7f0f0295;
            public static final int text2 = 0x7f0f02d5;
            public static final int textSpacerNoButtons = 0x7f0f0056;
            public static final int time = 0x7f0f03da;
            public static final int title = 0x7f0f004f;
            public static final int title_template = 0x7f0f0052;
            public static final int topBar1Search = 0x7f0f0194;
            public static final int topBar2Annot = 0x7f0f0199;
            public static final int topBar3Delete = 0x7f0f019f;
            public static final int topBar4More = 0x7f0f01a3;
            public static final int topBar5Accept = 0x7f0f01a9;
            public static final int topPanel = 0x7f0f0051;
            public static final int underlineButton = 0x7f0f019c;
            public static final int up = 0x7f0f0015;
            public static final int useLogo = 0x7f0f0020;
            public static final int web_view = 0x7f0f0016;
            /**
             * webview (0x7f0f03e7) and web_view (0x7f0f0016) are different IDs. A view given one of
             * them is never found by the other.
             */
            public static final int webview = 0x7f0f03e7;
            public static final int withText = 0x7f0f0028;
            public static final int wrap_content = 0x7f0f003c;
            public static final int editAnnotButton = 0x7f0f01a8;
            public static final int annotType = 0x7f0f01ab;
            public static final int moreButton = 0x7f0f0193;
            public static final int lowerButtons = 0x7f0f01ad;
            public static final int sepsButton = 0x7f0f018f;
            public static final int docNameText = 0x7f0f018d;
            public static final int name = 0x7f0f03e6;
            public static final int outlineButton = 0x7f0f0191;
            public static final int reflowButton = 0x7f0f0190;
            public static final int switcher = 0x7f0f018b;
            public static final int topBar0Main = 0x7f0f018c;
            public static final int linkButton = 0x7f0f018e;
            public static final int page = 0x7f0f03de;
        }

    /**
     * These fields hold resource IDs, not the integers. Read the values with Resources.getInteger.
     */
    public static final class integer {
            public static final int abc_config_activityDefaultDur = 0x7f0c0001;
            public static final int abc_config_activityShortDur = 0x7f0c0002;
            public static final int abc_max_action_buttons = 0x7f0c0000;
            public static final int cancel_button_image_alpha = 0x7f0c0003;
            public static final int status_bar_notification_info_maxnum = 0x7f0c0009;
        }

    /**
     * Layout resource IDs, with type byte 0x04. For example, main = 0x7f0400f7 is entry 0x00f7 of the
     * layout table. They are passed to setContentView or LayoutInflater.inflate. The views inside the
     * inflated layout must carry the IDs listed in R$id, or findViewById returns null for them. As
     * compile-time constants, these values are copied into each caller, which must be recompiled after
     * any change.
     */
    public static final class layout {
            public static final int abc_action_bar_title_item = 0x7f040000;
            public static final int abc_action_bar_up_container = 0x7f040001;
            public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
            public static final int abc_action_menu_item_layout = 0x7f040003;
            public static final int abc_action_menu_layout = 0x7f040004;
            public static final int abc_action_mode_bar = 0x7f040005;
            public static final int abc_action_mode_close_item_material = 0x7f040006;
            public static final int abc_activity_chooser_view = 0x7f040007;
            public static final int abc_activity_chooser_view_list_item = 0x7f040008;
            public static final int abc_alert_dialog_material = 0x7f040009;
            public static final int abc_dialog_title_material = 0x7f04000a; 
            public static final int abc_expanded_menu_layout = 0x7f04000b;
            public static final int abc_list_menu_item_checkbox = 0x7f04000c;
            public static final int abc_list_menu_item_icon = 0x7f04000d;
            public static final int abc_list_menu_item_layout = 0x7f04000e;
            public static final int abc_list_menu_item_radio = 0x7f04000f;
            public static final int abc_popup_menu_item_layout = 0x7f040010;
            public static final int abc_screen_content_include = 0x7f040011;
            public static final int abc_screen_simple = 0x7f040012;
            public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
            public static final int abc_screen_toolbar = 0x7f040014;
            public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
            public static final int abc_search_view = 0x7f040016;
            public static final int abc_select_dialog_material = 0x7f040017;
            public static final int abc_simple_dropdown_hint = 0x7f040018;
            /**
             * This is an ID, not a view. Each inflate call with it builds a new view tree. Views from
             * two inflations are separate objects even though they share the same IDs.
             */
            public static final int buttons = 0x7f040059;
            public static final int edu_common_dialog = 0x7f04006d;
            public static final int edu_loading_layout = 0x7f04006e;
            public static final int main = 0x7f0400f7;
            public static final int notification_media_action = 0x7f0400fa;
            public static final int notification_media_cancel_action = 0x7f0400fb;
            public static final int notification_template_big_media = 0x7f0400fc;
            public static final int notification_template_big_media_narrow = 0x7f0400fd;
            public static final int notification_template_lines = 0x7f0400fe;
            public static final int notification_template_media = 0x7f0400ff;
            public static final int notification_template_part_chronometer = 0x7f040100;
            public static final int notification_template_part_time = 0x7f040101;
            public static final int outline_entry = 0x7f040102;
            public static final int picker_entry = 0x7f040108;
            public static final int print_dialog = 0x7f040109;
            public static final int select_dialog_item_material = 0x7f04010f;
            public static final int select_dialog_multichoice_material = 0x7f040110;
            public static final int select_dialog_singlechoice_material = 0x7f040111;
            public static final int support_simple_spinner_dropdown_item = 0x7f040113;
            public static final int textentry = 0x7f040115;
        }

    /**
     * String resource IDs, with type byte 0x08. For example, app_name = 0x7f08002e is entry 0x002e. A
     * field is an int, not text. Passing it to String.valueOf or string concatenation yields the
     * digits of the ID, not the string. Get the text through Resources.getString or getText, or pass
     * the ID to a method overload that takes a resource ID.
     */
    public static final class string {
            public static final int abc_action_bar_home_description = 0x7f080000;
            public static final int abc_action_bar_home_description_format = 0x7f080013;
            public static final int abc_action_bar_home_subtitle_description_format = 0x7f080014;
            public static final int abc_action_bar_up_description = 0x7f080001;
            public static final int abc_action_menu_overflow_description = 0x7f080002;
            public static final int abc_action_mode_done = 0x7f080003;
            public static final int abc_activity_chooser_view_see_all = 0x7f080004;
            public static final int abc_activitychooserview_choose_application = 0x7f080005;
            public static final int abc_search_hint = 0x7f080015;
            public static final int abc_searchview_description_clear = 0x7f080006;
            public static final int abc_searchview_description_query = 0x7f080007;
            public static final int abc_searchview_description_search = 0x7f080008;
            public static final int abc_searchview_description_submit = 0x7f080009;
            public static final int abc_searchview_description_voice = 0x7f08000a;
            public static final int abc_shareactionprovider_share_with = 0x7f08000b;
            public static final int abc_shareactionprovider_share_with_application = 0x7f08000c;
            public static final int abc_toolbar_collapse_description = 0x7f080016;
            /**
             * Every translation of a string shares one ID. Resources picks the locale's variant at
             * lookup time. The value here is the same for every language, so code must never branch on
             * it to detect a locale.
             */
            public static final int accept = 0x7f080018;
            public static final int app_name = 0x7f08002e;
            public static final int cancel = 0x7f080046;
            public static final int copy = 0x7f08005c;
            public static final int course_empty = 0x7f080061;
            public static final int crash_tips = 0x7f080064;
            public static final int delete = 0x7f080073;
            /**
             * These three IDs name separate entries. Choosing among them only selects which text is
             * loaded, and any arguments must suit the chosen entry's own placeholders.
             */
            public static final int durationformatlong = 0x7f080084;
            public static final int durationformatlong1 = 0x7f080085;
            public static final int durationformatshort = 0x7f080086;
            public static final int edit_annotations = 0x7f08008b;
            public static final int entering_reflow_mode = 0x7f08008e;
            public static final int leaving_reflow_mode = 0x7f0800d1;
            public static final int more = 0x7f080116;
            public static final int network_error_retry = 0x7f080123;
            public static final int ok = 0x7f08013d;
            public static final int outline_title = 0x7f080142;
            public static final int print = 0x7f080166;
            public static final int proof = 0x7f080171;
            public static final int save = 0x7f080191;
            public static final int search = 0x7f080197;
            public static final int search_backwards = 0x7f080198;
            public static final int search_document = 0x7f080199;
            public static final int search_forwards = 0x7f08019a;
            public static final int select = 0x7f08019c;
            public static final int status_bar_notification_info_overflow = 0x7f0801ac;
            public static final int toggle_links = 0x7f0801c7;
            public static final int toggle_reflow_mode = 0x7f0801c8;
            public static final int user_agent_suffix = 0x7f0801d4;
            public static final int copy_text_to_the_clipboard = 0x7f08005f;
            public static final int copied_to_clipboard = 0x7f08005b;
            public static final int fill_out_text_field = 0x7f080096;
            public static final int enter_password = 0x7f08008d;
            public static final int text_not_found = 0x7f0801b9;
            public static final int not_supported = 0x7f080136;
            public static final int highlight = 0x7f0800ae;
            public static final int strike_out = 0x7f0801ae;
            public static final int underline = 0x7f0801d1;
            public static final int ink = 0x7f0800b7;
            public static final int nothing_to_save = 0x7f080137;
            public static final int choose_value = 0x7f080052;
            public static final int yes = 0x7f0801e4;
            public static final int no = 0x7f08012a;
            public static final int picker_title_App_Ver_Dir = 0x7f080162;
            public static final int okay = 0x7f08013e;
            public static final int dismiss = 0x7f080077;
            public static final int document_has_changes_save_them_ = 0x7f080078;
            public static final int copy_text = 0x7f08005e;
            public static final int select_text = 0x7f08019f;
            public static final int no_text_selected = 0x7f080134;
            public static final int format_currently_not_supported = 0x7f080099;
            public static final int version = 0x7f0801dc;
            public static final int searching_ = 0x7f08019b;
            public static final int no_further_occurrences_found = 0x7f08012d;
            public static final int cannot_open_buffer = 0x7f080049;
            public static final int cannot_open_document_Reason = 0x7f08004b;
            public static final int cannot_open_file_Path = 0x7f08004c;
            public static final int parent_directory = 0x7f080143;
            public static final int cannot_open_document = 0x7f08004a;
            public static final int print_failed = 0x7f080167;
            public static final int no_media_hint = 0x7f08012f;
            public static final int no_media_warning = 0x7f080130;
            public static final int draw_annotation = 0x7f080081;
        }
}
