/*
 * Keeps the thumbnail view in step with the whiteboard: any change in frame count reloads the
 * whole frame list from the service, and going to a frame marks that frame selected.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.common.WeakWhiteboardListener;

class WhiteboardThumbPresenter$MyWhiteboardListener extends WeakWhiteboardListener
{
  public void onFramesChanged(WhiteboardThumbPresenter object, int count)
  {
    // count is not used; the full list is fetched again instead.
    object.view.showFrames(object.whiteboardService.getFrameInfos());
  }
  
  public void onFrameSelected(WhiteboardThumbPresenter object, String frameId) {
    object.view.selectFrame(frameId);
  }

  @Override
  public void onFrameCountChanged(Object target, int count)
  {
    onFramesChanged((WhiteboardThumbPresenter) target, count);
  }

  @Override
  public void onGoFrame(Object target, String frameId) {
    onFrameSelected((WhiteboardThumbPresenter) target, frameId);
  }
}
