/*
 * Holds a server response that, beyond what BaseModel carries, lists subject book files, teacher
 * guide files and course levels; Jackson fills the three lists from the keys named in the
 * annotations.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.Files;

import java.util.List;

/**
 * Unknown keys in the JSON are skipped rather than making deserialization fail, so extra server
 * fields are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookFilesBaseModel extends BaseModel {
    @JsonProperty("subjectBooks")
    List<Files> subjectBooks;

    @JsonProperty("courses")
    List<CoursesLevel> courses;

    @JsonProperty("teacherGuides")
    List<Files> teacherGuides;

    public List<Files> getSubjectBooks() {
        return subjectBooks;
    }

    public void setSubjectBooks(List<Files> subjectBooks) {
        this.subjectBooks = subjectBooks;
    }

    public List<CoursesLevel> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesLevel> courses) {
        this.courses = courses;
    }

    public List<Files> getTeacherGuides() {
        return teacherGuides;
    }

    public void setTeacherGuides(List<Files> teacherGuides) {
        this.teacherGuides = teacherGuides;
    }
}
