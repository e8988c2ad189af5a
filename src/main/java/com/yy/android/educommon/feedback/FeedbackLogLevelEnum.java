package com.yy.android.educommon.feedback;

/**
 * How a feedback report is filed: an error report or a plain user feedback.
 */
public enum FeedbackLogLevelEnum {
    ERROR,
    FEEDBACK
}
