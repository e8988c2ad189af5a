/*
 * Owns every service of a live class session as a single enum instance and wires them together.
 * init loads the native libraries and creates the services in dependency order, giving each its
 * protocol sender and listener. start saves the launcher and opens the class activity. After the
 * YY login, the YY listener and the event handler chain the channel join and loginServices. A
 * suite login or class begin with a teacher then logs the whiteboard in. uninit releases
 * everything in the exact reverse of init order. The non-private fields are read by the listener
 * and sender classes in this package.
 */
package com.zaltenex.liveclass;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.edusdk.GrowthListener;
import com.zaltenex.edusdk.GrowthService;
import com.zaltenex.edusdk.SuiteListener;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.im.IMService;
import com.zaltenex.liveclass.util.SimpleDownloader;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.service.mic.MicService;
import com.zaltenex.service.yysdk.YYListener;
import com.zaltenex.service.yysdk.YYService;
import com.zaltenex.whiteboard.IDownloader;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;
import com.facebook.soloader.SoLoader;

import java.io.File;

/**
 * LC SDK usage:
 *
 * Call LiveClass.INSTANCE.initLauncher() to init LiveClassLauncher object;
 * Get it with LiveClass.INSTANCE.getLauncher() and config launcher variables;
 * Call LiveClass.INSTANCE.init() to init live class;
 * And call LiveClass.INSTANCE.start() to enter live class room;
 * Call LiveClass.INSTANCE.uninit() to release all related resources.
 *
 */

public enum LiveClass {

  /**
   * The only instance. All session state lives in its fields, so init, start and uninit all act on
   * the same shared state.
   */
  INSTANCE;

  CourseService courseService;

  private MediaService mediaService;

  YYService yyService;

  SuiteService suiteService;

  GrowthService growthService;

  private MicService micService;

  WhiteboardService whiteboardService;

  private YYListener yyListener;

  private SuiteListener suiteListener;
  private GrowthListener growthListener;
  private WhiteboardListener whiteboardListener;

  private Listener listener;

  /**
   * Created with the instance and kept across uninit. It gets its target in init and is cleared in
   * uninit.
   */
  LiveClass$MyEventHandler eventHandler = new LiveClass$MyEventHandler();

  private LiveClassLauncher launcher;

  private ChatService chatService;


  private IMService imService;// IM聊天

  /**
   * Neither downloader nor whiteboardDir is reset by uninit, so a later init reuses them.
   */
  private IDownloader downloader = null;

  private String whiteboardDir = "";

  /**
   * Guards init and uninit so each body runs once per cycle; a repeated init only logs.
   */
  private boolean initialized = false;

  /**
   * Uses the sid and ssid held by the course service. Runs from the event handler after a
   * successful YY login.
   */
  final void joinChannel() {
    yyService.joinChannel(courseService.getSid(), courseService.getSsid());
  }

  /**
   * Runs after the channel join has stored the YY uid in the course service, which each login
   * below reads. The whiteboard is not logged in here; that waits for the suite service to report
   * a teacher. The IM login comes last and may be skipped.
   */
  final void loginServices() {
    queryChannelInfo();
    loginChatService();
    loginSuiteService();
    loginMicService();
    loginGrowthService();

    loginImService();
  }

  private void queryChannelInfo() {
    CLog.info("LC:LiveClass", "queryChannelInfo");
    if (yyService != null) {
      yyService.queryChannelInfo();
    }
  }

  private void loginChatService() {
    CLog.info("LC:LiveClass", "loginChatService");
    if (chatService != null) {
      chatService.init(courseService.getUid(), courseService.getSid(), courseService.getSsid(),
          growthService);
    }
  }

  private void loginSuiteService() {
    CLog.info("LC:LiveClass", "loginSuiteService");
    if (suiteService != null) {
      suiteService.login(courseService.getUid(), courseService.getSid(), courseService.getSsid());
    }
  }

  private void loginMicService() {
    CLog.info("LC:LiveClass", "loginMicService");
    if (micService != null) {
      micService.setChannel(courseService.getUid(), courseService.getSid(),
          courseService.getSsid());
    }
  }

  private void loginGrowthService() {
    CLog.info("LC:LiveClass", "loginGrowthService");
    if (growthService != null) {
      growthService.login(courseService.getUid(), courseService.getSid(),
          courseService.getSsid());
    }
  }

  /**
   * Called from the suite listener. It passes the uid and ssid but not the sid.
   */
  final void loginWhiteboardService() {
    CLog.info("LC:LiveClass", "loginWhiteboardService");
    if (whiteboardService != null) {
      whiteboardService.login(courseService.getUid(), courseService.getSsid());
    }
  }

  /**
   * Leaves the channel, then logs out, and only then releases the service.
   */
  private void uninitYYService() {
    if (yyService != null) {
      CLog.info("LC:LiveClass", "uninitYYService");
      yyService.leaveChannel();
      yyService.logout();
      yyService.release();
      yyListener = null;
      yyService = null;
    }
  }

  private void uninitCourseService() {
    if (courseService != null) {
      CLog.info("LC:LiveClass", "uninitCourseService");
      courseService.release();
      courseService = null;
    }
  }

  private void uninitChatService() {
    if (chatService != null) {
      CLog.info("LC:LiveClass", "uninitChatService");
      chatService.release();
      chatService = null;
    }

  }

  private void uninitMediaService() {
    if (mediaService != null) {
      CLog.info("LC:LiveClass", "uninitMediaService");
      mediaService.release();
      mediaService = null;
    }
  }

  private void uninitSuiteService() {
    if (suiteService != null) {
      CLog.info("LC:LiveClass", "uninitSuiteService");
      suiteService.uninit();
      suiteService = null;
      suiteListener = null;
    }
  }

  private void uninitMicService() {
    if (micService != null) {
      CLog.info("LC:LiveClass", "uninitMicService");
      micService.release();
      micService = null;
    }

  }

  private void uninitGrowthService() {
    if (growthService != null) {
      CLog.info("LC:LiveClass", "uninitGrowthService");
      growthService.uninit();
      growthService = null;
    }

  }

  private void uninitWhiteboardService() {
    if (whiteboardService != null) {
      CLog.info("LC:LiveClass", "uninitWhiteboardService");
      whiteboardService.removeListener(whiteboardListener);
      whiteboardService.logout();
      whiteboardService.uninit();
      whiteboardService = null;
    }
  }

  private void uninitImService() {
    if (imService != null) {
      imService.logout();
      imService.destroy();
      imService = null;
    }
  }

  /**
   * Must run first in init: the course, chat and mic services take the YY handler manager, and the
   * media service takes its media object.
   */
  private void initYYService(Context appContext, String appName, String appVersion,
      String logPath) {
    CLog.info("LC:LiveClass", "initYYService");
    yyService = new YYService();
    yyService.init(appContext, appName, appVersion, logPath);

    yyListener = new LiveClass$1(this);
    yyService.addListener(yyListener);
  }

  /**
   * Needs both the launcher and yyService to be set, since the course service receives the
   * launcher and the YY handler manager.
   */
  private void initCourseService(Context context, String appName, String courseName,
      String userName, long sid, long ssid) {
    CLog.info("LC:LiveClass", "initCourseService");
    courseService = new CourseService();
    courseService.init(context, launcher, sid, ssid, userName, courseName, appName,
        yyService.getHandlerMgr());
  }

  /**
   * Needs the YY and course services. The chat nick name is taken from the course service's user
   * name.
   */
  private void initChatService(Context context) {
    CLog.info("LC:LiveClass", "initChatService");
    chatService = new ChatService();
    chatService.attach(context, yyService.getHandlerMgr(), courseService);
    chatService.addListener(new LiveClass$2(this));
    chatService.setSender(new LiveClass$8());
    chatService.setEduNick(courseService.getUserName());
  }

  private void initMediaService() {
    CLog.info("LC:LiveClass", "initMediaService");
    mediaService = new MediaService();
    mediaService.setMediaVideo(yyService.getMedia());
  }

  /**
   * The suite id comes from the launcher. The sender routes the suite's outgoing bytes through YY.
   */
  private void initSuiteService() {
    CLog.info("LC:LiveClass", "initSuiteService");
    suiteService = new SuiteService();
    suiteService.init(launcher.getAppId());
    suiteService.setProtocolSender(new LiveClass$3(this));

    suiteListener = new LiveClass$4(this);
    suiteService.addListener(suiteListener);
  }

  /**
   * Takes the suite service, so initSuiteService must run before this.
   */
  private void initMicService() {
    CLog.info("LC:LiveClass", "initMicService");
    micService = new MicService();
    micService.init(yyService.getHandlerMgr(), suiteService);
  }

  /**
   * Registers both growth ids, matching the two ids the YY listener routes to this service.
   */
  private void initGrowthService(Context context) {
    CLog.info("LC:LiveClass", "initGrowthService");
    growthService = new GrowthService();
    growthService.init(AppId.growth, AppId.growthExtra);
    growthService.setProtocolSender(new LiveClass$5(this));

    growthListener = new LiveClass$6(this);
    growthService.addListener(growthListener);
  }

  /**
   * With no directory set, uses a whiteboard folder under the app cache dir
   * (<cacheDir>/whiteboard) and creates it if it is not already a directory. A SimpleDownloader on
   * that folder is made only when no downloader exists yet, so an earlier one is kept.
   */
  private void initWhiteboardService(Context context) {
    CLog.info("LC:LiveClass", "initWhiteboardService");
    if (TextUtils.isEmpty(whiteboardDir)) {
      whiteboardDir = context.getCacheDir().getAbsolutePath() + File.separator + "whiteboard";
    }
    File file = new File(whiteboardDir);
    if (!file.isDirectory()) {
      file.mkdirs();
    }
    if (downloader == null) {
      downloader = new SimpleDownloader(whiteboardDir);
    }
    whiteboardService = new WhiteboardService();
    whiteboardService.init(downloader, whiteboardDir);
    whiteboardService.setProtocolSender(new LiveClass$7(this));
    whiteboardService.setBackgroundColor(0xFF303031);
    whiteboardService.setTouchMode(3);
    whiteboardListener = new WhiteboardListenerImpl();
    whiteboardService.addListener(whiteboardListener);
  }

  /**
   * Only constructs the service with the Student role. The login happens later in loginImService.
   */
  private void initImService(Context context) {
    imService = new IMService(context, launcher.getOrgId(), launcher.getAppId(),
        launcher.getAppIMKey(), IMService.Role.Student);
  }

  public CourseService getCourseService() {
    return courseService;
  }

  /**
   * The launcher must exist before this call, set by initLauncher or startLiveClass, because the
   * opening log reads its fields. The logging runs on every call; the setup runs only when not yet
   * initialised.
   */
  public synchronized void init(Context context) {
    Log.i("LC:LiveClass", "liveClass version name: 1.4.12-178-SNAPSHOT, version code: 178");
    CLog.info("LC:LiveClass", "liveClass version name: 1.4.12-178-SNAPSHOT, version code: 178");
    CLog.infoFormat("LC:LiveClass",
        "init begin app name:%s, app ver:%s, log path:%s, course name:%s, my name:%s, sid:%d, sub sid:%d",
        launcher.getYySdkAppName(),
        launcher.getYySdkAppVer(),
        launcher.getYySdkLogPath(),
        launcher.getCourseName(),
        launcher.getMyName(),
        launcher.getSid(),
        launcher.getSubSid());
    if (!initialized) {
      initialized = true;
      // The native libraries load before any service object is made.
      SoLoader.init(context.getApplicationContext(), false);
      SoLoader.loadLibrary("edusdk");
      SoLoader.loadLibrary("whiteboard");
      SoLoader.loadLibrary("hqim");

      initYYService(context, launcher.getYySdkAppName(), launcher.getYySdkAppVer(),
          launcher.getYySdkLogPath());
      initCourseService(context, launcher.getAppName(), launcher.getCourseName(), launcher.getMyName(),
          launcher.getSid(), launcher.getSubSid());
      initChatService(context);
      initMediaService();
      initSuiteService();
      initMicService();
      initGrowthService(context);
      initWhiteboardService(context);

      initImService(context);

      // Set only after every service has been created, so the handler's target is a fully built
      // instance.
      eventHandler.setTarget(this);

      // Reports the launcher's sid as the course id and its sub sid as the user id.
      StateReporter.setCourseId(launcher.getSid());
      StateReporter.setUserId(launcher.getSubSid());

      // From here on, whiteboard and edusdk logging goes through CLog.
      CLog.installLoggers();
      CLog.info("LC:LiveClass", "init end");
    }
  }

  /**
   * Updates the launcher's context and sub sid before starting, so the settings saved by
   * startLiveClass carry this ssid.
   */
  public void start(Context context, long ssid) {
    launcher.setContext(context);
    launcher.setSubSid(ssid);
    startLiveClass(launcher);
  }

  public YYService getYYService() {
    return yyService;
  }

  /**
   * Creates the launcher only once but reloads its settings from preferences on every call. Always
   * returns true.
   */
  public boolean initLauncher(Context context) {
    if (launcher == null) {
      launcher = new LiveClassLauncher();
    }
    launcher.loadFromPreferences(context);
    return true;
  }

  /**
   * Replaces the instance's launcher with the one given and saves it. A null or empty account
   * selects passport login with a token; otherwise account and password are used. The context is
   * cleared once the activity is started, so the launcher keeps no reference to it.
   */
  protected static void startLiveClass(LiveClassLauncher launcher) {
    CLog.info("LC:LiveClass", "start live class");
    INSTANCE.launcher = launcher;
    INSTANCE.launcher.saveToPreferences();
    if (TextUtils.isEmpty(launcher.getAccount())) {
      LiveClassActivity.startWithPassport(launcher.getContext(),
          launcher.getPassport(),
          launcher.getPassword(),
          launcher.getToken(),
          launcher.getActivityClass());
    } else {
      LiveClassActivity.startWithAccount(launcher.getContext(),
          launcher.getAccount(),
          launcher.getPassword(),
          launcher.getActivityClass());
    }
    launcher.setContext(null);
  }

  /**
   * Needs an app user uid above zero. With 0 or less it only warns and IM stays logged out. Logs
   * in with the YY uid stored in the course service.
   */
  protected void loginImService() {
    if (launcher.getAppUserUid() > 0) {
      imService.login(courseService.getUid(), launcher.getAppUserUid(), launcher.getAppToken(), launcher.getSid(), launcher.getSubSid());
    } else {
      CLog.warn("LC:LiveClass", "app user uid is " + launcher.getAppUserUid() + ", not login im service");
    }
  }

  public ChatService getChatService() {
    return chatService;
  }

  public MediaService getMediaService() {
    return mediaService;
  }

  public SuiteService getSuiteService() {
    return suiteService;
  }

  public MicService getMicService() {
    return micService;
  }

  public GrowthService getGrowthService() {
    return growthService;
  }

  public WhiteboardService getWhiteboardService() {
    return whiteboardService;
  }

  public IMService getImService() {
    return imService;
  }

  public LiveClassLauncher getLauncher() {
    return launcher;
  }

  public Listener getListener() {
    return listener;
  }

  /**
   * The event handler is cleared first, so a pending join or login message cannot run against
   * services that are about to be set to null. Services are then released in the exact reverse of
   * init order, with YY last.
   */
  public synchronized void uninit() {
    CLog.info("LC:LiveClass", "uninit begin");
    if (initialized) {
      initialized = false;

      eventHandler.clear();

      uninitImService();
      uninitWhiteboardService();
      uninitGrowthService();
      uninitMicService();
      uninitSuiteService();
      uninitMediaService();
      uninitChatService();
      uninitCourseService();
      uninitYYService();


      StateReporter.setReporter(new StateReporter$DefaultStateReporter());
      if (listener != null) {
        listener = null;
      }
      CLog.info("LC:LiveClass", "uninit end");
    }
  }

    public interface Listener {

      public void onEvent();
    }
}
