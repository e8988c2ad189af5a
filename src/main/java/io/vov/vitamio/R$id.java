package io.vov.vitamio;

/**
 * Holds view and item IDs, as used by findViewById and by layout or menu entries that declare an
 * id of the same name. All values share package 0x7f and type byte 0x0f, so only the low 16 bits
 * tell entries apart. The type byte differs from that of drawables (0x02), so an ID here never
 * equals a drawable ID.
 */
public final class R$id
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
