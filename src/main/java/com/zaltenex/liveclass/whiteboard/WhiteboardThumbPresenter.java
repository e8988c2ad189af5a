/*
 * Connects the thumbnail view to the whiteboard service. User actions go straight to the service,
 * and service events come back through a weak listener that targets this presenter. The view calls
 * start from onCreateView and stop from onDestroyView.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.common.WeakWhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardService;

import java.util.List;

public class WhiteboardThumbPresenter implements WhiteboardThumbContract$Presenter {
	WhiteboardService whiteboardService;
	WhiteboardThumbContract$View view;

	private WeakWhiteboardListener listener = new WhiteboardThumbPresenter$MyWhiteboardListener();

	public WhiteboardThumbPresenter(WhiteboardThumbContract$View view,
			WhiteboardService whiteboardService) {
		this.view = view;
		this.view.setPresenter(this);
		this.whiteboardService = whiteboardService;
	}

	@Override
	public void start() {
		this.whiteboardService.addListener(this.listener);
		this.listener.setTarget(this);
	}

	@Override
	public void goFrame(String frameId) {
		this.whiteboardService.goFrame(frameId);
	}

	@Override
	public void delFrames(List<String> frames) {
		this.whiteboardService.delFrames(frames);
	}

	/**
	 * Not part of the presenter contract; hands visibility straight to the view, which slides the
	 * strip and then reports the result to listener.
	 */
	public void setThumbVisible(boolean visible, boolean ani,
			WhiteboardThumbContract$ThumbVisibleChangeListener listener) {
		this.view.setThumbVisible(visible, ani, listener);
	}

	@Override
	public void stop() {
		this.whiteboardService.removeListener(this.listener);
		this.listener.clear();
	}

	@Override
	public WhiteboardService getWhiteboardService() {
		return this.whiteboardService;
	}
}
