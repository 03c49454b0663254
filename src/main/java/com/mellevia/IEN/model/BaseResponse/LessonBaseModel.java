package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.model.LessonPlan;
import com.mellevia.IEN.model.Status;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LessonBaseModel extends BaseModel {

    @JsonProperty("status")
    private Status status;

    @JsonProperty("activities")
    private List<LessonActivities> activities;

    @JsonProperty("lessons")
    private List<Lesson> lessons;

    @JsonProperty("lessonplans")
    private List<LessonPlan> lessonplans;

    public Status getStatus() {
        return status;
    }

    public List<LessonActivities> getActivities() {
        return activities;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public List<LessonPlan> getLessonplans() {
        return lessonplans;
    }
}
