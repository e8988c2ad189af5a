/*
 * Holds greenDAO Property descriptors for the DBTEACHER_MESSAGE columns. Each descriptor's first
 * argument is an ordinal equal to the cursor offset used by DBTeacherMessageDao.readEntity and one
 * less than the matching bind index. Only Id is flagged as the primary key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

public class DBTeacherMessageDao$Properties
{
  public static final Property CreateDate = new Property(3, Long.class, "createDate", false, "CREATE_DATE");
  public static final Property FeedbackDate = new Property(5, Long.class, "feedbackDate", false, "FEEDBACK_DATE");
  public static final Property Id = new Property(0, Long.class, "id", true, "_id");
  public static final Property Message = new Property(2, String.class, "message", false, "MESSAGE");
  public static final Property UpdateDate = new Property(4, Long.class, "updateDate", false, "UPDATE_DATE");
  public static final Property Uid = new Property(1, Long.class, "uid", false, "UID");
}
