package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakSuiteListener;

class LiveClassActivity$MySuiteListener extends WeakSuiteListener<LiveClassActivity> {
    
    @Override
    public void onStatusChanged(LiveClassActivity t, int okRes) {
        // Every status change hides the thumbnails, whatever okRes is.
        t.updateThumbVisibility(false);
    }
}
