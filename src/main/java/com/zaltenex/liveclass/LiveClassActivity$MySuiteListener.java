/*
 * Passes class-end events from the suite service to the activity, which hides the whiteboard
 * thumbnails.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakSuiteListener;

class LiveClassActivity$MySuiteListener extends WeakSuiteListener<LiveClassActivity> {
    
    @Override
    public void onClassEnd(LiveClassActivity t, int userId) {
        // Every class end hides the thumbnails.
        t.updateThumbVisibility(false);
    }
}
