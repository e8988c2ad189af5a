/*
 * Carries one TutorStudentFeedback entity in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.TutorStudentFeedback;

public class TutorFeedbackRes extends BaseRes {

    public TutorStudentFeedback data;
}
