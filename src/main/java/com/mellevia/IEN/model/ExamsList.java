/*
 * Describes one exam as a serializable object bound from JSON with PascalCase keys, unknown keys
 * ignored. Besides plain accessors, getSolvedDateStr and getSentDateStr turn the raw date strings
 * into display text through the Constants helpers, or into a fixed Arabic message when no date
 * comes out. The class defines no equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package com.mellevia.IEN.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.app.Constants;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamsList implements Serializable {
    /**
     * Keys are PascalCase, so each JsonProperty name must match the incoming key exactly for the
     * field to be filled.
     */
    @JsonProperty("SubjectGroupId")
    private int SubjectGroupId;
    @JsonProperty("Title")
    private String Title;
    @JsonProperty("StudentFilePath")
    private String StudentFilePath;
    @JsonProperty("SentDate")
    private String SentDate;
    @JsonProperty("StudentId")
    private String StudentId;
    @JsonProperty("FilePath")
    private String FilePath;
    @JsonProperty("TreeId")
    private int TreeId;
    @JsonProperty("StudentWrongQuestions")
    private int StudentWrongQuestions;
    @JsonProperty("SubjectTitle")
    private String SubjectTitle;
    @JsonProperty("Id")
    private int Id;
    @JsonProperty("StudentCorrectQuestions")
    private int StudentCorrectQuestions;
    /**
     * LessonId is kept as a String, unlike the int ids around it.
     */
    @JsonProperty("LessonId")
    private String LessonId;
    @JsonProperty("SolvedDate")
    private String SolvedDate;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getSubjectGroupId() {
        return SubjectGroupId;
    }

    public void setSubjectGroupId(int subjectGroupId) {
        SubjectGroupId = subjectGroupId;
    }

    public String getSolvedDate() {
        return SolvedDate;
    }

    public String getSolvedDateStr() {
        // The time text is computed first but is used only when a date string results below.
        String time = Constants.getStringDateTime(SolvedDate);

        // The raw string is first turned into a date by Constants.getDate, then formatted as a
        // combined Gregorian and Hijri string.
        String date = Constants.GetGregorianHijriDateString(Constants.getDate(SolvedDate));

        // TextUtils.isEmpty is true for both null and "", so an empty formatted date yields the
        // Arabic message meaning "not solved yet".
        if (TextUtils.isEmpty(date)) {
            return "لم يتم الحل";
        }

        // The result has the form "<date> - <time>".
        return date + " - " + time;
    }

    public void setSolvedDate(String solvedDate) {
        SolvedDate = solvedDate;
    }

    public String getLessonId() {
        return LessonId;
    }

    public void setLessonId(String lessonId) {
        LessonId = lessonId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStudentFilePath() {
        return StudentFilePath;
    }

    public void setStudentFilePath(String studentFilePath) {
        StudentFilePath = studentFilePath;
    }

    public String getSentDate() {
        return SentDate;
    }

    public String getSentDateStr() {
        // Same steps as getSolvedDateStr, applied to SentDate.
        String time = Constants.getStringDateTime(SentDate);

        String date = Constants.GetGregorianHijriDateString(Constants.getDate(SentDate));
        // An empty or null formatted date yields the Arabic message meaning "not sent yet".
        if (TextUtils.isEmpty(date)) {
            return "لم يتم الارسال";
        }

        return date + " - " + time;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public int getTreeId() {
        return TreeId;
    }

    public void setTreeId(int treeId) {
        TreeId = treeId;
    }

    public int getStudentWrongQuestions() {
        return StudentWrongQuestions;
    }

    public void setStudentWrongQuestions(int studentWrongQuestions) {
        StudentWrongQuestions = studentWrongQuestions;
    }

    public String getSubjectTitle() {
        return SubjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        SubjectTitle = subjectTitle;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getStudentCorrectQuestions() {
        return StudentCorrectQuestions;
    }

    public void setStudentCorrectQuestions(int studentCorrectQuestions) {
        StudentCorrectQuestions = studentCorrectQuestions;
    }
}
