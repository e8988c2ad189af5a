package io.vov.vitamio.caidao;

public interface MediaController$ParagraphHomeworkListener {
    void judeShowParagraphHomework();

    /**
     * Called after playback has been paused for the question.
     */
    void onClickAskQuestion();
}
