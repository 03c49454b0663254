/*
 * Holds the lesson, subject and tree ids of an exam entry plus a lesson title, filled by Jackson
 * with unknown keys ignored; the no-argument constructor serves deserialization and the title
 * constructor builds an entry by hand.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamLessonSubject {
    @JsonProperty("lessonId")
    private int lessonId;
    @JsonProperty("subjectId")
    private int subjectId;
    @JsonProperty("treeId")
    private int treeId;
    /**
     * The JSON key is "lesson", not "lessonTitle", so the incoming text lands in this field.
     */
    @JsonProperty("lesson")
    private String lessonTitle;

    public ExamLessonSubject() {
    }

    /**
     * Only the title is set; lessonId, subjectId and treeId stay 0.
     */
    public ExamLessonSubject(String title) {
        lessonTitle = title;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
