/*
 * Launches a live class through the live-class SDK and connects the SDK's hooks to this app. The
 * static launchLiveClass first routes the SDK's CLog output to YLog. It then sets the Hiido app id
 * and installs a StateReporter that forwards class events to HiidoUtils. Only after that does it
 * build and launch a LiveClassLauncher that names this class as the activity to show. While the
 * class runs, the SDK calls back into the activity instance to start a WeChat payment or to open
 * the host app's course tab.
 */
package com.yy.android.yyedu.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.pay.WXPay;
import com.zaltenex.android.pay.WXPayReq;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.LiveClassLauncher;
import com.zaltenex.liveclass.StateReporter;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.yyedu.course.stat.HiidoUtils;

/**
 * 继承直播课sdk获取统计等信息
 */
public class ChannelActivity extends LiveClassActivity {

    /**
     * Created on the first onWeChatPay call with that call's appid, then reused by every later
     * call on the same activity instance.
     */
    private WXPay wxPay;

    private static void initContext(Context ctx) {
    }

    /**
     * Gathers the session, account and chat settings into one LiveClassLauncher and starts it. The
     * result of launchIfValid is not read, so the method returns true in every case. The logger
     * and the reporter are installed before the launch so that the SDK has them from the moment
     * the class starts.
     */
    public static boolean launchLiveClass(Activity ctx, long sid, long ssid, long lessonId, long chairmanUid,
                                          String lessonDesc, String nickName, String imToken,
                                          long imAccountId, String headUrl, String nickname, String sSecret,
                                          String sToken,
                                          String wechatAppId, String yyAppId, int yyChannecId, String announcement,
                                          long chatUid) {
        registerPayReceiver();

        initContext(ctx);
        // The IM account id becomes the Hiido app id attached to every later statistic sent
        // through HiidoUtils.
        leaveForCourse(imAccountId);

        // Concatenating with an empty string yields a String even when the version name is null,
        // in which case it reads null. For version 5.2.1 the two values are 5.2.1 and
        // yymedu_and_5.2.1.
        String mediaServerAppVer = "" + AppUtils.getVersionName(ctx);
        String yymediaAppver = "yymedu_and_" + mediaServerAppVer;
        // SDK logs go to the yy_edu/yysdk folder under the external storage root.
        String log_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/yy_edu/yysdk";
        new LiveClassLauncher()
                .setContext(ctx)
                .setAppName("yyeduand")
                .setYySdkAppVer(yymediaAppver) // yymedu_and_xx.xx.xx
                .setYySdkLogPath(log_path)
                .setAppId(yyAppId) // yy appId
                .setAppVer(mediaServerAppVer)
                .setOrgId(yyChannecId)
                .setAppTitle("100YY留学")
                .setCourseName(lessonDesc)
                .setAppIMKey(imToken)
                .setSid(sid)
                .setSubSid(ssid)
                .setHeadUrl(headUrl)
                .setPassport(headUrl) // the UDB user name signs in to the channel
                .setMyName(nickname)
                .setPassword(sSecret)
                .setActivityClass(ChannelActivity.class)
                .setWechatAppId(wechatAppId)
                .setToken(sToken)
                .setAppToken(sToken) // the pay page, the class state page and IM login read the passport
                .setAnnouncement(announcement)
                .setAppUserUid(chatUid)
                .launchIfValid();

        return true;
    }

    /**
     * Stores appId for HiidoUtils and hands the SDK a reporter that maps each class event to one
     * HiidoUtils call.
     */
    private static void leaveForCourse(long appId) {
        HiidoUtils.setAppId(appId);
        StateReporter.setReporter(new StateReporter.IReporter() {
            // Service availability changes are received but not reported.
            @Override
            public void stateServices(String service, boolean available, int reason, String data) {

            }

            @Override
            public void stateChatOn(long uid) {
                // Chat switched on is sent as 1 and switched off as 0. The uid from the SDK is
                // what chatSwitch stores under its lessonId key.
                HiidoUtils.chatSwitch(1, uid);
            }

            @Override
            public void stateQuitLesson(long cid, long licence) {
                HiidoUtils.quitLesson(cid, licence);
            }

            @Override
            public void stateHandUp(long uid) {
                // Hand and mic events all go to the actForMic action and are told apart only by
                // the event string.
                HiidoUtils.reportMicEvent("hand_up", uid);
            }

            @Override
            public void stateChatHistory() {
                HiidoUtils.sendChatHistory();
            }

            @Override
            public void stateHandDown(long uid) {
                HiidoUtils.reportMicEvent("hand_down", uid);
            }

            @Override
            public void stateMicOn(long uid) {
                HiidoUtils.reportMicEvent("mic_on", uid);
            }

            @Override
            public void stateMicOff(long uid) {
                HiidoUtils.reportMicEvent("mic_off", uid);
            }

            @Override
            public void stateSendChat() {
                HiidoUtils.sendChat();
            }

            @Override
            public void stateChatOff(long uid) {
                HiidoUtils.chatSwitch(0, uid);
            }
        });
    }

    /**
     * Installs a CLog logger that sends each SDK log level to the YLog method of the same level.
     */
    private static void registerPayReceiver() {
        CLog.setLogger(new CLog.ILogger() {
            @Override
            public void debug(String tag, String msg) {
                YLog.debug(tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                YLog.info(tag, msg);
            }

            @Override
            public void warn(String tag, String msg) {
                YLog.warn(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                YLog.error(tag, msg);
            }
        });
    }

    /**
     * Starts a WeChat payment. Returns 0 once the request is handed to
     * WXPay, and -1 when WeChat is missing or cannot pay.
     */
    @Override
    public int onWeChatPay(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        Log.d("ChannelActivity", "onWeChatPay " + appid + "," + partnerid
                + "," + prepayid + "," + packageValue + "," + noncestr + "," + timestamp + "," + sign);
        if (wxPay == null) {
            wxPay = new WXPay(this, appid);
        }

        if (wxPay.isSupportWXPay()) {
            // The SDK's parameters are copied one to one into a WXPayReq, which pay receives
            // together with the fixed string from_live_class_sdk.
            WXPayReq req = new WXPayReq();
            req.appid = appid;
            req.partnerid = partnerid;
            req.prepayid = prepayid;
            req.packageValue = packageValue;
            req.noncestr = noncestr;
            req.timestamp = timestamp;
            req.sign = sign;
            wxPay.pay(req, "from_live_class_sdk");
        } else {
            ToastUtil.showText(this.getApplicationContext(), "尚未安装微信或微信版本不支持支付");
            return -1;
        }
        return 0;
    }

    @Override
    public int onOpenCourseCenter() {
        Log.d("ChannelActivity", "onOpenCourseCenter");
        try {
            Intent intent = new Intent();
            // The home screen class is looked up by name at runtime. If it is not in the app, the
            // stack trace is printed and -1 is returned instead of starting anything.
            Class homeActivityClass = Class.forName("zaltenex.com.mobileclass.ui.home.HomeActivity");
            intent.setClass(this, homeActivityClass);
            intent.setAction("zaltenex.intent.action.MAIN");
            // Sets extra_switch_course_tab to true for the home screen to read; 0 is returned once
            // startActivity has been called.
            intent.putExtra("extra_switch_course_tab", true);
            startActivity(intent);
            return 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
