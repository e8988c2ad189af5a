/*
 * Presenter contract for chat input: sending text and reading limits.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BasePresenter;

interface ChatInputContract$Presenter extends BasePresenter {

    int checkMessage(String edit);

    int getTimeLimit();
    int getLengthLimit();
}
