package com.zaltenex.android.ebookviewsdk;

public final class R {
    /**
     * Resource ids for views. Values are assigned by the resource build: the high byte is the package,
     * the next byte the resource type, and the low 16 bits the entry. Every id here shares the 0x7f0f
     * prefix. Code must refer to them by name, never by number, because a rebuild can renumber
     * entries. ReadingFragment looks up book_view, current_chapter_title, book_page_percent and
     * book_text_holder. Those four must exist in fragment_reading, or the casts in onCreateView
     * receive null and the first call on them fails.
     */
    public static final class id {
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
      /**
       * Shows the "pageIdx+1/pageCount+1" label written by onProgressChanged.
       */
      public static final int book_page_percent = 0x7f0f01fb;
      /**
       * Must inflate to InnerView, because onCreateView casts it directly.
       */
      public static final int book_text_holder = 0x7f0f01f9;
      /**
       * Must inflate to BookView; the fragment attaches its listener and touch handling here.
       */
      public static final int book_view = 0x7f0f01fa;
      public static final int buttonPanel = 0x7f0f0059;
      public static final int cancel_action = 0x7f0f03d5;
      public static final int checkbox = 0x7f0f005b;
      public static final int chronometer = 0x7f0f03db;
      public static final int collapseActionView = 0x7f0f0025;
      public static final int contentPanel = 0x7f0f0054;
      /**
       * Hidden whenever the reported title is empty.
       */
      public static final int current_chapter_title = 0x7f0f01f8;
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
      public static final int home = 0x7f0f0005;
      public static final int homeAsUp = 0x7f0f001b;
      public static final int icon = 0x7f0f004e;
      public static final int ifRoom = 0x7f0f0026;
      public static final int image = 0x7f0f004b;
      public static final int info = 0x7f0f01b0;
      public static final int line1 = 0x7f0f03d9;
      public static final int line3 = 0x7f0f03dc;
      public static final int listMode = 0x7f0f0017;
      public static final int list_item = 0x7f0f004d;
      public static final int media_actions = 0x7f0f03d7;
      public static final int middle = 0x7f0f0023;
      public static final int multiply = 0x7f0f0041;
      public static final int never = 0x7f0f0027;
      public static final int none = 0x7f0f001c;
      public static final int normal = 0x7f0f0018;
      public static final int parentPanel = 0x7f0f0050;
      public static final int progress_circular = 0x7f0f000a;
      public static final int progress_horizontal = 0x7f0f000b;
      public static final int radio = 0x7f0f005d;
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
      public static final int split_action_bar = 0x7f0f0013;
      public static final int src_atop = 0x7f0f0043;
      public static final int src_in = 0x7f0f0044;
      public static final int src_over = 0x7f0f0045;
      public static final int status_bar_latest_event_content = 0x7f0f03d6;
      public static final int submit_area = 0x7f0f006e;
      public static final int tabMode = 0x7f0f0019;
      public static final int text = 0x7f0f0295;
      public static final int text2 = 0x7f0f02d5;
      public static final int textSpacerNoButtons = 0x7f0f0056;
      public static final int time = 0x7f0f03da;
      public static final int title = 0x7f0f004f;
      public static final int title_template = 0x7f0f0052;
      public static final int topPanel = 0x7f0f0051;
      public static final int up = 0x7f0f0015;
      public static final int useLogo = 0x7f0f0020;
      public static final int withText = 0x7f0f0028;
      public static final int wrap_content = 0x7f0f003c;
    }

    /**
     * Layout ids. They share the 0x7f04 prefix, and the build may renumber them. Only fragment_reading
     * is inflated in these files. The rest come from libraries merged into this package.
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
       * Root layout of ReadingFragment. It must contain the book_view, book_text_holder,
       * current_chapter_title and book_page_percent ids.
       */
      public static final int fragment_reading = 0x7f040074;
      public static final int notification_media_action = 0x7f0400fa;
      public static final int notification_media_cancel_action = 0x7f0400fb;
      public static final int notification_template_big_media = 0x7f0400fc;
      public static final int notification_template_big_media_narrow = 0x7f0400fd;
      public static final int notification_template_lines = 0x7f0400fe;
      public static final int notification_template_media = 0x7f0400ff;
      public static final int notification_template_part_chronometer = 0x7f040100;
      public static final int notification_template_part_time = 0x7f040101;
      public static final int select_dialog_item_material = 0x7f04010f;
      public static final int select_dialog_multichoice_material = 0x7f040110;
      public static final int select_dialog_singlechoice_material = 0x7f040111;
      public static final int support_simple_spinner_dropdown_item = 0x7f040113;
    }

    /**
     * String ids. Like the other tables, the build regenerates them, so they should be used only by
     * name.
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
      public static final int app_name = 0x7f08002e;
      /**
       * Message of the progress dialog shown while the book is signed or loaded.
       */
      public static final int book_open_tips = 0x7f080041;
      public static final int status_bar_notification_info_overflow = 0x7f0801ac;
    }
}
