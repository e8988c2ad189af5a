/*
 * Declares one void callback per course property, each taking a single argument with that
 * property's value, so an implementer handles each property on its own.
 */
package com.zaltenex.service.course;

/**
 * Changes of the course state (CourseService).
 */
public interface CourseListener {

    void onOnlineCountChanged(int onlineCount);

    void onUidChanged(int uid);

    void onLecturerNameChanged(String lecturerName);

    void onDiscussOpenChanged(boolean open);

    void onTeacherUidChanged(int teacherUid);

    void onClassTitleChanged(String classTitle);

    void onVideoEnabledChanged(boolean enabled);
}
