package com.zaltenex.liveclass;

/**
 * Callback held by LiveClass; uninit drops the reference.
 */
public interface LiveClass$Listener {

  public void onEvent();
}
