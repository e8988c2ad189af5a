package com.zaltenex.liveclass;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.yyedu.course.activity.ChannelActivity;
import com.zaltenex.edusdk.ShadowEdusdk;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.ui.mycourse.MyLiveClassActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.find;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.idle;

/** The teacher of the session on air acts through the classroom stand-ins; the student sees it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTeacherTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    private ActivityController<ChannelActivity> channel;

    @After
    public void leave() {
        if (channel != null) {
            channel.pause().stop().destroy();
        }
        UserHelper.logout();
    }

    /** 我的直播课 → enter the session on air: the classroom it starts, joined and signed in to the suite. */
    private ChannelActivity enterSessionOnAir() throws Exception {
        channel = sessionOnAir();
        return channel.get();
    }

    static ActivityController<ChannelActivity> sessionOnAir() throws Exception {
        QuestionAnswerActivityTest.signIn();
        MyLiveClassActivity mine = Robolectric.buildActivity(MyLiveClassActivity.class).setup().get();
        ListView list = mine.findViewById(com.zaltenex.android.hqielts.R.id.lv_recent_live);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            idle(1);
        }
        // The enter button drops taps within a second of the previous one (the first at time 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getAdapter().getView(0, null, list).findViewById(com.zaltenex.android.hqielts.R.id.btn_enter_live).performClick();
        Intent started = null;
        for (int i = 0; i < 200 && (started = shadowOf(mine).getNextStartedActivity()) == null; i++) {
            idle(1);
        }
        ActivityController<ChannelActivity> channel = Robolectric.buildActivity(ChannelActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return channel;
    }

    /** The class-state page follows the teacher: live on entering, ended, live again when begun. */
    @Test
    public void statePageFollowsTheClass() throws Exception {
        ChannelActivity activity = enterSessionOnAir();
        String live = loadedUrl(activity.findViewById(R.id.lc_web_container));
        assertTrue(live, live.contains("ssid=88003&classstate=1") && live.contains("token=" + UserHelper.getPassport()));
        assertTrue(fetch(live).contains("正在直播"));

        ShadowEdusdk.endClass();
        idle(1);
        assertTrue(loadedUrl(activity.findViewById(R.id.lc_web_container)).contains("classstate=2"));

        ShadowEdusdk.beginClass();
        idle(1);
        assertEquals(live, loadedUrl(activity.findViewById(R.id.lc_web_container)));
    }

    /** A notice the teacher posts shows; tapping it and confirming opens its link in the browser. */
    @Test
    public void noticeTapOpensItsLink() throws Exception {
        ChannelActivity activity = enterSessionOnAir();
        String link = SERVER.server().baseUrl() + "/files/material.pdf";

        ShadowEdusdk.postNotice("Section 4 讲义", link);
        idle(1);
        find(activity.findViewById(android.R.id.content), "Section 4 讲义").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lc_comment_dialog_right_button).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
    }

    /** Pushed goods open their pay page for this user; paying needs WeChat, so they stay unpaid. */
    @Test
    public void pushedGoodsOpenThePayPageAndStayUnpaid() throws Exception {
        ChannelActivity activity = enterSessionOnAir();

        ShadowEdusdk.pushGoods(103, 104);
        idle(1);
        assertTrue(activity.findViewById(R.id.lc_goods_dialog).isShown());
        WebView page = activity.findViewById(R.id.lc_goods_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html, html.contains("雅思口语体验课 已购买"));
        Pattern payLink = Pattern.compile("href=\"(hqclasssdk://wechatPay[^\"]*goodsIds=104)\"");
        Matcher pay = payLink.matcher(html);
        assertTrue(html, pay.find());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pay.group(1));
        assertEquals("尚未安装微信或微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.lc_goods_dialog).isShown());
        assertTrue(payLink.matcher(fetch(url)).find());
    }

    /** Closed, the pushed goods go into the cart; tapping the cart opens them again. */
    @Test
    public void closedGoodsOpenAgainFromTheCart() throws Exception {
        ChannelActivity activity = enterSessionOnAir();

        ShadowEdusdk.pushGoods(103, 104);
        idle(1);
        assertTrue(activity.findViewById(R.id.lc_goods_dialog).isShown());
        activity.findViewById(R.id.lc_goods_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.findViewById(R.id.lc_goods_dialog).isShown());
        assertTrue(activity.findViewById(R.id.lc_goods_cart).isShown());

        activity.findViewById(R.id.lc_goods_cart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.lc_goods_dialog).isShown());
    }

    /** The student answers the teacher's exercise; the published answer shows beside the student's. */
    @Test
    public void exerciseAnsweredAndItsAnswerShown() throws Exception {
        ChannelActivity activity = enterSessionOnAir();

        ShadowEdusdk.pushExercise(4);
        idle(1);
        activity.findViewById(R.id.answer_button_b).performClick();
        activity.findViewById(R.id.answer_submit_button).performClick();
        assertEquals("2", ShadowEdusdk.answers().get((long) LiveClass.INSTANCE.getCourseService().getUid()));

        ShadowEdusdk.publishAnswer("2");
        // The answer scrolls through the barrage and is gone again once idle: catch it as it comes.
        ViewGroup barrage = activity.findViewById(R.id.barrage_window);
        for (int i = 0; i < 100 && barrage.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("正确答案：B\n您的答案：B", ((TextView) barrage.getChildAt(0)).getText().toString());
        assertFalse(activity.findViewById(R.id.channel_answer_card).isShown());
    }

    /**
     * A raised hand waits; taken onto the platform, the student's mic opens and the camera switch
     * shows. The class end hides the switch; begun again with hand-ups open, the mic stays closed
     * and no countdown shows until the raised hand is taken.
     */
    @Test
    public void handUpAcceptedOpensTheMic() throws Exception {
        ChannelActivity activity = enterSessionOnAir();

        ShadowEdusdk.openHandups();
        idle(1);
        assertTrue(activity.findViewById(R.id.btn_handup).isShown());
        activity.findViewById(R.id.btn_handup).performClick();
        // Long enough for the get-mic countdown, which opens the mic as it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.findViewById(R.id.btn_handup).isShown());
        assertFalse(LiveClass.INSTANCE.getMediaService().isMicOpen());

        ShadowEdusdk.acceptHandup();
        idle(1);
        assertTrue(LiveClass.INSTANCE.getMediaService().isMicOpen());
        assertFalse(activity.findViewById(R.id.btn_handup).isShown());
        assertTrue(activity.findViewById(R.id.lc_student_camera_switch).isShown());

        ShadowEdusdk.endClass();
        idle(1);
        assertFalse(activity.findViewById(R.id.lc_student_camera_switch).isShown());
        ShadowEdusdk.beginClass();
        ShadowEdusdk.openHandups();
        idle(1);
        assertFalse(LiveClass.INSTANCE.getMediaService().isMicOpen());
        assertNull(find(activity.findViewById(android.R.id.content), "老师即将给你上麦"));
        assertTrue(activity.findViewById(R.id.btn_handup).isShown());
        activity.findViewById(R.id.btn_handup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(LiveClass.INSTANCE.getMediaService().isMicOpen());

        ShadowEdusdk.acceptHandup();
        idle(1);
        assertTrue(LiveClass.INSTANCE.getMediaService().isMicOpen());
        assertNotNull(find(activity.findViewById(android.R.id.content), "老师即将给你上麦"));
    }

    private static String loadedUrl(ViewGroup container) {
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
