/*
 * Contract for local database work on questions, homework and answers, tutor feedback, live
 * classes, per-lesson finish counts, lessons and e-books. Writes are declared void and return
 * nothing to await. Question and feedback loads come back as rx Observables. The filter methods
 * take a list and return a list, and clearAll empties the store. The finish-count getter and
 * setter are keyed by the same lesson and user pair.
 */
package com.velrono.data.db;

import android.support.annotation.NonNull;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBQuestion;
import com.velrono.data.models.QuestionModel;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.TutorStudentFeedback;

import java.util.List;

import rx.Observable;

public interface IDBApi {
    void saveQuestion(DBQuestion question);

    /**
     * Page and pageSize split the results into pages, and the Observable carries QuestionModel
     * values for the given user and status.
     */
    Observable<QuestionModel> loadQuestions(String token, int page, int pageSize, long userId, int status);

    void saveAnswerDetail(long dbId, AnswerDetail answerDetail);

    void saveHomeworkAnswer(long dbId, HomeworkAnswer answer);

    void saveHomework(@NonNull Homework homework, long userId, long lessonId);

    void updateStudyProgress(int lessonId, int userId, int progress);

    Observable<List<TutorStudentFeedback.FeedbackDetail>> loadFeedbackDetails();

    void saveFeedbackDetails(List<TutorStudentFeedback.FeedbackDetail> details);

    void saveLiveClasses(List<LiveClass> liveClasses, int userId);

    int getFinishCount(long lessonId, long userId);

    void saveFinishCount(long lessonId, long userId, int finishCount);

    List<DBLesson> filterLessons(List<DBLesson> lessons, int classId, int userId, int lessonType);

    DBLesson loadLesson(long lessonId, long userId);

    List<DBEBook> filterEBooks(List<DBEBook> ebooks, int userId);

    void clearAll();
}
