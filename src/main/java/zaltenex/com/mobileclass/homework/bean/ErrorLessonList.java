/*
 * Groups ErrorLesson entries together with a separate total count field.
 */
package zaltenex.com.mobileclass.homework.bean;

import java.util.List;

public class ErrorLessonList {
  public int total;
  public List<ErrorLesson> lessons;
}
