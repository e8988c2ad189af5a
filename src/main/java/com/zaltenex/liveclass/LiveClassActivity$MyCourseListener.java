/*
 * Passes discussion open or closed changes from the course service to the activity's chat panels.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakCourseListener;

class LiveClassActivity$MyCourseListener extends WeakCourseListener<LiveClassActivity> {
    
    @Override
    public void onDiscussOpenChanged(LiveClassActivity t, boolean open) {
        t.onDiscussOpenChanged(open);
    }
}
