/*
 * Gives the live class one static entry point for reporting user actions such as mic on and off,
 * hand raising, chat and leaving. Most report methods look up the current CourseService from
 * LiveClass.INSTANCE and drop the event when none is available. Otherwise they forward it, usually
 * with the service's current time, to the single shared IReporter. That reporter starts as the
 * logging StateReporter$DefaultStateReporter, and a host can swap it through setReporter.
 */
package com.zaltenex.liveclass;

import com.zaltenex.service.course.CourseService;

public class StateReporter {
    private static final String TAG = "LC:StateReporter";

    private static long courseId;
    private static long userId;
    private static long lessonId;

    /**
     * Static and shared, so a replacement set through setReporter receives every report made after
     * it.
     */
    private static IReporter reporter = new StateReporter$DefaultStateReporter();

    public static void setReporter(IReporter r) {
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
        // Without a course service the event is dropped silently, since there is no time to
        // attach. The same guard appears in every report method here except sendChat.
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
             // The service is only checked for presence here; no time is taken from it.
             reporter.stateChatHistory();
        }
    }
    
    /**
     * 接口请求结果上报
     */
    public static void reportServices(String name, boolean success, int respCode, String respMessage) {
        // The same fields are logged here at debug level before the reporter sees them. With the
        // default reporter, one result therefore appears twice in the log.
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
            // Passes the service's entry time and its current time as the leave time; for example
            // 1000 and 4600 describe a stay of 3600 in the same units.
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
        // Unlike the other report methods, this one skips the CourseService lookup, so it forwards
        // the event even when no course service exists.
        reporter.stateSendChat();
    }


    /**
     * Callback contract behind StateReporter. An implementation given to setReporter receives each
     * forwarded event directly, on whatever thread called the report method.
     */
    public interface IReporter {
           /**
            * 上麦
            * 
            * @param time 上麦时间
            */
            void stateMicOn(long time);

            /**
             * 下麦
             * 
             * @param time 下麦时间
             */
            void stateMicOff(long time);

            /**
             * 请求发言
             *
             * @param time 请求发言时间
             */
            void stateHandUp(long time);

            /**
             * 取消发言
             * 
             * @param time 取消发言时间
             */
            void stateHandDown(long time);

            /**
             * 直播间聊天消息历史记录加载
             */
            void stateChatHistory();

            /**
             * 直播间接口请求结果上报
             * 
             * @param name 接口名称
             * @param success 是否成功
             * @param respCode 返回值
             * @param respMessage 返回消息
             */
            void stateServices(String name, boolean success, int respCode, String respMessage);
            /**
             * 离开直播间事件统计，结束事件统计
             * 
             * @param enterTime 进入直播间时间
             * @param leaveTime 离开直播间时间
             */
            void stateQuitLesson(long enterTime, long leaveTime);
            /**
             * 直播间聊天消息发送
             */
            void stateSendChat();
            /**
             * 直播间开始聊天事件
             */
            void stateChatOn(long time);
            /**
             * 直播间结束聊天事件
             */
            void stateChatOff(long time);
        }
}
