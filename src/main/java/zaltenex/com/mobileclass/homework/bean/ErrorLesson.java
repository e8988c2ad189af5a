/*
 * Pairs a lesson with its homework errors; WrongHomeworkListAdapter shows the title and error
 * count.
 */
package zaltenex.com.mobileclass.homework.bean;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.HomeworkError;

import java.util.List;

public class ErrorLesson {
  public List<HomeworkError> errors;
  public DBLesson lesson;
}
