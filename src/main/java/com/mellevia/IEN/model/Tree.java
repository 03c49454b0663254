/*
 * A node in a parent/child hierarchy, bound from the JSON keys isParent, parentId, title and id,
 * plus an isLesson flag set in code. The two-argument constructor fills only id and title, leaving
 * parentId at 0 and both flags false.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tree implements Serializable {

    @JsonProperty("isParent")
    private boolean IsParent;

    @JsonProperty("parentId")
    private int ParentId;

    @JsonProperty("title")
    private String Title;

    @JsonProperty("id")
    private int Id;

    @JsonIgnore
    private boolean isLesson;

    /**
     * Must be declared explicitly because the two-argument constructor removes the implicit no-arg
     * one, which Jackson uses to create an instance before filling its fields.
     */
    public Tree() {
    }

    public Tree(int id, String title) {
        Title = title;
        Id = id;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public boolean isParent() {
        return IsParent;
    }

    public void setParent(boolean parent) {
        IsParent = parent;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isLesson() {
        return isLesson;
    }

    public void setLesson(boolean lesson) {
        isLesson = lesson;
    }
}
