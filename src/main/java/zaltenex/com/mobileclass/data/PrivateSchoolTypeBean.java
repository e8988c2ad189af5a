/*
 * Flat row built from a PrivateSchoolTask through one of two initValue overloads: one for task
 * rows and one for knowledge-point rows under a task. Rows sort ascending by cateGoryId.
 */
package zaltenex.com.mobileclass.data;

import android.support.annotation.NonNull;

import com.velrono.data.server.entity.PrivateSchoolTask;

//按类别id排序
public class PrivateSchoolTypeBean implements Comparable<PrivateSchoolTypeBean> {

    public int cateGoryId;//要排序的字段
    public int type;
    public int pattern;
    public String content;
    public int classesId;//班级id
    public int classes;//课程类别
    public String shortTitle;//标题
    public int courseId;//课程id
    public int lessonId;//课节ID
    public long startTime;//学习开始时间
    public long endTime;//学习结束时间
    public int result;//该任务的成绩
    public int status;
    public int sort;

    public int taskId;//task id

    public int levelType;

    public int lineType;


    public String cateGoryName;//分类label

    public int knowledgeId;//考点id

    public String knowledgeName;//考点名

    @Override
    public int compareTo(@NonNull PrivateSchoolTypeBean o) {
        // Compares explicitly rather than by subtracting, so large ids cannot overflow; 3 against
        // 5 gives -1.
        return cateGoryId > o.cateGoryId ? 1 : (cateGoryId == o.cateGoryId ? 0 : -1);
    }

    /**
     * Copies task fields only; fields not assigned here, such as result and the knowledge fields,
     * keep their previous values.
     */
    public void initValue(PrivateSchoolTask privateSchoolTask) {
        shortTitle = privateSchoolTask.title;
        type = privateSchoolTask.type;
        //mTaskDetail可能为空
        if (privateSchoolTask.mTaskDetail != null) {
            classesId = privateSchoolTask.mTaskDetail.classesId;
            courseId = privateSchoolTask.mTaskDetail.courseId;
            lessonId = privateSchoolTask.mTaskDetail.lessonId;
            pattern = privateSchoolTask.mTaskDetail.patten;
            content = privateSchoolTask.mTaskDetail.content;
        }
        startTime = privateSchoolTask.startTime;
        endTime = privateSchoolTask.endTime;
        status = privateSchoolTask.status;
        taskId = privateSchoolTask.id;
        sort = privateSchoolTask.sort;
    }

    /**
     * Needs mTaskDetail to be non-null, since it is dereferenced here without a check. It does not
     * set title, times, status or sort.
     */
    public void initValue(PrivateSchoolTask privateSchoolTask, PrivateSchoolTask.KnowledgeDto knowledgeDto) {
        // Only this overload writes levelType; task rows keep whatever value they had, which is 0
        // on a new bean.
        levelType = 2;
        knowledgeId = knowledgeDto.knowledgeId;
        knowledgeName = knowledgeDto.knowledgeName;
        lessonId = knowledgeDto.lessonId;
        result = knowledgeDto.result;
        classesId = privateSchoolTask.mTaskDetail.classesId;
        courseId = privateSchoolTask.mTaskDetail.courseId;
        type = privateSchoolTask.type;
        taskId = privateSchoolTask.id;
    }
}
