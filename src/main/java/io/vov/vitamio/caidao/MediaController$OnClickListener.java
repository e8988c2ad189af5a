package io.vov.vitamio.caidao;

import android.view.View;

/**
 * Callbacks for taps on the controller buttons.
 */
public interface MediaController$OnClickListener {
    void onBackClick(View view);

    void onBuyClick(View view);

    void onClickFeedback();

    /**
     * Returns a MediaController.DOWNLOAD_* code.
     */
    int onDownloadClick(View view);

    void onKeyPointsBtnClick(View view);

    void onNextClick(View view);

    void onVideoOrTextClick(View view, boolean toWatchDocu);
    /**
     * Returns ASK_QUESTION_TRYLEARN to stop the pause and homework callback.
     */
    int onAskQuestionClick(View view);
}
