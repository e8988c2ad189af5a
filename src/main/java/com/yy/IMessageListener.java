package com.yy;

/**
 * Listener registered per message code with YYChannel.addMessageListener and
 * YYIm.addMessageListener. Nothing in the app implements or calls it yet.
 */
public interface IMessageListener {
}
