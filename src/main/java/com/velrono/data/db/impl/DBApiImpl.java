/*
 * Caches server data in local tables through DAOs fetched from the DaoFactory singleton on every
 * call, with each row scoped by a user id. Most save paths are upserts: they query by the record's
 * own id plus the user id, update the first match or insert the incoming object, and hand back the
 * stored row or its id. Lessons are enriched with course or live-class names before saving.
 * Questions come from the server API and are merged into the cache, with page 1 falling back to
 * cached rows. Homework answers are stored as Gson JSON text on homework rows and read back into
 * topics.
 */
package com.velrono.data.db.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.db.entity.CourseDao;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBHomework;
import com.velrono.data.db.entity.DBHomeworkDao;
import com.velrono.data.db.entity.DBHomeworkOption;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.db.entity.DBQuestion;
import com.velrono.data.db.entity.DBQuestionDao;
import com.velrono.data.db.entity.DBTeacherMessage;
import com.velrono.data.db.entity.DBTeacherMessageDao;
import com.velrono.data.models.QuestionModel;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.TutorStudentFeedback;
import com.velrono.data.server.response.QuestionListRes;
import com.velrono.data.util.EntityConvertUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Keeps no DAO or session state of its own; the only field is the Gson instance, so each method
 * sees the current DaoFactory session.
 */
public class DBApiImpl implements IDBApi {

    /**
     * Turns answer objects and HTML element lists into JSON column text, and back into objects in
     * saveHomework.
     */
    private Gson gson;

    /**
     * Only builds the Gson instance; the context parameter is not read here.
     */
    public DBApiImpl(Context context) {
        gson = new Gson();
    }

    /**
     * A null list gives null back. Otherwise each book goes through saveBook, and the result keeps
     * input order but may hold the stored rows rather than the caller's objects.
     */
    @Override
    public List<DBEBook> filterEBooks(List<DBEBook> ebooks, int userId) {
        List<DBEBook> newDBEBooks;

        if (ebooks == null) {
            newDBEBooks = null;

        } else {

            newDBEBooks = new ArrayList<>(ebooks.size());
            for (DBEBook dbeBook : ebooks) {
                dbeBook = saveBook(dbeBook, userId);
                newDBEBooks.add(dbeBook);
            }
        }

        return newDBEBooks;
    }

    /**
     * Returns null for a null list. Each lesson gets classId as its course id and the given
     * lessonType, then is upserted through saveLesson. Names come from the course if one exists,
     * else from a live class, and are left as they were when neither is found.
     */
    @Override
    public List<DBLesson> filterLessons(List<DBLesson> dbLessons, int classId, int userId, int lessonType) {

        List<DBLesson> lessons;
        if (dbLessons == null) {
            lessons = null;
        } else {
            // The course lookup depends only on classId and userId, so it runs once before the
            // loop.
            Course course = queryCourse(classId, userId);
            lessons = new ArrayList<>(dbLessons.size());
            for (DBLesson lesson : dbLessons) {
                lesson.setCourse_id(classId);
                if (course != null) {
                    lesson.setCategoryName(course.getSecond_category_name());
                    lesson.setClassName(course.getName());
                } else {
                    DBLiveClass liveClass = queryLiveClass(classId, userId);
                    if (liveClass != null) {
                        lesson.setCategoryName(liveClass.getSecond_category_name());
                        lesson.setClassName(liveClass.getCname());
                    }
                }

                lesson.setLessonType(lessonType);

                lesson = saveLesson(lesson, userId);
                lessons.add(lesson);
            }
        }

        return lessons;
    }

    /**
     * Returns the first course matching both ids, or null when there is none.
     */
    private Course queryCourse(int classId, int userId) {
        CourseDao courseDao = DaoFactory.getInstance().getDaoSession().getCourseDao();

        List<Course> list = courseDao.queryBuilder()
                .where(CourseDao.Properties.Course_id.eq(classId),
                        CourseDao.Properties.UserId.eq(userId))
                .list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Matches classId against the live class's Video column, not its Cls_id, and returns the first
     * hit or null.
     */
    private DBLiveClass queryLiveClass(int classId, int userId) {
        DBLiveClassDao liveClassDao = DaoFactory.getInstance().getDaoSession().getDBLiveClassDao();

        List<DBLiveClass> list = liveClassDao.queryBuilder()
                .where(DBLiveClassDao.Properties.Video.eq(classId),
                        DBLiveClassDao.Properties.UserId.eq(userId))
                .list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }


    /**
     * Upsert keyed on book id, product id and user id. On a match the listed fields are copied
     * onto the stored row, which is updated and returned. Without a match the argument itself is
     * inserted and returned with its new row id.
     */
    public DBEBook saveBook(DBEBook eBook, int userId) {
        DBEBook newDBEBook;

        DBEBookDao eBookDao = DaoFactory.getInstance().getEBookDao();

        List<DBEBook> books = eBookDao.queryBuilder()
                .where(DBEBookDao.Properties.BookId.eq(eBook.getBookId()),
                        DBEBookDao.Properties.ProductId.eq(eBook.getProductId()),
                        DBEBookDao.Properties.UserId.eq(userId))
                .list();

        if (books.size() > 0) {
            newDBEBook = books.get(0);
            newDBEBook.setIsTry(eBook.getIsTry());
            newDBEBook.setSort(eBook.getSort());
            newDBEBook.setSchId(eBook.getSchId());
            newDBEBook.setBookName(eBook.getBookName());
            newDBEBook.setProductId(eBook.getProductId());
            newDBEBook.setProductName(eBook.getProductName());
            newDBEBook.setBookConverUrl(eBook.getBookConverUrl());
            newDBEBook.setBookPublishTime(eBook.getBookPublishTime());
            newDBEBook.setBookResourceUrl(eBook.getBookResourceUrl());
            newDBEBook.setStartTime(eBook.getStartTime());
            newDBEBook.setEndTime(eBook.getEndTime());

            eBookDao.update(newDBEBook);

        } else {
            // 没有缓存数据
            long id = eBookDao.insert(eBook);
            eBook.setId(id);
            newDBEBook = eBook;
        }
        return newDBEBook;
    }

    /**
     * Empties only the e-book table; lessons, questions and homework rows stay.
     */
    @Override
    public void clearAll() {
        DaoFactory.getInstance().getEBookDao().deleteAll();
    }

    /**
     * Upsert keyed on lesson id and user id. On a match, homework progress is not copied, so a
     * stored finish count survives a refresh from the server.
     */
    public DBLesson saveLesson(DBLesson lesson, int userId) {

        DBLesson newLessonEntity;

        DBLessonDao lessonDao = DaoFactory.getInstance().getLessonDao();

        List<DBLesson> lessons = lessonDao.queryBuilder()
                .where(DBLessonDao.Properties.Lesson_id.eq(lesson.getLesson_id()),
                        DBLessonDao.Properties.UserId.eq(userId))
                .list();

        if (lessons.size() > 0) {
            newLessonEntity = lessons.get(0);
            newLessonEntity.setTitle(lesson.getTitle());
            newLessonEntity.setStatus(lesson.getStatus());
            newLessonEntity.setLessonType(lesson.getLessonType());
            newLessonEntity.setOrder(lesson.getOrder());
            newLessonEntity.setPublish_date(lesson.getPublish_date());
            newLessonEntity.setIs_prestudy(lesson.getIs_prestudy());
            // Study progress only moves forward here: stored 40 with incoming 30 stays 40, while
            // incoming 70 raises it to 70.
            if(newLessonEntity.getStudy_progress() < lesson.getStudy_progress()){
                newLessonEntity.setStudy_progress(lesson.getStudy_progress());
            }
            newLessonEntity.setCan_download(lesson.getCan_download());

            lessonDao.update(newLessonEntity);

        } else {
            // 没有缓存数据
            lesson.setUserId(userId);
            long id = lessonDao.insert(lesson);
            lesson.setId(id);
            newLessonEntity = lesson;
        }
        return newLessonEntity;
    }

    /**
     * The list must not be null; each entry is saved on its own, with no shared transaction.
     */
    @Override
    public void saveLiveClasses(List<LiveClass> liveClasses, int userId) {
        for (LiveClass liveClass : liveClasses) {
            saveLiveClass(liveClass, userId);
        }
    }

    /**
     * Keyed on cls_id and user id. In both branches the row id is written back to liveClass.dbId.
     * A stored row is not refreshed: only its id is read.
     */
    public void saveLiveClass(LiveClass liveClass, int userId) {

        DBLiveClassDao liveClassDao = DaoFactory.getInstance().getLiveClassDao();
        List<DBLiveClass> liveClasses = liveClassDao.queryBuilder()
                .where(DBLiveClassDao.Properties.Cls_id.eq(liveClass.cls_id),
                        DBLiveClassDao.Properties.UserId.eq(userId))
                .list();

        if (liveClasses.size() > 0) {
            liveClass.dbId = liveClasses.get(0).getId();
        } else {
            DBLiveClass dbLiveClass = liveClass.toDBLiveClass();
            dbLiveClass.setUserId(userId);
            // The category names are resolved from the numeric category ids before the first
            // insert, so later name lookups in filterLessons can read them directly.
            dbLiveClass.setSecond_category_name(EntityConvertUtils.getCategoryName(dbLiveClass.getSecond_category()));
            dbLiveClass.setCategory_name(EntityConvertUtils.getCategoryName(dbLiveClass.getCategory_id()));
            liveClass.dbId = liveClassDao.insert(dbLiveClass);
        }
    }

    /**
     * Returns the first lesson row for this lesson and user, or null.
     */
    @Override
    public DBLesson loadLesson(long lessonId, long userId) {
        List<DBLesson> lesson = DaoFactory.getInstance().getLessonDao().queryBuilder()
                .where(DBLessonDao.Properties.Lesson_id.eq(lessonId),
                        DBLessonDao.Properties.UserId.eq(userId))
                .list();

        return (lesson != null && !lesson.isEmpty()) ? lesson.get(0) : null;
    }

    /**
     * Returns 0 when no lesson row exists, so a missing row reads the same as a finish count of
     * zero.
     */
    @Override
    public int getFinishCount(long lessonId, long userId) {
        List<DBLesson> lesson = DaoFactory.getInstance().getLessonDao().queryBuilder()
                .where(DBLessonDao.Properties.Lesson_id.eq(lessonId),
                        DBLessonDao.Properties.UserId.eq(userId))
                .list();

        return (lesson != null && lesson.size() > 0) ? lesson.get(0).getHomeworkProgress() : 0;
    }


    /**
     * The DB read runs inside OnSubscribe, so it happens again for every subscriber, on whatever
     * thread subscribes.
     */
    @Override
    public Observable<List<TutorStudentFeedback.FeedbackDetail>> loadFeedbackDetails() {
        return Observable.create(new Observable.OnSubscribe<List<TutorStudentFeedback.FeedbackDetail>>() {
            @Override
            public void call(Subscriber<? super List<TutorStudentFeedback.FeedbackDetail>> subscriber) {
                subscribeTeacherMessages(subscriber);
            }
        });
    }

    /**
     * Loads every stored teacher message regardless of user and maps each to a FeedbackDetail with
     * isNew false. Any exception during the read or the mapping goes to onError instead of being
     * thrown.
     */
    private void subscribeTeacherMessages(Subscriber<? super List<TutorStudentFeedback.FeedbackDetail>> subscriber) {
        try {
            List<DBTeacherMessage> dbMessageList = DaoFactory.getInstance().getTeacherMessageDao().loadAll();
            List<TutorStudentFeedback.FeedbackDetail> messageList = new ArrayList<>(dbMessageList.size());
            for (DBTeacherMessage dbMsg : dbMessageList) {
                TutorStudentFeedback.FeedbackDetail messageDetail = new TutorStudentFeedback.FeedbackDetail();
                messageDetail.uid = dbMsg.getUid();
                messageDetail.remark = dbMsg.getMessage();
                messageDetail.createDate = dbMsg.getCreateDate();
                messageDetail.updateDate = dbMsg.getUpdateDate();
                messageDetail.feedbackDate = dbMsg.getFeedbackDate();
                messageDetail.isNew = false;
                messageList.add(messageDetail);
            }
            subscriber.onNext(messageList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    /**
     * Builds one entity per detail, index for index, and writes them in a single transaction. Rows
     * are always inserted as new; nothing is matched against stored messages first.
     */
    @Override
    public void saveFeedbackDetails(List<TutorStudentFeedback.FeedbackDetail> details) {
        DBTeacherMessageDao teacherMessageDao = DaoFactory.getInstance().getTeacherMessageDao();
        DBTeacherMessage[] dbMessageList = new DBTeacherMessage[details.size()];
        for (int i = 0; i < details.size(); i++) {
            dbMessageList[i] = new DBTeacherMessage();
            dbMessageList[i].setUid(details.get(i).uid);
            dbMessageList[i].setMessage(details.get(i).remark);
            dbMessageList[i].setCreateDate(details.get(i).createDate);
            dbMessageList[i].setUpdateDate(details.get(i).updateDate);
            dbMessageList[i].setFeedbackDate(details.get(i).feedbackDate);
        }
        teacherMessageDao.insertInTx(dbMessageList);
    }

    /*----------------------------------------学生作业相关----------------------------------------------*/


    @Override
    public Observable<QuestionModel> loadQuestions(String token, final int page, final int pageSize, final long userId, final int status) {
        // For each question in the response, the row keyed by question id and user id has only its
        // status updated, or a new row is inserted with a trailing false flag. The stored rows are
        // collected in server order into one QuestionModel.
        Observable<QuestionModel> questions = DataApiFactory.getInstance().getServerApi().getQuestionList(token, page, pageSize, status)
                .flatMap(new Func1<QuestionListRes, Observable<QuestionModel>>() {
                    @Override
                    public Observable<QuestionModel> call(QuestionListRes questionsRes) {
                        Observable<QuestionModel> observable;
                        // An empty or missing response emits null instead of an empty model, which
                        // is the signal the page-1 filter below relies on.
                        if (questionsRes == null || questionsRes.data == null || questionsRes.data.isEmpty()) {
                            observable = Observable.just(null);

                        } else {
                            QuestionModel questionModel = new QuestionModel();
                            List<DBQuestion> dbQuestions = new ArrayList<>(0);
                            DBQuestionDao questionDao = DaoFactory.getInstance().getQuestionDao();
                            for (QuestionListRes.Question questionRes : questionsRes.data) {
                                List<DBQuestion> dbQuestion = DaoFactory.getInstance().getQuestionDao().queryBuilder()
                                        .where(DBQuestionDao.Properties.QId.eq(Long.valueOf(questionRes.id)),
                                                DBQuestionDao.Properties.UserId.eq(userId))
                                        .list();

                                DBQuestion productEntity;

                                if (dbQuestion != null && dbQuestion.size() > 0) {
                                    productEntity = dbQuestion.get(0);
                                    productEntity.setStatus(questionRes.status);
                                    questionDao.update(productEntity);

                                } else {
                                    productEntity = new DBQuestion(null,
                                            userId,
                                            Long.valueOf(questionRes.id),
                                            questionRes.title,
                                            questionRes.status,
                                            false);
                                    long id = DaoFactory.getInstance().getQuestionDao().insert(productEntity);
                                    productEntity.setId(id);
                                }

                                dbQuestions.add(productEntity);
                            }

                            questionModel.setQuestionList(dbQuestions);
                            observable = Observable.just(questionModel);
                        }
                        return observable;
                    }
                });

        // On page 1 concat subscribes to the cache only after the server observable completes, and
        // first takes the first non-null model. If the server emits a model, the cache is never
        // queried. If it emits null, the cached model is used, and it is always non-null even when
        // its list is empty. A server error still reaches the caller. Other pages pass null
        // through.
        if (page == 1) {
            // fall back to the cached questions when the server returns nothing
            return Observable.concat(questions, Observable.<QuestionModel>create(new Observable.OnSubscribe<QuestionModel>() {
                @Override
                public void call(Subscriber<? super QuestionModel> subscriber) {
                    subscribeCachedQuestions(subscriber);
                }

                private void subscribeCachedQuestions(Subscriber<? super QuestionModel> subscriber) {
                    try {
                        Log.i("IDBApi", "get data from db!");
                        QuestionModel model = new QuestionModel();
                        // Takes up to pageSize rows for this user and status with no offset, which
                        // only lines up with page 1.
                        List<DBQuestion> questionList = DaoFactory.getInstance().getQuestionDao().queryBuilder()
                                .where(DBQuestionDao.Properties.UserId.eq(userId),
                                        DBQuestionDao.Properties.Status.eq(status))
                                .limit(pageSize)
                                .list();
                        model.setQuestionList(questionList);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            })).first(new Func1<QuestionModel, Boolean>() {
                @Override
                public Boolean call(QuestionModel questionModel) {
                    return questionModel != null;
                }
            });

        } else {
            return questions;
        }
    }

    /**
     * Sets progress outright, so unlike saveLesson it can lower it. A lesson with no stored row is
     * skipped. insertOrReplace rewrites the row by its loaded id.
     */
    @Override
    public void updateStudyProgress(final int lessonId, final int userId, int progress) {
        DBLesson lesson = loadLesson(lessonId, userId);
        if (lesson != null) {
            lesson.setStudy_progress(progress);
            DaoFactory.getInstance().getLessonDao().insertOrReplace(lesson);
        }
    }

    /**
     * Stores the count that getFinishCount returns; nothing is written when the lesson row is
     * missing.
     */
    @Override
    public void saveFinishCount(long lessonId, long userId, int finishCount) {
        DBLesson lesson = loadLesson(lessonId, userId);
        if (lesson != null) {
            lesson.setHomeworkProgress(finishCount);
            DaoFactory.getInstance().getLessonDao().insertOrReplace(lesson);
        }
    }

    /**
     * The id is the local homework row id, as put into topic.dbId by saveHomework, not the server
     * topic id. A missing row is skipped.
     */
    @Override
    public void saveAnswerDetail(long id, AnswerDetail answerDetail) {
        DBHomework dbHomework = DaoFactory.getInstance().getHomeworkDao().load(id);
        if (dbHomework != null) {
            dbHomework.setAnswerDetailJson(gson.toJson(answerDetail));
            DaoFactory.getInstance().getHomeworkDao().insertOrReplace(dbHomework);
        }
    }

    @Override
    public void saveHomeworkAnswer(long id, HomeworkAnswer homeworkAnswer) {
        DBHomework dbHomework = DaoFactory.getInstance().getHomeworkDao().load(id);
        // As in saveAnswerDetail, a homework id with no stored row is skipped.
        if (dbHomework != null) {
            dbHomework.setAnswerJson(gson.toJson(homeworkAnswer));
            DaoFactory.getInstance().getHomeworkDao().insertOrReplace(dbHomework);
        }
    }

    /**
     * Uses update, so the question must already have a stored row id.
     */
    @Override
    public void saveQuestion(DBQuestion question) {
        DaoFactory.getInstance().getQuestionDao().update(question);
    }

    /**
     * For each topic, a row matched by user, topic id and lesson is read back into the topic: its
     * dbId, answer detail and user answer come from the stored JSON. Unmatched topics are
     * inserted, along with their options.
     */
    @Override
    public void saveHomework(Homework homework, long userId, long lessonId) {

        long time = System.currentTimeMillis();
        // A null or empty topic list returns before anything is queried or the timing is logged.
        if (homework.topicList == null || homework.topicList.size() == 0) return;

        List<DBHomework> dbHomeworkList;
        for (Homework.Topic topic : homework.topicList) {

            dbHomeworkList = DaoFactory.getInstance().getHomeworkDao().queryBuilder()
                    .where(DBHomeworkDao.Properties.UserId.eq(userId),
                            DBHomeworkDao.Properties.Tid.eq(Long.valueOf(topic.id)),
                            DBHomeworkDao.Properties.LessonId.eq(lessonId))
                    .list();

            if (dbHomeworkList != null && !dbHomeworkList.isEmpty()) {
                DBHomework dbHomework = dbHomeworkList.get(0);
                topic.dbId = dbHomework.getId();
                // When the JSON column is null, Gson gives null, so the topic's answer fields
                // become null rather than keeping their earlier values.
                topic.answerDetail = gson.fromJson(dbHomework.getAnswerDetailJson(), AnswerDetail.class);
                topic.userAnswer = gson.fromJson(dbHomework.getAnswerJson(), HomeworkAnswer.class);

            } else {
                // The id returned by insertOrReplace becomes topic.dbId, the key later passed to
                // saveAnswerDetail and saveHomeworkAnswer.
                topic.dbId = DaoFactory.getInstance().getHomeworkDao().insertOrReplace(toDBHomework(topic, userId, lessonId));
                // Options are written only when the topic is first stored; for a topic already
                // cached they are not rewritten.
                if (topic.optionList != null && topic.optionList.size() > 0) {
                    DBHomeworkOption[] homeworkOptions = new DBHomeworkOption[topic.optionList.size()];
                    for (int i = 0; i < topic.optionList.size(); i++) {
                        homeworkOptions[i] = toDBHomeworkOption(topic.optionList.get(i));
                    }
                    DaoFactory.getInstance().getHomeworkOptionDao().insertOrReplaceInTx(homeworkOptions);
                }
            }
        }

        Log.i("IDBApi", "Take Time: " + (System.currentTimeMillis() - time));
    }

    @NonNull
    private DBHomework toDBHomework(@NonNull Homework.Topic topic, long userId, long lessonId) {
        // A dbId of 0 becomes null so the DAO assigns a new key; a dbId of 15 makes
        // insertOrReplace overwrite row 15.
        Long localId = topic.dbId > 0 ? topic.dbId : null;
        return new DBHomework(localId, userId, null, lessonId, Long.valueOf(topic.qId), Long.valueOf(topic.id), topic.seq, topic.qtype, topic.content
                , gson.toJson(topic.contentHtmlElements), topic.answerOption, topic.analysisText
                , gson.toJson(topic.analysisHtmlElements), gson.toJson(topic.userAnswer), gson.toJson(topic.answerDetail));
    }

    /**
     * The option's own id is the row key, so saving the same option twice replaces its row instead
     * of adding another.
     */
    @NonNull
    private DBHomeworkOption toDBHomeworkOption(@NonNull Homework.Option option) {
        return new DBHomeworkOption(Long.valueOf(option.id), option.tid, option.seq, option.content, null);
    }

}
