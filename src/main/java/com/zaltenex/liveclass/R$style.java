package com.zaltenex.liveclass;

/**
 * Style IDs share type byte 0x0A. For example, LiveClassTheme is 2131361982, which is 0x7F0A00BE.
 */
public final class R$style {
    /**
     * A theme ID must be applied before views are inflated for its attributes to reach them.
     */
    public static final int LiveClassTheme = 2131361982;
    public static final int lc_ChatInputDialog = 2131362144;
    public static final int lc_ChatLineLayout = 2131362145;
    public static final int lc_QuickReplyTextView = 2131362146;
    public static final int lc_common_dialog = 2131362147;
}
