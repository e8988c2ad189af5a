/*
 * Builds and owns one DAO for each of sixteen entity types over one Database, following greenDAO's
 * session pattern. The constructor takes each DAO's config from a shared map, initialises an
 * identity scope of the requested type on the cloned value, and only then creates that DAO. Each
 * DAO is registered under its entity class so the base session can find it from an entity. clear
 * empties every identity scope, and the getters hand out the DAOs, which are fixed for the life of
 * the session.
 */
package com.velrono.data.db.entity;

import com.velrono.data.server.entity.Announce;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ExamTime;
import com.velrono.data.server.entity.PlayRecord;
import com.velrono.data.server.entity.VideoLog;
import com.velrono.data.server.entity.VideoRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession
  extends AbstractDaoSession
{
  /**
   * Sixteen config fields, one per DAO. They are kept after construction so clear can reach each
   * DAO's identity scope.
   */
  private final DaoConfig announceDaoConfig;
  private final DaoConfig categoryDaoConfig;
  private final DaoConfig courseDaoConfig;
  private final DaoConfig dBDownloadFileDaoConfig;
  private final DaoConfig dBEBookDaoConfig;
  private final DaoConfig dBHomeworkDaoConfig;
  private final DaoConfig dBHomeworkOptionDaoConfig;
  private final DaoConfig dBLessonDaoConfig;
  private final DaoConfig dBLiveClassDaoConfig;
  private final DaoConfig dBQuestionDaoConfig;
  private final DaoConfig dBTeacherMessageDaoConfig;
  private final DaoConfig dBTimeKeeperBeanDaoConfig;
  private final DaoConfig examTimeDaoConfig;
  private final DaoConfig playRecordDaoConfig;
  private final DaoConfig videoLogDaoConfig;
  private final DaoConfig videoRecordDaoConfig;
  /**
   * Sixteen DAO fields, each created once in the constructor and never replaced, so a getter
   * always returns the same instance.
   */
  private final AnnounceDao announceDao;
  private final CategoryDao categoryDao;
  private final CourseDao courseDao;
  private final DBDownloadFileDao dBDownloadFileDao;
  private final DBEBookDao dBEBookDao;
  private final DBHomeworkDao dBHomeworkDao;
  private final DBHomeworkOptionDao dBHomeworkOptionDao;
  private final DBLessonDao dBLessonDao;
  private final DBLiveClassDao dBLiveClassDao;
  private final DBQuestionDao dBQuestionDao;
  private final DBTeacherMessageDao dBTeacherMessageDao;
  private final DBTimeKeeperBeanDao dBTimeKeeperBeanDao;
  private final ExamTimeDao examTimeDao;
  private final PlayRecordDao playRecordDao;
  private final VideoLogDao videoLogDao;
  private final VideoRecordDao videoRecordDao;
  
  /**
   * daoConfigMap needs an entry for every DAO class listed. A missing entry makes get return null,
   * and the call on it then throws NullPointerException. The config the session keeps is the value
   * returned by clone(), not the map entry itself, and that value receives the identity scope type.
   */
  public DaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
  {
    super(database);
    // Each config is cloned and given its identity scope before its DAO is constructed. The
    // AbstractDao constructor picks up the identity scope from the config it receives, so
    // reversing the two steps would build the DAO without the scope.
    this.examTimeDaoConfig = ((DaoConfig)daoConfigMap.get(ExamTimeDao.class)).clone();
    this.examTimeDaoConfig.initIdentityScope(type);
    this.videoRecordDaoConfig = ((DaoConfig)daoConfigMap.get(VideoRecordDao.class)).clone();
    this.videoRecordDaoConfig.initIdentityScope(type);
    this.courseDaoConfig = ((DaoConfig)daoConfigMap.get(CourseDao.class)).clone();
    this.courseDaoConfig.initIdentityScope(type);
    this.announceDaoConfig = ((DaoConfig)daoConfigMap.get(AnnounceDao.class)).clone();
    this.announceDaoConfig.initIdentityScope(type);
    this.videoLogDaoConfig = ((DaoConfig)daoConfigMap.get(VideoLogDao.class)).clone();
    this.videoLogDaoConfig.initIdentityScope(type);
    this.playRecordDaoConfig = ((DaoConfig)daoConfigMap.get(PlayRecordDao.class)).clone();
    this.playRecordDaoConfig.initIdentityScope(type);
    this.categoryDaoConfig = ((DaoConfig)daoConfigMap.get(CategoryDao.class)).clone();
    this.categoryDaoConfig.initIdentityScope(type);
    this.dBHomeworkOptionDaoConfig = ((DaoConfig)daoConfigMap.get(DBHomeworkOptionDao.class)).clone();
    this.dBHomeworkOptionDaoConfig.initIdentityScope(type);
    this.dBQuestionDaoConfig = ((DaoConfig)daoConfigMap.get(DBQuestionDao.class)).clone();
    this.dBQuestionDaoConfig.initIdentityScope(type);
    this.dBTeacherMessageDaoConfig = ((DaoConfig)daoConfigMap.get(DBTeacherMessageDao.class)).clone();
    this.dBTeacherMessageDaoConfig.initIdentityScope(type);
    this.dBDownloadFileDaoConfig = ((DaoConfig)daoConfigMap.get(DBDownloadFileDao.class)).clone();
    this.dBDownloadFileDaoConfig.initIdentityScope(type);
    this.dBEBookDaoConfig = ((DaoConfig)daoConfigMap.get(DBEBookDao.class)).clone();
    this.dBEBookDaoConfig.initIdentityScope(type);
    this.dBTimeKeeperBeanDaoConfig = ((DaoConfig)daoConfigMap.get(DBTimeKeeperBeanDao.class)).clone();
    this.dBTimeKeeperBeanDaoConfig.initIdentityScope(type);
    this.dBHomeworkDaoConfig = ((DaoConfig)daoConfigMap.get(DBHomeworkDao.class)).clone();
    this.dBHomeworkDaoConfig.initIdentityScope(type);
    this.dBLessonDaoConfig = ((DaoConfig)daoConfigMap.get(DBLessonDao.class)).clone();
    this.dBLessonDaoConfig.initIdentityScope(type);
    this.dBLiveClassDaoConfig = ((DaoConfig)daoConfigMap.get(DBLiveClassDao.class)).clone();
    this.dBLiveClassDaoConfig.initIdentityScope(type);
    // The DAOs are built only after all sixteen configs have their scopes. Each DAO receives its
    // own prepared config plus this session, and that is how its session getters reach back here.
    this.examTimeDao = new ExamTimeDao(this.examTimeDaoConfig, this);
    this.videoRecordDao = new VideoRecordDao(this.videoRecordDaoConfig, this);
    this.courseDao = new CourseDao(this.courseDaoConfig, this);
    this.announceDao = new AnnounceDao(this.announceDaoConfig, this);
    this.videoLogDao = new VideoLogDao(this.videoLogDaoConfig, this);
    this.playRecordDao = new PlayRecordDao(this.playRecordDaoConfig, this);
    this.categoryDao = new CategoryDao(this.categoryDaoConfig, this);
    this.dBHomeworkOptionDao = new DBHomeworkOptionDao(this.dBHomeworkOptionDaoConfig, this);
    this.dBQuestionDao = new DBQuestionDao(this.dBQuestionDaoConfig, this);
    this.dBTeacherMessageDao = new DBTeacherMessageDao(this.dBTeacherMessageDaoConfig, this);
    this.dBDownloadFileDao = new DBDownloadFileDao(this.dBDownloadFileDaoConfig, this);
    this.dBEBookDao = new DBEBookDao(this.dBEBookDaoConfig, this);
    this.dBTimeKeeperBeanDao = new DBTimeKeeperBeanDao(this.dBTimeKeeperBeanDaoConfig, this);
    this.dBHomeworkDao = new DBHomeworkDao(this.dBHomeworkDaoConfig, this);
    this.dBLessonDao = new DBLessonDao(this.dBLessonDaoConfig, this);
    this.dBLiveClassDao = new DBLiveClassDao(this.dBLiveClassDaoConfig, this);
    // Registration maps each entity class to its DAO in the base session. Session-level calls that
    // take an entity choose the DAO by the entity's class, so an entity class left out here would
    // have no DAO to be found under.
    registerDao(ExamTime.class, this.examTimeDao);
    registerDao(VideoRecord.class, this.videoRecordDao);
    registerDao(Course.class, this.courseDao);
    registerDao(Announce.class, this.announceDao);
    registerDao(VideoLog.class, this.videoLogDao);
    registerDao(PlayRecord.class, this.playRecordDao);
    registerDao(Category.class, this.categoryDao);
    registerDao(DBHomeworkOption.class, this.dBHomeworkOptionDao);
    registerDao(DBQuestion.class, this.dBQuestionDao);
    registerDao(DBTeacherMessage.class, this.dBTeacherMessageDao);
    registerDao(DBDownloadFile.class, this.dBDownloadFileDao);
    registerDao(DBEBook.class, this.dBEBookDao);
    registerDao(DBTimeKeeperBean.class, this.dBTimeKeeperBeanDao);
    registerDao(DBHomework.class, this.dBHomeworkDao);
    registerDao(DBLesson.class, this.dBLessonDao);
    registerDao(DBLiveClass.class, this.dBLiveClassDao);
  }
  
  /**
   * Empties the identity scope of every DAO, so later loads build objects from the database
   * instead of returning instances held in the scopes. Rows in the database are not touched. Every
   * config must be listed here, or its DAO would keep serving its held objects.
   */
  public void clear()
  {
    this.examTimeDaoConfig.getIdentityScope().clear();
    this.videoRecordDaoConfig.getIdentityScope().clear();
    this.courseDaoConfig.getIdentityScope().clear();
    this.announceDaoConfig.getIdentityScope().clear();
    this.videoLogDaoConfig.getIdentityScope().clear();
    this.playRecordDaoConfig.getIdentityScope().clear();
    this.categoryDaoConfig.getIdentityScope().clear();
    this.dBHomeworkOptionDaoConfig.getIdentityScope().clear();
    this.dBQuestionDaoConfig.getIdentityScope().clear();
    this.dBTeacherMessageDaoConfig.getIdentityScope().clear();
    this.dBDownloadFileDaoConfig.getIdentityScope().clear();
    this.dBEBookDaoConfig.getIdentityScope().clear();
    this.dBTimeKeeperBeanDaoConfig.getIdentityScope().clear();
    this.dBHomeworkDaoConfig.getIdentityScope().clear();
    this.dBLessonDaoConfig.getIdentityScope().clear();
    this.dBLiveClassDaoConfig.getIdentityScope().clear();
  }
  
  /**
   * The getters return the DAOs built in the constructor. All callers share these instances, and
   * with them the identity scopes that clear empties.
   */
  public AnnounceDao getAnnounceDao()
  {
    return this.announceDao;
  }
  
  public CategoryDao getCategoryDao()
  {
    return this.categoryDao;
  }
  
  public CourseDao getCourseDao()
  {
    return this.courseDao;
  }
  
  public DBDownloadFileDao getDBDownloadFileDao()
  {
    return this.dBDownloadFileDao;
  }
  
  public DBEBookDao getDBEBookDao()
  {
    return this.dBEBookDao;
  }
  
  public DBHomeworkDao getDBHomeworkDao()
  {
    return this.dBHomeworkDao;
  }
  
  public DBHomeworkOptionDao getDBHomeworkOptionDao()
  {
    return this.dBHomeworkOptionDao;
  }
  
  public DBLessonDao getDBLessonDao()
  {
    return this.dBLessonDao;
  }
  
  public DBLiveClassDao getDBLiveClassDao()
  {
    return this.dBLiveClassDao;
  }
  
  public DBQuestionDao getDBQuestionDao()
  {
    return this.dBQuestionDao;
  }
  
  public DBTeacherMessageDao getDBTeacherMessageDao()
  {
    return this.dBTeacherMessageDao;
  }
  
  public DBTimeKeeperBeanDao getDBTimeKeeperBeanDao()
  {
    return this.dBTimeKeeperBeanDao;
  }
  
  public ExamTimeDao getExamTimeDao()
  {
    return this.examTimeDao;
  }
  
  public PlayRecordDao getPlayRecordDao()
  {
    return this.playRecordDao;
  }
  
  public VideoLogDao getVideoLogDao()
  {
    return this.videoLogDao;
  }
  
  /**
   * Last of the sixteen getters. Like the others, it returns a final field assigned in the
   * constructor, so it is never null once the session exists.
   */
  public VideoRecordDao getVideoRecordDao()
  {
    return this.videoRecordDao;
  }
}
