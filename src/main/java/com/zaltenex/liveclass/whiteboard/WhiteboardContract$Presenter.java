/*
 * Presenter side of the whiteboard screen contract, which adds access to its WhiteboardService.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.whiteboard.WhiteboardService;

interface WhiteboardContract$Presenter extends BasePresenter {
    WhiteboardService getService();
}
