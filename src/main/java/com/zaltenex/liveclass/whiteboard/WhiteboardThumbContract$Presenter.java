/*
 * Operations the thumbnail view calls on its presenter: getting the whiteboard service, jumping to
 * a frame, and deleting frames by id.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.whiteboard.WhiteboardService;

import java.util.List;

interface WhiteboardThumbContract$Presenter extends BasePresenter {

	WhiteboardService getWhiteboardService();

	void goFrame(String s);

	void delFrames(List<String> frameIds);
}
