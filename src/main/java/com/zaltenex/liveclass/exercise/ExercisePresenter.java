/*
 * Relays exercise events from the growth service to the view and holds the user's current answer.
 * Growth callbacks for time, progress, summary and detail changes map onto the view's start,
 * question result, detail and answer result screens. A class end from the suite service also shows
 * the start view. commitAnswer stores the answer and sends it on; a progress change or reset
 * empties it again. attach must run before callbacks arrive, and detach removes and clears both
 * listeners.
 */
package com.zaltenex.liveclass.exercise;

import com.zaltenex.edusdk.GrowthService;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.common.WeakGrowthListener;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.course.CourseService;

public class ExercisePresenter implements ExerciseContract.Presenter {
    private ExerciseContract.View view;

    private WeakGrowthListener growthListener = new MyGrowthListener();
    private GrowthService growthService;

    private WeakSuiteListener suiteListener = new MySuiteListener();
    private SuiteService suiteService;

    /**
     * Starts as the empty string, and reset and resetExercise set it back to that, so getAnswer
     * returns null only if commitAnswer was given null.
     */
    private String answer = "";
    private CourseService courseService;

    public ExercisePresenter(ExerciseContract.View view, GrowthService growthService,
                             SuiteService suiteService, CourseService courseService) {
        this.view = view;
        this.view.setPresenter(this);
        this.growthService = growthService;
        this.suiteService = suiteService;
        this.courseService = courseService;
    }

    private void showGrowth(long exerciseId) {
        view.showExerciseStart(exerciseId);
    }

    final void resetExercise(long exerciseId, int status, int progress) {
        // A new progress state starts a fresh question, so the stored answer is emptied before the
        // view updates.
        answer = "";
        view.showQuestionResult(exerciseId, status, progress);
    }

    final void onAnswerResult(long exerciseId, int error, int idx, String answer) {
        view.showAnswerResult(exerciseId, error, idx, answer);
    }

    final void onExerciseResult(long exerciseId, int index, int status, String summary, String analysis) {
        // Playback is allowed only when the reported value equals the user's own uid.
        view.showExerciseDetail(exerciseId, index, status == courseService.getUid(), summary, analysis);
    }


    @Override
    public void attach() {
        growthListener.setTarget(this);
        growthService.addListener(growthListener);

        suiteListener.setTarget(this);
        suiteService.addListener(suiteListener);
    }

    @Override
    public void commitAnswer(String answer) {
        // The answer is stored before it is sent, so getAnswer returns it right after the commit.
        this.answer = answer;
        growthService.commitAnswer(answer);
    }

    @Override
    public void detach() {
        growthService.removeListener(growthListener);
        growthListener.clear();
        suiteService.removeListener(suiteListener);
        suiteListener.clear();
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    /**
     * Forgets the answer the user gave.
     */
    @Override
    public void reset() {
        answer = "";
    }

    static class MyGrowthListener extends WeakGrowthListener<ExercisePresenter> {
        @Override
        public void onTimeChanged(ExercisePresenter target, long idx) {
            // The long value from the time change is used as the exercise id for the start view.
            target.showGrowth(idx);
        }

        @Override
        public void onProgressChanged(ExercisePresenter target, long idx, int index, int status) {
            target.resetExercise(idx, index, status);
        }

        @Override
        public void onSummaryChanged(ExercisePresenter target, long idx, int error, int index, String answer, String analysis) {
            target.onExerciseResult(idx, error, index, answer, analysis);
        }

        @Override
        public void onDetailChanged(ExercisePresenter target, long idx, int error, int index, String correct) {
            target.onAnswerResult(idx, error, index, correct);
        }
    }

    static class MySuiteListener extends WeakSuiteListener<ExercisePresenter> {
        @Override
        public void onClassEnd(ExercisePresenter target, int userId) {
            // A class end carries no exercise id, so the start view is shown with zero.
            target.showGrowth(0);
        }
    }
}
