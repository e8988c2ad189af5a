/*
 * Declares the main set of Retrofit 1 endpoints. Each method maps to one server path, and its
 * parameters become query-string values for GET calls or form-encoded body fields for POST calls.
 * Every method returns its parsed response type directly, so a call blocks the calling thread
 * until the reply is parsed. Most calls identify the user by sending a session token as
 * zaltenex_token. The annotation strings are the literal wire names and must match what the server
 * expects, whatever the Java parameter is called.
 */
package com.velrono.data.server.impl;

import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.BookHotRecommendListRes;
import com.velrono.data.server.response.BookListRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CourseInfoRes;
import com.velrono.data.server.response.CourseRes;
import com.velrono.data.server.response.EBookListRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonDetailRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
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

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IServerApiRetrofit2 {

    /**
     * Paged with from and rows, the same pair that several list calls below use.
     */
    @GET(value = "/mobile/v2/agreement/lists")
    AgreementListRes getAgreementList(@Query("zaltenex_token") String token, @Query("from") int from, @Query("rows") int rows);

    @FormUrlEncoded
    @POST(value = "/mobile/v2/agreement/sign")
    AgreementSignRes signAgreement(@Field("zaltenex_token") String token, @Field("name") String name,
                                   @Field("idcard") String idcard, @Field("address") String address,
                                   @Field("phone") String phone, @Field("email") String email,
                                   @Field("id") String agreementId);

    @GET(value = "/eBookShop/v1/goods/lists")
    BookHotRecommendListRes getBookHotRecommendList(@Query("scaid") Integer scaid,
                                                    @Query("from") Integer from, @Query("rows") Integer rows,
                                                    @Query("is_hot") Integer is_hot);

    /**
     * Sends no token and takes no parameters.
     */
    @GET(value = "/mobile/v2/categories/all_lists")
    CategoryRes getCategories();

    /**
     * A role and a start/end time window select the calendar entries. getStudyMaterials sends the
     * same four parameters to a different path.
     */
    @GET(value = "/mobile/v2/face2face/get_lessons_calendar")
    CourseInfoRes getFaceToFaceCalendar(@Query("zaltenex_token") String token, @Query("role") int role,
                                        @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET(value = "/mobile/v2/courses/lists")
    CourseRes getCourses(@Query("zaltenex_token") String token);

    /**
     * Reads the video log by category id (caid), while saveVideoLog writes it by lesson id (lid).
     */
    @GET(value = "/mobile/v2/videolog/get")
    GetVideoLogRes getVideoLog(@Query("caid") int categoryId, @Query("zaltenex_token") String token);

    /**
     * The boxed Long lets the lesson filter be null, and in that case Retrofit omits lesson_id
     * from the query.
     */
    @GET(value = "/mobile/v2/homework/get_err_question_list")
    HomeworkErrorRes getErrorQuestionList(@Query("zaltenex_token") String token, @Query("lesson_id") Long lessonId);

    /**
     * question_ids is sent as a single string exactly as given, so any joining of several ids is
     * up to the caller.
     */
    @GET(value = "/mobile/v2/homework/get_question_list")
    HomeworkListRes getHomeworkQuestions(@Query("zaltenex_token") String token, @Query("question_ids") String questionIds);

    @GET(value = "/mobile/v2/lessons/all_list_detail")
    LessonAllListRes getAllLessonDetails(@Query("zaltenex_token") String token, @Query("cid") long courseId);

    /**
     * task_id is boxed, so passing null leaves it out of the query.
     */
    @GET(value = "/mobile/v2/lessons/details")
    LessonDetailRes getLessonDetail(@Query("zaltenex_token") String token, @Query("lid") long lessonId, @Query("task_id") Integer taskId);

    @GET(value = "/mobile/v2/lessons/lists")
    LessonListRes getLessonList(@Query("cid") long courseId, @Query("zaltenex_token") String token);

    @GET(value = "/mobile/v2/onlinecourse/timetables")
    LiveClassRes getLiveClasses(@Query("cls_id") long classId, @Query("from") long from, @Query("rows") int rows, @Query("zaltenex_token") String token);

    /**
     * The path is sent exactly as written. classes is a single string shared with the other
     * taskwork calls below.
     */
    @GET(value = "/mobile/v2/taskwork/get_pase_detail")
    PhaseDetailRes getPhaseDetail(@Query("zaltenex_token") String token, @Query("caid") int categoryId, @Query("phase_id") int phaseId, @Query("classes") String classes);

    @GET(value = "/mobile/v2/taskwork/get_phases")
    PhaseRes getPhases(@Query("zaltenex_token") String token, @Query("caid") int categoryId, @Query("classes") String classes);

    /**
     * date is sent as a string, so formatting it is the caller's job.
     */
    @GET(value = "/mobile/v2/taskwork/get_tasks")
    PrivateSchoolTaskRes getPrivateSchoolTasks(@Query("zaltenex_token") String token, @Query("caid") int categoryId, @Query("date") String date, @Query("classes") String classes);

    /**
     * The body text goes out under content_text, and both ids go as ints, unlike the long ids that
     * the lesson calls use.
     */
    @FormUrlEncoded
    @POST(value = "/mobile/v2/question/add")
    QuestionAddRes addQuestion(@Field("zaltenex_token") String token, @Field("caid") int categoryId, @Field("cid") int courseId,
                               @Field("title") String title, @Field("content_text") String content, @Field("device") String device);

    /**
     * Unlike most calls here, this one sends no zaltenex_token.
     */
    @GET(value = "/mobile/v2/question/details")
    QuestionDetailRes getQuestionDetail(@Query("qid") long questionId);

    /**
     * Paged by page and size rather than from and rows, and status filters the list.
     */
    @GET(value = "/mobile/v2/question/lists")
    QuestionListRes getQuestions(@Query("zaltenex_token") String token, @Query("page") int page, @Query("size") int size, @Query("status") int status);

    /**
     * Posts only the task id as a form field alongside the token.
     */
    @FormUrlEncoded
    @POST(value = "/mobile/v2/taskwork/save_task")
    SaveTaskRes saveTask(@Field("zaltenex_token") String token, @Field("task_id") int taskId);

    /**
     * Although it records viewing time, this call is a GET, so lid, len and type all travel in the
     * URL query string.
     */
    @GET(value = "/mobile/v2/videolog/save")
    SaveVideoLogRes saveVideoLog(@Query("zaltenex_token") String token, @Query("lid") int lessonId, @Query("len") long timeLength, @Query("type") int type);

    /**
     * Pages with from as a long and rows as an int, while role and type narrow which feedback
     * entries come back.
     */
    @GET(value = "/mobile/v2/face2face/listFeedback")
    StudyReportDetailRes getStudyReportDetail(@Query("zaltenex_token") String token, @Query("role") int role, @Query("from") long from, @Query("rows") int rows, @Query("type") int type);

    /**
     * The form field names mix styles, courseId beside lesson_id, and each must stay exactly as
     * written for the server to read it. All answers go as one JSON string in json_answer_list.
     */
    @FormUrlEncoded
    @POST(value = "/mobile/v2/homework/submit_home_work")
    SubmitAnswerRes submitAnswer(@Field("zaltenex_token") String token, @Field("courseId") long courseId, @Field("lesson_id") long lessonId,
                                 @Field("paragraph_id") long paragraphId, @Field("start_time") long startTimestamp, @Field("end_time") long endTimestamp,
                                 @Field("json_answer_list") String jsonAnswer);

    /**
     * Pages by page_size and time_line. time_line is a boxed Long, so passing null omits it from
     * the query.
     */
    @GET(value = "/mobile/v2/taskwork/get_feedback")
    TutorFeedbackRes getTutorFeedback(@Query("zaltenex_token") String token, @Query("page_size") int pageSize, @Query("time_line") Long timeLine, @Query("classes") String classes);

    /**
     * Sends no token, only the lesson id.
     */
    @GET(value = "/mobile/v2/lessons/get_supplement")
    VideoTagRes getVideoTags(@Query("lid") int lessonId);

    /**
     * Calls the same path as getBookHotRecommendList but with no filters, and parses the reply
     * into BookListRes instead.
     */
    @GET(value = "/eBookShop/v1/goods/lists")
    BookListRes getBookList();

    /**
     * Sends no token, and paragraphs_ids, like question_ids, is one string that the caller builds.
     */
    @GET(value = "/mobile/v2/homework/get_paragraphs_homework_by_lesson_ids_and_paragraphs_ids")
    HomeworkIdsRes getHomeworkIds(@Query("lesson_id") long lessonId, @Query("paragraphs_ids") String paragraphIds);

    @GET(value = "/mobile/v2/taskwork/get_m_class")
    KnowledgeDetailRes getKnowledgeDetail(@Query("zaltenex_token") String token, @Query("task_id") int taskId, @Query("knowledge_id") int knowledgeId, @Query("lesson_id") int lessonId);

    @GET(value = "/mobile/v2/taskwork/get_online_task")
    OnlineTaskRes getOnlineTask(@Query("zaltenex_token") String token, @Query("task_id") int taskId);

    @GET(value = "/mobile/v2/taskwork/get_teacher_info")
    PrivateSchoolTeacherRes getPrivateSchoolTeacher(@Query("zaltenex_token") String token, @Query("classes") String classes);

    @GET(value = "/mobile/v2/face2face/get_materials")
    StudyMaterialRes getStudyMaterials(@Query("zaltenex_token") String token, @Query("role") int role, @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET(value = "/mobile/v2/user/get_udb_token")
    UdbTokenRes getUdbToken(@Query("zaltenex_token") String token);

    /**
     * Returns the same LiveClassRes type as getLiveClasses, though the two call different paths
     * with different parameters.
     */
    @GET(value = "/mobile/v2/onlinecourse/lists")
    LiveClassRes getOnlineCourses(@Query("zaltenex_token") String token);

    /**
     * The whole batch is sent as one form field named request, which holds the caller's JSON text.
     */
    @FormUrlEncoded
    @POST(value = "/mobile/v2/videolog/batch_upload")
    VideoLogBatchUploadRes uploadVideoLogs(@Field("zaltenex_token") String token, @Field("request") String requestJson);

    @GET(value = "/mobile/v2/user/announce")
    UserAnnounceRes getUserAnnounce(@Query("zaltenex_token") String token);

    @GET("/mobile/v2/books/lists")
    EBookListRes getEBooks(@Query("zaltenex_token") String token);

    /* 面授相关接口 */
    @GET("/mobile/v2/face2face/get_user_role")
    UserRoleRes getUserRole(@Query("zaltenex_token") String token);
}
