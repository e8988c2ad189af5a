/*
 * Plays course and task videos in an Android activity, driving a Vitamio VideoView and its
 * MediaController in one of the play modes read from the launching Intent. onCreate reads the
 * extras, wires the listeners, applies the mode to the controller and calls startPlayback, which
 * either opens a local file at once or fetches lesson or knowledge details through RxJava and then
 * opens the returned URL through reloadVideo and openVideoPath. Fields such as videoUrl, position,
 * lessonId, currentIndex and videoInfo are shared by these steps and are rewritten whenever
 * playLessonAt switches lessons. checkPlaybackPoints reads them from the seek-complete callback
 * and the controller's paragraph listener to show paragraph quiz prompts and positioned tip
 * markers. On pause and destroy, the position, watch time and time-keeper state are saved, and any
 * downloads paused for playback are resumed.
 */
package zaltenex.com.mobileclass.video;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import base.IVideoPlayer;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.models.LessonDetailModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.KnowledgeDetail;
import com.velrono.data.server.entity.Paragraph;
import com.velrono.data.server.entity.VideoLog;
import com.velrono.data.server.entity.VideoRecord;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.VideoTagRes;
import com.velrono.data.util.HtmlParserUtils;
import com.zaltenex.im.Network;
import com.edu24lib.utils.CollectionUtils;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.FeedBackActivity;
import zaltenex.com.mobileclass.adapter.VideoPlayerAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.ui.VitamioLayout;
import zaltenex.com.mobileclass.download.DatabaseUtils;
import zaltenex.com.mobileclass.download.DownloadInfo;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivity;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.service.UploadService;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.AnimationUtils;
import zaltenex.com.mobileclass.utils.DialogUtil;
import zaltenex.com.mobileclass.utils.NetObserver;
import zaltenex.com.mobileclass.utils.RetryWithDelay;
import zaltenex.com.mobileclass.utils.RetryWithLogin;
import zaltenex.com.mobileclass.video.bean.PointConvert;

import io.vov.vitamio.PhoneAndHeadsetListener;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.widget.VideoGuideWindow;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TimeZone;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This one instance is the list item listener, completion and error listener, size-change
 * listener, controller click listener and network Observer, because initPlayerViews and onCreate
 * register `this` for each of them. Every one of these callbacks therefore reads and writes the
 * same fields.
 */
public class VideoPlayerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        IVideoPlayer.OnCompletionListener, IVideoPlayer.OnErrorListener, VitamioLayout.OnSizeChangeListener,
        MediaController.OnClickListener, Observer {
    private static final String TAG = "VideoPlay";
    /**
     * Read from the "mode" extra, with a default of 1. Mode 1 is the only mode with a lesson list,
     * downloads and next-lesson stepping. Modes 1, 2 and 4 fetch lesson detail, and mode 4 also
     * fetches video tags for tip markers. Mode 3 fetches knowledge detail. Mode 5 only changes
     * which controller buttons are visible.
     */
    private int mode; // 播放模式
    private PhoneAndHeadsetListener headsetListener;
    int courseId;
    private int sectionId;
    private int taskId;
    private int groupId;
    private int knowledgeId;
    /**
     * Passed to setVLCCacheFileDir in openVideoPath. It comes from the "cache_file_dir" extra and
     * is null when that extra is missing.
     */
    private String cacheFileDir;
    @InjectView(R.id.rlyt_root)
    VitamioLayout mRootView;
    @InjectView(R.id.surface_videoView)
    VideoView surfaceVideoView;
    /* 课程目录具体内容start */
    private VideoPlayerAdapter adapter;//课程列表适配器
    @InjectView(R.id.rlyt_media_controller)
    MediaController rlytMediaController;
    /**
     * Created on first use in showTipContent and then reused. Its dismiss listener is where a
     * pause made by a tip is undone.
     */
    TipContentWindow mTipWindow;
    /* 课程目录具体内容end */
    private TipListWindow mTipListWindow;
    private TimeKeeperBean timeKeeperBean;
    /**
     * Created only in startPlayback: always for a local source, and for a network source only when
     * the mode is outside 2 to 5. When it is null, saveTimeKeeper, refreshTimeKeeper,
     * saveWatchTime and the upload request in onDestroy all do nothing.
     */
    private TimeKeeper timeKeeper;
    /* 当前课程具体内容start */
    
    String videoUrl; // 视频资源地址
    /**
     * Set from the "name" extra and later from the lesson chosen in playLessonAt. While it is
     * non-empty, titles from the server detail do not replace the controller name.
     */
    private String lessonName;//播放视频名字
    private String categoryName;//二级目录名字
    private String className;//一级目录名字
    /**
     * Start position in milliseconds for the next openVideoPath. It is set in turn from the Intent
     * extra, from loadRecordPosition in mode 1, from the player in onPause and on NO_NET, and from
     * the previous lesson inside playLessonAt.
     */
    private long position; // 播放位置
    private int lessonId;
    private ListView lessonListView;
    /**
     * Holds the last lesson detail accepted by onLessonDetailLoaded. Nothing else in this class
     * reads it back.
     */
    private DBLesson lesson; // 服务器返回的课程详情
    
    /* 当前课程具体内容end */
    private Network.Type networkType; // 网络连接类型
    
    /* 下载课程内容start */
    private List<DownloadInfo> downloadInfos = new ArrayList<>(); // 下载List,包括已下载，正在下载以及准备下载数据
    /**
     * Used only in mode 1 for a non-VLC player, to decide whether the download icon is shown. It
     * defaults to true when the extra is absent.
     */
    private boolean supportDownload;
    /**
     * Stays -1 until loadLessonList finds the playing lesson. After that it is an index into
     * downloadInfos, and playNextLesson and onNextClick step forward from it.
     */
    private int currentIndex = -1; // 当前播放视频在列表中的位置
    /**
     * Set by loadLessonDraft. onDownloadClick reads its can-download flag and download key, so
     * download clicks return -1 until a lesson list has been loaded.
     */
    DBLesson currentLesson = null; // 当前播放视频信息
    /**
     * Keyed by lesson id over the full unfiltered list, including lessons of other types.
     * onLessonDetailLoaded uses it to keep the list's title over the server's title.
     */
    private Map<Integer, DBLesson> lessonMap = new HashMap<>();
    /* 下载课程内容end */
    
    private Course course;
    
    /* 电量预警start */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // The receiver is registered for the sticky ACTION_BATTERY_CHANGED broadcast in onCreate
        // and unregistered in onDestroy. It therefore fires once at registration and again on each
        // battery change while the activity lives.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // If the level extra is missing it counts as 0 and the scale as 100, so a
                // broadcast without extras gives 0 percent and triggers the warning.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (scale <= 0) {
                    return;
                }
                // Integer percentage with truncation. For example, level 4 with scale 80 gives 400
                // / 80 = 5, which reaches the threshold. The scale guard above prevents division
                // by zero.
                int levelPercent = level * 100 / scale;
                
                // 电量预警
                if (levelPercent <= 5) {
                    // No state records that the warning was shown, so it repeats on every battery
                    // broadcast while the level stays at or below 5 percent.
                    ToastUtil.show(VideoPlayerActivity.this, "电池电量过低，当前电量" + levelPercent + "%");
                }
            }
        }
    };
    /* 电量预警end */
    
    private final ArrayList<Long> questionIds = new ArrayList<>();
    
    /**
     * Tracks the current draft fetch so that loadLessonDraft can drop the previous one from
     * subscriptions before this field is replaced.
     */
    private Subscription subscription;
    
    /**
     * Pauses in a way the player marks for resuming, then opens the question screen. Mode 1 passes
     * only course, lesson and paragraph data. Modes 4 and 3 also pass the task, group, section and
     * knowledge ids with a final argument of 2 or 3. In modes 2 and 5 the video is paused and no
     * screen opens.
     */
    final void startQuestionAnswer(int courseId, int lessonId, ArrayList<Long> questionLongIds, long paragraphId, int position) {
        surfaceVideoView.pauseAndNeedResumePlay(); // 发生点击暂停
        if (mode == 1) {
            QuestionAnswerActivity.start(this, courseId, lessonId, questionLongIds, paragraphId, position, 4);
        } else if (mode == 4) {
            QuestionAnswerActivity.startTask(this, courseId, lessonId, questionLongIds, paragraphId,
                                     taskId, groupId, sectionId, knowledgeId, position, 4, 2);
        } else if (mode == 3) {
            QuestionAnswerActivity.startTask(this, courseId, lessonId, questionLongIds, paragraphId,
                                     taskId, groupId, sectionId, knowledgeId, position, 4, 3);
        }
    }
    
    /**
     * Keeps one "seconds,type" record per lesson in preferences, adding the new seconds to those
     * already stored while the type is overwritten. For example, a stored "120,1" plus a call with
     * 30 and type 2 becomes "150,2". It also maintains a comma-separated list of the lesson ids
     * that have records.
     */
    private void savePlayRecord(int lessonId, long duration, int type) {
        String currentTimeRecord = PrefStore.getInstance().getLessonTimeRecord(lessonId);
        if (currentTimeRecord != null) {
            long timeCache = Long.parseLong(currentTimeRecord.split(",")[0]);
            duration += timeCache;
        }
        currentTimeRecord = duration + "," + type;
        // On the very first record of all, the id list is started with just this id. Later lessons
        // are appended in the else branch.
        if (PrefStore.getInstance().getLocalLessonLogicCount() == null) { // 还没纪录
            PrefStore.getInstance().setLocalLessonLogicCount(lessonId + "");
        } else {
            // 已有纪录字段(例如:"0,12,123")
            if (PrefStore.getInstance().getLessonTimeRecord(lessonId) == null) {
                // The id is appended only when the lesson has no time record yet. This check must
                // come before saveLessonTimeRecord below, or the id would never be listed, and each
                // id appears once.
                String old = PrefStore.getInstance().getLocalLessonLogicCount();
                PrefStore.getInstance().setLocalLessonLogicCount(old + "," + lessonId);
            }// 整个过程只保存每个lessonId一条时间记录
        }
        PrefStore.getInstance().saveLessonTimeRecord(lessonId, currentTimeRecord);
    }
    
    /**
     * Ids of tips whose marker is currently attached. checkPlaybackPoints checks this set so that
     * a tip is not added twice while its time window lasts. removeTipView takes the id out again,
     * so the tip can reappear if playback comes back into its window.
     */
    private Set<Integer> shownTipIds = new HashSet<>();
    
    /**
     * The view's tag must be the TipInfo that addTipView set. It is read before the tag is cleared
     * so that the id can be removed from shownTipIds.
     */
    private void removeTipView(View view) {
        VideoTagRes.TipInfo tipInfo = (VideoTagRes.TipInfo) view.getTag();
        view.setTag(null);
        rlytMediaController.getVideoTipsView().removeView(view);
        tipViews.remove(view);
        shownTipIds.remove(tipInfo.id);
    }
    
    /**
     * Makes the lesson current and replaces videoInfo.lessonDetail with a model that holds only
     * this lesson. Until a full detail arrives, checkPlaybackPoints sees the lesson's paragraphs
     * but no question map. The lecture HTML is set at once from the single draft, or built by
     * fetching every draft in the list on the io scheduler.
     */
    private void loadLessonDraft(DBLesson lesson) {
        // The previous draft fetch is dropped first. If a lesson change happens mid-fetch, this
        // keeps the old fetch from being tracked alongside the new one.
        subscriptions.remove(subscription);
        this.currentLesson = lesson;
        LessonDetailModel lessonDetailModel = new LessonDetailModel();
        lessonDetailModel.lesson = currentLesson;
        videoInfo.lessonDetail = lessonDetailModel;
        String content = currentLesson.getDraft();
        // 获取html draft
        if (TextUtils.isEmpty(content) && currentLesson.getDrafts() != null && currentLesson.getDrafts().size() > 0) {
            final StringBuilder stringBuilder = new StringBuilder();
            
            subscription = HtmlParserUtils.fetchAllContents(getApplicationContext(), currentLesson.getDrafts())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // The chunks are appended in emission order and shown only when the
                            // stream completes. An error leaves the lecture view as it was, with
                            // no retry.
                            surfaceVideoView.setLectureHtml(stringBuilder.toString());
                        }
                        
                        @Override
                        public void onError(Throwable e) {
                        }
                        
                        @Override
                        public void onNext(String content) {
                            stringBuilder.append(content);
                        }
                    });
            
            subscriptions.add(subscription);
        } else {
            surfaceVideoView.setLectureHtml(content);
        }
    }
    
    /**
     * Result handler for mode 3. It adopts the server URL and restarts playback, names the
     * controller only when no name came from the Intent, clears the lecture, takes the group id
     * and replaces questionIds with the detail's questions.
     */
    private void onKnowledgeDetailLoaded(KnowledgeDetail data) {
        if (data != null) {
            // An existing URL is kept only when it is non-empty and the VLC player is in use.
            // Every other case takes the server URL and reopens the video through reloadVideo,
            // which ignores an empty URL.
            if (TextUtils.isEmpty(videoUrl) || !surfaceVideoView.isVLCPlayer()) {
                videoUrl = data.url;
                reloadVideo();
            }
            if (TextUtils.isEmpty(lessonName)) {
                rlytMediaController.setName(data.title);
            }
            surfaceVideoView.setLectureHtml("");
            groupId = data.groupId;
            // 保存问题列表
            questionIds.clear();
            questionIds.addAll(data.questionIds);
        } else {
            YLog.warn("VideoPlay", "FeedBack onSuccessCallBack lesson is null");
        }
    }
    
    /**
     * Per-lesson playback data: lesson detail, video tags and the last paragraph prompt. It is
     * created in readIntentExtras and replaced by playLessonAt, so a new lesson starts with no
     * tags and no prompt history.
     */
    VideoInfo videoInfo;
    
    /**
     * When true, onResume advances to the next lesson instead of restoring the saved position.
     */
    private boolean needNextLesson = false;
    
    /**
     * Registered on the controller in initPlayerViews. The controller decides when these callbacks
     * fire; the paragraph callback runs the same check as a completed seek.
     */
    private MediaController.ParagraphHomeworkListener paragraphHomeworkListener = new MediaController.ParagraphHomeworkListener() {
        
        @Override
        public void judeShowParagraphHomework() {
            checkPlaybackPoints();
        }

        @Override
        public void onClickAskQuestion() {
            if (!questionIds.isEmpty()) {
                // An empty question list does nothing.
                startQuestionAnswer(courseId, lessonId, questionIds, 0, 0);
            }
        }
    };
    /**
     * Does nothing when the tip has no data. It sets pausedByTip only if it actually paused a
     * playing video, so the later resume undoes its own pause and no other pause. The HTML is
     * fetched on the io scheduler and shown on the main thread.
     */
    private void showTipHtml(VideoTagRes.TipInfo tipInfo) {
        if (!TextUtils.isEmpty(tipInfo.data)) {
            // A video that was already paused stays paused after the tip closes, because
            // pausedByTip stays false in that case.
            if (surfaceVideoView != null && surfaceVideoView.isPlaying()) {
                pausedByTip = true;
                surfaceVideoView.pause();
            }
            // 解析tipInfo显示content为html
            subscriptions.add(HtmlParserUtils.fetchScriptContent(getApplicationContext(), tipInfo.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }
                        
                        // If the fetch fails no window opens, so the dismiss listener in
                        // showTipContent cannot resume playback. This handler resumes it instead.
                        @Override
                        public void onError(Throwable e) {
                            if (pausedByTip) {
                                pausedByTip = false;
                                surfaceVideoView.resume();
                            }
                        }
                        
                        @Override
                        public void onNext(String content) {
                            showTipContent(content);
                        }
                    }));
        }
    }

    
    /**
     * Inflates a pulsing marker and places its centre on the tip's point. The point is mapped from
     * the tag's video size, through the player's video size, into the view's pixel size, and the
     * marker is kept fully inside the view. The marker is then registered in tipViews and
     * shownTipIds and tagged with its TipInfo.
     */
    private void addTipView(VideoTagRes.VideoSize videoSize, final VideoTagRes.TipInfo tipInfo) {
        PointConvert convert = new PointConvert(surfaceVideoView.getVideoWidth(), surfaceVideoView.getVideoHeight(),
                videoSize.w, videoSize.h);
        
        View tipItem = LayoutInflater.from(this).inflate(R.layout.layout_video_tips_item, null);
        ImageView animationView = (ImageView) tipItem.findViewById(R.id.animation_view);
        
        final ImageView circleView = (ImageView) tipItem.findViewById(R.id.oray_circle_view);
        animationView.setBackgroundResource(R.drawable.shape_circle_orag_bg);
        
        AnimatorSet animatorSet = AnimationUtils.playScaleFadeAnimation(animationView); //动画
        
        int width = getResources().getDimensionPixelSize(R.dimen.video_tip_view_size);
        int height = width;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        tipItem.setLayoutParams(lp);
        
        // 重要! 测量和布局情况
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The marker is measured and laid out at its fixed size before it is attached, so that it
        // has real bounds when setX and setY are applied below.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        tipItem.measure(widthSpec, heightSpec);
        tipItem.layout(0, 0, tipItem.getMeasuredWidth(), tipItem.getMeasuredHeight());
        tipItem.requestLayout();
        // 重要! 测量和布局情况
        
        rlytMediaController.getVideoTipsView().addView(tipItem, lp);
        tipViews.add(tipItem);
        
        shownTipIds.add(tipInfo.id);
        
        // Clamping example: in a 1280x720 view with a 60 px marker, a mapped point (20, 700) gives
        // left -10, which becomes 0, and top 670. Because 670 + 60 = 730 is more than 720, top
        // becomes 720 - 60 = 660.
        PointF pointF = convert.mapPoint(tipInfo.x, tipInfo.y, surfaceVideoView.getWidth(), surfaceVideoView.getHeight());
        float left = pointF.x - (width / 2);
        float top = pointF.y - (height / 2);
        if (left < 0) {
            left = 0;
        } else if (left + width > surfaceVideoView.getWidth()) {
            left = surfaceVideoView.getWidth() - width;
        }
        if (top < 0) {
            top = 0;
        } else if (top + height > surfaceVideoView.getHeight()) {
            top = surfaceVideoView.getHeight() - height;
        }
        tipItem.setX(left);
        tipItem.setY(top);
        
        // checkPlaybackPoints and removeTipView read this tag back to learn the tip's time window
        // and id.
        tipItem.setTag(tipInfo);
        
        // Clicking opens the tip's content and hides the marker's circle. The marker stays
        // attached until its time window ends.
        tipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipHtml(tipInfo);
                if (circleView != null)
                    circleView.setVisibility(View.GONE);
            }
        });
        
        // The guide window appears once across all runs, because the preference flag is set as
        // soon as it is shown.
        if (!PrefStore.getInstance().isVideoTipGuideShown()) {
            new VideoTipGuideWindow(this).showAtCenter(rlytMediaController);
            PrefStore.getInstance().markVideoTipGuideShown();
        }
    }
    
    /**
     * Reuses one content window for the activity's lifetime, so the dismiss listener is attached
     * only once. Each call only replaces the content and shows the window again.
     */
    private void showTipContent(String tipContent) {
        // The listener resumes only when pausedByTip is set, so closing a tip opened while the
        // video was already paused leaves it paused.
        if (mTipWindow == null) {
            mTipWindow = new TipContentWindow(this);
            mTipWindow.setOnDismissListener(new TipContentWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (pausedByTip) {
                        pausedByTip = false;
                        surfaceVideoView.resume();
                    }
                }
            });
        }
        mTipWindow.setContent(tipContent);
        mTipWindow.show(rlytMediaController);
    }
    
    /**
     * Handles failures of the detail and tag requests. It always logs the failure, but shows the
     * dialog only when no URL is known yet. A failed tag request after the URL has loaded is
     * therefore only logged. Cancel finishes the activity; Feedback opens feedback and leaves the
     * player open.
     */
    private void onVideoUrlError(final Throwable e) {
        if (e != null) {
            YLog.warn(this, "get VideoUrl fail " + videoUrl);
        } else {
            YLog.warn(this, "get VideoUrl fail courseId : " + courseId + " / mLessonId : " + lessonId + " / mVideoUrl : " + videoUrl);
        }
        // isFinishing is checked so that no dialog is built for an activity that is closing.
        if (TextUtils.isEmpty(videoUrl) && !isFinishing()) {
            CommonDialog dialog = new CommonDialog(VideoPlayerActivity.this);
            dialog.setTitle(R.string.VideoView_error_custom_title);
            dialog.setMessage("视频获取失败，请重试");
            dialog.setLeftButtonText("取消");
            dialog.setLeftButtonListener(new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    finish();
                }
            });
            
            dialog.setRightButtonText("反馈");
            dialog.setRightButtonListener(new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    openFeedback();
                }
            });
            dialog.show();
        }
    }
    
    /**
     * Adjusts controller buttons for a mode and stores it. onCreate calls this after
     * initPlayerViews because it needs the injected controller and the player. A mode value
     * outside 1 to 5 leaves every button as it is.
     */
    public void setPlayMode(int mode) {
        this.mode = mode;
        // In mode 1, the download icon is hidden for the VLC player and otherwise follows the
        // support flag from the Intent.
        if (this.mode == 1) {
            // 播放时是否显示下载按钮, 炫影播放器是不能下载的
            if (surfaceVideoView.isVLCPlayer()) {
                rlytMediaController.hideDownloadIcon();
            } else {
                rlytMediaController.showDownloadIcon(supportDownload);
            }
        } else if (this.mode == 2) {
            //去除播放list
            rlytMediaController.hideDownloadIcon();
            rlytMediaController.hideNextBtn();
            rlytMediaController.hideQuestionBtn();
            rlytMediaController.hidePlayListBtn();
        } else if (this.mode == 3 || this.mode == 4) {
            //去除播放list
            rlytMediaController.hideDownloadIcon();
            rlytMediaController.hidePlayListBtn();
            rlytMediaController.hideQuestionBtn();
            rlytMediaController.hideNextBtn();
            if (this.mode == 4) {
                rlytMediaController.showKeyPointsBtn();
            }
        } else if (this.mode == 5) {
            //去除下一个播放
            rlytMediaController.hideDownloadIcon();
            rlytMediaController.hideNextBtn();
            rlytMediaController.hideLlyModeView();
            
        }
    }
    
    /**
     * In mode 1 with a course whose resource is 2, it shows a notice and returns -1. Every other
     * case returns 0, including modes other than 1.
     */
    @Override
    public int onAskQuestionClick(View v) {
        if (mode == 1) {
            if (course != null && course.resource == 2) {
                ToastUtil.show(this, getResources().getString(R.string.trying_lesson_list_homework_notice));
                return -1;
            }
        }
        return 0;
    }
    
    @Override
    public void onBackClick(View v) {
        handleBackPressed();
    }
    
    @Override
    public void onBuyClick(View v) {
        if (mode == 2) {

        }
    }
    
    @Override
    public void onClickFeedback() {
        openFeedback();
    }
    
    /**
     * Rebuilds the playlist from a lesson list in two passes. The first pass maps every lesson,
     * marks the playing one, loads its draft and records its type. The second pass keeps only
     * lessons of that type as DownloadInfo entries. An empty or null list leaves the previous
     * playlist untouched.
     */
    private void loadLessonList(List<DBLesson> lessonList) {
        if (!CollectionUtils.isEmpty(lessonList)) {
            downloadInfos.clear();
            lessonMap.clear();
            List<DBLesson> lessons = new ArrayList<>();
            // If the playing lesson is not in the list, the filter falls back to type 1 and
            // currentIndex keeps its earlier value.
            int lessonType = 1;
            int size = lessonList.size();
            for (int i = 0; i < size; i++) {
                lessonMap.put(lessonList.get(i).getLesson_id(), lessonList.get(i));
                DBLesson lesson = lessonList.get(i);
                if (lesson.getLesson_id() == lessonId) {
                    lesson.select = true; // 在adapter中当前播放项加标识
                    currentIndex = i;
                    loadLessonDraft(lesson);
                    lessonType = lesson.getLessonType();
                } else {
                    lesson.select = false;
                }
                lesson.setUserId(UserHelper.getUserId());
                lesson.setCourse_id(courseId);
                lessons.add(lesson);
            }
            
            // 筛选与当前播放类型相同的课程
            size = lessons.size();
            // The index is recomputed inside the filtered list. For example, with types [1, 2, 1,
            // 1] and the playing lesson at position 2, the first pass sets 2. Filtering keeps
            // positions 0, 2 and 3, so the second pass sets 1.
            for (int i = 0; i < size; i++) {
                DBLesson lesson = lessons.get(i);
                if (lesson.getLessonType() == lessonType) {
                    if (lesson.getLesson_id() == lessonId) {
                        currentIndex = downloadInfos.size();
                    }
                    // The existing download record, which may be null, is attached so that the
                    // adapter can show each lesson's download state.
                    DownloadFile downloadFile = VideoDownloadController.findLessonDownloadByKey(lesson.getDownloadKey());
                    DownloadInfo downloadInfo = new DownloadInfo(lesson);
                    downloadInfo.setDownloadFile(downloadFile);
                    downloadInfos.add(downloadInfo);
                }
            }
            
            // 当前播放视频在列表中的位置反馈到adapter更新状态
            adapter = new VideoPlayerAdapter(this, downloadInfos);
            // A new adapter is created on each reload, so the list view always shows the current
            // downloadInfos.
            lessonListView.setAdapter(adapter);
            // currentIndex is a position in the filtered downloadInfos.
            lessonListView.setSelection(currentIndex);
        }
    }
    
    /**
     * Result handler for lesson detail in modes 1, 2 and 4. The list's title, and the order and
     * status from the matching playlist entry, overwrite the server's values. It then stores the
     * lesson and group, adopts the URL under the same rule as onKnowledgeDetailLoaded, and sets
     * the lecture HTML.
     */
    private void onLessonDetailLoaded(DBLesson data) {
        if (data != null) {
            // Entries in lessonMap come only from loadLessonList, so outside mode 1 the server
            // title is kept.
            if (lessonMap.get(data.getLesson_id()) != null) {
                data.setTitle(lessonMap.get(data.getLesson_id()).getTitle());
            }
            YLog.info("VideoPlay", " request lesson back : " + data.toString());
            // The loop stops at the first entry with the same id. When nothing matches, the detail
            // keeps its own order and status.
            if (downloadInfos != null) {
                for (DownloadInfo info : downloadInfos) {
                    if (info.getLesson().getLesson_id() == data.getLesson_id()) {
                        data.setOrder(info.getLesson().getOrder());
                        data.setStatus(info.getLesson().getStatus());
                        break;
                    }
                }
            }
            lesson = data;
            groupId = data.groupId;
            // A URL the VLC player is already using is kept; otherwise the detail's fixed URL
            // replaces it and playback restarts.
            if (TextUtils.isEmpty(videoUrl) || !surfaceVideoView.isVLCPlayer()) {
                YLog.info(this, "Lesson detail url: %s ", data.getFixedUrl());
                videoUrl = data.getFixedUrl();
                reloadVideo();
            }
            surfaceVideoView.setLectureHtml(data.getDraft() == null ? "" : data.getDraft());
            if (TextUtils.isEmpty(lessonName)) {
                rlytMediaController.setName(data.getTitle());
            }
        } else {
            YLog.warn("VideoPlay", "FeedBack onSuccessCallBack lesson is null");
        }
    }
    
    /**
     * Marks the lesson completed in the local database, announces completion on the event bus and
     * then advances. When the playlist is empty, playNextLesson finishes the activity.
     */
    @Override
    public void onCompletion(IVideoPlayer mp) {
        // 播放完成后标记课程为已完成
        DataApiFactory.getInstance().getDBApi().updateStudyProgress(lessonId, UserHelper.getUserId(), 1);
        LogicMessage msg = LogicMessage.create(LogicType.ON_LESSON_COMPLETION);
        msg.put("lessonId", Integer.valueOf(lessonId));
        EventBusProxy.getBus().post(msg);
        playNextLesson();
    }
    
    /**
     * On Wi-Fi, or when the activity is finishing, it clears the URL and the player path and
     * requests details at once. On other networks it asks first and requests only from the
     * dialog's confirm button; in that case the old URL and path are kept.
     */
    private void requestVideoUrl(final int lessonId) {
        if (NetUtils.isWifi(this) || isFinishing()) {
            videoUrl = null;
            surfaceVideoView.setVideoPath(null);
            requestPlayInfo(lessonId);
        } else {
            DialogUtil.showWifiSetupDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPlayInfo(lessonId);
                }
            });
        }
    }
    
    /**
     * Starts the asynchronous requests for the current mode, each added to subscriptions and
     * delivered on the main thread. These are lesson detail for modes 1, 2 and 4, knowledge detail
     * for mode 3, and video tags for mode 4 as well. Mode 5 sends no request, so playback there
     * relies on the URL from the Intent.
     */
    final void requestPlayInfo(int lessonId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        {// script
            if (mode == 1 || mode == 4 || mode == 2) {
                // RetryWithLogin handles retries tied to login, and retry(1) then resubscribes
                // once more on any other error before onVideoUrlError runs.
                subscriptions.add(
                        serverApi.getLessonDetail((long) lessonId, (long) UserHelper.getUserId(), taskId)
                                .retryWhen(new RetryWithLogin())
                                .retry(1L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<LessonDetailModel>() {
                                    @Override
                                    public void onCompleted() {
                                    
                                    }
                                    
                                    @Override
                                    public void onError(Throwable e) {
                                        onVideoUrlError(e);
                                    }
                                    @Override
                                    public void onNext(LessonDetailModel data) {
                                        // The full model replaces the lesson-only model set by
                                        // loadLessonDraft. This gives checkPlaybackPoints the
                                        // question map it needs for paragraph prompts.
                                        videoInfo.lessonDetail = data;
                                        onLessonDetailLoaded(data.lesson);
                                    }
                                }));
            } else if (mode == 3) {
                // The knowledge request has no plain retry after RetryWithLogin, so any other
                // error goes straight to onVideoUrlError.
                subscriptions.add(serverApi.getKnowledgeDetail(taskId, knowledgeId, this.lessonId)
                        .retryWhen(new RetryWithLogin())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<KnowledgeDetailRes>() {
                            @Override
                            public void onCompleted() {
                            
                            }
                            
                            @Override
                            public void onError(Throwable e) {
                                onVideoUrlError(e);
                            }
                            @Override
                            public void onNext(KnowledgeDetailRes data) {
                                onKnowledgeDetailLoaded(data.data);
                            }
                        }));
                
            }
        }
        {// vtag
            // The tag request runs alongside the detail request and is retried through
            // RetryWithDelay(3, 2000) before its error reaches onVideoUrlError.
            if (mode == 4) {
                subscriptions.add(serverApi.getVideoTags(lessonId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(3, 2000))
                        .subscribe(new Subscriber<VideoTagRes>() {
                            @Override
                            public void onCompleted() {
                            
                            }
                            
                            @Override
                            public void onError(Throwable e) {
                                onVideoUrlError(e);
                            }
                            
                            @Override
                            public void onNext(VideoTagRes videoTag) {
                                // The tags are stored on the current videoInfo.
                                // checkPlaybackPoints uses them to place markers and
                                // onKeyPointsBtnClick uses them to build the tip list.
                                videoInfo.videoTag = videoTag.data;
                            }
                        }));
            }
        }
    }
    
    /**
     * The guide appears 1000 ms after the call. The flag is written only when the runnable runs,
     * so if the activity is left before then, the guide is tried again next time.
     */
    private void showGuideOnce() {
        if (!PrefStore.getInstance().isVideoGuideShown()) {
            rlytMediaController.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new VideoGuideWindow(VideoPlayerActivity.this).show(rlytMediaController);
                    PrefStore.getInstance().markVideoGuideShown();
                }
            }, 1000);
        }
    }
    
    // 失败重试类型
    private boolean isRetryableError(int arg2) {
        // Retry applies only to network sources. The three codes accepted here are also among
        // those isNetworkError accepts, so a retryable error always shows the network message.
        return getSourceType() == 2 &&
                (arg2 == -110 || arg2 == -808465656 || arg2 == -1482175992);
    }
    
    /**
     * Back goes through this single path from the hardware key, the controller and the no-network
     * view. Each press closes only the innermost open layer: tip content, then tip list, then
     * lecture view. The activity finishes only when none of these is open.
     */
    private void handleBackPressed() {
        if (mTipWindow != null && mTipWindow.isShowing()) {
            mTipWindow.dismiss();
        } else if (mTipListWindow != null && mTipListWindow.isShowing()) {
            mTipListWindow.dismiss();
        } else if (rlytMediaController.isShowingLectureView()) {
            rlytMediaController.hideLectureView();
        } else {
            finish();
        }
    }
    
    // 网络类型错误
    private boolean isNetworkError(int arg2) {
        // Local files always return false. For network sources these codes make onError show a
        // network message in place of the generic one.
        return getSourceType() == 2 &&
                (arg2 == -110 || arg2 == -808465656 || arg2 == -1482175736 || arg2 == -825242872 || arg2 == -875574520 ||
                        arg2 == -1482175992 || arg2 == -858797304);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation; // 获取屏幕方向
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * The setup order matters. Injection must run before readIntentExtras, which touches the
     * player view, and the extras must be read before the views are named, the mode is applied and
     * playback starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatAgent.reportEvent(VideoPlayerActivity.this, "Watch_Recorded_Video");
        
        setContentView(R.layout.act_video_player);
        
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        //音量键作用到媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // This binds mRootView, surfaceVideoView and rlytMediaController; every later step here
        // dereferences them.
        ButterKnife.inject(this); // 声明该注解注入点
        NetObserver.getInstance().addObserver(this);
        
        // Fills mode, ids, URL and start position. initPlayerViews, setPlayMode and startPlayback
        // all read these values.
        readIntentExtras();
        
        Vitamio.isInitialized(getApplicationContext());
        
        // Listeners must be attached before startPlayback opens a source, so that the first
        // preparation, error or completion reaches this activity and its controller.
        initPlayerViews();
        
        setPlayMode(mode); // 播放模式
        
        // Playback starts only after the mode has configured the controller.
        startPlayback();
        
        // Runs before onResume, which reads the week-day flag written here to decide whether to
        // reset weekly watch time.
        updateWeekDay();
        
        // Register power listener
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        // Register event bus listener
        EventBusProxy.getBus().register(this);
        
        // Scheduled after the other setup, so the guide appears over the controller once the first
        // frame of setup is done.
        showGuideOnce();
        // 初始化电话监听器
        headsetListener = new PhoneAndHeadsetListener(this);
        headsetListener.setPhoneAndHeadsetStateListener(headsetStateListener);
        //请求音频焦点
        headsetListener.requestAudioFocus();
        //注册电话呼叫监听
        headsetListener.registerPhoneListener();
        //注册拔出监听
        headsetListener.registerAlermHeadsetReceiver();
    }
    
    /**
     * Releases what onCreate acquired and saves state. It stops the player and controller, ends
     * the time keeper and requests a log upload when connected, announces the close in mode 1,
     * detaches the observers and then resumes any downloads paused for playback.
     */
    @Override
    protected void onDestroy() {
        YLog.info(this, "VideoPlayerActivity onDestroy called");
        
        // These three calls mirror the three registrations made at the end of onCreate.
        headsetListener.unregisterAlermHeadsetReceiver();
        headsetListener.unregisterPhoneListener();
        headsetListener.abandonAudioFocus();
        
        // The player is stopped before the time keeper ends, so no more playback time is counted
        // during teardown.
        if (surfaceVideoView != null)
            surfaceVideoView.stopPlayback();
        if (rlytMediaController != null) {
            rlytMediaController.onDestory();
        }
        
        // The upload request is sent only when a time keeper existed, meaning watch time was
        // tracked, and only if the network is connected at destroy time. Otherwise the log is not
        // uploaded from here.
        if (timeKeeper != null) {
            // 清空 timeKeeper
            timeKeeper.onDestroy();
            if (Network.isConnected(this)) {
                Intent intent = new Intent(this, UploadService.class);
                intent.setAction("command_upload_lesson_log");
                intent.putExtra("extra_lesson_id", lessonId);
                startService(intent);
            }
        }
        
        // Only mode 1 posts this event on the event bus.
        if (mode == 1) {
            LogicMessage msg = LogicMessage.create(LogicType.VIDEO_ACTIVITY_DESTORY);
            EventBusProxy.getBus().post(msg);
        }
        
        NetObserver.getInstance().deleteObserver(this);
        
        super.onDestroy();
        
        unregisterReceiver(batteryReceiver);
        
        // Unregister event bus listener
        EventBusProxy.getBus().unregister(this);
        
        // This runs last, after the activity is torn down. The Wi-Fi check inside happens at this
        // moment, not when the downloads were paused.
        resumePendingDownloads();
    }
    
    /**
     * Set only when pausePendingDownloads started its task. Cleared after onDestroy has handled
     * it, whether or not Wi-Fi was on.
     */
    private boolean downloadsPaused = false;

    /**
     * Called from openVideoPath only for a non-VLC player when the stop-download preference is on.
     * Pausing runs on a plain background thread, and the flag is set right away without waiting
     * for that thread to finish.
     */
    private void pausePendingDownloads() {
        // The pausing task starts only when the count is above 0.
        int count = VideoDownloadController.getDownloadingCount();
        if (count > 0) {
            // The thread is not kept, so nothing waits for it or cancels it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadController.pauseDownloads(getApplicationContext());
                }
            }).start();
            downloadsPaused = true;
        }
    }
    
    /**
     * When downloads were paused and Wi-Fi is active, unfinished downloads resume on a background
     * thread. The flag is cleared either way, so a later call does nothing.
     */
    private void resumePendingDownloads() {
        if (downloadsPaused) {
            if (NetUtils.isWifi(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        VideoDownloadController.resumeUnfinishedDownloads(getApplicationContext());
                    }
                }).start();
            }
            downloadsPaused = false;
        }
    }
    
    /**
     * Only mode 1 with a positive lessonId and a loaded currentLesson can succeed. It refuses
     * trial courses, refuses lessons that cannot be downloaded, reports existing records and
     * resumes paused ones. Otherwise it creates a download from the lesson stored for the user and
     * refreshes the playlist.
     */
    @Override
    public int onDownloadClick(View v) {
        // Return codes: -1 means not handled, 0 means a download was added, 1 means already queued
        // (state 4 is resumed), 2 means already downloaded, 3 means course resource 2, 4 means
        // the lesson cannot be downloaded.
        if (mode == 1) {
            if (lessonId > 0) {
                if (course != null && course.resource == 2) {
                    return 3;
                }
                if (currentLesson != null) {
                    if (currentLesson.getCan_download() <= 0) {
                        return 4;
                    } else {
                        // The lookup uses the lesson's download key, the same key loadLessonList
                        // uses when it attaches records to playlist entries.
                        DownloadFile downloadFile = VideoDownloadController.findLessonDownloadByKey(currentLesson.getDownloadKey());
                        if (downloadFile != null) {
                            if (downloadFile.getState() == 5) {
                                return 2;
                            }
                            switch (downloadFile.getState()) {
                                case 4:
                                    VideoDownloadController.resumeDownload(getApplicationContext(), downloadFile);
                                    return 1;
                                case 5:
                                    return 2;
                                default:
                                    return 1;
                            }
                        } else {
                            // The lesson is read again from the local database for this user. If
                            // it is not found, no download is created and the method falls through
                            // to -1.
                            DBLesson lesson = DatabaseUtils.findLessonByUserId(lessonId, UserHelper.getUserId());
                            if (lesson != null) {
                                VideoDownloadController.createLessonDownloadFile(getApplicationContext(), lesson);// 创建lesson下载任务
                                adapter.notifyDataSetChanged();
                                LogicMessage message = new LogicMessage(LogicType.VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD);
                                message.put("lessonId", Integer.valueOf(lessonId));
                                EventBusProxy.getBus().post(message);
                                return 0;// 已加入下载
                            }
                        }
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
        
    }
    
    /**
     * Shows one error dialog with a "next lesson" button on the left. The right button either
     * retries playback or opens feedback and closes the player, depending on the error code. It
     * returns true on every path.
     */
    @Override
    public boolean onError(IVideoPlayer mp, int framework_err, int impl_err) {
        // A player view without a window token is no longer attached, so the error is swallowed
        // and no dialog is built on a detached window.
        if (surfaceVideoView.getWindowToken() == null) {
            return true;
        }
        
        // impl_err is the player's own code. The retry and network checks both return false for
        // local files, so local errors always get the Feedback button and the generic or
        // progressive-playback message.
        boolean isRetryableError = isRetryableError(impl_err);
        int messageId = (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) ?
                R.string.VideoView_error_text_invalid_progressive_playback
                : R.string.VideoView_error_custom_text_unknown;
        
        boolean isNetworkError = isNetworkError(impl_err);
        String errorText = getResources().getString(messageId);
        // Network codes replace the framework message. One of them gets its own message in place
        // of the general network one.
        if (isNetworkError) {
            errorText = "网络请求异常";
            if (impl_err == -875574520) {
                errorText = "视频资源不存在";
            }
        }
        
        // A new dialog is created on each call, so several errors in a row can stack several
        // dialogs.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.VideoView_error_custom_title);
        dialog.setMessage(errorText);
        
        dialog.setLeftButtonText("下一讲");
        dialog.setLeftButtonListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int which) {
                playNextLesson();
            }
        });
        
        // Retry reloads the known URL, or requests details when the URL is empty. Feedback opens
        // the feedback screen and then finishes this activity.
        if (isRetryableError) {
            dialog.setRightButtonText("重试");
            dialog.setRightButtonListener(new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    retryPlayback();
                }
            });
        } else {
            dialog.setRightButtonText("反馈");
            dialog.setRightButtonListener(new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    openFeedback();
                    finish();
                }
            });
        }
        
        dialog.show();
        
        // Returning true here means the error is reported as handled on every path that reaches
        // it.
        return true;
    }
    
    /**
     * Receives download messages on the main thread, so it can touch the adapter directly. It
     * handles only the success type.
     */
    public void onEventMainThread(CommonDownloadMessage msg) {
        switch (msg.type) {
            case KEY_DOWNLOAD_SUCCESS:
                int currentId = (Integer) msg.get("lessonId");
                // Only the first entry with the finished lesson's id is updated. State 5 is the
                // value onDownloadClick and playLessonAt treat as downloaded. An entry without a
                // download record is left unchanged.
                for (DownloadInfo info : downloadInfos) {
                    if (info.getLesson().getLesson_id() == currentId) {
                        if (info.getDownloadFile() != null) {
                            info.getDownloadFile().setState(5);
                        }
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * The clicked position indexes downloadInfos, because loadLessonList gives the list view an
     * adapter over that list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playLessonAt(position);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Pauses the video and opens a list of tips whose start second has already passed, newest
     * first in tag order. The position is turned into whole seconds by integer division; for
     * example, 65400 ms becomes 65. With no tags loaded, it still pauses and returns without a
     * list.
     */
    @Override
    public void onKeyPointsBtnClick(View v) {
        long pos = surfaceVideoView.getCurrentPosition();
        int currentTime = Math.round(pos / 1000L);
        if (surfaceVideoView != null && surfaceVideoView.isPlaying()) {
            surfaceVideoView.pause();
        }
        ArrayList<VideoTagRes.TipInfo> tips = new ArrayList<>();
        VideoTagRes.VideoTag videoInfo = this.videoInfo.videoTag;
        if (videoInfo == null) {
            return;
        }
        List<VideoTagRes.TipInfo> allTipInfos = videoInfo.tips;
        if (allTipInfos != null && allTipInfos.size() > 0) {
            // Walking from the end reverses the tag order, so tips later in the list appear first.
            // A tip's end time is not checked, so expired tips are also listed.
            for (int i = allTipInfos.size() - 1; i >= 0; i--) {
                VideoTagRes.TipInfo tipInfo = allTipInfos.get(i);
                if (currentTime >= tipInfo.ts) {
                    tips.add(tipInfo);
                }
            }
        }
        showTipList(tips);
    }
    
    /**
     * With an empty playlist it only logs. Unlike playNextLesson, it does not finish the activity.
     */
    @Override
    public void onNextClick(View v) {
        if (CollectionUtils.isEmpty(downloadInfos)) {
            Log.e("VideoPlayerActivity", "mVideo list is null");
            return;
        }
        // At the last lesson a toast appears, and the call below then passes an index past the
        // end, which playLessonAt rejects with only a log.
        if (currentIndex == downloadInfos.size() - 1) {
            Toast.makeText(VideoPlayerActivity.this, "已经是最后一讲了", Toast.LENGTH_SHORT).show();
        }
        playLessonAt(currentIndex + 1);
    }
    
    /**
     * The player is paused before the position is read. saveLessonProgress must run before
     * saveWatchTime because saveWatchTime relies on the time keeper state that saveTimeKeeper has
     * just updated.
     */
    @Override
    protected void onPause() {
        YLog.debug("VideoView", "Activity onPause()");
        surfaceVideoView.onPause();
        super.onPause();
        // This also updates the position field that onResume gives back to the player.
        saveLessonProgress(); // 保存播放进度
        if (surfaceVideoView != null) {
            saveWatchTime(); // 保存学习时间
        }
    }

    /**
     * Refreshes the network type, restores the position or advances, and resumes the player and
     * the time keeper. If updateWeekDay flagged a new week, it zeroes the week time of the current
     * category's log.
     */
    @Override
    protected void onResume() {
        YLog.debug("VideoView", "Activity onResume()");
        
        networkType = Network.getNetworkType(this);
        
        if (surfaceVideoView != null) {
            // The saved position is given back to the player before onResume, so it continues from
            // where onPause read it.
            if (needNextLesson) {
                playNextLesson();
            } else {
                surfaceVideoView.setPosition(position);
            }
            surfaceVideoView.onResume();
        }
        super.onResume();
        if (timeKeeper != null) {
            timeKeeper.resetTempDuration(timeKeeper.getDuration());
        }
        // -1 is the new-week flag written by updateWeekDay. After the reset, 7 is stored so that
        // later resumes skip it until updateWeekDay sets the flag again.
        if (PrefStore.getInstance().getWeekDay() == -1) {
            Course course = PrefStore.getInstance().getCurrentSecondCategory();
            if (course != null) {
                int categoryId = course.second_category;
                VideoLog log = DbStore.getInstance().getVideoLogStorage().getByCategory(categoryId);
                if (log != null) {
                    log.week_time = 0L;
                    DbStore.getInstance().getVideoLogStorage().saveLog(log, categoryId);
                }
                PrefStore.getInstance().setWeekDay(7);
            }
        }
    }
    
    @Override
    protected void onStart() {
        surfaceVideoView.onStart();
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        YLog.debug("VideoView", "Activity onStop()");
        surfaceVideoView.onStop();
        super.onStop();
    }


    @Override
    public void onSizeChange() {}

    /**
     * Only the unplug event acts. It pauses a playing video, and plugging back in does not resume
     * it.
     */
    private PhoneAndHeadsetListener.PhoneAndHeadsetStateListener headsetStateListener = new PhoneAndHeadsetListener.PhoneAndHeadsetStateListener() {
        @Override
        public void onHeadsetStateChange(boolean isOn) {
            if (!isOn) {
                if (surfaceVideoView != null && surfaceVideoView.isPlaying()) {
                    surfaceVideoView.pause();
                }
            }
        }
        
    };
    /**
     * True only while a pause started by showTipHtml is pending. It is cleared when the tip window
     * is dismissed or the tip fetch fails, and the player is resumed at that point.
     */
    boolean pausedByTip = false;
    boolean pausedByTipList = false;

    @Override
    public void onVideoOrTextClick(View v, boolean isShowVideo) {
        if (mode == 1) {
        }
    }

    /**
     * Network changes come from NetObserver, which onCreate registers and onDestroy removes. Only
     * Network.Type values are handled, and a report equal to the last seen type is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        Network.Type type;
        if (data instanceof Network.Type) {
            type = (Network.Type) data;
            // 网络状态未发生改变时不进行处理
            if (networkType != null && networkType.equals(type)) {
                // networkType is also refreshed in onResume, so a change that happened while
                // paused is not shown as a toast later.
                return;
            }
            networkType = type;
            switch (type) {
                case WIFI:
                    Toast.makeText(this, "现在是wifi", Toast.LENGTH_LONG).show();
                    break;
                case G3:
                case G2:
                    Toast.makeText(this, "现在是移动网络", Toast.LENGTH_LONG).show();
                    break;
                // For network sources, the position is saved, the player is suspended and the
                // no-network tip is shown. Local files keep playing. The saved position is what
                // openVideoPath starts from after a retry.
                case NO_NET:
                    if (getSourceType() != 1) {
                        long currentPosition = surfaceVideoView.getCurrentPosition();
                        // A negative position from the player is ignored, so the last good
                        // position is kept.
                        if (currentPosition >= 0)
                            position = currentPosition;
                        if (surfaceVideoView != null) {
                            surfaceVideoView.suspend();
                        }
                        rlytMediaController.setTipsNoNet();
                        Toast.makeText(this, "网断了...检查网络连接", Toast.LENGTH_LONG).show();
                        networkType = Network.Type.NO_NET;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void openFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }
    
    /**
     * Used by the no-network view and by the error dialog's retry button. Offline, it only shows
     * the no-network tip. Online, it shows loading and then either requests details when the URL
     * is empty or reopens the known URL from the saved position.
     */
    final void retryPlayback() {
        YLog.info(this, "video player retry: " + videoUrl);
        if (!Network.isConnected(this)) {
            rlytMediaController.setTipsNoNet();
        } else {
            rlytMediaController.setTipsLoading();
            if (TextUtils.isEmpty(videoUrl)) { // 没有视频播放地址的话
                requestCurrentLesson();
            } else {
                reloadVideo();
            }
        }
    }

    /**
     * Adds the time keeper's duration, cut to whole seconds by integer division (59999 ms becomes
     * 59), to both the total and the weekly time of the current category's log. It then adds the
     * same seconds to this lesson's preference record. Nothing is saved when the category, the log
     * or the time keeper is missing.
     */
    private void saveWatchTime() {
        Course course = PrefStore.getInstance().getCurrentSecondCategory();
        if (course != null) {
            int categoryId = course.second_category;
            VideoLog log = DbStore.getInstance().getVideoLogStorage().getByCategory(categoryId);
            if (log != null && timeKeeper != null) {
                // The whole duration is added on every call, so these totals depend on what the
                // time keeper reports after each reset in onResume.
                log.all_time += timeKeeper.getDuration() / 1000;
                log.week_time += timeKeeper.getDuration() / 1000;
                DbStore.getInstance().getVideoLogStorage().saveLog(log, categoryId);
                savePlayRecord(lessonId, timeKeeper.getDuration() / 1000, timeKeeper.getType());
            }
        }
    }
    
    /**
     * Plays the entry after currentIndex. Outside mode 1, and in mode 1 with no course, the
     * playlist is never filled, so completion there finishes the activity. At the last entry only
     * a toast appears.
     */
    final void playNextLesson() {
        if (CollectionUtils.isEmpty(downloadInfos)) {
            Log.e("VideoPlayerActivity", "mVideo list is null");
            finish();
        } else {
            // When currentIndex is -1, the next index is 0, so the first entry is tried.
            if (currentIndex == downloadInfos.size() - 1) {
                Toast.makeText(VideoPlayerActivity.this, "已经是最后一讲了", Toast.LENGTH_SHORT).show();
                return;
            }
            playLessonAt(currentIndex + 1);
        }
    }
    
    /**
     * Reads the position and duration from the player and, in mode 1 only, saves the time keeper
     * and writes the play and video records. A known course gives its category, with a last
     * argument of 0. Otherwise the first live class for this video id and user gives the category,
     * with a last argument of 1.
     */
    private void saveLessonProgress() {
        position = surfaceVideoView.getCurrentPosition();
        long duration = surfaceVideoView.getDuration();
        // Only the position read above is kept in other modes.
        if (mode == 1) {
            saveTimeKeeper();
            
            /* 播放课程 */
            Course course = DbStore.getInstance().getCourseStorage().getCourse(courseId);
            if (course != null) {
                int categoryId = course.second_category;
                DbStore.getInstance().getPlayRecordStorage().saveRecord(lessonId, courseId, categoryId, String.valueOf(UserHelper.getUserId()), position, lessonName, categoryName, className, System.currentTimeMillis(), 0);
                DbStore.getInstance().getVideoRecordStorage().saveRecord(lessonId, position, duration);
            } else {
                /* 收听直播 */
                List<DBLiveClass> dbLiveClassList = DaoFactory.getInstance().getLiveClassDao().queryBuilder()
                        .where(DBLiveClassDao.Properties.Video.eq(courseId), DBLiveClassDao.Properties.UserId.eq(UserHelper.getUserId()))
                        .list();
                
                // If no live class matches, or it has no second category, no play record is
                // written for this session.
                if (dbLiveClassList != null && !dbLiveClassList.isEmpty()) {
                    DBLiveClass dbLiveClass = dbLiveClassList.get(0);
                    if (dbLiveClass != null && dbLiveClass.getSecond_category() != null) {
                        int categoryId = dbLiveClass.getSecond_category();
                        // This is the same pair of writes as the course branch; only the category
                        // source and the final argument differ.
                        DbStore.getInstance().getPlayRecordStorage().saveRecord(lessonId, courseId, categoryId,
                                                                          String.valueOf(UserHelper.getUserId()), position, lessonName, categoryName,
                                                                          className, System.currentTimeMillis(), 1);
                        DbStore.getInstance().getVideoRecordStorage().saveRecord(lessonId, position, duration);
                    }
                }
            }
        }
    }
    
    /**
     * Writes the keeper's bean back to storage with the current position field. Callers must set
     * position first; playLessonAt does so before switching lessons.
     */
    private void saveTimeKeeper() {
        if (timeKeeper != null) {
            timeKeeperBean = timeKeeper.getTimeKeeperBean();
            timeKeeperBean.setCurrentPosition(position);
            DbStore.getInstance().getTimeKeeperStorage().saveBean(timeKeeperBean);
        }
    }
    
    /**
     * Builds the bean for the current lessonId, loaded from storage or new, and gives it to the
     * time keeper. It must run after lessonId has been switched.
     */
    private void refreshTimeKeeper() {
        if (timeKeeper != null) {
            timeKeeperBean = buildTimeKeeperBean();
            timeKeeper.setTimeKeeperBean(timeKeeperBean);
        }
    }
    
    /**
     * Switches playback to playlist entry idx in mode 1 only. It saves the old lesson's record,
     * updates the selection and ids, saves the old time-keeper bean, loads the new lesson's saved
     * position and bean, and resets the player. Then it opens the downloaded file, the fixed URL
     * or a fresh detail request.
     */
    private void playLessonAt(final int idx) {
        if (mode == 1) {// 只支持在线播放模式下播放next和点击播放list列表
            
            //播放列表为空
            if (idx < 0 || CollectionUtils.isEmpty(downloadInfos)) {
                YLog.warn("VideoPlay", "没下一讲啊，currentIndex == -1 or mVideos is empty");
                return;
            }
            // Indexes before 0 or past the end only log, so callers may pass currentIndex + 1
            // without checking the bound.
            if (idx > downloadInfos.size() - 1) {
                Log.e("VideoPlayerActivity", "已经是最后一讲了哦^o^!");
                return;
            }
            
            DBLesson lesson = downloadInfos.get(idx).getLesson();
            if (lesson != null) {
                // A new VideoInfo clears the previous lesson's tags and prompt history before
                // anything else can fail. This also happens when the move is then refused by the
                // trial check.
                videoInfo = new VideoInfo();// 刷新信息
                surfaceVideoView.setLectureHtml(null);
                // In a trial course (resource 2), only lessons marked for prestudy can be played.
                // The others show a notice and nothing changes.
                if (course != null && course.resource == 2 && lesson.getIs_prestudy() == 0) { //试看资源上的内容不可播放
                    ToastUtil.show(this, getResources().getString(R.string.trying_player_lesson_next_notice));
                    return;
                }
                long cPosition = surfaceVideoView.getCurrentPosition();
                long duration = surfaceVideoView.getDuration();
                // Near the end counts as finished. For example, duration 600000 and position
                // 598500 give -1500, which is at least -2000, so position 0 is saved and the
                // lesson restarts from the beginning next time.
                if (cPosition - duration >= -2000L) {
                    //保存前一讲播放的时间,接近结尾视为播放完成
                    DbStore.getInstance().getVideoRecordStorage().saveRecord(lessonId, 0L, duration);
                } else {
                    // 设置当前播放位置
                    DbStore.getInstance().getVideoRecordStorage().saveRecord(lessonId, cPosition, duration);
                }
                // A lesson with status 0 is not played. The dialog's OK button tries the previous
                // index, and an index of -1 stops at the bounds check above.
                if (lesson.getStatus() == 0) {
                    new AlertDialog.Builder(VideoPlayerActivity.this).setTitle("提示").setMessage("课件准备中，暂不支持播放").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            playLessonAt(idx - 1);
                        }
                    }).create().show();
                } else {
                    // lessonId must change before loadRecordPosition and refreshTimeKeeper,
                    // because both look up data by the new id.
                    lessonId = lesson.getLesson_id();
                    lessonName = lesson.getTitle();
                    if (currentLesson != null) {
                        currentLesson.select = false; // 更新上一讲随页面刷新adapter
                    }
                    lesson.select = true;
                    rlytMediaController.setName(lesson.getTitle());
                    adapter.notifyDataSetChanged();
                    lessonListView.setSelection(idx);//列表高亮
                    currentIndex = idx;
                    
                    loadLessonDraft(lesson); //请求讲义
                    // The old lesson's position is placed in the field so that saveTimeKeeper
                    // stores it with the old bean. loadRecordPosition then overwrites it with the
                    // new lesson's saved position.
                    position = cPosition;
                    saveTimeKeeper();
                    loadRecordPosition();

                    // This must come after saveTimeKeeper, because it replaces the keeper's bean
                    // with the new lesson's bean.
                    refreshTimeKeeper();

                    // The old source is suspended and the controller reset before any new path is
                    // set, so a late event from the old source does not show on the reset
                    // controller.
                    surfaceVideoView.suspend();
                    rlytMediaController.reset();
                    // 更新当前课程信息
                    DownloadFile downloadFile = VideoDownloadController.findLessonDownloadByKey(lesson.getDownloadKey());
                    // A finished download (state 5) plays from its file path. If the file is gone,
                    // it falls back to the lesson's fixed URL, or to a detail request when there
                    // is none.
                    if (downloadFile != null && downloadFile.getState() == 5) 
                    {
                        String path = downloadFile.getFilePath();
                        videoUrl = "file://" + path;
                        File file = new File(path);
                        // When offline, the no-network tip is shown but the fallback below still
                        // runs.
                        if (!file.exists()) {
                            if (!Network.isConnected(this)) {
                                rlytMediaController.setTipsNoNet();
                            }
                            String fixUrl = lesson.getFixedUrl();
                            if (TextUtils.isEmpty(fixUrl)) {
                                requestVideoUrl(lesson.getLesson_id());
                            } else {
                                videoUrl = fixUrl;
                                reloadVideo();
                            }
                        } else {
                            // The local file is opened 100 ms later on the player's handler, not
                            // during this call.
                            surfaceVideoView.postDelayed(new Runnable() {
                                public void run() {
                                    openVideoPath();
                                }
                            }, 100);
                        }
                    } else {
                        String fixUrl = lesson.getFixedUrl();
                        if (TextUtils.isEmpty(fixUrl)) {
                            requestVideoUrl(lesson.getLesson_id());
                        } else {
                            videoUrl = fixUrl;
                            reloadVideo();
                        }
                    }
                    // The lecture view is closed so that the new lesson starts on the video.
                    rlytMediaController.hideLectureView();
                }
            }
        }
    }
    
    /**
     * Keeps a week-day marker in preferences, using a calendar at GMT+8. If the stored day is
     * Sunday and today is Monday, it writes -1, which onResume treats as a new week. A stored -1
     * is left until onResume consumes it. Otherwise today's day is stored; for example, Wednesday
     * stores 4.
     */
    private void updateWeekDay() {
        Calendar calendar = Calendar.getInstance();
        // The time zone is fixed, so the day boundary does not depend on the device's zone
        // setting.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int weekOfDay = PrefStore.getInstance().getWeekDay();
        int currDay = calendar.get(Calendar.DAY_OF_WEEK);
        // The flag is raised only on this exact Sunday-to-Monday pair. If the stored value is any
        // other day when Monday comes, no new week is flagged.
        if (weekOfDay == Calendar.SUNDAY && currDay == Calendar.MONDAY) {
            PrefStore.getInstance().setWeekDay(-1);
        } else if (weekOfDay == -1) {
            // 此时不执行操作。
        } else {
            PrefStore.getInstance().setWeekDay(currDay);
        }
        
    }

    /**
     * Runs after each completed seek and from the controller's paragraph callback. It prompts for
     * a paragraph's questions when playback reaches that paragraph's second. In mode 4 it also
     * adds tip markers whose window has begun and removes markers whose window has ended. Mode 2
     * and a paused or stopped player return at once.
     */
    final void checkPlaybackPoints() {
        if (mode == 2) {
            return;
        }
        // A paused player returns here, so no prompt or marker change happens while a dialog holds
        // playback paused.
        if (!surfaceVideoView.isPlaying())
            return;
        // Until a lesson detail or draft has set this, there is nothing to check, and tips are not
        // handled either.
        LessonDetailModel data = videoInfo.lessonDetail;
        if (data == null)
            return;
       
        if (data.lesson.paragraphs == null) {
            return;
        }
        
        // Integer division gives whole seconds. For example, 120400 ms becomes second 120, which
        // matches a paragraph whose point is 120.
        final long currentPosition = surfaceVideoView.getCurrentPosition();
        int currentTime = Math.round(currentPosition / 1000L);
        
        final LessonDetailModel lesson_info = data;
        for (final Paragraph paragraph : data.lesson.paragraphs) {
            // A prompt needs an exact second match, a paragraph different from the last prompted
            // one, and at least 3000 ms between this position and the last prompt position.
            int differant = Math.abs(paragraph.point - currentTime);
            // 到达段落时间点 && 该段落未提示过 && 距离上一次弹出对话框大于3秒
            if (differant == 0 && videoInfo.lastParagraphId != paragraph.id && Math.abs(currentPosition - videoInfo.lastPromptTime) >= 3000) {
                // These are recorded before the question check, so a paragraph without questions
                // also counts as prompted and moves the 3-second window.
                videoInfo.lastParagraphId = paragraph.id;
                videoInfo.lastPromptTime = currentPosition;
                // 弹出对话框是否作题
                final List<Long> questionIds = lesson_info.questionMap.get("" + paragraph.id);
                // questionMap is keyed by the paragraph id as a string. A paragraph that is
                // missing from the map or has an empty list shows no dialog.
                if (questionIds != null && questionIds.size() > 0) {
                    
                    CommonDialog mCommonDialog = new CommonDialog.Builder(VideoPlayerActivity.this).setMessage("提示").setTitle("该段落有题目练习，是否马上答题？").setLeftButton("继续看视频", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            dialog.dismiss();
                            if (surfaceVideoView != null)
                                surfaceVideoView.resume();
                        }
                    }).setRightButton("做题", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int which) {
                            dialog.dismiss();
                            startQuestionAnswer(lesson_info.lesson.getCourse_id(), lesson_info.lesson.getLesson_id(),
                                    new ArrayList<Long>(questionIds), paragraph.id, 0);
                        }
                    }).create();
                    mCommonDialog.show();
                    // Either button dismisses the dialog, and this then seeks 1000 ms past the
                    // prompt point. The seek fires checkPlaybackPoints again one second later, so
                    // the same point is not matched twice.
                    mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // This uses the position captured when the prompt fired, not the
                            // current one.
                            surfaceVideoView.seekTo(currentPosition + 1000);
                        }
                    });
                    
                    // The pause comes after show(), so the dialog is on screen before playback
                    // stops.
                    if (surfaceVideoView.isPlaying()) {
                        surfaceVideoView.pause();// 视频正播放中，弹出选择框就停下视频.
                    }
                    // At most one prompt is shown per check, for the first matching paragraph with
                    // questions.
                    break;
                }
            }
        }
        
        // Tips use the same whole second as the paragraphs. A tip is added while ts <= second <
        // te, and removed once the second leaves ts..te inclusive. With ts 10 and te 15, a tip
        // appears during seconds 10 to 14 and is removed from second 16.
        if (mode == 4) {
            final VideoTagRes.VideoTag videoRemote = videoInfo.videoTag;
            if (videoRemote == null)
                return;
            /* 添加新的提示信息 */
            List<VideoTagRes.TipInfo> allTipInfos = videoRemote.tips;
            if (allTipInfos != null && allTipInfos.size() > 0) {
                for (int i = 0; i < allTipInfos.size(); i++) {
                    VideoTagRes.TipInfo tipInfo = allTipInfos.get(i);
                    if (tipInfo.isShow == 1) {
                        // Tips whose isShow is not 1 never get a marker, but they still appear in
                        // the list from onKeyPointsBtnClick.
                        if (currentTime >= tipInfo.ts && currentTime < tipInfo.te && !shownTipIds.contains(tipInfo.id)) {// 前闭后开区间
                            addTipView(videoRemote.video, tipInfo);
                        }
                    }
                }
            }
            
            // The copy is needed because removeTipView removes views from tipViews while this loop
            // runs.
            ArrayList<View> tempTipViews = new ArrayList<>();
            tempTipViews.addAll(tipViews);
            //移除已超出显示时间段的提示tips
            for (View view : tempTipViews) {
                // Each attached marker holds its TipInfo in its tag, as set in addTipView.
                VideoTagRes.TipInfo tipInfo = (VideoTagRes.TipInfo) view.getTag();
                if (currentTime >= tipInfo.ts && currentTime <= tipInfo.te)
                    continue;
                removeTipView(view);
            }
        }
    }

    /**
     * Markers currently attached to the controller's tips view. Entries are added in addTipView
     * and removed only in removeTipView.
     */
    private ArrayList<View> tipViews = new ArrayList<>();


    /**
     * Reuses one list window. Choosing an item closes the list and opens that tip's content, which
     * pauses playback again only if it is still playing.
     */
    private void showTipList(ArrayList<VideoTagRes.TipInfo> tipInfos) {
        if (mTipListWindow == null) {
            mTipListWindow = new TipListWindow(this);
            // The lambda reaches mTipListWindow through the field. The field is already set when
            // any item can be clicked.
            mTipListWindow.setOnItemClickListener(tipInfo -> {
                mTipListWindow.dismiss();
                showTipHtml(tipInfo);
            });
        }
        mTipListWindow.showTips(tipInfos);
        mTipListWindow.show(rlytMediaController);
    }
    
    /**
     * Mode 1 loads the playlist first. A local source starts a time keeper and opens the file
     * without any network check. A network source stops at the no-network tip when offline.
     * Otherwise it shows loading, starts a time keeper outside modes 2 to 5, requests details when
     * the URL is empty, and opens whatever URL it already has.
     */
    final void startPlayback() {
        int sourceType = getSourceType();
        if (mode == 1) {
            loadCourseLessons(); // 拉取课程目录
        }
        // For a local source, the time keeper starts in every mode, unlike the network branch
        // below.
        if (sourceType == 1) {
            timeKeeperBean = buildTimeKeeperBean();
            timeKeeper = new TimeKeeper(getApplicationContext(), sourceType, timeKeeperBean);
            surfaceVideoView.setTimeKeeper(timeKeeper);
            openVideoPath();
        } else {
            // The mode 1 playlist request above has already been sent by this point; only playback
            // is stopped.
            if (!Network.isConnected(this)) {
                rlytMediaController.setTipsNoNet();
                return;
            }
            
            rlytMediaController.setTipsLoading();
            
            // Network time tracking is on only for modes other than 2, 3, 4 and 5.
            if (mode != 2 && mode != 5 && mode != 4 && mode != 3) {
                // 记录视频播放进度
                timeKeeperBean = buildTimeKeeperBean();
                timeKeeper = new TimeKeeper(getApplicationContext(), sourceType, timeKeeperBean);
                surfaceVideoView.setTimeKeeper(timeKeeper);
            }
            // The detail request is asynchronous, so reloadVideo below finds the URL still empty
            // and does nothing. Playback then starts from the request's result handler.
            if (TextUtils.isEmpty(videoUrl)) { // 视频播放地址为空
                requestCurrentLesson();
            }
            // When the URL came from the Intent, this is what starts playback.
            reloadVideo();
        }
    }
    
    // 读取上次的播放位置
    private void loadRecordPosition() {
        // Mode 1 only. The saved position is capped at the saved duration and moved back 5 s when
        // it is within 5 s of the end. For example, duration 600000 and position 598000 give
        // -2000, which is more than -5000, so playback starts at 593000. A record of 0 and 0 gives
        // -5000, and openVideoPath treats that as 0.
        if (mode == 1) {
            VideoRecord record = DbStore.getInstance().getVideoRecordStorage().getByLessonId(lessonId);
            if (record != null) {
                long duration = record.getDuration();
                position = record.getPosition();
                // This cap keeps a stored position beyond the duration from producing a start
                // point past the end.
                position = position >= duration ? duration : position;
                if (position - duration > -5000L) {
                    // 接近结尾时回退5秒
                    position -= 5000L;
                }
            } else {
                // With no record, a mode 1 lesson starts at 0, even if a position came in the
                // Intent.
                position = 0L;
            }
        }
    }
    
    /**
     * Returns the stored bean for lessonId and the current user, or a new bean with zero progress,
     * times and position, carrying the lesson, course and user ids. lessonId and courseId must
     * already be set.
     */
    private TimeKeeperBean buildTimeKeeperBean() {
        TimeKeeperBean bean = DbStore.getInstance().getTimeKeeperStorage().getTimeKeeperBean(lessonId, UserHelper.getUserId());
        if (bean == null) {
            bean = new TimeKeeperBean();
            bean.setCompleted(0);
            bean.setCurrentTime(0L);
            bean.setCurrentPosition(0L);
            bean.setTotalPlayTime(0L);
            bean.setLessonId(lessonId);
            bean.setCourseId(courseId);
            bean.setUserId(UserHelper.getUserId());
        }
        return bean;
    }
    
    /**
     * Offline, it only shows the no-network tip. Online, the detail request for lessonId leads to
     * reloadVideo in the result handler.
     */
    private void requestCurrentLesson() {
        if (!Network.isConnected(this)) {
            rlytMediaController.setTipsNoNet();
        } else {
            requestPlayInfo(lessonId);
        }
    }
    
    /**
     * A guard so that callers can invoke this right after setting a possibly empty URL.
     */
    private void reloadVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            openVideoPath();
        }
    }
    
    /**
     * Stops any current source, sets the start position (a zero or negative position becomes 0),
     * applies the cache directory and opens the URL. For non-VLC playback, when the preference
     * asks for it, running downloads are paused as well. An empty URL does nothing.
     */
    final void openVideoPath() {
        YLog.info(TAG, " setVideoPath " + videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            surfaceVideoView.stopPlayback();
            // A negative position, such as the value loadRecordPosition produces for a very short
            // video, is passed on as 0.
            if (position > 0) {
                surfaceVideoView.setPosition(position);
            } else {
                surfaceVideoView.setPosition(0L);
            }
            surfaceVideoView.setVLCCacheFileDir(cacheFileDir);
            surfaceVideoView.setVideoPath(videoUrl);
            
            // The download pause is skipped for the VLC player.
            if (!surfaceVideoView.isVLCPlayer() && PrefStore.getInstance().isStopDownloadWhenPlaying()) {
                pausePendingDownloads();
            }
        }
    }
    
    /**
     * Nothing happens with course id 0, so the playlist stays empty. Lessons stored for this
     * course and user are used first. The server is asked only when there are none and the device
     * is connected, and its result goes through the same loadLessonList.
     */
    private void loadCourseLessons() {
        if (courseId != 0) {
            List<DBLesson> lessonList = queryLessonsFromDb();
            if (CollectionUtils.isEmpty(lessonList)) {
                if (Network.isConnected(this)) {
                    IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
                    subscriptions.add(serverApi.getLessonList(courseId, UserHelper.getPassport())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<LessonListRes>() {
                                @Override
                                public void onCompleted() {
                                
                                }
                                
                                // A failed list request leaves the playlist empty, so next and
                                // completion behave as if no list existed.
                                @Override
                                public void onError(Throwable e) {
                                }
                                
                                @Override
                                public void onNext(LessonListRes lessons) {
                                    loadLessonList(lessons.data);
                                }
                            }));
                }
            } else {
                loadLessonList(lessonList);
            }
        }
    }
    
    /**
     * Filters by both course and user, so another user's stored lessons are not returned.
     */
    private List<DBLesson> queryLessonsFromDb() {
        return DaoFactory.getInstance().getLessonDao().queryBuilder()
                .where(DBLessonDao.Properties.Course_id.eq(courseId),
                DBLessonDao.Properties.UserId.eq(UserHelper.getUserId())).list();
    }
    
    /**
     * Resets videoInfo and the lecture before reading the launch extras. The order matters:
     * loadRecordPosition must run after mode and lessonId are read and may replace the Intent
     * position. The course is looked up only for a non-zero course id.
     */
    private void readIntentExtras() {
        videoInfo = new VideoInfo();// 初始化视频信息
        surfaceVideoView.setLectureHtml(null);// 清空讲义
        
        Intent intent = getIntent();
        cacheFileDir = intent.getStringExtra("cache_file_dir");
        videoUrl = intent.getStringExtra("url");
        // A missing extra gives mode 1, which means the lesson list, downloads and next-lesson
        // stepping are all enabled.
        mode = intent.getIntExtra("mode", 1);// 默认播放模式
        courseId = intent.getIntExtra("cid", 0);
        lessonId = intent.getIntExtra("lid", 0);
        lessonName = intent.getStringExtra("name");
        position = intent.getLongExtra("position", 0L);
        // In mode 1, a stored record for this lesson, or its absence, overrides the "position"
        // extra read just above.
        loadRecordPosition();
        className = intent.getStringExtra("class_name");
        categoryName = intent.getStringExtra("category_name");
        supportDownload = intent.getBooleanExtra("extra_support_download", true);
        
        // These ids are sent with lesson detail, knowledge detail and question requests; 0 is used
        // when the extra is absent.
        taskId = getIntent().getIntExtra("taskId", 0);
        knowledgeId = getIntent().getIntExtra("knowledgeId", 0);
        
        // course stays null when there is no id or no stored course. The trial-course checks then
        // never apply.
        if (courseId != 0) {
            course = DbStore.getInstance().getCourseStorage().getCourse(courseId);
        }
    }
    
    // 1: 本地文件, 2: 网络资源
    private int getSourceType() {
        if (TextUtils.isEmpty(videoUrl) || videoUrl.startsWith("http")) {
            return 2;
        }
        return 1;
    }
    
    /**
     * Connects the playlist, controller and player to this activity. The controller receives the
     * player's prepared and buffering events, while seek completion, completion and errors come
     * here. It also shows the controller and routes the no-network view's back and retry buttons.
     */
    private void initPlayerViews() {
        lessonListView = rlytMediaController.getLv();
        lessonListView.setOnItemClickListener(this);
        rlytMediaController.setMCOnClickListener(this);
        rlytMediaController.setName(lessonName);
        
        surfaceVideoView.setMediaController(rlytMediaController);
        // The controller is registered as the prepared listener, so this activity gets no prepared
        // callback of its own.
        surfaceVideoView.setOnPreparedListener(rlytMediaController);
        surfaceVideoView.setOnBufferingUpdateListener(rlytMediaController);
        surfaceVideoView.setOnBufferStateChangeListener(rlytMediaController);
        // A completed seek triggers the paragraph and tip check right away, so a jump into a tip
        // window shows its marker without waiting for the controller's callback.
        surfaceVideoView.setOnSeekCompleteListener(new IVideoPlayer.OnSeekCompleteListener() {
            
            @Override
            public void onSeekComplete(IVideoPlayer mp) {
                checkPlaybackPoints();
            }
        });
        
        surfaceVideoView.setOnCompletionListener(this);// 播放完成
        surfaceVideoView.setOnErrorListener(this); // 播放器错误
        // 512 * 1024 gives a buffer size of 524288.
        surfaceVideoView.setBufferSize(512 * 1024);
        
        mRootView.setOnSizeChangeListener(this);
        
        rlytMediaController.show();
        
        // Retry here uses the same path as the error dialog's retry button, and back uses the same
        // layered back handling.
        rlytMediaController.setTipsNoNetListener(new ControllerTipsView.OnNoNetClickListener() {
            @Override
            public void onBackClick(View v) {
                handleBackPressed();
            }

            @Override
            public void onRetryClick(View v) {
                retryPlayback();
            }
        });
        // This is set last, after all player listeners are attached, so the callback's checks
        // reach a fully wired player.
        rlytMediaController.setParagraphHomeworkListener(paragraphHomeworkListener);
        
    }

}
