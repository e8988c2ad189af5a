package io.vov.vitamio;

/**
 * String ids share package 0x7F with the layout and raw ids but carry their own type byte, 0x08,
 * so no value here equals one in R$layout or R$raw. Like the other classes, these are compile-time
 * constants that get inlined into callers, so any change needs every user recompiled.
 */
public final class R$string {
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
