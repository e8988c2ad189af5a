/*
 * Plain data holder for one DBTIME_KEEPER_BEAN row: a nullable Long id plus seven primitive int
 * and long fields. DBTimeKeeperBeanDao builds it through the eight-argument constructor and reads
 * or refills it through the getters and setters.
 */
package com.velrono.data.db.entity;

public class DBTimeKeeperBean
{
  /**
   * Boxed so that null can stand for "no row id yet". The DAO binds it only when it is non-null
   * and sets it after an insert. Unlike every other field, it is public.
   */
  public Long id;
  private int lessonId;
  private int courseId;
  private int completed;
  private long currentTime;
  private long currentPosition;
  private long totalPlayTime;
  private int userId;
  
  /**
   * Leaves id null and all primitive fields at zero until setters or the DAO fill them.
   */
  public DBTimeKeeperBean() {}
  
  /**
   * The argument order matches the cursor columns the DAO passes in, offsets 0 to 7, so reordering
   * parameters here would silently swap column values.
   */
  public DBTimeKeeperBean(Long id, int lessonId, int courseId, int completed, long currentTime, long currentPosition, long totalPlayTime, int userId)
  {
    this.id = id;
    this.lessonId = lessonId;
    this.courseId = courseId;
    this.completed = completed;
    this.currentTime = currentTime;
    this.currentPosition = currentPosition;
    this.totalPlayTime = totalPlayTime;
    this.userId = userId;
  }
  
  public int getCompleted()
  {
    return this.completed;
  }
  
  public int getCourseId()
  {
    return this.courseId;
  }
  
  public long getCurrentPosition()
  {
    return this.currentPosition;
  }
  
  public long getCurrentTime()
  {
    return this.currentTime;
  }
  
  public Long getId()
  {
    return this.id;
  }
  
  public int getLessonId()
  {
    return this.lessonId;
  }
  
  public long getTotalPlayTime()
  {
    return this.totalPlayTime;
  }
  
  public int getUserId()
  {
    return this.userId;
  }
  
  public void setCompleted(int completed)
  {
    this.completed = completed;
  }
  
  public void setCourseId(int courseId)
  {
    this.courseId = courseId;
  }
  
  public void setCurrentPosition(long currentPosition)
  {
    this.currentPosition = currentPosition;
  }
  
  public void setCurrentTime(long currentTime)
  {
    this.currentTime = currentTime;
  }
  
  public void setId(Long id)
  {
    this.id = id;
  }
  
  public void setLessonId(int lessonId)
  {
    this.lessonId = lessonId;
  }
  
  public void setTotalPlayTime(long totalPlayTime)
  {
    this.totalPlayTime = totalPlayTime;
  }
  
  public void setUserId(int userId)
  {
    this.userId = userId;
  }
}
