/*
 * Models one homework item as the server sends it, mapped by Gson. @SerializedName binds
 * snake_case keys to camelCase fields, and fields without it match keys by their own name. A
 * Homework holds a list of Topic questions. Each Topic holds Option choices and can carry the
 * user's HomeworkAnswer and an AnswerDetail, and an optional HomeworkVideo sits beside the topics.
 * The nested classes here also implement Serializable; any field type added must be serializable
 * as well, or Java serialization of a Homework throws NotSerializableException.
 */
package com.velrono.data.server.entity;

import com.app.utils.htmlparser.HtmlElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Homework implements Serializable {

    /**
     * "id"： 唯一标示
     * "create_by"：创建人，唯一标示
     * "create_date"：创建时间
     * "update_by"：更新人，唯一标示
     * "update_date"：更新时间
     * "state"：状态值1发布预览，2:发布，3：删除，0：默认值
     * "contentHtmlElements":题目的内容
     * "title"：标题
     * "score"：默认分值
     * "seq"：序号
     * "sch_id"：学校标示
     * "qtype "：作业状态
     * "qlevel"：题目难易度
     * "first_category"：一级分类ID
     * "second_category"：二级分类
     * "category_id": 三级分类
     * "is_multi": 是否多选题1：多选  2：单选
     * "limit_time": 限制时间
     */
    public long id;
    @SerializedName("create_by")
    public long createBy;
    @SerializedName("create_date")
    public long createDate;
    @SerializedName("update_by")
    public long updateBy;

    @SerializedName("update_date")
    public long updateDate;
    public int state;  //状态值1发布预览，2:发布，3：删除，0：默认值
    public double score;
    public String content;

    @Expose
    public List<HtmlElement> contentHtmlElements;
    public String title;
    public String seq;

    @SerializedName("sch_id")
    public long schoolId;
    @SerializedName("qtype")
    public int qType; //作业状态
    public int qlevel;
    @SerializedName("first_category")
    public long firstCategory;

    @SerializedName("second_category")
    public long secondCategory;
    @SerializedName("category_id")
    public long categoryId;
    /**
     * Per the key list, isMulti uses 1 for multi-select and 2 for single-select. This differs from
     * the TYPE_ constants below, where single choice is 0 and multi choice is 1.
     */
    @SerializedName("is_multi")
    public int isMulti;  //多选
    @SerializedName("limit_time")
    public int limitTime;

    @SerializedName("topic_list")
    public List<Topic> topicList;
    @Expose
    public HomeworkVideo video;

    public static class HomeworkVideo implements Serializable {
        public String name;
        public String url;
    }

    public static class Topic implements Serializable {
        public String seq;
        public long id;
        public long createDate;
        public long createBy;
        public long updateDate;
        public long updateBy;
        public String content;
        @SerializedName("q_id")
        public long qId;
        @SerializedName("answer_pic")
        public String answerPic;
        @SerializedName("analysis_pic")
        public String analysisPic;
        @SerializedName("analysis_text")
        public String analysisText;

        @SerializedName("text_analyze")
        public String textAnalyze;
        public double score;
        public int qtype;   //作业题型
        @SerializedName("answer_text")
        public String answerText;
        @SerializedName("answer_option")
        public String answerOption;

        @Expose
        public long dbId;
        @Expose
        public List<HtmlElement> contentHtmlElements;
        @Expose
        public List<HtmlElement> analysisHtmlElements;

        @SerializedName("option_list")
        public List<Option> optionList;

        @Expose
        public HomeworkAnswer userAnswer;

        @Expose
        public AnswerDetail answerDetail;
    }

    /**
     * One selectable answer of a Topic, labelled by seq such as "A"; the t_id and score_prop keys
     * arrive as tid and scoreProp.
     */
    public static class Option implements Serializable {

        /**
         * id" : 4,
         * t_id" : 4,
         * seq" : "A",
         * content" : "选项A",
         * score_prop" : 20
         */
        public long id;
        @SerializedName("t_id")
        public long tid;
        public String seq;
        public String content;
        @SerializedName("score_prop")
        public double scoreProp;
        @Expose
        public List<HtmlElement> contentHtmlElements;
        @Expose
        public List<String> pic;
    }

    /**
     * Question-kind codes, numbered consecutively from 0 to 6 in the order listed.
     */
    public final static int TYPE_SINGLE_CHOICE = 0;      //单选
    public final static int TYPE_MULTI_CHOICE = 1;       //多选
    public final static int TYPE_COMPLEX_CHOICE = 2;      //选择题
    public final static int TYPE_JUDE_ANSWER = 3;        //判断题
    public final static int TYPE_FILL_ANSWER = 4;       //填空题
    public final static int TYPE_SHORT_ANSWER = 5;      //问答题
    public final static int TYPE_CASE_ANSWER = 6;       //案例分析题

    /**
     * Returns Object's default class-name-and-hash form, because Homework extends Object directly;
     * no field values appear in the result.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
