package com.zaltenex.liveclass;

/**
 * Receiver for live-class events sent by StateReporter; install one with
 * StateReporter.setReporter. Each time argument is the course service's current time when the
 * event was reported. No method is called while the course service is missing, except
 * stateSendChat.
 */
public interface StateReporter$IReporter {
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
