/*
 * Callback told whether the thumbnail strip ended up visible.
 */
package com.zaltenex.liveclass.whiteboard;

public abstract interface WhiteboardThumbContract$ThumbVisibleChangeListener
{
  public abstract void onThumbVisibleChanged(boolean visible);
}
