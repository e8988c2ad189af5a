/*
 * Static launchers, each building an Intent or call for one screen of the app and starting it from
 * the given activity or context. Most of them log a warning and do nothing when the activity is
 * null, and many take a finish flag that closes the caller right after the new screen is started.
 * The video launchers all target VideoPlayerActivity and tell its uses apart by a mode extra from
 * 1 to 4 plus lid and cid extras; startVideoPlayerWithDownload also turns a local path or web URL
 * into the address it passes on. The class is marked deprecated.
 */
package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.data.server.entity.LiveClass;
import com.edu24lib.base.BaseCommonActivity;
import com.yy.android.educommon.log.YLog;
import com.yy.android.yyedu.course.activity.ChannelActivity;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.AnnounActivity;
import zaltenex.com.mobileclass.activity.AnswerQuestionDetailActivity;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.activity.FeedBackActivity;
import zaltenex.com.mobileclass.activity.LiveClassDetailActivity;
import zaltenex.com.mobileclass.activity.MineAboutActivity;
import zaltenex.com.mobileclass.activity.SetupActivity;
import zaltenex.com.mobileclass.download.AlreadyDownloadActivity;
import zaltenex.com.mobileclass.download.DownloadingActivity;
import zaltenex.com.mobileclass.download.FileUtils;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.video.VideoPlayerActivity;

import java.io.File;

@Deprecated
public class ActUtils {

    /**
     * Starts VideoPlayerActivity in a new task with mode 4; unlike most launchers below there is
     * no null check on activity.
     */
    public static void startVideoPlayerForTask(Activity activity, int liveId, int taskId, int lid, int cid) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", liveId);
        intent.putExtra("taskType", taskId);
        intent.putExtra("mode", 4);
        intent.putExtra("lid", lid);
        intent.putExtra("cid", cid);
        activity.startActivity(intent);
    }

    /**
     * Same shape as the task launcher, but with mode 3 and an additional knowledgeId extra.
     */
    public static void startVideoPlayerForKnowledge(Activity activity, int liveId, int taskId, int knowledgeId, int lid, int cid) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", liveId);
        intent.putExtra("taskType", taskId);
        intent.putExtra("mode", 3);
        intent.putExtra("lid", lid);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("cid", cid);
        activity.startActivity(intent);
    }

    /**
     * Forwards to ChannelActivity.launchLiveClass, adding the passport read from UserHelper at
     * call time; activity is passed through without a null check.
     */
    public static void startLiveChannel(Activity activity,
                                        long tvId,
                                        long lectureId,
                                        long sid,
                                        long ssid,
                                        String desc,
                                        String jsonData,
                                        String tcName,
                                        long lessonId, String lessonName, String courseField, String tags, String rateName,
                                        long templateId) {
        // sid, ssid and jsonData are not passed on; fixed values are used instead
        ChannelActivity.launchLiveClass(activity, tvId, lectureId,
                0L, 0L, desc, "", tcName,
                lessonId, lessonName, courseField, tags, UserHelper.getPassport(), "WECHAT_APP_ID", "APP_ID", 15,
                rateName, templateId);
    }

    /**
     * The cast to Parcelable selects the putExtra(String, Parcelable) overload; a null liveClass
     * passes through as a null extra, while a LiveClass that is not Parcelable throws
     * ClassCastException at runtime.
     */
    public static void startLiveClassDetail(Activity activity, LiveClass liveClass, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            Intent intent = new Intent(activity, LiveClassDetailActivity.class);
            intent.putExtra("LiveClass", (android.os.Parcelable) liveClass);
            activity.startActivity(intent);
            // The caller is finished only after startActivity has been called for the detail
            // screen.
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * @param activity Activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startSetup(Activity activity, boolean finish) {
        // A null activity only logs a warning: no screen starts and the finish flag is ignored.
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, SetupActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动答疑详情
     *
     * @param activity
     * @param qid      问题ID
     * @param id       问题ID
     * @param status   问题状态
     */
    public static void startAnswerQuestionDetail(Activity activity, boolean finish, long id, long qid, int status) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            // Extras are keyed by the parameter names; id and qid are both long, so passing them
            // in the wrong order still compiles and silently swaps them.
            Intent intent = new Intent(activity, AnswerQuestionDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("qid", qid);
            intent.putExtra("status", status);
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动webview
     *
     * @param activity
     * @param finish     true: 需要finish当前activity，否则不finish
     * @param url        网页URL
     * @param enterAnima entry anima ID
     * @param exitAnima  exit anima ID
     */
    public static void startBrowse(Activity activity, boolean finish, String url, int enterAnima, int exitAnima) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            // The Intent comes from BrowseActivity.buildIntent, which is given the URL.
            Intent intent = BrowseActivity.buildIntent(activity, url);
            activity.startActivity(intent);
            // overridePendingTransition affects the transition just requested, so it has to stay
            // directly after startActivity and before finish.
            activity.overridePendingTransition(exitAnima, enterAnima);
            if (finish) {
                activity.finish();
            }
        }
    }


    /**
     * 启动视频播放器，
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     * @param url      视频播放地址
     * @param videoName 视频名称
     * @param lid
     * @param cid
     */
    public static void startVideoPlayer(Activity activity, boolean finish, String url, String videoName,
                                        int lid,
                                        int cid,
                                        long planStartTime,
                                        String className,
                                        String categoryName) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            // Delegates with supportDownload set to true; the callee repeats the null check.
            startVideoPlayerWithDownload(activity, finish, url, videoName, lid, cid, planStartTime, className, categoryName, true);
        }
    }

    /**
     * 启动视频播放器，
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     * @param url      视频播放地址
     * @param videoName 视频名称
     * @param lid
     * @param cid
     */
    public static void startVideoPlayerWithDownload(Activity activity, boolean finish, String url, String videoName,
                                                    int lid,
                                                    int cid,
                                                    long planStartTime,
                                                    String className,
                                                    String categoryName,
                                                    boolean supportDownload) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            String playUrl = null;
            String playUrlFile = null;
            if (!TextUtils.isEmpty(url)) {
                YLog.info("", "Play url: %s ", url);
                if (FileUtils.isExistingFile(url)) {
                    File file = new File(url);
                    playUrlFile = file.getParent(); // 返回文件所在路径

                    playUrl = "file://" + url; // url 为完整的本地路径
                } else {
                    if (url.startsWith("http")) {
                        playUrlFile = "";
                        playUrl = url;
                    } else {
                        playUrlFile = "";
                        playUrl = null;
                    }
                }
            } else {
                playUrlFile = "";
                playUrl = null;
            }

            // The player is started even when playUrl is null, in which case it receives a null
            // url extra.
            Intent intent = new Intent(activity, VideoPlayerActivity.class);

            intent.putExtra("url", playUrl);
            intent.putExtra("name", videoName);
            intent.putExtra("mode", 1);
            intent.putExtra("lid", lid);
            intent.putExtra("cid", cid);
            // planStartTime is a long stored under "position", so it has to be read back as a long
            // extra.
            intent.putExtra("position", planStartTime);
            intent.putExtra("class_name", className);
            intent.putExtra("category_name", categoryName);

            intent.putExtra("extra_support_download", supportDownload);
            intent.putExtra("cache_file_dir", playUrlFile);

            activity.startActivity(intent);

            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动视频播放器，
     *
     * @param context
     * @param url      视频播放地址
     * @param videoName 视频名称
     * @param lid
     * @param cid
     */
    public static void startVideoPlayerFromContext(Context context, String url, String videoName,
                                                   int lid,
                                                   int cid,
                                                   long planStartTime) {
        if (context == null) {
            YLog.warn("", "Activity is null!");
        } else {
            // Unlike the download variant, url goes through unchanged with no local-file or http
            // handling, and the mode is 2.
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the
            // application, start the player.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("name", videoName);
            intent.putExtra("mode", 2);
            intent.putExtra("lid", lid);
            intent.putExtra("cid", cid);
            intent.putExtra("position", planStartTime);

            context.startActivity(intent);
        }

    }

    /**
     * 启动HomeActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startHome(BaseCommonActivity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            Intent intentLiveHome = new Intent(activity, HomeActivity.class);

            // If the caller's own intent carries a launch bundle, it is copied onto the home
            // intent under the same key so that it reaches HomeActivity.
            if (activity.getIntent().getBundleExtra("com.100yy.intent.extra.LAUNCH_BUNDLE") != null) {
                Bundle launchBundle = activity.getIntent().getBundleExtra("com.100yy.intent.extra.LAUNCH_BUNDLE");
                intentLiveHome.putExtra("com.100yy.intent.extra.LAUNCH_BUNDLE", launchBundle);
            }

            activity.startActivity(intentLiveHome);

            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动MineAboutActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startMineAbout(Activity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, MineAboutActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动AlreadyDownloadActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startAlreadyDownload(BaseCommonActivity activity, boolean finish) {
        // Takes a BaseCommonActivity, as startHome and startDownloading do, so a caller holding
        // only a plain Activity cannot use it.
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, AlreadyDownloadActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动FeedBackActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startFeedBack(Activity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, FeedBackActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动DownloadingActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startDownloading(BaseCommonActivity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, DownloadingActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动AnnounActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startAnnouncement(Activity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            activity.startActivity(new Intent(activity, AnnounActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }

    /**
     * 启动LoginActivity
     *
     * @param activity
     * @param finish   true: 需要finish当前activity，否则不finish
     */
    public static void startLogin(Activity activity, boolean finish) {
        if (activity == null) {
            YLog.warn("", "Activity is null!");
        } else {
            // UserInfoViewOperator calls this with finish set to false, so the screen holding the
            // header stays beneath the login screen.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            if (finish) {
                activity.finish();
            }
        }
    }
}
