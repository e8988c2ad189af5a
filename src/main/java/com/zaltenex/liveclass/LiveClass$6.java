/*
 * Growth listener that logs three growth session events under the tag LC:LiveClass: the login,
 * status changes and newly published exercises. It receives every other growth event and does
 * nothing with it.
 */
package com.zaltenex.liveclass;

import com.zaltenex.edusdk.Answer;
import com.zaltenex.edusdk.Course;
import com.zaltenex.edusdk.GrowthListener;
import com.zaltenex.edusdk.Teacher;
import com.zaltenex.edusdk.User;

import java.util.List;
import java.util.Map;

/**
 * The class's own growth listener: it logs the growth session's state (the panels act on the
 * exercise events).
 */
class LiveClass$6 implements GrowthListener {
  final LiveClass liveClass;

  LiveClass$6(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  /**
   * GrowthService calls this from its native onReady callback, once the growth session has logged
   * in.
   */
  @Override public void onReady() {
    CLog.info("LC:LiveClass", "growth login success");
  }

  @Override public void onStatusChanged(int state) {
    CLog.info("LC:LiveClass", "growth status: " + state);
  }

  /**
   * testId is the exercise that was just published.
   */
  @Override public void onTimeChanged(long testId) {
    CLog.info("LC:LiveClass", "growth exercise: " + testId);
  }

  /**
   * Progress, detail, summary, course, teacher, user and answer events all end in empty bodies
   * here.
   */
  @Override public void onProgressChanged(long testId, int status, int index) {
  }

  @Override public void onDetailChanged(long testId, int status, int index, String result) {
  }

  @Override public void onSummaryChanged(long testId, int status, int index, String result, String summary) {
  }

  @Override public void onCourseChanged(Course course) {
  }

  @Override public void onTeacherChanged(Teacher teacher) {
  }

  @Override public void onUserChanged(User user) {
  }

  @Override public void onAnswersChanged(List<Answer> answers, Map<Integer, Integer> progress) {
  }
}
