package com.zaltenex.liveclass;

/**
 * String IDs share type byte 0x08. For example, app_name is 2131230766, which is 0x7F08002E. Use
 * getString to get the text, because printing the int shows only the number.
 */
public final class R$string {
    public static final int app_name = 2131230766;
    public static final int lc_cancel = 2131230909;
    public static final int lc_chat_access_time_limited = 2131230910;
    public static final int lc_chat_balloon_close = 2131230911;
    public static final int lc_chat_balloon_open = 2131230912;
    /**
     * Strings are picked per locale at lookup time, so one ID can yield different text on
     * different devices.
     */
    public static final int lc_chat_filter_limited = 2131230913;
    public static final int lc_chat_len_limited = 2131230914;
    public static final int lc_chat_limited = 2131230915;
    public static final int lc_chat_limited_me = 2131230916;
    public static final int lc_chat_not_limited = 2131230917;
    public static final int lc_chat_not_limited_me = 2131230918;
    public static final int lc_chat_repeat_limited = 2131230919;
    public static final int lc_chat_time_limited = 2131230920;
    public static final int lc_chat_url_limited = 2131230921;
    public static final int lc_close_discuss = 2131230922;
    public static final int lc_common_cancel = 2131230923;
    public static final int lc_common_ok = 2131230924;
    public static final int lc_discuss = 2131230925;
    public static final int lc_live_join_failed = 2131230926;
    public static final int lc_ok = 2131230927;
    public static final int lc_open_discuss = 2131230928;
}
