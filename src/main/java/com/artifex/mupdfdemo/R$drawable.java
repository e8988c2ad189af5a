package com.artifex.mupdfdemo;

/**
 * Each field is an Android resource ID for a drawable, in the form 0xPPTTEEEE: package byte, type
 * byte, entry index. Every value here has package 0x7f and type 0x02, so 0x7f020000 is entry 0 of
 * the drawable table. A value must equal the matching entry in the resource table packed with the
 * app. Otherwise a lookup returns a different image or throws Resources.NotFoundException.
 */
public final class R$drawable {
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
