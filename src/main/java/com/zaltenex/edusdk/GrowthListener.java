package com.zaltenex.edusdk;

import java.util.List;
import java.util.Map;

/**
 * Events of the growth protocol (GrowthService): exercises and their results, user info.
 */
public interface GrowthListener {

    /**
     * Logged in.
     */
    void onReady();

    void onStatusChanged(int state);

    /**
     * An exercise was published.
     */
    void onTimeChanged(long testId);

    void onProgressChanged(long testId, int status, int index);

    /**
     * The published answer of an exercise.
     */
    void onDetailChanged(long testId, int status, int index, String result);

    /**
     * A student's answer broadcast, with its summary.
     */
    void onSummaryChanged(long testId, int status, int index, String result, String summary);

    void onCourseChanged(Course course);

    void onTeacherChanged(Teacher teacher);

    /**
     * Answer to GrowthService.queryUserInfo.
     */
    void onUserChanged(User user);

    void onAnswersChanged(List<Answer> answers, Map<Integer, Integer> progress);
}
