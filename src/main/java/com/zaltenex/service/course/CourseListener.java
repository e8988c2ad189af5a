package com.zaltenex.service.course;

/**
 * Changes of the course state (CourseService).
 */
public interface CourseListener {

    void onOnlineCountChanged(int onlineCount);

    void onStatusChanged(int status);

    void onLecturerNameChanged(String lecturerName);

    void onAudioEnabledChanged(boolean enabled);

    void onIndexChanged(int index);

    void onClassTitleChanged(String classTitle);

    void onVideoEnabledChanged(boolean enabled);
}
