package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
 * Integer.TYPE and Long.TYPE mark the primitive int and long fields, unlike Id, which is the boxed
 * Long key and may be null. Ordinals 0 to 7 match the column positions the DAO reads and binds.
 */
public class DBTimeKeeperBeanDao$Properties
{
  public static final Property Completed = new Property(3, Integer.TYPE, "completed", false, "COMPLETED");
  public static final Property CourseId = new Property(2, Integer.TYPE, "courseId", false, "COURSE_ID");
  public static final Property CurrentPosition = new Property(5, Long.TYPE, "currentPosition", false, "CURRENT_POSITION");
  public static final Property CurrentTime = new Property(4, Long.TYPE, "currentTime", false, "CURRENT_TIME");
  public static final Property Id = new Property(0, Long.class, "id", true, "_id");
  public static final Property LessonId = new Property(1, Integer.TYPE, "lessonId", false, "LESSON_ID");
  public static final Property TotalPlayTime = new Property(6, Long.TYPE, "totalPlayTime", false, "TOTAL_PLAY_TIME");
  public static final Property UserId = new Property(7, Integer.TYPE, "userId", false, "USER_ID");
}
