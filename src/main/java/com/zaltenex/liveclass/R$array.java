package com.zaltenex.liveclass;

/**
 * Each value is an Android resource ID laid out as 0xPPTTEEEE: package byte, type byte, entry
 * index. For example, 2131558403 is 0x7F0D0003, so package 0x7F, type 0x0D, entry 3. The value has
 * to match the resource table packaged with the app, or the lookup fails or finds a different
 * resource.
 */
public final class R$array {
    /**
     * Pass it to Resources array getters; the int is a handle, not the array's contents.
     */
    public static final int lc_chat_declare = 2131558403;
}
