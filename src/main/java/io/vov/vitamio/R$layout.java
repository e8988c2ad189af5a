package io.vov.vitamio;

/**
 * Each value is a packed Android resource id in the form 0xPPTTEEEE: a package byte, a type byte,
 * then an entry index. The fields are static final compile-time constants, so Java copies the
 * values into every class that reads them. Change them only together with a full rebuild.
 */
public final class R$layout {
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
