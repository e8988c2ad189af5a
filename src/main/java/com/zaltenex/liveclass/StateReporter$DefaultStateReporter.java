/*
 * Supplies the reporter that StateReporter uses until setReporter replaces it. Each callback only
 * writes one log line through CLog under its own tag and keeps no state. The times it receives are
 * whatever StateReporter passes in, read from the course service.
 */
package com.zaltenex.liveclass;

public class StateReporter$DefaultStateReporter implements StateReporter.IReporter {
        private static final String TAG = "LC:DefaultStateReporter";

        /**
         * 上麦
         * 
         * @param time 上麦时间
         */
        @Override
        public void stateMicOn(long time) {
            CLog.info(TAG, "stateMicOn " + time);

        }
        
        /**
         * 下麦
         * 
         * @param time 下麦时间
         */
        @Override
        public void stateMicOff(long time) {
            CLog.info(TAG, "stateMicOff " + time);

        }
        
        /**
         * 请求发言
         *
         * @param time 请求发言时间
         */
        @Override
        public void stateHandUp(long time) {
            CLog.info(TAG, "stateHandUp " + time);

        }
        
        /**
         * 取消发言
         * 
         * @param time 取消发言时间
         */
        @Override
        public void stateHandDown(long time) {
            CLog.info(TAG, "stateHandDown " + time);

        }

        /**
         * 直播间聊天消息历史记录加载
         */
        @Override
        public void stateChatHistory() {
            CLog.info(TAG, "stateChatHistory");
        }
        
        /**
         * 直播间接口请求结果上报
         * 
         * @param name 接口名称
         * @param success 是否成功
         * @param respCode 返回值
         * @param respMessage 返回消息
         */
        @Override
        public void stateServices(String name, boolean success, int respCode, String respMessage) {
            // Logged at error level whatever success holds; the message carries only name,
            // respCode and respMessage.
            CLog.error(TAG, "stateServices type: " + name + ", respCode:" + respCode + ", respMessage:" + respMessage);
        }
        
        /**
         * 离开直播间事件统计，结束事件统计
         * 
         * @param enterTime 进入直播间时间
         * @param leaveTime 离开直播间时间
         */
        @Override
        public void stateQuitLesson(long enterTime, long leaveTime) {
            // Both times are logged in order, enter time first, separated by a comma.
            CLog.info(TAG, "stateSendChat " + enterTime + ", " + leaveTime);
            
        }
        
        /**
         * 直播间聊天消息发送
         */
        @Override
        public void stateSendChat() {
            // Takes no time, because StateReporter.sendChat passes none.
            CLog.info(TAG, "stateSendChat");

        }

        
        /**
         * 直播间开始聊天事件
         */
        @Override
        public void stateChatOn(long time) {
            CLog.info(TAG, "stateChatOn " + time);
            
        }
        
        /**
         * 直播间结束聊天事件
         */
        @Override
        public void stateChatOff(long time) {
            CLog.info(TAG, "stateChatOff " + time);
            
        }


    }
