/*
 * Sends named statistics events to the Hiido SDK. Each helper builds a map of fields for one
 * action and passes it to sendStat. sendStat serialises the map to JSON with Gson, logs it and
 * reports it under the app id set by setAppId. That id is one static value shared by all callers
 * and stays 0 until setAppId runs.
 */
package com.yy.android.yyedu.course.stat;

import com.google.gson.Gson;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.TimeUtils;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.HashMap;

/**
 * Hiido统计工具
 */
public class HiidoUtils {

    private static long appId;

    public static void setAppId(long id) {
        appId = id;
    }

    public static void sendChat() {
        sendStat("actSendChat", new HashMap<String, Object>(1));
    }

    public static void sendChatHistory() {
        // Passing null makes Gson produce the text null as the JSON payload, whereas sendChat
        // sends an empty object {}.
        sendStat("actChatHistory", null);
    }

    public static void chatSwitch(int on, long lessonId) {
        HashMap<String, Object> map = new HashMap<String, Object>(1);
        map.put("isOn", on);
        map.put("lessonId", lessonId);
        sendStat("actChatSwitch", map);
    }

    public static void quitLesson(long cid, long licence) {
        HashMap<String, Object> map = new HashMap<String, Object>(2);
        map.put("cid", cid);
        map.put("lic", licence);
        sendStat("actQuitLesson", map);
    }

    public static void reportMicEvent(String event, long lessonId) {
        HashMap<String, Object> params = new HashMap<>(6);
        // The click time is the formatted current wall-clock time at the moment of the call.
        params.put("click_time", TimeUtils
                .formatDateTime(System.currentTimeMillis()));
        params.put("event", event);
        params.put("lessonId", lessonId);
        sendStat("actForMic", params);
    }

    public static void sendStat(String action, HashMap<String, Object> params) {
        Gson gson = new Gson();
        String paramJson = gson.toJson(params);
        YLog.infoFormat("", "Action: %s Stat Json String: %s ", action, paramJson);
        HiidoSDK.instance().reportStatisticContent(appId, action, paramJson);
    }
}
