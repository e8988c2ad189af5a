/*
 * Exposes the app's server calls as RxJava Observables by wrapping blocking Retrofit 1 interface
 * calls against several REST hosts. The constructor builds five RestAdapters, one per URL, and
 * each gets its own interceptor that adds common headers and query parameters. Most calls go
 * through retrofitApi2 and are wrapped in retryWhen(RetryWithKjAPIHost). Each Observable is cold:
 * its request runs again on every subscription, on the subscribing thread, and reports through
 * onNext/onCompleted or onError. Several methods post-process results in flatMap and write to the
 * local database through DataApiFactory's IDBApi or DaoFactory. submitAnswer skips Retrofit and
 * posts a hand-built OkHttp form to the stored baseUrl.
 */
package com.velrono.data.server.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonDetailModel;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.velrono.data.models.OnlineTaskModel;
import com.velrono.data.models.StudyDataModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.Paragraph;
import com.velrono.data.server.entity.Status;
import com.velrono.data.server.exception.NetworkException;
import com.velrono.data.server.exception.ServerException;
import com.velrono.data.server.exception.TokenExpiredException;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.BaseRes;
import com.velrono.data.server.response.BookHotRecommendListRes;
import com.velrono.data.server.response.BookListRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CourseInfoRes;
import com.velrono.data.server.response.CourseRes;
import com.velrono.data.server.response.EBookListRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeInformationRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonDetailRes;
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
import com.velrono.data.server.rx.BaseOnSubscribe;
import com.velrono.data.util.ArrayUtils;
import com.velrono.data.util.RetryWith100YYAPIHost;
import com.velrono.data.util.RetryWithKjAPIHost;
import com.velrono.data.util.UserStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ServerApiImpl implements IServerApi {

    /**
     * Adapter for the URL given to initRetrofit1, whose interceptor sends org_id 2. In this class
     * only getHomeBanners and getLiveLecture use it, and neither of those is wrapped in a retry.
     */
    IServerApiRetrofit retrofitApi;
    /**
     * Adapter for the kj URL, rebuilt on every setKjBaseUrl call, and its interceptor sends org_id
     * 3. Every other request method here goes through it, apart from getHomeBanners,
     * getLiveLecture, getHomeInformation and the hand-built submitAnswer request.
     */
    IServerApiRetrofit2 retrofitApi2;
    /**
     * Adapter built by setServerBaseUrl, whose interceptor sends no org_id. Only
     * getHomeInformation uses it, and that is the one method wrapped with RetryWith100YYAPIHost
     * instead of RetryWithKjAPIHost.
     */
    IServerApiRetrofit3 retrofitApi3;
    /**
     * Built by initZaltenexApi without a request interceptor.
     */
    private IServerApiZaltenex zaltenexApi;
    /**
     * Built by initZhiBoApi, whose interceptor adds only the orgId query parameter.
     */
    private IServerZhiBoApiRetrofit zhiBoApi;

    /**
     * Only setKjBaseUrl writes this field. The other init methods take a parameter of the same
     * name, which shadows it. submitAnswer appends a path that starts with a slash, so the value
     * here is the prefix of that request's URL.
     */
    String baseUrl; // 记录baseUrl
    /**
     * Read by the interceptors when each request is made and by submitAnswer's form, where it is
     * sent as _appid.
     */
    String appId;
    /**
     * Sent as the _v query parameter by the header-adding interceptors and as the _v form field by
     * submitAnswer. The ClientVer header is a fixed "1.0" and does not use this value.
     */
    String version;
    /**
     * Shared by every adapter, each wrapping it in its own OkClient, and called directly by
     * submitAnswer, so the client's configuration applies to both paths.
     */
    OkHttpClient httpClient;
    /**
     * Given to every adapter together with LogLevel.FULL, so request and response headers and
     * bodies are written to it.
     */
    private RestAdapter.Log logger;
    /**
     * One cached pool, passed as both the HTTP and the callback executor of every adapter. The
     * interface methods called here return their result directly, so those calls run on the
     * subscribing thread rather than on this pool.
     */
    private Executor executor = Executors.newCachedThreadPool();

    /**
     * Each init step builds one adapter from its own host. setKjBaseUrl also stores kjApiUrl in
     * baseUrl, which submitAnswer uses for its hand-built request.
     */
    public ServerApiImpl(OkHttpClient httpClient, String zaltenexIoApiUrl, String kjApiUrl, String lxApiUrl, String zhiBoApiUrl, String zaltenexApiUrl, String appId, String clientVer, RestAdapter.Log logger) {
        // httpClient and logger must be assigned before the init calls below, because each one
        // reads them while building its adapter. version and appId are only read later, when a
        // request is made.
        this.httpClient = httpClient;
        this.version = clientVer;
        this.appId = appId;
        this.logger = logger;
        // Each init call replaces one adapter field. Calling setKjBaseUrl or setServerBaseUrl
        // again later switches the host for all subscriptions made after that.
        initRetrofit1(zaltenexIoApiUrl);
        setKjBaseUrl(kjApiUrl);
        setServerBaseUrl(lxApiUrl);
        initZhiBoApi(zhiBoApiUrl);
        initZaltenexApi(zaltenexApiUrl);
    }

    public void initRetrofit1(String baseUrl) {
        // The interceptor runs once per request, so _t carries the time of that request, not the
        // time this adapter was built.
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The three header-adding interceptors send the same headers except for Host. They
                // also differ in whether they add an org_id parameter and what its value is.
                request.addHeader("X-Application", "mobileClass");
                request.addHeader("ClientType", "Android");
                request.addHeader("ClientVer", "1.0");
                request.addHeader("Accept-Charset", "utf-8");
                request.addHeader("Host", "classroom.example");
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                // "" + 1 concatenates to the string "1".
                request.addQueryParam("_os", "" + 1);
                request.addQueryParam("_t", String.valueOf(System.currentTimeMillis()));
                request.addQueryParam("_v", version);
                request.addQueryParam("_appid", appId);
                // org_id is 2 on this adapter and 3 on the kj adapter. The setServerBaseUrl
                // adapter sends no org_id, and the zhiBo adapter sends orgId instead.
                request.addQueryParam("org_id", String.valueOf(2));
                request.addQueryParam("platform", "and");
            }
        };
        // LogLevel.FULL logs the headers and bodies of every request made through this adapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint(baseUrl)
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();
        retrofitApi = restAdapter.create(IServerApiRetrofit.class);
    }

    @Override
    public void setKjBaseUrl(String baseUrl) {
        // Stored before the adapter is built so that submitAnswer, which builds its URL from this
        // field, targets the same host as retrofitApi2.
        this.baseUrl = baseUrl;
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("X-Application", "mobileClass");
                request.addHeader("ClientType", "Android");
                request.addHeader("ClientVer", "1.0");
                request.addHeader("Accept-Charset", "utf-8");
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                request.addHeader("Host", "courses.example");
                request.addQueryParam("_os", "" + 1);
                request.addQueryParam("_t", String.valueOf(System.currentTimeMillis()));
                request.addQueryParam("_v", version);
                request.addQueryParam("_appid", appId);
                request.addQueryParam("platform", "and");
                request.addQueryParam("org_id", String.valueOf(3));//kjApi org_id为3
            }
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint(baseUrl)
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();
        // Every OnSubscribe below reads retrofitApi2 when it is subscribed, not when its
        // Observable was created. So a resubscription made after this field is replaced sends its
        // request to the new host.
        retrofitApi2 = restAdapter.create(IServerApiRetrofit2.class);
    }

    @Override
    public void setServerBaseUrl(String baseUrl) {
        // Same headers as the kj adapter apart from Host, and no org_id parameter.
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("X-Application", "mobileClass");
                request.addHeader("ClientType", "Android");
                request.addHeader("ClientVer", "1.0");
                request.addHeader("Accept-Charset", "utf-8");
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                request.addHeader("Host", "practice.example");
                request.addQueryParam("_os", "" + 1);
                request.addQueryParam("_t", String.valueOf(System.currentTimeMillis()));
                request.addQueryParam("_v", version);
                request.addQueryParam("_appid", appId);
                request.addQueryParam("platform", "and");
            }
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint(baseUrl)
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();
        retrofitApi3 = restAdapter.create(IServerApiRetrofit3.class);
    }


    public void initZhiBoApi(String baseUrl) {
        // Unlike the other interceptors, this one sends no headers and adds only orgId, spelled in
        // camel case.
        RequestInterceptor zhiBoRequestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                requestFacade.addQueryParam("orgId", String.valueOf(3));
            }
        };

        RestAdapter zhiBoApiRestAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint(baseUrl)
                .setRequestInterceptor(zhiBoRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();

        zhiBoApi = zhiBoApiRestAdapter.create(IServerZhiBoApiRetrofit.class);
    }

    /**
     * No interceptor: zaltenexApi requests carry no common headers or query parameters.
     */
    public void initZaltenexApi(String baseUrl) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint(baseUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();
        zaltenexApi = restAdapter.create(IServerApiZaltenex.class);
    }

    /**
     * Turns status code 40042 into a TokenExpiredException sent to subscriber and returns true, so
     * the caller skips onNext. A null response or a missing status returns false and is left to
     * the caller. For example, a reply with code 40042 gives onError and no item, while code 0
     * returns false.
     */
    private boolean checkTokenExpired(BaseRes rep, @NonNull Subscriber subscriber) {
        boolean isExpired = rep != null && rep.mStatus != null && rep.mStatus.code == 40042;
        if (isExpired) {
            subscriber.onError(new TokenExpiredException());
        }
        return isExpired;
    }

    // 获取UDB Token
    @Override
    public Observable<UdbTokenRes> getUdbToken() {
        // The passport is read from UserStore on each subscription, so a retry uses whichever user
        // is current at that moment. A null response passes checkTokenExpired and is emitted as a
        // null item. Any other exception, including one from the user lookup inside try, ends as
        // onError.
        return Observable.create(new Observable.OnSubscribe<UdbTokenRes>() {
            @Override
            public void call(Subscriber<? super UdbTokenRes> subscriber) {
                try {
                    String passport = UserStore.getInstance().getUser().Passport;
                    UdbTokenRes rep = retrofitApi2.getUdbToken(passport);
                    if (!checkTokenExpired(rep, subscriber)) {
                        subscriber.onNext(rep);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<HomeBannerRes> getHomeBanners(final int limit) {
        // Not wrapped in retryWhen, so a failure reaches the subscriber at once. The response is
        // emitted without any status check.
        return Observable.create(new Observable.OnSubscribe<HomeBannerRes>() {
            @Override
            public void call(Subscriber<? super HomeBannerRes> subscriber) {
                try {
                    HomeBannerRes res = retrofitApi.getHomeBanner(limit);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<HomeInformationRes> getHomeInformation(final int channelId, final int page) {
        // Goes to retrofitApi3, the adapter built by setServerBaseUrl, and is the only method
        // retried with RetryWith100YYAPIHost.
        return Observable.create(new Observable.OnSubscribe<HomeInformationRes>() {
            @Override
            public void call(Subscriber<? super HomeInformationRes> subscriber) {
                try {
                    HomeInformationRes res = retrofitApi3.getHomeInformation(channelId, page);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWith100YYAPIHost());
    }

    @Override
    public Observable<KnowledgeDetailRes> getKnowledgeDetail(final int taskId, final int knowledgeId, final int lessonId) {
        return Observable.create(new Observable.OnSubscribe<KnowledgeDetailRes>() {
            @Override
            public void call(Subscriber<? super KnowledgeDetailRes> subscriber) {
                try {
                    String passport = UserStore.getInstance().getUser().Passport;
                    // Unlike getUdbToken, no token-expiry check is made, so a status of 40042
                    // arrives as an ordinary item.
                    KnowledgeDetailRes res = retrofitApi2.getKnowledgeDetail(passport, taskId, knowledgeId, lessonId);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<BookHotRecommendListRes> getBookHotRecommendList(final int secondCategoryId, final int from, final int rows, final int isHot) {
        // No retryWhen here. The four paging and filter arguments are passed to retrofitApi2
        // unchanged.
        return Observable.create(new Observable.OnSubscribe<BookHotRecommendListRes>() {
            @Override
            public void call(Subscriber<? super BookHotRecommendListRes> subscriber) {
                try {
                    BookHotRecommendListRes res = retrofitApi2.getBookHotRecommendList(secondCategoryId, from, rows, isHot);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<LessonListRes> getLessonList(final int courseId, final String passport) {
        return Observable.create(new Observable.OnSubscribe<LessonListRes>() {
            @Override
            public void call(Subscriber<? super LessonListRes> subscriber) {
                try {
                    // Here the passport comes from the caller rather than from UserStore.
                    LessonListRes res = retrofitApi2.getLessonList(courseId, passport);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<LessonListWithLogModel> getLessonListWithLog(final int courseId, final String passport, final int userId) {
        // A failed request is logged and replaced with a new LessonAllListRes, so the chain
        // carries on instead of erroring. As a result, RetryWithKjAPIHost never sees request
        // failures here, only exceptions thrown by the flatMap stage.
        return Observable.create(new Observable.OnSubscribe<LessonAllListRes>() {
            @Override
            public void call(Subscriber<? super LessonAllListRes> subscriber) {
                try {
                    LessonAllListRes rep = retrofitApi2.getAllLessonDetails(passport, courseId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e("ServerApi", "", e);
                    subscriber.onNext(new LessonAllListRes());
                    subscriber.onCompleted();
                }
            }
        }).flatMap(new Func1<LessonAllListRes, Observable<LessonListWithLogModel>>() {
            @Override
            public Observable<LessonListWithLogModel> call(LessonAllListRes rep) {
                // A missing status counts as success. A non-zero status returns
                // Observable.empty(), so subscribers get onCompleted with no item and must treat
                // that as an empty result.
                if (rep != null && (rep.mStatus == null || rep.mStatus.code == 0)) {
                    LessonListWithLogModel model = new LessonListWithLogModel();
                    // Capacity 2 holds at most one new-lesson group and one old-lesson group,
                    // added in that order.
                    final List<LessonListModel> modelList = new ArrayList<LessonListModel>(2);
                    if (rep.data != null && rep.data.lastLearnLesson != null) {
                        model.lastLesson = rep.data.lastLearnLesson.lastLesson;
                    }

                    // 只当有新课时添加新课列表
                    if (rep.hasNewLesson()) {
                        LessonListModel newLessonListModel = new LessonListModel();
                        // This count, 1 for the new group and 0 for the old one, is passed as the
                        // last argument to filterLessons below.
                        newLessonListModel.setCount(1);
                        newLessonListModel.setLessons(rep.data.newLessons);
                        modelList.add(newLessonListModel);
                    }

                    if (rep.hasOldLesson()) {
                        LessonListModel oldLessonListModel = new LessonListModel();
                        oldLessonListModel.setCount(0);
                        oldLessonListModel.setLessons(rep.data.oldLessons);
                        modelList.add(oldLessonListModel);
                    }

                    // With neither group present, the model is emitted with an empty list and the
                    // database is not touched.
                    if (modelList.isEmpty()) {
                        model.lessonList = modelList;
                        return Observable.just(model);
                    }

                    // Each group's lessons are replaced by the list that filterLessons returns for
                    // this course and user. This runs inside flatMap on the subscribing thread, so
                    // a database exception becomes onError and goes to the retry handler.
                    IDBApi dbApi = DataApiFactory.getInstance().getDBApi();
                    for (LessonListModel aModelList : modelList) {
                        List<DBLesson> filteredLessons = dbApi.filterLessons(aModelList.getLessons(), courseId, userId, aModelList.getCount());
                        aModelList.setLessons(filteredLessons);
                    }
                    model.lessonList = modelList;
                    return Observable.just(model);
                }

                return Observable.empty();
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<QuestionDetailRes> getQuestionDetail(final long id) {
        return Observable.create(new BaseOnSubscribe<QuestionDetailRes>() {
            @Override
            public void produce(Subscriber<? super QuestionDetailRes> subscriber) {
                try {
                    QuestionDetailRes rep = retrofitApi2.getQuestionDetail(id);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    //如果是服务器错误，根据服务器返回的错误类型进行业务处理
                    if (e instanceof RetrofitError) {
                        // A RetrofitError that has an HTTP response becomes a NetworkException
                        // with that status and reason, so a 404 reply gives status 404. Without a
                        // response, as on a network failure, only the cause is wrapped. Other
                        // exceptions pass through unchanged.
                        Response res = ((RetrofitError) e).getResponse();
                        NetworkException netE = res != null ? new NetworkException(res.getStatus(), res.getReason())
                                : new NetworkException(e.getCause());
                        subscriber.onError(netE);
                    } else {
                        subscriber.onError(e);
                    }
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<LessonDetailModel> getLessonDetail(final long lessonId, final long userId, final int taskId) {
        return Observable.create(new Observable.OnSubscribe<LessonDetailRes>() {
            @Override
            public void call(Subscriber<? super LessonDetailRes> subscriber) {
                try {
                    String passport = UserStore.getInstance().getUser().Passport;
                    // A taskId of 0 is sent as null, and Retrofit leaves a null query
                    // parameter out of the URL.
                    LessonDetailRes rep = retrofitApi2.getLessonDetail(passport, lessonId, taskId == 0 ? null : taskId);
                    // Token expiry ends with TokenExpiredException. Otherwise only status code 0
                    // reaches flatMap, and any other code becomes a ServerException carrying the
                    // server's code and msg. A null response or a missing status throws here and
                    // is caught as onError.
                    if (!checkTokenExpired(rep, subscriber)) {
                        if (rep.mStatus.code == 0) {
                            subscriber.onNext(rep);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ServerException(rep.mStatus.code, rep.mStatus.msg));
                        }
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<LessonDetailRes, Observable<LessonDetailModel>>() {
            @Override
            public Observable<LessonDetailModel> call(LessonDetailRes rep) {
                LessonDetailModel lessonDetailModel = new LessonDetailModel();
                // 如果当前课件章节已存在则更新草稿态
                IDBApi dbApi  = DataApiFactory.getInstance().getDBApi();
                // Looks up the stored lesson for this lesson and user. If one exists, the lesson
                // built from the response takes its row id and pre-study flag so that it matches
                // the stored row, and only the stored row's draft is updated and written back. The
                // lesson built from the response is returned but not saved here.
                DBLesson oldLesson = dbApi.loadLesson(lessonId, userId);
                DBLesson lesson = rep.data.toDBLesson();
                if (oldLesson != null) {
                    lesson.setId(oldLesson.getId());
                    lesson.setIs_prestudy(oldLesson.getIs_prestudy());
                    oldLesson.setDraft(rep.data.draft);
                    DaoFactory.getInstance().getLessonDao().insertOrReplace(oldLesson);
                }
                lessonDetailModel.lesson = lesson;
                // 查询task id列表
                if (rep.data.paragraphs != null && rep.data.paragraphs.size() > 0) {
                    // Each id is followed by a comma, and then the last comma is removed:
                    // paragraphs 5 and 8 give "5,8," and then "5,8". The non-empty check above
                    // ensures there is always a comma to delete.
                    StringBuilder paragraphIds = new StringBuilder();
                    for (Paragraph paragraph: rep.data.paragraphs) {
                        paragraphIds.append(paragraph.id)
                                .append(",");
                    }
                    paragraphIds.deleteCharAt(paragraphIds.length() - 1);
                    // This second request runs synchronously inside flatMap. If it throws, the
                    // error goes to retryWhen, and a retry resubscribes from the top, which
                    // repeats the lesson-detail request. With no paragraphs, questionMap is left
                    // unset.
                    lessonDetailModel.questionMap = retrofitApi2.getHomeworkIds(lessonId, paragraphIds.toString()).data;
                }
                return Observable.just(lessonDetailModel);
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<LiveClassRes> getLiveClass(final long classId, final long from, final int rows, final String token) {
        return Observable.create(new Observable.OnSubscribe<LiveClassRes>() {
            @Override
            public void call(Subscriber<? super LiveClassRes> subscriber) {
                try {
                    // classId, from, rows and token go to the query unchanged, and each page needs
                    // a separate subscription.
                    LiveClassRes res = retrofitApi2.getLiveClasses(classId, from, rows, token);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<LiveLectureRes> getLiveLecture() {
        // Uses retrofitApi, the adapter that sends org_id 2, and has no retry.
        return Observable.create(new Observable.OnSubscribe<LiveLectureRes>() {
            @Override
            public void call(Subscriber<? super LiveLectureRes> subscriber) {
                try {
                    LiveLectureRes res = retrofitApi.getLiveLectures();
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<BookListRes> getBookList() {
        // No retry and no status check; the list is emitted as the server returned it.
        return Observable.create(new Observable.OnSubscribe<BookListRes>() {
            @Override
            public void call(Subscriber<? super BookListRes> subscriber) {
                try {
                    BookListRes res = retrofitApi2.getBookList();
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
    }

    @Override
    public Observable<StudyDataModel> getStudyData() {
        return Observable.create(new Observable.OnSubscribe<StudyDataModel>() {
            @Override
            public void call(Subscriber<? super StudyDataModel> subscriber) {
                Exception err = null;
                // Read outside the try, so an exception from the user lookup is not caught by the
                // attempt loop.
                String passport = UserStore.getInstance().getUser().Passport;
                StudyDataModel model = new StudyDataModel();
                // 最多请求3次，直到服务器返回结果
                for (int i = 0; i < 3; i++) {
                    try {
                        CourseRes res = retrofitApi2.getCourses(passport);
                        // err is cleared whenever a call returns, so an earlier failure is
                        // forgotten once a later attempt succeeds. For example, if attempt 1
                        // throws and attempt 2 returns code 0, the model is emitted with its
                        // courses set. A null response does not break the loop, so it leads to
                        // another attempt, and three null responses end with a model emitted
                        // without courses.
                        err = null;
                        if (res != null) {
                            // A missing status throws here, is caught below and counts as a failed
                            // attempt.
                            if (res.mStatus.code == 0) {
                                model.setCourses(res.data);
                            } else if (res.mStatus.code == 40042) {
                                err = new TokenExpiredException();
                            }
                            break;
                        }
                    } catch (Exception e) {
                        err = e;
                    }
                }

                if (err == null) {
                    subscriber.onNext(model);
                    subscriber.onCompleted();
                } else {
                    // An error reaches RetryWithKjAPIHost only after all three attempts fail or on
                    // token expiry. That handler then decides whether to resubscribe and run the
                    // loop again.
                    subscriber.onError(err);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<CategoryRes> getCategories() {
        return Observable.create(new Observable.OnSubscribe<CategoryRes>() {
            @Override
            public void call(Subscriber<? super CategoryRes> subscriber) {
                try {
                    CategoryRes res = retrofitApi2.getCategories();
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<OnlineTaskRes> getOnlineTask(final String passport, final int taskId) {
        return Observable.create(new Observable.OnSubscribe<OnlineTaskRes>() {
            @Override
            public void call(Subscriber<? super OnlineTaskRes> subscriber) {
                try {
                    // Returns the raw response. getOnlineTaskModel builds on this Observable.
                    OnlineTaskRes rep = retrofitApi2.getOnlineTask(passport, taskId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<VideoTagRes> getVideoTags(final int lessonId) {
        return Observable.create(new Observable.OnSubscribe<VideoTagRes>() {
            @Override
            public void call(Subscriber<? super VideoTagRes> subscriber) {
                try {
                    // Only the lesson id is sent; no passport is attached.
                    VideoTagRes rep = retrofitApi2.getVideoTags(lessonId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    /**
     * 视频播放记录
     */
    @Override
    public Observable<GetVideoLogRes> getVideoLog(final int categoryId) {
        return Observable.create(new Observable.OnSubscribe<GetVideoLogRes>() {
            @Override
            public void call(Subscriber<? super GetVideoLogRes> subscriber) {
                try {
                    String passport = UserStore.getInstance().getUser().Passport;
                    // Unlike saveVideoLog, the passport here is read from UserStore on each
                    // subscription.
                    GetVideoLogRes rep = retrofitApi2.getVideoLog(categoryId, passport);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());

    }

    @Override
    public Observable<SaveVideoLogRes> saveVideoLog(final String passport, final int lessonId, final long timeLength, final int type) {
        return Observable.create(new Observable.OnSubscribe<SaveVideoLogRes>() {
            @Override
            public void call(Subscriber<? super SaveVideoLogRes> subscriber) {
                try {
                    // timeLength and type are passed to retrofitApi2 as given.
                    SaveVideoLogRes rep = retrofitApi2.saveVideoLog(passport, lessonId, timeLength, type);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<VideoLogBatchUploadRes> uploadVideoLogs(final String passport, final String logArrayJson) {
        return Observable.create(new Observable.OnSubscribe<VideoLogBatchUploadRes>() {
            @Override
            public void call(Subscriber<? super VideoLogBatchUploadRes> subscriber) {
                try {
                    VideoLogBatchUploadRes rep = retrofitApi2.uploadVideoLogs(passport, logArrayJson);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {// 上传失败时直接结束，不通知错误
                    // A failure emits no item and no error, so RetryWithKjAPIHost never sees it
                    // and the upload is not retried. Subscribers can detect a failed upload only
                    // by getting onCompleted without a preceding onNext.
                    subscriber.onCompleted();
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<QuestionListRes> getQuestionList(@NonNull final String token, final int page, final int pageSize, final int status) {
        return Observable.create(new BaseOnSubscribe<QuestionListRes>() {
            @Override
            public void produce(Subscriber<? super QuestionListRes> subscriber) {
                try {
                    // Only page 1 is softened. Failures on later pages go to onError and then
                    // through retryWhen, while the page-1 fallback emits an item, so the retry
                    // handler never sees that failure.
                    QuestionListRes rep = retrofitApi2.getQuestions(token, page, pageSize, status);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // page为1时出错不报错，返回空结果
                    if (page == 1) {
                        // For page 1, a failure emits a single null item instead of an error.
                        // Subscribers must accept null here.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(e);
                    }
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<QuestionAddRes> addQuestion(@NonNull final String token, final int categoryId, final int courseId, @NonNull final String title, @NonNull final String content) {
        return Observable.create(new BaseOnSubscribe<QuestionAddRes>() {
            @Override
            public void produce(Subscriber<? super QuestionAddRes> subscriber) {
                try {
                    // The last argument is always the literal "android"; title and content are
                    // sent as given.
                    QuestionAddRes rep = retrofitApi2.addQuestion(token, categoryId, courseId, title, content, "android");
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<OnlineTaskModel> getOnlineTaskModel(final String passport, int taskId) {
        // The outer retryWhen wraps the whole chain, so errors from getOnlineTask pass through
        // that Observable's own retryWhen before they reach this one.
        return getOnlineTask(passport, taskId).flatMap(new Func1<OnlineTaskRes, Observable<OnlineTaskModel>>() {
            @Override
            public Observable<OnlineTaskModel> call(OnlineTaskRes res) {
                OnlineTaskModel model = new OnlineTaskModel();
                // The token is fetched with the caller's passport rather than the stored user's,
                // and without the token-expiry check that getUdbToken applies.
                model.onlineTaskRes = res;

                try {
                    // If the token request fails, the model is still emitted with onlineTaskRes set
                    // and udbTokenRes left unset.
                    model.udbTokenRes = retrofitApi2.getUdbToken(passport);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(model);
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<StudyMaterialRes> getStudyMaterial(final String token, final int role, final long startTime, final long endTime) {
        return Observable.create(new Observable.OnSubscribe<StudyMaterialRes>() {
            @Override
            public void call(Subscriber<? super StudyMaterialRes> subscriber) {
                try {
                    StudyMaterialRes rep = retrofitApi2.getStudyMaterials(token, role, startTime, endTime);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<AgreementSignRes> signAgreement(final String token, final String name, final String idCard
            , final String address, final String phone, final String email, final String agreementId) {
        return Observable.create(new Observable.OnSubscribe<AgreementSignRes>() {
            @Override
            public void call(Subscriber<? super AgreementSignRes> subscriber) {
                try {
                    // All seven fields go to retrofitApi2 unchanged, with no validation in this
                    // method.
                    AgreementSignRes rep = retrofitApi2.signAgreement(token, name, idCard, address, phone, email, agreementId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<AgreementListRes> getAgreementList(final String token, final int from, final int rows) {
        return Observable.create(new Observable.OnSubscribe<AgreementListRes>() {
            @Override
            public void call(Subscriber<? super AgreementListRes> subscriber) {
                try {
                    // from and rows are passed through as the paging window.
                    AgreementListRes rep = retrofitApi2.getAgreementList(token, from, rows);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<SubmitAnswerRes> submitAnswer(final String token, final int taskId, final int groupId, final int taskType, final String answerList, @Nullable final Long courseId, @Nullable final Long lessonId, @Nullable final Long paragraphId, @Nullable final Long classId) {
        return Observable.create(new Observable.OnSubscribe<SubmitAnswerRes>() {
            @Override
            public void call(Subscriber<? super SubmitAnswerRes> subscriber) {
                try {
                    // Because this request skips the interceptors, the common query parameters are
                    // sent as form fields instead. org_id and platform are not among them.
                    FormEncodingBuilder formBodyBuilder = new FormEncodingBuilder();
                    formBodyBuilder.add("_os", "1")
                            .add("_t", String.valueOf(System.currentTimeMillis()))
                            .add("_v", version)
                            .add("_appid", appId)
                            .add("zaltenex_token", token)
                            .add("task_id", String.valueOf(taskId))
                            .add("group_id", String.valueOf(groupId))
                            .add("task_type", String.valueOf(taskType))
                            .add("answerList", answerList);
                    // Optional ids are added only when they are non-null and positive: a courseId
                    // of null or 0 sends no course_id field, and 7 sends course_id=7.
                    if (courseId != null && courseId > 0) {
                        formBodyBuilder.add("course_id", String.valueOf(courseId));
                    }

                    if (lessonId != null && lessonId > 0) {
                        formBodyBuilder.add("lesson_id", String.valueOf(lessonId));
                    }

                    if (paragraphId != null && paragraphId > 0) {
                        formBodyBuilder.add("paragraph_id", String.valueOf(paragraphId));
                    }

                    if (classId != null && classId > 0) {
                        formBodyBuilder.add("m_class_id", String.valueOf(classId));
                    }

                    RequestBody formBody = formBodyBuilder.build();
                    // This request is built by hand and does not go through the Retrofit
                    // interceptors. Only the headers and form fields set here are sent. The URL
                    // uses the baseUrl last passed to setKjBaseUrl.
                    Request request = new Request.Builder().post(formBody).url(baseUrl + "/mobile/v2/taskwork/submit_task_home_work")
                            .addHeader("X-Application", "mobileClass").addHeader("ClientType", "Android")
                            .addHeader("ClientVer", "1.0").addHeader("Accept-Charset", "utf-8").addHeader("Host", "courses.example").build();
                    // execute() blocks the subscribing thread until the reply arrives, and an
                    // IOException lands in the outer catch.
                    com.squareup.okhttp.Response response = httpClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        // string() reads and closes the body, so only the unsuccessful branch has
                        // to close it explicitly.
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            SubmitAnswerRes res = new SubmitAnswerRes();
                            JSONObject jsonObject = new JSONObject(result);
                            // getString on a nested object returns its JSON text, which Gson then
                            // maps to Status.
                            res.mStatus = gson.fromJson(jsonObject.getString("status"), Status.class);
                            // data must be a JSON array. A missing or non-array data field throws
                            // JSONException, and the submit ends in onError whatever the status
                            // said.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            ArrayList<AnswerDetail> detailList = new ArrayList<>(jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AnswerDetail detail = new AnswerDetail();
                                JSONObject object = jsonArray.getJSONObject(i);
                                if (object.has("id")) {
                                    detail.id = object.getLong("id");
                                }
                                if (object.has("sum_id")) {
                                    detail.sumId = object.getLong("sum_id");
                                }
                                // uid, question_id, topic_id, is_right and score are required in
                                // each item, and a missing one throws, which drops the whole
                                // result. The other fields are read only when present and
                                // otherwise keep AnswerDetail's defaults.
                                detail.uid = object.getLong("uid");
                                detail.questionId = object.getLong("question_id");
                                detail.topicId = object.getLong("topic_id");
                                if (object.has("options_id")) {
                                    detail.optionsId = object.getLong("options_id");
                                }
                                detail.isRight = object.getInt("is_right");
                                detail.score = object.getDouble("score");
                                if (object.has("tuid")) {
                                    detail.tuid = object.getLong("tuid");
                                }
                                if (object.has("comment")) {
                                    detail.comment = object.getString("comment");
                                }
                                if (object.has("comment_time")) {
                                    detail.commentTime = object.getLong("comment_time");
                                }
                                if (object.has("pic")) {
                                    // pic arrives as a string that itself holds a JSON array, so
                                    // the text ["a.jpg","b.jpg"] becomes a two-element list. A
                                    // malformed value is only logged, and pic stays unset for that
                                    // item.
                                    String picStr = object.getString("pic");
                                    if (!TextUtils.isEmpty(picStr)) {
                                        try {
                                            detail.pic = gson.fromJson(picStr, new TypeToken<List<String>>(){}.getType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                detailList.add(detail);
                            }
                            res.data = detailList;
                            subscriber.onNext(res);
                            subscriber.onCompleted();
                        } else {
                            // A successful HTTP reply with an empty body is reported as a
                            // NetworkException that has no HTTP code.
                            subscriber.onError(new NetworkException("response is empty!"));
                        }
                    } else {
                        response.body().close();
                        // A non-2xx reply yields a NetworkException carrying the HTTP code, for
                        // example 500.
                        subscriber.onError(new NetworkException(response.code(), "response error!"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<PhaseRes> getPhases(final String passport, final int categoryId, final String classes) {
        return Observable.create(new Observable.OnSubscribe<PhaseRes>() {
            @Override
            public void call(Subscriber<? super PhaseRes> subscriber) {
                try {
                    // classes is a caller-built string sent as one parameter.
                    PhaseRes rep = retrofitApi2.getPhases(passport, categoryId, classes);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<PhaseDetailRes> getPhaseDetail(final String passport, final int categoryId, final int phaseId, final String classes) {
        return Observable.create(new Observable.OnSubscribe<PhaseDetailRes>() {
            @Override
            public void call(Subscriber<? super PhaseDetailRes> subscriber) {
                try {
                    // Same parameters as getPhases plus phaseId.
                    PhaseDetailRes rep = retrofitApi2.getPhaseDetail(passport, categoryId, phaseId, classes);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<StudyReportDetailRes> getStudyReportDetail(final String passport, final int role, final long from, final int rows, final int type) {
        return Observable.create(new Observable.OnSubscribe<StudyReportDetailRes>() {
            @Override
            public void call(Subscriber<? super StudyReportDetailRes> subscriber) {
                try {
                    // from and rows page the report, and type and role are passed through.
                    StudyReportDetailRes rep = retrofitApi2.getStudyReportDetail(passport, role, from, rows, type);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<CourseInfoRes> getCourseInfo(final String passport, final int role, final long startTime, final long endTime) {
        return Observable.create(new Observable.OnSubscribe<CourseInfoRes>() {
            @Override
            public void call(Subscriber<? super CourseInfoRes> subscriber) {
                try {
                    // Calls retrofitApi2.getFaceToFaceCalendar and emits its reply as
                    // CourseInfoRes.
                    CourseInfoRes rep = retrofitApi2.getFaceToFaceCalendar(passport, role, startTime, endTime);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<UserAnnounceRes> getUserAnnounce(@Query("zaltenex_token") final String passport) {
        return Observable.create(new Observable.OnSubscribe<UserAnnounceRes>() {
            @Override
            public void call(Subscriber<? super UserAnnounceRes> subscriber) {
                try {
                    UserAnnounceRes rep = retrofitApi2.getUserAnnounce(passport);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<TutorFeedbackRes> getTutorFeedback(final String passport, final int pageSize, final long timeLine, final String classes) {
        return Observable.create(new Observable.OnSubscribe<TutorFeedbackRes>() {
            @Override
            public void call(Subscriber<? super TutorFeedbackRes> subscriber) {
                try {
                    // A timeLine of 0 is sent as null, so the parameter is left out of the
                    // request.
                    TutorFeedbackRes rep = retrofitApi2.getTutorFeedback(passport, pageSize, timeLine == 0 ? null : timeLine, classes);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<PrivateSchoolTaskRes> getPrivateSchoolTask(final String token, final int categoryId, final String date, final String classes) {
        return Observable.create(new Observable.OnSubscribe<PrivateSchoolTaskRes>() {
            @Override
            public void call(Subscriber<? super PrivateSchoolTaskRes> subscriber) {
                try {
                    // date is sent as the string the caller gives, without parsing or formatting
                    // here.
                    PrivateSchoolTaskRes rep = retrofitApi2.getPrivateSchoolTasks(token, categoryId, date, classes);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }


    @Override
    public Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeacher(final String token, final String classes) {
        return Observable.create(new Observable.OnSubscribe<PrivateSchoolTeacherRes>() {
            @Override
            public void call(Subscriber<? super PrivateSchoolTeacherRes> subscriber) {
                try {
                    // Only the token and classes string are sent.
                    PrivateSchoolTeacherRes rep = retrofitApi2.getPrivateSchoolTeacher(token, classes);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<HomeworkListRes> getHomeworkList(@NonNull final String token, final long userId, final long lessonId, final long... questionIds) {
        Observable<HomeworkListRes> listObservable;
        // With no question ids, a single null item is emitted at once, with no request and no retry.
        if (questionIds.length == 0) {
            listObservable = Observable.just(null);
        } else {
            // ArrayUtils.join builds the comma-separated id string that is sent as a single
            // parameter.
            final String questionIdsStr = ArrayUtils.join(",", questionIds);
            listObservable = Observable.create(new Observable.OnSubscribe<HomeworkListRes>() {
                @Override
                public void call(Subscriber<? super HomeworkListRes> subscriber) {
                    try {
                        HomeworkListRes rep = retrofitApi2.getHomeworkQuestions(token, questionIdsStr);
                        // 服务器返回数据后，存入数据库中
                        for (Homework homework: rep.data) {
                            // Every homework is saved for this user and lesson before onNext, so
                            // subscribers receive the response only after the writes are done. If
                            // a save throws midway, the earlier ones stay saved and the subscriber
                            // gets onError, and a null data list also ends in onError.
                            DataApiFactory.getInstance().getDBApi().saveHomework(homework, userId, lessonId);
                        }
                        subscriber.onNext(rep);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).retryWhen(new RetryWithKjAPIHost());
        }
        return listObservable;
    }

    @Override
    public Observable<HomeworkErrorRes> getHomeworkError(final String passport, final Long lessonId) {
        return Observable.create(new Observable.OnSubscribe<HomeworkErrorRes>() {
            @Override
            public void call(Subscriber<? super HomeworkErrorRes> subscriber) {
                try {
                    // lessonId is a boxed Long and is handed to retrofitApi2 as is, including
                    // null.
                    HomeworkErrorRes rep = retrofitApi2.getErrorQuestionList(passport, lessonId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<SubmitAnswerRes> submitHomeworkAnswers(@NonNull final String passport, final long courseId, final long lessonId, final long paragraphId, final long startTime, final long endTime, final List<HomeworkAnswer> answers) {
        return Observable.create(new Observable.OnSubscribe<SubmitAnswerRes>() {
            @Override
            public void call(Subscriber<? super SubmitAnswerRes> subscriber) {
                try {
                    // A new Gson serializes the answers into one JSON string parameter, so an
                    // empty list is sent as "[]".
                    SubmitAnswerRes rep = retrofitApi2.submitAnswer(passport, courseId, lessonId, paragraphId, startTime, endTime, new Gson().toJson(answers));
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<SaveTaskRes> saveTask(final String passport, final int taskId) {
        return Observable.create(new Observable.OnSubscribe<SaveTaskRes>() {
            @Override
            public void call(Subscriber<? super SaveTaskRes> subscriber) {
                try {
                    // Emits the server's reply without checking its status.
                    SaveTaskRes rep = retrofitApi2.saveTask(passport, taskId);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public Observable<List<DBEBook>> getEBooks(final String passport, final int userId) {
        return Observable.create(new Observable.OnSubscribe<EBookListRes>() {
            @Override
            public void call(Subscriber<? super EBookListRes> subscriber) {
                try {
                    // As in getLessonListWithLog, a failed request is logged and replaced with a
                    // new EBookListRes, so the retry handler sees only errors from the flatMap
                    // stage.
                    EBookListRes rep = retrofitApi2.getEBooks(passport);
                    subscriber.onNext(rep);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e("ServerApi", "", e);
                    subscriber.onNext(new EBookListRes());
                    subscriber.onCompleted();
                }
            }
        }).flatMap(new Func1<EBookListRes, Observable<List<DBEBook>>>() {
            @Override
            public Observable<List<DBEBook>> call(EBookListRes rep) {
                // The stream ends with no item when the response is null, reports a non-zero
                // status, or has an empty data list. A null data list passes this check but yields
                // no books, so it ends at the isEmpty check below.
                if (rep == null || (rep.mStatus != null && rep.mStatus.code != 0) ||
                        (rep.data != null && rep.data.size() <= 0)) {
                    return Observable.empty();
                }

                final List<DBEBook> books = new ArrayList<>();

                if (rep.data != null) {
                    // Each resource becomes one DBEBook, with its group's name, type, categories,
                    // school id and time range copied onto it. For example, groups holding three
                    // and zero resources give three books, all tagged with userId.
                    for (EBookListRes.EBookList group : rep.data) {
                        List<EBookListRes.EBookResource> resources = group.resources;
                        if (resources != null && resources.size() > 0) {
                            for (EBookListRes.EBookResource resource : resources) {
                                DBEBook book = new DBEBook();
                                book.setBookId(resource.id);
                                book.setBookName(resource.name);
                                book.setProductId(resource.productId);
                                book.setBookConverUrl(resource.frontCover);
                                book.setBookPublishTime(resource.publishTime);
                                book.setIsTry(resource.isTry);
                                book.setBookResourceUrl(resource.resourceVideoUrl);
                                book.setSort(resource.sort);
                                book.setProductName(group.name);
                                book.setBookType(group.type);
                                book.setFirstCategory(group.firstCategory);
                                book.setSecondCategory(group.secondCategory);
                                book.setCategoryId(group.categoryId);
                                book.setSchId(group.schId);
                                book.setStartTime(group.startTime);
                                book.setEndTime(group.endTime);
                                book.setUserId(userId);
                                books.add(book);
                            }
                        }
                    }
                }

                if (books.isEmpty()) {
                    return Observable.empty();
                }

                IDBApi dbapi = DataApiFactory.getInstance().getDBApi();

                // clearAll runs before filterEBooks, and only when at least one book was built, so
                // a failed or empty fetch leaves stored data as it was.
                dbapi.clearAll();

                dbapi.filterEBooks(books, userId);
                return Observable.just(books);
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

    @Override
    public UserRoleRes getUserRole(String passport) {
        // Unlike the other methods, this runs on the caller's thread and returns the response
        // directly, with no Observable and no retry, so a RetrofitError from the call reaches the
        // caller.
        return retrofitApi2.getUserRole(passport);
    }

    @Override
    public Observable<LiveClassRes> getCurrentLiveClass() {
        return Observable.create(new Observable.OnSubscribe<LiveClassRes>() {
            @Override
            public void call(Subscriber<? super LiveClassRes> subscriber) {
                try {
                    // The passport is read from UserStore on each subscription and sent to
                    // getOnlineCourses, whose reply is emitted as LiveClassRes.
                    String passport = UserStore.getInstance().getUser().Passport;
                    LiveClassRes res = retrofitApi2.getOnlineCourses(passport);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithKjAPIHost());
    }

}
