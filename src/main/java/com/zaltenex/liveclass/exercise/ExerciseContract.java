/*
 * Pairs an exercise presenter, which keeps and commits the user's answer, with a view that shows
 * four things for an exercise id: its start, question progress, detail with a playback flag, and
 * answer results.
 */
package com.zaltenex.liveclass.exercise;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

public class ExerciseContract {
    interface Presenter extends BasePresenter {
        void commitAnswer(String answer);

        String getAnswer();
        void reset();
    }

    public interface View extends BaseView<ExerciseContract.Presenter> {

        void showExerciseStart(long exerciseId);

        void showQuestionResult(long exerciseId, int type, int progress);

        void showExerciseDetail(long exerciseId, int index, boolean canPlayback, String summary, String answer);

        void showAnswerResult(long exerciseId, int index, int mine, String answer);
    }
}
