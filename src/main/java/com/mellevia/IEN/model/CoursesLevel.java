/*
 * Models one level of a course hierarchy as a serializable object that Jackson fills from JSON,
 * skipping any keys it does not know. Each field is bound to a JSON key of the same name. Levels
 * sort by their position among siblings (orderInParent), which lets a list of children be put in
 * display order. Equality and hashing use only id, so hash-based collections keep one entry per id
 * even when the other fields differ.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoursesLevel implements Comparable<CoursesLevel>, Serializable {

    @JsonProperty("fullPath")
    private String fullPath;

    @JsonProperty("codeType")
    private String codeType;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("imagePath")
    private String imagePath;

    @JsonProperty("description")
    private String description;

    @JsonProperty("subjectGroupId")
    private String subjectGroupId;

    @JsonProperty("title")
    private String title;

    /**
     * The explicit key binds "isActive" to this field, so the unusual accessor names setIsActive
     * and isIsActive do not decide the JSON name.
     */
    @JsonProperty("isActive")
    private boolean isActive;

    @JsonProperty("hDate")
    private String hDate;

    @JsonProperty("itemId")
    private String itemId;

    @JsonProperty("codeId")
    private String codeId;

    @JsonProperty("chapterId")
    private String chapterId;

    @JsonProperty("unitID")
    private String unitID;

    @JsonProperty("orderInParent")
    private int orderInParent;

    @JsonProperty("id")
    private int id;

    @JsonProperty("gDate")
    private String gDate;

    /**
     * parentId and path are bound from JSON but are left out of toString.
     */
    @JsonProperty("parentId")
    private int parentId;

    @JsonProperty("path")
    private String path;


    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSubjectGroupId(String subjectGroupId) {
        this.subjectGroupId = subjectGroupId;
    }

    public String getSubjectGroupId() {
        return subjectGroupId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setHDate(String hDate) {
        this.hDate = hDate;
    }

    public String getHDate() {
        return hDate;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    public String getUnitID() {
        return unitID;
    }

    public void setOrderInParent(int orderInParent) {
        this.orderInParent = orderInParent;
    }

    public int getOrderInParent() {
        return orderInParent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGDate(String gDate) {
        this.gDate = gDate;
    }

    public String getGDate() {
        return gDate;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The text starts with "CourseLevel" rather than the class name, and every value is
        // single-quoted, numbers and booleans included; parentId and path are not printed.
        return
                "CourseLevel{" +
                        "fullPath = '" + fullPath + '\'' +
                        ",codeType = '" + codeType + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",imagePath = '" + imagePath + '\'' +
                        ",description = '" + description + '\'' +
                        ",subjectGroupId = '" + subjectGroupId + '\'' +
                        ",title = '" + title + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",hDate = '" + hDate + '\'' +
                        ",itemId = '" + itemId + '\'' +
                        ",codeId = '" + codeId + '\'' +
                        ",chapterId = '" + chapterId + '\'' +
                        ",unitID = '" + unitID + '\'' +
                        ",orderInParent = '" + orderInParent + '\'' +
                        ",id = '" + id + '\'' +
                        ",gDate = '" + gDate + '\'' +
                        "}";
    }

    // Orders levels by their position within the parent
    @Override
    public int compareTo(CoursesLevel coursesLevel) {
        // Explicit comparisons give -1, 0 or 1, e.g. orders 3 and 5 give -1 and 5 and 3 give 1,
        // with no subtraction that could overflow.
        if (this.getOrderInParent() > coursesLevel.getOrderInParent()) {
            return 1;
        }
        if (this.getOrderInParent() < coursesLevel.getOrderInParent()) {
            return -1;
        }
        // Equal orderInParent gives 0 even when ids differ, so a sorted set built on this ordering
        // holds only one level per order value, while equals still tells them apart.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a CoursesLevel, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        CoursesLevel that = (CoursesLevel) o;
        // Only id decides equality: two levels with id 7 but different titles are equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {

        // Hashes the same single field equals uses, so equal objects always share a hash.
        return Objects.hash(id);
    }
}
