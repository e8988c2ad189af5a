package com.zaltenex.liveclass;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.StubServerRule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveClassActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    private ActivityController<LiveClassActivity> controller;

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    /** Launches the class as a host app does, opens the classroom it starts and lets it join. */
    private LiveClassActivity enterClass() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveClassLauncher().setContext(host).setSid(88001).setSubSid(88001)
                .setPassport("student01").setPassword("secret").setToken("token").setCourseName("雅思听力直播")
                .launchIfValid();
        controller = Robolectric.buildActivity(LiveClassActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    private static Dialog send(LiveClassActivity activity, String text) {
        activity.findViewById(R.id.show_chat_view).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.chat_edit_text)).setText(text);
        input.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    /** The channel (the signalling stand-in) echoes the line sent; it shows in the chat panel. */
    @Test
    public void sentChatLineComesBackInTheChatPanel() {
        LiveClassActivity activity = enterClass();

        Dialog input = send(activity, "Section 4 听懂了");

        assertFalse(input.isShowing());
        assertNotNull(QuestionAnswerActivityTest.find(activity.getWindow().getDecorView(), "Section 4 听懂了"));
    }

    /** A line comes in while the full chat history is open: its new-message button scrolls to it and the history stays open. */
    @Test
    public void newMessageButtonKeepsTheFullHistoryOpen() {
        LiveClassActivity activity = enterClass();
        activity.showChatHistoryFull();
        send(activity, "Section 4 听懂了");
        View newMessage = activity.findViewById(R.id.new_message_btn);
        assertTrue(newMessage.isShown());

        newMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newMessage.isShown());
        assertTrue(((View) newMessage.getParent()).isShown());
    }

    /** Nothing typed: the input stays open and no line of this user reaches the chat panel. */
    @Test
    public void emptyChatLineIsNotSent() {
        LiveClassActivity activity = enterClass();

        Dialog input = send(activity, "");

        assertTrue(input.isShowing());
        assertNull(QuestionAnswerActivityTest.find(activity.getWindow().getDecorView(), "student01"));
    }
}
