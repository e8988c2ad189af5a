package com.artifex.mupdfdemo;

/**
 * String resource IDs, with type byte 0x08. For example, app_name = 0x7f08002e is entry 0x002e. A
 * field is an int, not text. Passing it to String.valueOf or string concatenation yields the
 * digits of the ID, not the string. Get the text through Resources.getString or getText, or pass
 * the ID to a method overload that takes a resource ID.
 */
public final class R$string {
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
