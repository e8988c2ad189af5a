/*
 * Holds one question's Homework and type code; HomeworkCardAdapter judges type 6 over all topics.
 */
package zaltenex.com.mobileclass.homework.bean;

import com.velrono.data.server.entity.Homework;

import java.io.Serializable;

public class QuestionInfo implements Serializable {
  public Homework homework;
  public int type;
  public boolean selected = false, submitted = false, checked;

}
