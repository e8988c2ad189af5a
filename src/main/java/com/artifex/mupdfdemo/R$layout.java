package com.artifex.mupdfdemo;

/**
 * Layout resource IDs, with type byte 0x04. For example, main = 0x7f0400f7 is entry 0x00f7 of the
 * layout table. They are passed to setContentView or LayoutInflater.inflate. The views inside the
 * inflated layout must carry the IDs listed in R$id, or findViewById returns null for them. As
 * compile-time constants, these values are copied into each caller, which must be recompiled after
 * any change.
 */
public final class R$layout {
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
