/*
 * Sends locally stored lesson watch records and download records to the server, and prunes the
 * local store as the server accepts them. onStartCommand handles the "command_upload_lesson_log"
 * action. A positive "extra_lesson_id" uploads one lesson through saveVideoLog; otherwise
 * uploadLessonLogs and uploadDownloadLogs each post a JSON array of VideoDPLog through
 * uploadVideoLogs. Lesson records live in PrefStore as a comma-joined pending id list plus a
 * "length,status" record per lesson, read through loadLessonLogData. Every request joins the
 * CompositeSubscription built in onCreate, and onDestroy clears it.
 */
package zaltenex.com.mobileclass.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.zaltenex.im.Network;
import com.google.gson.Gson;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UploadService extends Service{

    /**
     * Created in onCreate and cleared in onDestroy; holds every in-flight upload subscription.
     */
    private CompositeSubscription subscriptions;

    /**
     * Parsed form of one lesson's stored "length,status" record.
     */
    private static class LessonLogData {
        long length;
        int status;

        public LessonLogData(long length, int status) {
            this.length = length;
            this.status = status;
        }
    }

    private void uploadLessonLogs() {
        // The pending list is a comma-joined string of lesson ids, such as "12,7,125".
        String localLessonLogIds = PrefStore.getInstance().getLocalLessonLogicCount();
        if (TextUtils.isEmpty(localLessonLogIds)) {
            YLog.info(this, "lesson id arr is empty");
            return;
        }

        String[] arr = localLessonLogIds.split(",");
        final ArrayList<VideoDPLog> videoDPLogs = new ArrayList<VideoDPLog>();

        for (String lessonIdStr : arr) {
            try {
                // An id that fails to parse is skipped, and the pending list is left unchanged.
                int lessonId = Integer.parseInt(lessonIdStr);
                LessonLogData lessonLogData = loadLessonLogData(lessonId);
                if (lessonLogData != null) {
                    VideoDPLog videoDPLog = new VideoDPLog();
                    videoDPLog.lessonId = lessonId;
                    // Type 1 marks lesson watch logs in the batch; download logs use type 2.
                    videoDPLog.type = 1;
                    // The stored length is a long but is narrowed to int for the batch.
                    videoDPLog.length = (int) lessonLogData.length;
                    videoDPLog.status = lessonLogData.status;
                    videoDPLogs.add(videoDPLog);
                }
            } catch (NumberFormatException e) {
            }
        }

        if (videoDPLogs.isEmpty()) {
            YLog.info(this, "batch upload lesson log videodplogs is empty");
            // No id in the list parsed to a lesson with a valid record, so the whole pending list
            // is emptied.
            PrefStore.getInstance().setLocalLessonLogicCount("");
            return;
        }

        Gson gson = new Gson();
        // The request runs on the IO scheduler and its result is delivered on the main thread. The
        // anonymous subscriber captures videoDPLogs so it knows which lessons this batch carried.
        subscriptions.add(DataApiFactory.getInstance().getServerApi().uploadVideoLogs(UserHelper.getPassport(), gson.toJson(videoDPLogs)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                YLog.error(this, e);
            }

            @Override
            public void onNext(Object o) {
                handleBatchUploadResult((VideoLogBatchUploadRes)o);
            }

            /**
             * 处理批量上传结果
             */
            public void handleBatchUploadResult(VideoLogBatchUploadRes res) {
                // Code 0 means the whole batch was accepted, so every sent lesson's id and
                // value are removed.
                if (res.mStatus.code == 0) {
                    // 上传 清除
                    String ids = PrefStore.getInstance().getLocalLessonLogicCount();
                    for (VideoDPLog videoDPLog : videoDPLogs) {
                        PrefStore.getInstance().removeLessonTimeRecord(videoDPLog.lessonId);
                        if (ids != null) {
                            // Example: ids "12,7,125" with lesson 12 become ",12,7,125,". The
                            // lookahead needs a comma right after the id, so only ",12" is removed
                            // and ",125" stays, giving ",7,125,", which trims to "7,125".
                            ids = ("," + ids + ",").replaceAll("," + videoDPLog.lessonId + "(?=,)", "").replaceAll("^,|,$", "");
                        }
                    }
                    if (ids != null) {
                        PrefStore.getInstance().setLocalLessonLogicCount(ids);
                    }

                } else if (res.mStatus.code == 50001 && res.data != null) {

                    // 部分更新
                    for (VideoDPLog videoDPLog : videoDPLogs) {
                        // For code 50001, a sent lesson whose id appears in res.data keeps its
                        // time record and every other one has its record removed. The pending id
                        // list is not changed on this path.
                        boolean update = true;
                        for (Integer lessonId : res.data) {
                            if (videoDPLog.lessonId == lessonId) {
                               update = false;
                            }
                        }
                        if (update) {
                            PrefStore.getInstance().removeLessonTimeRecord(videoDPLog.lessonId);
                        }
                    }

                }
            }

        }));
    }

    private void uploadLessonLog(final int lessonId) {
        // Nothing is sent when the lesson has no valid record, and loadLessonLogData may already
        // have deleted a malformed one.
        LessonLogData lessonLogData = loadLessonLogData(lessonId);
        if (lessonLogData != null) {
            // The single-lesson path sends the length as a long, while the batch narrows it to
            // int.
            subscriptions.add(DataApiFactory.getInstance().getServerApi().saveVideoLog(UserHelper.getPassport(), lessonId, lessonLogData.length, lessonLogData.status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            YLog.error(this, e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleSaveResult((SaveVideoLogRes)o);
                        }

                        public void handleSaveResult(SaveVideoLogRes res) {
                            // Any nonzero code leaves both the record and the pending id in place.
                            if (res.mStatus.code == 0) {
                                PrefStore.getInstance().removeLessonTimeRecord(lessonId);
                                // The lesson leaves the pending id list too, so the next save
                                // lists it once and the batch does not send it twice.
                                String ids = PrefStore.getInstance().getLocalLessonLogicCount();
                                if (ids != null) {
                                    PrefStore.getInstance().setLocalLessonLogicCount(("," + ids + ",").replaceAll("," + lessonId + "(?=,)", "").replaceAll("^,|,$", ""));
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Returns the parsed record or null; for example "3600,1" gives length 3600 and status 1. A
     * record with a non-numeric part, a length of 0 or less, or status -1 is deleted and gives
     * null. A record that does not split into exactly two parts also gives null but stays stored.
     */
    private LessonLogData loadLessonLogData(int lessonId) {
        LessonLogData lessonLogData = null;
        String logStrValue = PrefStore.getInstance().getLessonTimeRecord(lessonId);
        if (!TextUtils.isEmpty(logStrValue)) {
            String[] logValues = logStrValue.split(",");

            if (logValues.length == 2) {
                long length;
                int status;

                try {
                    length = Long.parseLong(logValues[0]);
                    status = Integer.parseInt(logValues[1]);

                } catch (NumberFormatException e) {
                    // 清除
                    PrefStore.getInstance().removeLessonTimeRecord(lessonId);
                    return lessonLogData;
                }

                if (length > 0 && status != -1) {
                    lessonLogData = new LessonLogData(length, status);
                } else {
                    // 清除
                    PrefStore.getInstance().removeLessonTimeRecord(lessonId);
                }
            }
        }

        return lessonLogData;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service only handles start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        // Clearing unsubscribes pending requests, so no callback touches the store after the
        // service stops.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent carries no action, so nothing is uploaded.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        final String action = intent.getAction();

        if ("command_upload_lesson_log".equals(action)) {
            YLog.info(this, "upload lesson log");
            // When offline or without a passport nothing is sent, and the stored records stay for
            // a later start.
            if (!Network.isConnected(this) || TextUtils.isEmpty(UserHelper.getPassport())) {
                return super.onStartCommand(intent, flags, startId);
            }

            // A missing extra gives 0, which selects the batch path.
            final int lessonId = intent.getIntExtra("extra_lesson_id", 0);
            if (lessonId > 0) {
                YLog.info(this, "upload single lesson,id=" + lessonId);
                uploadLessonLog(lessonId);
            } else {
                // 批量上传
                YLog.info(this, "batch upload lessons");
                uploadLessonLogs();

                YLog.info(this, "batch upload download");
                uploadDownloadLogs();
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 上传下载记录
     */
    private void uploadDownloadLogs() {
        YLog.debug(this, "uploadDownloadLog called");
        // The download ids are fetched once here; if the request fails, onError appends the same
        // array back to the store.
        final String[] downloadIds = PrefStore.getInstance().popDownloadIds();
        if (downloadIds == null || downloadIds.length <= 0) {
            return;
        }

        YLog.debug(this, "download log size: %d", downloadIds.length);
        ArrayList<VideoDPLog> videoDPLogs = new ArrayList<VideoDPLog>(downloadIds.length);

        for (int i = 0; i < downloadIds.length; ++i) {
            VideoDPLog videoDPLog = new VideoDPLog();

            try {
                // Non-numeric ids are dropped from the batch and not re-appended, even on error.
                videoDPLog.lessonId = Integer.valueOf(downloadIds[i]);
            } catch (NumberFormatException e) {
                continue;
            }

            videoDPLog.type = 2;
            videoDPLogs.add(videoDPLog);
        }

        if (videoDPLogs.isEmpty()) {
            return;
        }

        Gson gson = new Gson();
        // This request reads the passport from getCurrentUser and has no observeOn, so its
        // callbacks run on the IO scheduler rather than the main thread.
        subscriptions.add(DataApiFactory.getInstance().getServerApi().uploadVideoLogs(UserHelper.getCurrentUser().Passport, gson.toJson(videoDPLogs))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        // Puts the whole fetched array back, including ids that were dropped as
                        // non-numeric.
                        PrefStore.getInstance().appendDownloadIds(downloadIds);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDownloadLogResult((VideoLogBatchUploadRes)o);
                    }

                    /**
                     * 处理下载记录上传结果
                     */
                    public void handleDownloadLogResult(VideoLogBatchUploadRes res) {
                        if (res == null) {
                            return;
                        }

                        // On 50001 the ids in res.data are appended back to the store; with any
                        // other code the sent batch is not restored.
                        if (res.mStatus.code == 50001) {
                            PrefStore.getInstance().appendDownloadIdList(res.data);
                        }
                    }

                }));

    }

}
