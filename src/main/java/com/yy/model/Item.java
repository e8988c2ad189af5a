package com.yy.model;

/**
 * A channel or sub channel in a channel tree (OnSubTreeReady, OnSubDetailAck, OnSubNamesAck,
 * YYChannel.rootOf). No code in the app reads its contents yet.
 */
public class Item {
}
