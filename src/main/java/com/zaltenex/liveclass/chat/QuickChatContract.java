/*
 * Empty holder class named for the quick chat contract.
 */
package com.zaltenex.liveclass.chat;

public class QuickChatContract {
}
