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

/**
 * Local database operations. Loaders that may be slow return rx Observables, while savers return
 * nothing and report no result.
 */
public interface IDBApi {
    void saveQuestion(DBQuestion question);

    Observable<QuestionModel> loadQuestions(String question_ids, int course_id, int userId, long lesson_id, int subject);

    void saveAnswerDetail(long questionId, AnswerDetail answerDetail);

    void saveHomeworkAnswer(long paperId, HomeworkAnswer answer);

    void saveHomework(@NonNull Homework homework, long courseId, long lessonId);

    void saveProgress(int classType, int timeLength, int progress);

    Observable<List<TutorStudentFeedback.FeedbackDetail>> loadFeedbackDetails();

    void saveFeedbackDetails(List<TutorStudentFeedback.FeedbackDetail> details);

    void saveLiveClasses(List<LiveClass> liveClasses, int class_type);

    /**
     * Returns the count directly as an int rather than through an Observable.
     */
    int countLessons(long courseId, long userId);

    void updateLessonProgress(long lesson_id, long student_id, int progress);

    List<DBLesson> filterLessons(List<DBLesson> datas, int filterType, int cate_tag, int sort);

    DBLesson loadLesson(long course_id, long lesson_id);

    List<DBEBook> filterEBooks(List<DBEBook> datas, int cate_tag);

    /**
     * Affects every table this API manages, not one course or user.
     */
    void clearAll();
}
