package com.zaltenex.android.ebookviewsdk;

/**
 * String ids. Like the other tables, the build regenerates them, so they should be used only by
 * name.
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
  public static final int app_name = 0x7f08002e;
  /**
   * Message of the progress dialog shown while the book is signed or loaded.
   */
  public static final int book_open_tips = 0x7f080041;
  public static final int status_bar_notification_info_overflow = 0x7f0801ac;
}
