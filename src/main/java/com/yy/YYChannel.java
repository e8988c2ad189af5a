/*
 * Declares the operations on one channel: joining and leaving, its ids, listeners keyed by message
 * type, text and flowers, the microphone queue and mic state, video control, and queries for
 * sub-channel members, speakers, names and the tree.
 */
package com.yy;

import com.yy.event.YYChannelMsgBase.YYChannelMessageCode;
import com.yy.model.Info;
import com.yy.model.Item;

import java.util.ArrayList;
import java.util.List;

public interface YYChannel {
    void join();
    void leave();
    int sid();
    int asid();
    int subSid();
    void addMessageListener(YYChannelMessageCode expMsgType,IMessageListener listener);
    /**
     * Takes only the message type, not the listener, so removal is keyed by type alone.
     */
    void removeMessageListener(YYChannelMessageCode expMsgType);
    void mute();
    void unmute();
    List<Info> recent();
    boolean isManager();
    Item rootOf(int sid);
    void sendText(String text);
    int sendFlower(int uid);
    void changeSubSid(int subSid);
    void querySubSpeakers(int subSid);

    void enQ();
    boolean isMicQ();
    void deQ();
    int micQCounter();
    void switchMic(boolean isMicOpened);
    void switchText(boolean isISpeak);
    boolean isMicOpened();
    void stopVideo();
    void pauseVideo();
    void pauseSecondaryVideo();
    void resumeSecondaryVideo();
    void resumeVideo();
    void switchVideo();
    void resume();

    void splitVideo();
    void mergeVideo();
    boolean isMicQDisable();
    List<Integer> curMicQList();
    boolean isChairManStyle();

    void querySubMembers(int subSid);

    void setAppID(ArrayList<Integer> appId);

    void queryFavorites();

    void queryOnlines(int subSid);

    void queryDetail(int subSid);

    /**
     * Takes a list of asids, unlike the neighbouring queries, which take a single subSid.
     */
    void querySubNames(List<Integer> asids);

    void queryGuilds(int subSid);

    void querySubTree();
}
