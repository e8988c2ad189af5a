/*
 * Calls the thumbnail view accepts: replace the frame list, mark the selected frame, and slide the
 * strip in or out.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.mvp.BaseView;
import com.zaltenex.whiteboard.FrameInfo;

import java.util.List;

public interface WhiteboardThumbContract$View extends BaseView<WhiteboardThumbContract$Presenter> {

	void showFrames(List<FrameInfo> info);

	void selectFrame(String frameId);

	void setThumbVisible(boolean visible, boolean ani, WhiteboardThumbContract$ThumbVisibleChangeListener listener);
}
