/*
 * Presenter type for the status screen; it adds nothing to BasePresenter.
 */
package com.zaltenex.liveclass.status;

import com.zaltenex.liveclass.mvp.BasePresenter;

interface StatusContract$Presenter extends BasePresenter {
    }
