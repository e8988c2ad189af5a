package com.velrono.data.models;

import com.velrono.data.db.entity.DBQuestion;

import java.util.List;

/**
 * One page of the user's questions, from the server or from the local cache.
 */
public class QuestionModel {

    private List<DBQuestion> questionList;

    public List<DBQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<DBQuestion> questionList) {
        this.questionList = questionList;
    }
}
