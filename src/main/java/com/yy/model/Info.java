package com.yy.model;

/**
 * A recent channel message (YYChannel.recent). No code in the app reads its contents yet.
 */
public class Info {
}
