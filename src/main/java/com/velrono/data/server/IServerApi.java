/*
 * Declares the learning server's client calls, one method per request with a typed response, most
 * of them wrapped in an rx Observable. User identity travels as a String token argument on each
 * call that needs one, so the interface holds no login state. The two base-URL setters are its
 * only shared state: they change where requests made after them go, so they must run before any
 * call that depends on the new host.
 */
package com.velrono.data.server;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.models.LessonDetailModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.velrono.data.models.OnlineTaskModel;
import com.velrono.data.models.StudyDataModel;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.BookHotRecommendListRes;
import com.velrono.data.server.response.BookListRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CourseInfoRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeInformationRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.LiveLectureRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.PhaseDetailRes;
import com.velrono.data.server.response.PhaseRes;
import com.velrono.data.server.response.PrivateSchoolTaskRes;
import com.velrono.data.server.response.PrivateSchoolTeacherRes;
import com.velrono.data.server.response.QuestionAddRes;
import com.velrono.data.server.response.QuestionDetailRes;
import com.velrono.data.server.response.QuestionListRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.StudyMaterialRes;
import com.velrono.data.server.response.StudyReportDetailRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.server.response.UserAnnounceRes;
import com.velrono.data.server.response.UserRoleRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.velrono.data.server.response.VideoTagRes;

import java.util.List;

import retrofit.http.Query;

import rx.Observable;

/**
 * Most calls return an rx Observable. getUserRole, setKjBaseUrl and setServerBaseUrl return
 * directly, so their result or effect is there when the call returns.
 */
public interface IServerApi {

    /**
     * Takes no arguments, so the book list is fetched without a token or user id.
     */
    Observable<BookListRes> getBookList();

    Observable<UserAnnounceRes> getUserAnnounce(@Query("zaltenex_token") String zaltenex_token);

    Observable<CategoryRes> getCategories();

    Observable<HomeBannerRes> getHomeBanners(int limit);

    Observable<HomeInformationRes> getHomeInformation(int channelId, int page);

    /**
     * Same parameter list as getCourseInfo: role as an int and the time window as two longs.
     */
    Observable<StudyMaterialRes> getStudyMaterial(String token, int role, long startTime, long endTime);

    /**
     * classId is a long here but an int in getLessonList and getLessonListWithLog, so ids passed
     * between them must fit in an int.
     */
    Observable<LiveClassRes> getLiveClass(long classId, long from, int rows, String token);

    Observable<SaveVideoLogRes> saveVideoLog(String token, int lessonId, long timeLength, int type);

    /**
     * The token parameter is named zaltenex_token, matching the query parameter on
     * getUserAnnounce.
     */
    Observable<LessonListRes> getLessonList(int classId, String zaltenex_token);

    /**
     * Returns a model, not a Res wrapper, holding the last learned lesson and the lesson lists.
     */
    Observable<LessonListWithLogModel> getLessonListWithLog(int classId, String token, int userId);

    /**
     * No token parameter: the lesson is fetched by lessonId, userId and taskId alone.
     */
    Observable<LessonDetailModel> getLessonDetail(long lessonId, long userId, int taskId);

    Observable<SaveTaskRes> saveTask(String  zaltenex_token, int taskId);

    /**
     * from is a long while rows is an int.
     */
    Observable<StudyReportDetailRes> getStudyReportDetail(String token, int role, long from, int rows, int type);

    Observable<CourseInfoRes> getCourseInfo(String token, int role, long startTime, long endTime);
    // 视频标签列表
    Observable<VideoTagRes> getVideoTags(int lessonId);

    // 获取课程协议列表
    Observable<AgreementListRes> getAgreementList(String token, int from, int rows);

    // 上传用户签名
    Observable<AgreementSignRes> signAgreement(String token, String name, String idCard, String address, String phone, String email, String agreementId);

    UserRoleRes getUserRole(String token);

    /**
     * questionIds is varargs. Callers may pass none, one or many ids, or a long[].
     */
    Observable<HomeworkListRes> getHomeworkList(@NonNull String token, long userId, long lessonId, long... questionIds);

    /**
     * Answers go as a typed List<HomeworkAnswer> and the ids as primitive longs, unlike
     * submitAnswer, which takes a string and nullable Longs.
     */
    Observable<SubmitAnswerRes> submitHomeworkAnswers(@NonNull String token, long courseId, long lessonId, long paragraphId, long startTime, long endTime, List<HomeworkAnswer> answers);

    /**
     * getLiveLecture and getCurrentLiveClass both take no arguments.
     */
    Observable<LiveLectureRes> getLiveLecture();

    // 当前直播课程
    Observable<LiveClassRes> getCurrentLiveClass();

    /**
     * date and classes are both passed as Strings, so their format is up to the caller.
     */
    Observable<PrivateSchoolTaskRes> getPrivateSchoolTask(String token, int categoryId, String date, String classes);

    Observable<TutorFeedbackRes> getTutorFeedback(String token, int pageSize, long timeLine, String classes);

    Observable<SubmitAnswerRes> submitAnswer(String token, int taskId, int groupId, int taskType, String answerList, @Nullable Long courseId, @Nullable Long lessonId,
                                             @Nullable Long paragraphId, @Nullable Long classId);

    Observable<PhaseDetailRes> getPhaseDetail(String token, int categoryId, int phaseId, String classes);

    Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeacher(String token, String classes);

    /**
     * Points the course API at baseUrl; later requests go there.
     */
    void setKjBaseUrl(String baseUrl);

    /**
     * lessonId may be null; lesson_id is then left out of the request.
     */
    Observable<HomeworkErrorRes> getHomeworkError(@NonNull String token, @Nullable Long lessonId);

    /**
     * Shares token, categoryId and classes with getPhaseDetail, which adds phaseId.
     */
    Observable<PhaseRes> getPhases(String token, int categoryId, String classes);

    /**
     * Takes no arguments and returns courses and live classes together in one StudyDataModel.
     */
    Observable<StudyDataModel> getStudyData();

    // 获取问题详情
    Observable<QuestionDetailRes> getQuestionDetail(long qid);

   // 获取问题列表
    Observable<QuestionListRes> getQuestionList(@NonNull String token, int page, int pageSize, int status);

   // 上传一个问题
    Observable<QuestionAddRes> addQuestion(@NonNull String token, int categoryId, int courseId, @NonNull String title, @NonNull String content);

    /**
     * Same arguments as getOnlineTask below, but the result is the model form rather than the raw
     * OnlineTaskRes.
     */
    Observable<OnlineTaskModel> getOnlineTaskModel(String token, int taskId);

    /**
     * Emits database entities (DBEBook) directly instead of a response wrapper.
     */
    Observable<List<DBEBook>> getEBooks(String token, int userId);

    Observable<OnlineTaskRes> getOnlineTask(String token, int taskId);

    /**
     * Takes no token, unlike most calls here.
     */
    Observable<UdbTokenRes> getUdbToken();

    // 获取知识点讲义
    Observable<KnowledgeDetailRes> getKnowledgeDetail(int taskId, int knowledgeId, int lessonId);

    /**
     * 批量上传日志
     */
    Observable<VideoLogBatchUploadRes> uploadVideoLogs(String token, String logListJson);

    /**
     * 获取视频播放记录
     */
    Observable<GetVideoLogRes> getVideoLog(int categoryId);

    /**
     * Points the practice API (home information) at baseUrl. Returns nothing, so callers get no
     * sign of success or failure.
     */
    void setServerBaseUrl(String baseUrl);

    /**
     * The four values are sent as the scaid, from, rows and is_hot query parameters.
     */
    Observable<BookHotRecommendListRes> getBookHotRecommendList(int secondCategoryId, int from, int rows, int isHot);
}
