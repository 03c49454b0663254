package com.mellevia.IEN.model;

import java.util.ArrayList;
import java.util.List;

public class SubjectReviewUnit {

    private int unitId;
    private String unitTitle;
    private List<SubjectReview> subjectReviews = new ArrayList<>();

    public SubjectReviewUnit(int unitId, String unitTitle) {
        this.unitId = unitId;
        this.unitTitle = unitTitle;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public List<SubjectReview> getSubjectReviews() {
        return subjectReviews;
    }

    public void addSubjectReview(SubjectReview subjectReview) {
        subjectReviews.add(subjectReview);
    }
}
