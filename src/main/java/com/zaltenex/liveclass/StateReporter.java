package com.zaltenex.liveclass;

import com.zaltenex.service.course.CourseService;

/**
 * Static entry point that forwards live-class events to the current reporter. The default reporter
 * only logs them.
 */
public class StateReporter {
    private static final String TAG = "LC:StateReporter";

    private static long courseId;
    private static long userId;
    private static long lessonId;

    private static StateReporter$IReporter reporter = new StateReporter$DefaultStateReporter();

    /**
     * r replaces the reporter for all later events. It must not be null, because every report
     * method calls it without a check.
     */
    public static void setReporter(StateReporter$IReporter r) {
        CLog.debug(TAG, "setReporter");
        reporter = r;
    }
    
    public static void setLessonId(long lessonId_) {
        lessonId = lessonId_;
    }
    
    public static void setCourseId(long courseId_) {
        courseId = courseId_;
    }
    
    public static void setUserId(long userId_) {
        userId = userId_;
    }
    
    /**
     * 上麦操作
     */
    public static void reportMicOn() {
        CLog.debug(TAG, "setReporter");
        // The event time comes from the course service, so the event is dropped while
        // LiveClass.INSTANCE has none. The other report methods follow the same rule.
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateMicOn(courseService.getCurrentTime());
        }
    }
    
    /**
     * 下麦操作
     */
    public static void reportMicOff() { 
        CLog.debug(TAG, "setReporter");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateMicOff(courseService.getCurrentTime());
        }
    }
    
    /**
     * 申请发言
     */
    public static void reportHandUp() {
        CLog.debug(TAG, "setReporter");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateHandUp(courseService.getCurrentTime());
        }
    }
    
    /**
     * 取消申请发言
     */
    public static void reportHandDown() {
        CLog.debug(TAG, "setReporter");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateHandDown(courseService.getCurrentTime());
        }
    }
    
    /**
     * 加载历史聊天记录
     */
    public static void reportChatHistory() {
        CLog.debug(TAG, "setReporter");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
             // This event carries no time but is still dropped when there is no course service.
             reporter.stateChatHistory();
        }
    }
    
    /**
     * 接口请求结果上报
     */
    public static void reportServices(String name, boolean success, int respCode, String respMessage) {
        CLog.debug(TAG, "stateServices type: " + name + ", respCode:" + respCode + ", respMessage:" + respMessage);
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateServices(name, success, respCode, respMessage);
        }
    }
    
    /**
     * 离开直播间，结束上报
     */
    public static void reportQuitLesson() {
        CLog.debug(TAG, "stateQuitLesson");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            // The leave time is the course service's current time at the moment of this call.
            reporter.stateQuitLesson(courseService.getEnterTime(), courseService.getCurrentTime());
        }
    }
    
    /**
     * 开始聊天
     */
    public static void reportChatOn() {
        CLog.debug(TAG, "stateChatOn");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateChatOn(courseService.getCurrentTime());
        }
    }
    
    /**
     * 结束聊天
     */
    public static void reportChatOff() {
        CLog.debug(TAG, "stateChatOn");
        CourseService courseService = LiveClass.INSTANCE.getCourseService();
        if (courseService != null) {
            reporter.stateChatOff(courseService.getCurrentTime());
        }
    }
    
    /**
     * 发送聊天消息
     */
    public static void sendChat() {
        CLog.debug(TAG, "stateSendChat");
        // Unlike the other reports, this one needs no course service and is always forwarded.
        reporter.stateSendChat();
    }

}
