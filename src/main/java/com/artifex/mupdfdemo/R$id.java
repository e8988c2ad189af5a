package com.artifex.mupdfdemo;

/**
 * View IDs, with type byte 0x0f. For example, acceptButton = 0x7f0f01ac is package 0x7f, type
 * 0x0f, entry 0x01ac. They are passed to findViewById and must equal the android:id given to a
 * view in the inflated layout. If none matches, findViewById returns null, and calling a method on
 * that result throws NullPointerException. These are compile-time constants inlined into callers,
 * so a changed value needs every caller recompiled.
 */
public final class R$id {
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
