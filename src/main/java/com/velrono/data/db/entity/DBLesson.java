/*
 * Serializable lesson record holding ids, a title, video URLs, progress flags and three list
 * fields that also have string forms: drafts and questionIds comma-joined, and paragraphs as Gson
 * JSON. The full constructor takes only the string forms and passes them through their setters,
 * which rebuild the lists. The string getters recompute from the lists. Gson annotations map the
 * JSON keys "questions" and "group_id" onto questionIds and groupId.
 */
package com.velrono.data.db.entity;

import android.text.TextUtils;

import com.velrono.data.server.entity.Paragraph;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBLesson implements Serializable {
    public static final int TYPE_OLD = 0;
    public static final int TYPE_NEW = 1;
    public static final int STUDY_PROCESS_NOSTART = -1;     //未开始学习
    public static final int STUDY_PROCESS_STUDYING = 0;     //在学
    public static final int STUDY_PROCESS_COMPLETE = 1;     //已完成

    /**
     * Boxed so it can be null when no id has been assigned yet.
     */
    private Long id;
    private int userId;
    private int lesson_id;
    private int course_id;
    private int order;              //课程内排序号
    private String title;
    private int duration;           //视频时长
    private String draft;           //草稿
    private String download_url;
    private String pak_url;
    private int status;
    private int lessonType;
    private long publish_date;
    private String className;
    private String categoryName;
    private int homeworkProgress;
    private long createTime;
    private long updateTime;

    private int is_prestudy;        //是否是预习视频
    private int study_progress;          //学习进度
    private int can_download;   //是否可以下载
    /**
     * 关联的习题, 以逗号分隔保存
     */
    @SerializedName("questions")
    public List<Long> questionIds;  // 关联题目
    /**
     * String form of questionIds, for example "5,9" for [5, 9]; it is only refreshed inside
     * getQuestionIdsStr and setQuestionIdsStr, so writes to the public list show up here at the
     * next getter call.
     */
    private String questionIdsStr; // 关联题目

    private List<String> drafts;
    /**
     * Comma-joined form of drafts, rebuilt by getDraftsStr and parsed by setDraftsStr.
     */
    private String draftsStr;
    private String hd_url;
    private String md_url;
    private String sd_url;
    public List<Paragraph> paragraphs;
    /**
     * JSON array text of paragraphs, parsed by setParagraphsStr and re-serialized by
     * getParagraphsStr.
     */
    private String paragraphsStr;

    /**
     * Not taken by the full constructor; it is only set directly or by Gson, and it starts false.
     */
    public boolean select = false; //是否被选中，默认为false
    @SerializedName("group_id")
    public int groupId;


    private int validCode;  //视频课程有效性状态

    /**
     * Leaves all three list fields null until a setter or Gson fills them.
     */
    public DBLesson() {

    }

    /**
     * Parameter order differs from field order, so callers must match this signature rather than
     * the field list; the list fields are taken only in string form.
     */
    public DBLesson(Long id, String title, int lesson_id, int duration, int order,
                    int status, long publish_date, int is_prestudy, int study_progress, int can_download,
                    String hd_url, String md_url, String sd_url, String pak_url, String download_url,
                    int userId, int course_id, String draft, int lessonType, String className, String categoryName, int homeworkProgress,
                    long createTime, long updateTime, int validCode, String draftsStr, String questionIdsStr, String paragraphsStr) {
        this.id = id;
        this.title = title;
        this.lesson_id = lesson_id;
        this.duration = duration;
        this.order = order;
        this.status = status;
        this.publish_date = publish_date;
        this.is_prestudy = is_prestudy;
        this.study_progress = study_progress;
        this.can_download = can_download;
        this.hd_url = hd_url;
        this.md_url = md_url;
        this.sd_url = sd_url;
        this.pak_url = pak_url;
        this.download_url = download_url;
        this.userId = userId;
        this.course_id = course_id;
        this.draft = draft;
        this.lessonType = lessonType;
        this.className = className;
        this.categoryName = categoryName;
        this.homeworkProgress = homeworkProgress;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.validCode = validCode;
        // These three go last and through setters so each list is rebuilt from its string; after
        // this questionIds is never null, since a null string yields an empty list.
        this.setDraftsStr(draftsStr);
        this.setQuestionIdsStr(questionIdsStr);
        this.setParagraphsStr(paragraphsStr);
    }

    public int getCan_download() {
        return can_download;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClassName() {
        return className;
    }

    public int getCourse_id() {
        return course_id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Joins userId, course_id and lesson_id with dashes; for example userId 7, course 3 and lesson
     * 12 give "7-3-12".
     */
    public String getDownloadKey() {
        // 4 is only the initial capacity; the builder grows as the ids are appended.
        StringBuilder sb = new StringBuilder(4);
        sb.append(this.userId).append("-").append(this.course_id).append("-").append(this.lesson_id);
        return sb.toString();
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDraft() {
        return draft;
    }

    public String getDraftsStr() {
        // Recomputed from drafts on every call; for example ["a","b"] gives "a,b", and null drafts
        // give and store null.
        draftsStr = drafts == null ? null : TextUtils.join(",", drafts);
        return draftsStr;
    }

    public List<String> getDrafts() {
        return drafts;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * Prefers sd_url, then md_url; for example an empty sd_url and a set md_url return md_url, and
     * if both are empty hd_url is returned even when it is null or empty.
     */
    public String getFixedUrl() {
        if (!TextUtils.isEmpty(sd_url)) {
            return sd_url;
        }

        if (!TextUtils.isEmpty(md_url)) {
            return md_url;
        }

        return hd_url;
    }


    public String getHd_url() {
        return hd_url;
    }

    public int getHomeworkProgress() {
        return homeworkProgress;
    }

    public Long getId() {
        return id;
    }

    public int getIs_prestudy() {
        return is_prestudy;
    }

    public int getLessonType() {
        return lessonType;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public String getMd_url() {
        return md_url;
    }

    public int getOrder() {
        return order;
    }

    public String getPak_url() {
        return pak_url;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public String getParagraphsStr() {
        // Re-serializes only a non-empty list; for a null or empty list it returns the string last
        // stored by setParagraphsStr or an earlier call.
        if (paragraphs != null && paragraphs.size() > 0) {
            paragraphsStr = new Gson().toJson(paragraphs);
        }
        return paragraphsStr;
    }

    public long getPublish_date() {
        return publish_date;
    }

    public String getQuestionIdsStr() {
        // Recomputed on every call; [5, 9] gives "5,9", an empty list gives "", and a null list
        // gives and stores null.
        questionIdsStr = questionIds == null ? null : TextUtils.join(",", questionIds);
        return questionIdsStr;
    }

    public String getSd_url() {
        return sd_url;
    }

    public int getStatus() {
        return status;
    }

    public int getStudy_progress() {
        return study_progress;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getValidCode() {
        return validCode;
    }

    /**
     * True only when at least one question id is present; an empty or null list counts as no
     * homework.
     */
    public boolean hasHomework() {
        return questionIds != null && questionIds.size() > 0;
    }

    public void setCan_download(int can_download) {
        this.can_download = can_download;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The boxed overload unboxes into a long field, so passing null throws NullPointerException;
     * the other Integer and Long setters below behave the same way.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setDraftsStr(String draftsStr) {
        this.draftsStr = draftsStr;
        // The list from Arrays.asList is fixed-size, so adding to or removing from getDrafts()
        // afterwards throws UnsupportedOperationException; an empty string gives an empty list.
        this.drafts = draftsStr == null ? null : Arrays.asList(TextUtils.split(draftsStr, ","));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public void setHomeworkProgress(int homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_prestudy(int is_prestudy) {
        this.is_prestudy = is_prestudy;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setLessonType(Integer lessonType) {
        this.lessonType = lessonType;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setMd_url(String md_url) {
        this.md_url = md_url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPak_url(String pak_url) {
        this.pak_url = pak_url;
    }

    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public void setParagraphsStr(String paragraphsStr) {
        this.paragraphsStr = paragraphsStr;
        // A null or empty string stores the string but leaves the existing paragraphs list
        // untouched.
        if (!TextUtils.isEmpty(this.paragraphsStr)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, which
            // Gson needs to build Paragraph objects instead of generic maps.
            TypeToken<ArrayList<Paragraph>> typeToken = new TypeToken<ArrayList<Paragraph>>() {
            };
            // Text that is not valid JSON for this type makes Gson throw JsonSyntaxException,
            // after paragraphsStr has already been assigned.
            paragraphs = gson.fromJson(this.paragraphsStr, typeToken.getType());
        }
    }

    public void setPublish_date(long publish_date) {
        this.publish_date = publish_date;
    }

    public void setPublish_date(Long publish_date) {
        this.publish_date = publish_date;
    }

    public void setQuestionIdsStr(String questionIdsStr) {
        this.questionIdsStr = questionIdsStr;
        // A null string is treated like an empty one; TextUtils.split returns an empty array for
        // "", so both reach the empty-list branch.
        String[] ids = this.questionIdsStr == null ? new String[0] : TextUtils.split(this.questionIdsStr, ",");
        if (ids.length > 0) {
            List<Long> questionIds = new ArrayList<>(ids.length);
            for (String id : ids) {
                // Each piece must parse as a long; for example "5,9" gives [5, 9], while a
                // non-numeric piece throws NumberFormatException and leaves questionIds unchanged.
                questionIds.add(Long.valueOf(id));
            }
            this.questionIds = questionIds;
        } else {
            // An empty list rather than null, so hasHomework returns false and getQuestionIdsStr
            // returns "" instead of null.
            this.questionIds = new ArrayList<>(0);
        }
    }

    public void setSd_url(String sd_url) {
        this.sd_url = sd_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStudy_progress(int study_progress) {
        this.study_progress = study_progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValidCode(int validCode) {
        this.validCode = validCode;
    }

    @Override
    public String toString() {
        // Leaves out the URLs other than download_url and pak_url, the drafts list and both its
        // string forms, and validCode.
        final StringBuilder sb = new StringBuilder("DBLesson{");
        sb.append("id=").append(id);
        sb.append(", userId=").append(userId);
        sb.append(", lesson_id=").append(lesson_id);
        sb.append(", course_id=").append(course_id);
        sb.append(", order=").append(order);
        sb.append(", title='").append(title).append('\'');
        sb.append(", duration=").append(duration);
        sb.append(", draft='").append(draft).append('\'');
        sb.append(", download_url='").append(download_url).append('\'');
        sb.append(", pak_url='").append(pak_url).append('\'');
        sb.append(", status=").append(status);
        sb.append(", lessonType=").append(lessonType);
        sb.append(", publish_date=").append(publish_date);
        sb.append(", className='").append(className).append('\'');
        sb.append(", categoryName='").append(categoryName).append('\'');
        sb.append(", homeworkProgress=").append(homeworkProgress);
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", is_prestudy=").append(is_prestudy);
        sb.append(", study_progress=").append(study_progress);
        sb.append(", can_download=").append(can_download);
        sb.append(", questionIds=").append(questionIds);
        sb.append(", paragraphs=").append(paragraphs);
        sb.append(", select=").append(select);
        sb.append(", groupId=").append(groupId);
        sb.append('}');
        return sb.toString();
    }
}
