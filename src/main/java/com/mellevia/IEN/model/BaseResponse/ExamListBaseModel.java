/*
 * Carries an exam listing response: the student's name and stage, a total count, the exam entries
 * in list, and questions in item typed as QuestionsAnswerModelV2.IenQuestion.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamListBaseModel extends BaseModel {

    @JsonProperty("studentName")
    String studentName;

    @JsonProperty("studentStage")
    String studentStage;

    /**
     * Kept as a String, so callers must parse it before doing arithmetic; it is stored as sent and
     * not checked against the size of list.
     */
    @JsonProperty("totalCount")
    String totalCount;

    @JsonProperty("list")
    List<ExamsList> list;

    /**
     * Holds question objects rather than exam entries; like list, it stays null when its key is
     * absent from the JSON.
     */
    @JsonProperty("item")
    List<QuestionsAnswerModelV2.IenQuestion> item;


    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentStage() {
        return studentStage;
    }

    public void setStudentStage(String studentStage) {
        this.studentStage = studentStage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<ExamsList> getList() {
        return list;
    }

    public void setList(List<ExamsList> list) {
        this.list = list;
    }

    public List<QuestionsAnswerModelV2.IenQuestion> getItem() {
        return item;
    }

    public void setItem(List<QuestionsAnswerModelV2.IenQuestion> item) {
        this.item = item;
    }
}
