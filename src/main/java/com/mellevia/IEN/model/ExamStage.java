package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamStage implements Comparable<ExamStage>, Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("parentId")
    private int parentId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("codeType")
    private String codeType;

    @JsonProperty("isParent")
    private boolean isParent;

    @JsonProperty("orderInParent")
    private int orderInParent;

    @JsonIgnore
    private boolean checked;

    @JsonIgnore
    private List<ExamStage> chpterList;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getCodeType() {
        return codeType;
    }

    public boolean isParent() {
        return isParent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ExamStage> getChpterList() {
        return chpterList;
    }

    public void setChpterList(List<ExamStage> chpterList) {
        this.chpterList = chpterList;
    }

    @Override
    public int compareTo(ExamStage examStage) {
        return Integer.compare(orderInParent, examStage.orderInParent);
    }
}
